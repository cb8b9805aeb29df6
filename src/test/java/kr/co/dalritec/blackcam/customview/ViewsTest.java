/*
 * Checks several small pieces in one pass. The custom views build their layout and react to a
 * click. A tap on PopUpDialog dismisses it whether or not it has a listener, and calls back only
 * the modify action. The broadcast receiver logs the string it is sent.
 */
package kr.co.dalritec.blackcam.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.item.PopUpDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * The action the receiver listens for; it has to match the manifest's filter exactly for the
     * broadcast to arrive.
     */
    static final String SEND = "com.example.sampleuser.ptpttest.SEND_BROAD_CAST";

    @Test
    public void viewsDialogAndReceiverDoTheirPart() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(1, new HorizonController(activity).getChildCount());
        new VideoController(activity).findViewById(R.id.ll_root).performClick();
        assertEquals("Clicked", ShadowToast.getTextOfLatestToast());

        AtomicInteger modified = new AtomicInteger();
        PopUpDialog dialog = new PopUpDialog(activity).setListener(new PopUpDialog.OnClickListener() {
            public void OnRemoveScenarioClicked() { }
            public void OnCloneScenarioClicked() { }
            public void OnModifyScenarioClicked() { modified.incrementAndGet(); }
        });
        PopUpDialog bare = new PopUpDialog(activity); // no listener: a tap only dismisses
        for (PopUpDialog d : new PopUpDialog[]{dialog, bare}) {
            d.show();
            d.findViewById(R.id.rl_dialog).performClick();
            assertFalse(d.isShowing());
        }
        // The count is 1, not 2: only dialog has a listener, and its tap calls
        // OnModifyScenarioClicked and nothing else.
        assertEquals(1, modified.get());

        // The manifest registers the receiver for this action.
        activity.getApplication().sendBroadcast(new Intent(SEND).putExtra("sendString", "hello"));
        // The broadcast is delivered through the main looper, so the looper is idled before the
        // log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the ending is checked, so whatever the receiver writes before ":: hello" does not
        // matter.
        assertTrue(ShadowLog.getLogsForTag("LocalReceiver").stream().anyMatch(l -> l.msg.endsWith(":: hello")));
    }
}
