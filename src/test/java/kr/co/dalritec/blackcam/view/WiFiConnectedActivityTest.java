/*
 * Checks the waiting screen a phone sees while another phone holds the dashcam: it shows its queue
 * position from the intent and stays open while waiting. Once the other phone leaves, it opens
 * MainActivity and finishes.
 */
package kr.co.dalritec.blackcam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class WiFiConnectedActivityTest {

    @Test
    public void showsThePlaceWhileWaitingAndOpensMainOnceConnected() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            // A raw socket takes the dashcam first, so the app's own connection comes second in
            // line.
            Socket otherPhone = new Socket(InetAddress.getLoopbackAddress(), dashcam.getPort());
            CustomApplication app = Screens.pointAt(dashcam);
            assertTrue(Screens.idleUntil(() -> dashcam.connectedPhones() == 1, 5000));
            // The intent LoadingActivity sends for a phone second in the queue.
            ActivityController<? extends Activity> screen = Screens.start(new Intent(app, WiFiConnectedActivity.class).putExtra("wating", 1));
            Activity a = screen.get();
            // The count in the text comes from the intent's "wating" extra of 1.
            assertEquals("Phones waiting ahead of this one: 1", ((TextView) a.findViewById(R.id.tvWaiting)).getText().toString());
            assertTrue(Screens.idleUntil(() -> dashcam.connectedPhones() == 2, 5000));
            Screens.idleUntil(() -> false, 300); // the waiting status reaches the screen
            // While second in line, the screen neither finishes nor starts another screen.
            assertFalse(a.isFinishing());
            assertNull(shadowOf(a).getNextStartedActivity());

            otherPhone.close(); // the app's phone moves to the front and is told connected
            Intent next = Screens.waitForNextActivity(a, 5000);
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // After starting MainActivity, the waiting screen finishes itself.
            assertTrue(Screens.idleUntil(a::isFinishing, 2000));
            screen.pause().stop().destroy();
        }
    }
}
