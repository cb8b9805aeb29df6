/*
 * Walks the app settings menu and the help and service center menu, with the application pointed
 * at a DashcamStub, tapping list rows through Screens.tap. Robolectric records a started intent
 * without launching it, so the next screen is taken from the menu's shadow and started with
 * Screens.start. eachRowToasts relies on the toast count rising by exactly one per tap, so every
 * row it covers must show exactly one toast. Each screen is taken down through pause, stop and
 * destroy.
 */
package kr.co.dalritec.blackcam.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /** Taps a row of the screen's list. */
    static void tap(Activity screen, int position) {
        Screens.tap(screen.findViewById(R.id.recyclerView), position);
    }

    /** Taps each row and checks that each shows the coming-soon toast. */
    private static void eachRowToasts(Activity screen, int rows) {
        // The row count is checked first, so a missing row fails here and not as a wrong toast.
        assertEquals(rows, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        for (int i = 0; i < rows; i++) {
            tap(screen, i);
            // i + 1 toasts after tap i holds only if nothing else toasted earlier in the test.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Coming soon.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void appSettingsOpenAdvancedRowsThatToastAndTheVersion() throws Exception {
        // try-with-resources closes the stub even when an assertion fails.
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            // The intent MainActivity's drawer row 4 sends.
            ActivityController<? extends Activity> menu = Screens.start(new Intent(app, RecycleAppSettingMenuActivity.class));
            tap(menu.get(), 0);
            // getNextStartedActivity removes the intent that row 0 recorded, so the next row's tap
            // is read fresh.
            ActivityController<? extends Activity> advanced = Screens.start(shadowOf(menu.get()).getNextStartedActivity());
            assertEquals(RecycleAdvancedSettingActivity.class, advanced.get().getClass());
            eachRowToasts(advanced.get(), 4);
            advanced.pause().stop().destroy();

            tap(menu.get(), 1);
            ActivityController<? extends Activity> version = Screens.start(shadowOf(menu.get()).getNextStartedActivity());
            assertEquals(RecycleSettingAppVersionActivity.class, version.get().getClass());
            RecyclerView list = version.get().findViewById(R.id.recyclerView);
            assertEquals(1, list.getAdapter().getItemCount());
            // The row has to be laid out for its view holder to be found at position 0.
            TextView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSettingItem);
            assertEquals("Ver. 1.0", row.getText().toString());
            version.pause().stop().destroy();
            menu.pause().stop().destroy();
        }
    }

    @Test
    public void serviceCenterRowsEachToast() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            // The intent MainActivity's drawer row 5 sends.
            ActivityController<? extends Activity> center = Screens.start(new Intent(Screens.pointAt(dashcam), RecycleServiceCenterMenuActivity.class));
            // All six rows of this menu are placeholders that show the toast.
            eachRowToasts(center.get(), 6);
            center.pause().stop().destroy();
        }
    }
}
