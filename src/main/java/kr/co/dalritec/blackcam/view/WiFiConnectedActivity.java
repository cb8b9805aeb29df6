/*
 * Waiting screen shown until the dashcam reports this phone as connected. onCreate shows the wait
 * count taken from the intent. onResponse watches connectionStatus packets and replaces this
 * screen with MainActivity when the result is connected.
 */
package kr.co.dalritec.blackcam.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;

import kr.co.dalritec.blackcam.R;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamStream;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

/**
 * Waits for the connection to the dashcam. The "wating" extra, when given, is how many wait
 * before this phone. A ConnectionStatus of connected opens MainActivity.
 */
public class WiFiConnectedActivity extends SCNetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_connected);

        // Without the extra, the layout's own text stays. The default of 0 applies only if the
        // extra exists but is not an int.
        if (getIntent().hasExtra("wating")) {
            TextView tvWaiting = findViewById(R.id.tvWaiting);
            tvWaiting.setText(getString(R.string.waiting_count, getIntent().getIntExtra("wating", 0)));
        }
    }

    @Override
    public void onResponse(MessageHeader header, byte[] body) {
        BlackCamPacketType.PacketType pt = BlackCamPacketType.PacketType.forNumber(header.mPacketType);
        if (pt == BlackCamPacketType.PacketType.connectionStatus) {
            try {
                BlackCamStream.ConnectionStatus status = BlackCamStream.ConnectionStatus.parseFrom(body);
                // Any other result is ignored, so the screen keeps waiting for a later status.
                if (status.getResult() == BlackCamStream.ConnectionStatus.Result.connected) {
                    Intent intent = new Intent(WiFiConnectedActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish takes the waiting screen off the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }
}
