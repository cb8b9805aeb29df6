/*
 * Checks the language menu and LanguageActivity under Robolectric. choose goes from app settings
 * to the language menu and taps a language, then runs by hand the restart chain that follows: a
 * MainActivity started with setlanguage finishes in onCreate, the intent it starts leads to
 * another screen, and that screen opens MainActivity again, whose drawer rows are read. next
 * removes and checks each started intent and requires the screen that started it to finish, so
 * every step of the chain must start one activity and then close. Other tests cover a double tap
 * after coming back, the default strings with nothing saved, and LanguageActivity's drawer and its
 * fallback.
 */
package kr.co.dalritec.blackcam.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        // Waits up to 5000 ms for the started intent, and fails on a different target class.
        Intent next = Screens.waitForNextActivity(screen.get(), 5000);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The screen must also finish itself within 2000 ms, not just start the next one.
        assertTrue(Screens.idleUntil(screen.get()::isFinishing, 2000));
        screen.pause().stop().destroy();
        return next;
    }

    /**
     * App settings' Language row, then the language row; follows the restart the way Android runs
     * it and returns the drawer rows of the MainActivity it ends on.
     */
    private static List<String> choose(CustomApplication app, int language) throws Exception {
        ActivityController<? extends Activity> settings = Screens.start(new Intent(app, RecycleAppSettingMenuActivity.class));
        // Row 2 of app settings is Language.
        AppSettingsTest.tap(settings.get(), 2);
        ActivityController<? extends Activity> menu = Screens.start(shadowOf(settings.get()).getNextStartedActivity());
        settings.pause().stop().destroy();
        // language is the menu row: 1 is English and 0 is Korean, as the test below shows.
        AppSettingsTest.tap(menu.get(), language);
        Intent main = next(menu, MainActivity.class);
        assertTrue(main.getBooleanExtra("setlanguage", false));
        // It finishes in onCreate, so Android only creates it.
        ActivityController<MainActivity> finishing = Robolectric.buildActivity(MainActivity.class, main).create();
        assertTrue(finishing.get().isFinishing());
        Intent changed = shadowOf(finishing.get()).getNextStartedActivity();
        finishing.destroy();
        // The screen the finishing MainActivity started must open MainActivity in turn.
        Intent restarted = next(Screens.start(changed), MainActivity.class);

        ActivityController<? extends Activity> shown = Screens.start(restarted);
        RecyclerView drawer = shown.get().findViewById(R.id.navdrawer);
        // Idles so the drawer's adapter lays out its rows before they are read.
        Screens.idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            rows.add(((TextView) drawer.getChildAt(i).findViewById(R.id.tvSettingItem)).getText().toString());
        }
        shown.pause().stop().destroy();
        return rows;
    }

    @Test
    @Config(qualifiers = "ko") // the phone in Korean, the app's default strings
    public void choosingALanguageRestartsThroughChangedIntoMainInThatLanguage() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            CustomApplication app = Screens.pointAt(dashcam);
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = new ComponentName(app, MainActivity.class);
            // The activity manager now reports a running task whose base activity is MainActivity.
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

            assertEquals(Arrays.asList("Login", "Dashcam Settings", "Recorded Videos", "DTG", "App Settings", "Help & Service Center"),
                    choose(app, 1));
            // Choosing English saves "en" under the key language in the preferences file of the
            // same name.
            assertEquals("en", app.getSharedPreferences("language", 0).getString("language", null));
            // Choosing row 0 after English was saved brings back the Korean strings.
            assertEquals(Arrays.asList("로그인", "블랙박스 설정", "녹화 영상 보기", "DTG", "앱 설정", "도움말 및 고객센터"),
                    choose(app, 0));
        }
    }

    @Test
    public void aDoubleTapAfterComingBackRestartsOnce() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            ActivityController<? extends Activity> menu = Screens.start(new Intent(Screens.pointAt(dashcam), RecycleLanguageMenuActivity.class));
            // Pausing and resuming repeats what happens when the user returns to the menu.
            menu.pause().resume(); // the user comes back to the menu
            RecyclerView rows = menu.get().findViewById(R.id.recyclerView);
            Screens.idle();
            // Two quick taps on the English row start MainActivity only once: the second poll
            // finds no other intent.
            RecordedVideosTest.doubleTap(rows, 1);
            assertEquals(MainActivity.class.getName(), shadowOf(menu.get()).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(menu.get()).getNextStartedActivity());
            menu.pause().stop().destroy();
        }
    }

    @Test
    public void withNoLanguageSavedTheScreensKeepThePhonesLanguage() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            ActivityController<? extends Activity> main = Screens.start(new Intent(Screens.pointAt(dashcam), MainActivity.class));
            Screens.idle();
            assertEquals("Login", main.get().getString(R.string.login)); // the phone is in English
            main.pause().stop().destroy();
        }
    }

    @Test
    public void drawerScreenListsTheMenuAndOpensMainOnceAttached() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 500, 200)) {
            ActivityController<? extends Activity> screen = Screens.start(new Intent(Screens.pointAt(dashcam), LanguageActivity.class));
            ListView drawer = screen.get().findViewById(R.id.navdrawer);
            ListAdapter rows = drawer.getAdapter();
            // LanguageActivity's drawer has its own six names, different from MainActivity's
            // drawer rows.
            String[] names = {"Dashcam Settings", "Settings", "Recorded Videos", "DTG", "Help", "Service Center"};
            assertEquals(names.length, rows.getCount());
            for (int i = 0; i < names.length; i++) {
                TextView name = rows.getView(i, null, drawer).findViewById(R.id.tvSettingItem);
                assertEquals(names[i], name.getText().toString());
                assertEquals(i < 4 ? Color.GRAY : Color.WHITE, name.getCurrentTextColor()); // only the first four gray
            }
            // With the stub reachable, the screen then opens MainActivity and finishes.
            next(screen, MainActivity.class);
        }
    }

    @Test
    public void drawerScreenFallsBackToWiFiConnectedWhenTheDashcamIsUnreachable() throws Exception {
        DashcamStub dashcam = new DashcamStub(0, 500, 200);
        // Closed before the screen starts, so the connection attempt fails and LanguageActivity
        // goes to WiFiConnectedActivity instead.
        dashcam.close(); // nothing listens on its port any more
        next(Screens.start(new Intent(Screens.pointAt(dashcam), LanguageActivity.class)), WiFiConnectedActivity.class);
    }
}
