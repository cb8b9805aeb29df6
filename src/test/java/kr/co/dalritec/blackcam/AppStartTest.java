/*
 * Runs the whole start-up against a DashcamStub on the local machine. LoadingActivity must show
 * its version and start MainActivity within ten seconds. MainActivity must then display the
 * voltage and ask the dashcam for a stream with rtsStartReq. Robolectric records started
 * activities instead of launching them, so each next screen is started by hand from the intent the
 * previous one fired.
 */
package kr.co.dalritec.blackcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.util.stream.Collectors;

import net.dalritec.hids.BlackCamPacketType.PacketType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.co.dalritec.blackcam.stub.DashcamStub;

/**
 * Starts the app the way Android does (the manifest's CustomApplication, then the launcher
 * activity) against the dashcam stand-in, follows the screens it opens and prints what they show.
 * The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAtLoadingAndReachesMainWithTheVoltage() throws Exception {
        // try-with-resources closes the stub even when an assertion fails, so the test does not
        // leave it running.
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            // Granted before the launcher screen starts, so any screen that checks these
            // permissions finds them already held.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ActivityController<? extends Activity> loading = Screens.start(launch);
            TextView version = loading.get().findViewById(R.id.tvVersion);
            System.out.println("screen: LoadingActivity, shows \"" + version.getText() + "\"");
            assertEquals("Ver. 1.0", version.getText().toString());

            Intent next = Screens.waitForNextActivity(loading.get(), 10000);
            System.out.println("opens: " + next.getComponent().getShortClassName());
            // Pause the old screen, start the next one, then stop and destroy the old one: the
            // order Android uses when one activity replaces another.
            loading.pause();
            ActivityController<? extends Activity> main = Screens.start(next);
            loading.stop().destroy();
            assertEquals("kr.co.dalritec.blackcam.view.MainActivity", main.get().getClass().getName());

            TextView voltage = main.get().findViewById(R.id.tvVoltage);
            // The voltage comes back from the stub through a connection callback, so the main
            // looper is idled until the text has been set.
            Screens.idleUntil(() -> voltage.getText().length() > 0, 10000);
            System.out.println("screen: MainActivity, shows \"" + voltage.getText() + "\"");
            assertEquals("12.3V", voltage.getText().toString());
            // Waits up to 5000 ms for the stub to record a stream request from MainActivity.
            assertTrue(dashcam.awaitPacket(PacketType.rtsStartReq, 5000));
            main.pause().stop().destroy();
            System.out.println("the dashcam saw: " + dashcam.receivedPacketTypes().stream()
                    .map(PacketType::forNumber).collect(Collectors.toList()));
        }
    }
}
