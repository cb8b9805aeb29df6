// Stand-in for the Fabric SDK entry point: no registry here serves it and its remote service is
// not rebuilt, so this small replacement only notes in the log which kits the app starts.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Starts the given kits for the application.
 */
public class Fabric {
    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /** Records the start of each kit in the log; reports then go to the log only. */
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i(TAG, "started " + kit.getClass().getSimpleName() + " for " + context.getPackageName());
        }
    }
}
