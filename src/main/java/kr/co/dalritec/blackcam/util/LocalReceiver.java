/*
 * Logs the sendString extra of each received broadcast whose action equals the one fixed action
 * string, and ignores every other action.
 */
package kr.co.dalritec.blackcam.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class LocalReceiver extends BroadcastReceiver {
    private static final String TAG = LocalReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals("com.example.sampleuser.ptpttest.SEND_BROAD_CAST")) {
            // getStringExtra gives null when the extra is absent, and the log line then shows
            // null.
            String sendString = intent.getStringExtra( "sendString" );
            Log.d(TAG, "BroadcastReceiver :: com.example.sampleuser.ptpttest.SEND_BROAD_CAST :: " + sendString);

        }
    }
}
