// Stand-in for the Crashlytics crash-report client: no registry here serves it and its remote
// service is not rebuilt, so this small replacement writes the reports to the local log.
package com.crashlytics.android;

import android.util.Log;

/**
 * The crash-report kit handed to {@link io.fabric.sdk.android.Fabric#with}; exceptions it is
 * given go to the log instead of a remote service.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    /** Writes the exception and its stack trace to the log. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
