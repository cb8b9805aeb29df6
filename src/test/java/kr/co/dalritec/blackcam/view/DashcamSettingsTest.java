/*
 * Drives the dashcam settings screens from MainActivity down to a list of values, and checks that
 * choosing a value reaches the DashcamStub and that the reply is toasted. openMain waits for the
 * stub to receive a stream start request, which shows that MainActivity is attached. open and back
 * repeat the lifecycle order Android uses when one activity covers or uncovers another. texts
 * reads a TextView from each row that is laid out, so it sees only the rows on screen. Each test
 * keeps its controllers and destroys them at the end.
 */
package kr.co.dalritec.blackcam.view;

import static kr.co.dalritec.blackcam.view.AppSettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;
import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamSettings.ChangeSettingResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.item.PopUpDialog;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class DashcamSettingsTest {

    /** MainActivity, which the drawer opens these screens from, is visible and attached first. */
    static ActivityController<?> openMain(DashcamStub dashcam) throws Exception {
        ActivityController<?> main = Screens.start(new Intent(Screens.pointAt(dashcam), MainActivity.class));
        // MainActivity sends rtsStartReq once it is attached. Waiting up to 5000 ms for it means
        // the later screens find a connected app.
        assertTrue(dashcam.awaitPacket(PacketType.rtsStartReq, 5000));
        return main.pause();
    }

    /** Starts the next screen over the current one, as Android does, and waits for its rows. */
    static ActivityController<?> open(ActivityController<?> from, Intent next, int rows) throws Exception {
        // Pause the old screen, start the new one, then stop the old one: the order Android uses.
        from.pause();
        ActivityController<?> to = Screens.start(next);
        from.stop();
        RecyclerView list = to.get().findViewById(R.id.recyclerView);
        // A rows value of 0 skips the wait. The wait's result is not checked, so too few rows show
        // up as failures in later assertions.
        if (rows > 0) Screens.idleUntil(() -> list.getChildCount() >= rows, 5000);
        return to;
    }

    static List<String> texts(Activity screen, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> texts = new ArrayList<>();
        // getChildCount counts only the row views that are attached, not every item in the
        // adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    /** Back from one screen to the one below it, as Android does. */
    static void back(ActivityController<?> from, ActivityController<?> to) {
        // Uncovering runs pause on the top screen, restart and resume on the one below, then stop
        // and destroy on the top.
        from.pause();
        to.restart().resume();
        from.stop().destroy();
    }

    @Test
    public void browsesDownToASettingAndChangesIt() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 3000, 200)) {
            List<ActivityController<?>> screens = new ArrayList<>();
            screens.add(openMain(dashcam));
            Activity main = screens.get(0).get();
            screens.add(open(screens.get(0), new Intent(main, RecycleSettingMenuActivity.class) // as the drawer does
                    .putExtra("settingCategory", SettingCategory.blackboxSetting), 6));
            assertEquals(Arrays.asList(main.getString(R.string.Camera), main.getString(R.string.Sound), "ADAS",
                    main.getString(R.string.System), main.getString(R.string.Memory), main.getString(R.string.Info)),
                    texts(screens.get(1).get(), R.id.tvSettingItem));
            // Each pass taps the first row of the top screen and opens what it starts. The values
            // 3, 3 and 5 are the row counts the opened screens must reach.
            for (int rows : new int[]{3, 3, 5}) { // Camera, then Front camera, then Frame rate (an end category)
                Activity from = screens.get(screens.size() - 1).get();
                tap(from, 0);
                screens.add(open(screens.get(screens.size() - 1), Screens.waitForNextActivity(from, 2000), rows));
            }
            Activity front = screens.get(3).get(), values = screens.get(4).get();
            assertEquals(main.getString(R.string.frame), texts(front, R.id.tvSettingItem).get(0));
            // The hint column of the Front camera screen shows the frame rate's current value.
            assertEquals("30", texts(front, R.id.tvHint).get(0));
            assertTrue(values instanceof RecycleEndSettingMenuActivity);
            assertEquals(Arrays.asList("15", "25", "27.5", "29.7", "30"), texts(values, R.id.tvSettingItem));

            // Row 1 is "25". The stub then records 250 for frontFrame, and the app toasts the
            // stub's success reply.
            tap(values, 1);
            assertTrue(Screens.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
            assertEquals("ChangeSettingRes.Result Succesed", ShadowToast.getTextOfLatestToast());
            assertEquals(Integer.valueOf(250), dashcam.settingValue(SettingCategory.frontFrame));
            // Only the top screen is still started. The others were already stopped by open, so
            // each just needs destroy.
            screens.get(4).pause().stop();
            for (ActivityController<?> s : screens) s.destroy();
        }
    }

    @Test
    public void aSingleValueSettingShowsThePopUpAndAFailedChangeIsToasted() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 3000, 200)) {
            var main = openMain(dashcam);
            // With endCategory true, the value screen opens straight on memoryFormat, without
            // going through the menus.
            Intent end = new Intent(main.get(), RecycleEndSettingMenuActivity.class)
                    .putExtra("endCategory", true).putExtra("settingCategory", SettingCategory.memoryFormat);
            var format = open(main, end, 1);
            assertEquals(Arrays.asList("UnKnown"), texts(format.get(), R.id.tvSettingItem));
            Dialog popUp = ShadowDialog.getLatestDialog();
            // A single-value setting shows the PopUpDialog as soon as it opens.
            assertTrue(popUp instanceof PopUpDialog && popUp.isShowing());

            // The stub sends a failed change response that no tap asked for. The app toasts the
            // result's name.
            dashcam.broadcast(PacketType.changeSettingRes,
                    ChangeSettingResponse.newBuilder().setResult(ChangeSettingResponse.Result.failed).build());
            assertTrue(Screens.idleUntil(() -> ShadowToast.getLatestToast() != null, 5000));
            assertEquals("ChangeSettingRes.Result failed", ShadowToast.getTextOfLatestToast());
            format.pause().stop().destroy();
            main.destroy();
        }
    }
}
