package kr.co.dalritec.blackcam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /** Waits for the screen to open the next one, checks which, and closes the screen. */
    private static Intent next(ActivityController<? extends Activity> screen, Class<?> expected) throws Exception {
        Intent next = Screens.waitForNextActivity(screen.get(), 5000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(Screens.idleUntil(screen.get()::isFinishing, 2000));
        screen.pause().stop().destroy();
        return next;
    }

    @Test
    @Config(qualifiers = "ko") // the phone in Korean, the app's default strings
    public void choosingEnglishRestartsThroughChangedIntoAnEnglishMain() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(app, MainActivity.class);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

            ActivityController<? extends Activity> menu = Screens.start(new Intent(app, RecycleLanguageMenuActivity.class));
            assertEquals("영어", menu.get().getString(R.string.English));
            AppSettingsTest.tap(menu.get(), 1);
            assertEquals("en", app.getSharedPreferences("language", 0).getString("language", null));
            Intent main = next(menu, MainActivity.class);
            assertTrue(main.getBooleanExtra("setlanguage", false));
            Intent changed = next(Screens.start(main), ChangedActivity.class);
            Intent restarted = next(Screens.start(changed), MainActivity.class);

            ActivityController<? extends Activity> english = Screens.start(restarted);
            assertEquals("English", english.get().getString(R.string.English));
            english.pause().stop().destroy();
        }
    }

    @Test
    public void drawerScreenListsTheMenuAndOpensMainOnceAttached() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            ActivityController<? extends Activity> screen = Screens.start(new Intent(Screens.pointAt(dashcam), LanguageActivity.class));
            ListView drawer = screen.get().findViewById(R.id.navdrawer);
            ListAdapter rows = drawer.getAdapter();
            String[] names = {"Dashcam Settings", "Settings", "Recorded Videos", "DTG", "Help", "Service Center"};
            assertEquals(names.length, rows.getCount());
            for (int i = 0; i < names.length; i++) {
                TextView name = rows.getView(i, null, drawer).findViewById(R.id.tvSettingItem);
                assertEquals(names[i], name.getText().toString());
                assertEquals(i < 4 ? Color.GRAY : Color.WHITE, name.getCurrentTextColor()); // only the first four gray
            }
            next(screen, MainActivity.class);
        }
    }

    @Test
    public void drawerScreenFallsBackToWiFiConnectedWhenTheDashcamIsUnreachable() throws Exception {
        DashcamStub dashcam = new DashcamStub(0, 500, 200);
        dashcam.close(); // nothing listens on its port any more
        next(Screens.start(new Intent(Screens.pointAt(dashcam), LanguageActivity.class)), WiFiConnectedActivity.class);
    }
}
