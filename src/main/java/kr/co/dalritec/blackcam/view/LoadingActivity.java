/*
 * Shows a full-screen splash with the app version, then after two seconds asks for coarse and fine
 * location permission through TedPermission. Whether the request is granted or denied, a worker
 * thread waits 100 ms and chooses the next screen from state that the SCNet callbacks write on
 * other threads. mWating comes from connectionStatus packets and mIsConnected from onAttached. A
 * waiting count other than -1 leads to WiFiConnectedActivity. A value of -1 together with an
 * attach leads to MainActivity.
 */
package kr.co.dalritec.blackcam.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

import kr.co.dalritec.blackcam.R;

import net.dalritec.hids.BlackCamPacketType;
import net.dalritec.hids.BlackCamStream;
import net.dalritec.scnet_android.MessageHeader;
import net.dalritec.scnet_android.SCNetActivity;

public class LoadingActivity extends SCNetActivity {

    /**
     * Starts at 0, so with no connectionStatus packet yet the route is WiFiConnectedActivity with
     * wating 0; -1 marks a connected status. Volatile because it is written on the callback thread
     * and read on the worker thread.
     */
    private volatile int mWating;
    /**
     * Set only in onAttached and read once when the route is chosen.
     */
    private volatile boolean mIsConnected = false;

    private void startWiFiConnectedActivity(final int ms) {
        new Thread
                (
                        new Runnable() {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void run() {
                                try {
                                    Thread.sleep(ms);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // Example: mWating 3 starts WiFiConnectedActivity with extra 3;
                                // mWating -1 with mIsConnected true starts MainActivity; -1
                                // without an attach starts nothing and the splash stays.
                                if (mWating != -1) {
                                    Intent intent = new Intent(LoadingActivity.this, WiFiConnectedActivity.class);
                                    intent.putExtra("wating", mWating);
                                    startActivity(intent);
                                    finish();
                                } else if (mIsConnected) {
                                    Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }
                ).start();
    }

    /**
     * The delay runs on a background thread, and the permission check is posted back to the UI
     * thread because TedPermission shows its own UI.
     */
    void checkPermission() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                LoadingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both outcomes route the same way, so a denial does not stop the app from
                        // moving on.
                        PermissionListener permissionListener = new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                Log.d("tester01", "Permission Granted");
                                startWiFiConnectedActivity(100);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                                Log.d("tester01", "Permission Denied\n" + deniedPermissions.toString());
                                startWiFiConnectedActivity(100);
                            }
                        };

                        new TedPermission(LoadingActivity.this)
                                .setPermissionListener(permissionListener)
                                .setDeniedMessage("GPS permission is required to use the app normally.\nPermissions can be granted under [Settings] > [Permissions]. ")
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .check();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        // The full-screen flag hides the status bar for the splash.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView tvVersion = findViewById(R.id.tvVersion);


        try {
            // On NameNotFoundException the version label keeps whatever text the layout gave it.
            String versionName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            tvVersion.setText("Ver. "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Called last, after the view is set up, which starts the delay, permission and routing
        // sequence.
        checkPermission();
    }

    @Override
    public void onAttaching() {
        super.onAttaching();
    }

    @Override
    public void onAttached() {
        // The flag is set before super so the routing thread can see the attach as early as
        // possible.
        mIsConnected = true;
        super.onAttached();
    }

    @Override
    public void onAttachFailed() {
        super.onAttachFailed();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResponse(MessageHeader header, byte[] body) {
        // forNumber returns null for a packet type number the enum does not define, and such
        // packets are ignored.
        BlackCamPacketType.PacketType pt = BlackCamPacketType.PacketType.forNumber(header.mPacketType);
        if (pt == null) {
            return;
        } else if (pt == BlackCamPacketType.PacketType.connectionStatus) {
            try {
                // If the body fails to parse, mWating keeps its previous value.
                BlackCamStream.ConnectionStatus status = BlackCamStream.ConnectionStatus.parseFrom(body);
                if (status.getResult() == BlackCamStream.ConnectionStatus.Result.connected) {
                    mWating = -1;
                } else {
                    // Any result other than connected stores the awaiter count, which is later
                    // passed on as the wating extra.
                    mWating = status.getAwaiter();
                }
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
    }
}
