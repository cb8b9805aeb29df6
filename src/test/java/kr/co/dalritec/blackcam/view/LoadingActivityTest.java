/*
 * Starts the app from its launcher intent, answers the location permission request that the
 * loading screen makes, and follows where the loading screen goes next. launchAndAnswer checks the
 * version label and that the request comes no earlier than 2000 ms after start. It then answers
 * every requested permission with the same result, granting them to the app only on
 * PERMISSION_GRANTED, and returns the next intent once the loading screen has finished. With
 * permission granted, MainActivity opens and its speed gauge follows a simulated GPS fix. With
 * permission refused while another socket is connected to the stub, the app toasts and opens
 * WiFiConnectedActivity.
 */
package kr.co.dalritec.blackcam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /**
     * Starts at the launcher, waits for the location request and answers it for every permission
     * asked; a grant grants just those, as Android does.
     */
    private static Intent launchAndAnswer(CustomApplication app, int result) throws Exception {
        long started = System.currentTimeMillis();
        ActivityController<? extends Activity> loading = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity a = loading.get();
        assertEquals("Ver. 1.0", ((TextView) a.findViewById(R.id.tvVersion)).getText().toString());
        // The request is recorded as an activity started for result. This polls until it appears,
        // for up to 5000 ms.
        assertTrue(Screens.idleUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 5000));
        // The loading screen must stay at least 2000 ms before asking for the permission.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        // TedPermission's request shows as a started activity for result; the system answers it.
        IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
        // The same start is also in the plain started-activity queue. Dropping it here lets
        // waitForNextActivity below return the screen that comes after loading.
        shadowOf(a).getNextStartedActivity();
        String[] names = ask.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is made before the result is delivered, so permission checks after the
            // answer already see the permissions as granted.
            shadowOf(app).grantPermissions(names);
        }
        // The reply carries the names and a result per name, under the platform's extra keys for
        // permission requests.
        shadowOf(a).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        Intent next = Screens.waitForNextActivity(a, 5000);
        // The loading screen must finish within 2000 ms of starting the next one.
        assertTrue(Screens.idleUntil(a::isFinishing, 2000));
        loading.pause().stop().destroy();
        return next;
    }

    @Test
    public void allowedLocationAndConnectedPhoneOpenMainWhoseGaugeFollowsGps() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            Intent next = launchAndAnswer(Screens.pointAt(dashcam), PackageManager.PERMISSION_GRANTED);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            ActivityController<? extends Activity> main = Screens.start(next);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setSpeed(20f);  // m/s
            shadowOf(main.get().getSystemService(LocationManager.class)).simulateLocation(fix);
            Screens.idle();
            // 20 m/s times 3.6 is 72 km/h, which is the text the gauge draws.
            assertEquals("72", Screens.drawnText(main.get().findViewById(R.id.speedView)));  // km/h
            main.pause().stop().destroy();
        }
    }

    @Test
    public void refusedLocationIsToldAndTheWaitingPhoneOpensWiFiConnected() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200);
             Socket otherPhone = new Socket(InetAddress.getLoopbackAddress(), dashcam.getPort())) {
            CustomApplication app = Screens.pointAt(dashcam);
            // Waits until the stub counts that connection, so the app finds another phone already
            // connected.
            assertTrue(Screens.idleUntil(() -> dashcam.connectedPhones() == 1, 5000));
            Intent next = launchAndAnswer(app, PackageManager.PERMISSION_DENIED);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("GPS permission is required"));
            assertEquals(WiFiConnectedActivity.class.getName(), next.getComponent().getClassName());
            // The extra's key is spelled "wating", as the app reads it. Here its value is 1, with
            // one other phone connected.
            assertEquals(1, next.getIntExtra("wating", -1));
        }
    }
}
