/*
 * Exercises MainActivity's live view against a DashcamStub: stream start and stop with their
 * replies, channel switching, the speed gauge, the overlay's hide timer, full screen, pressing
 * back twice to exit, the drawer rows, and a failed connection. start grants location, registers a
 * shadow AVC decoder that records each input size into decoded, and gives the camera view a
 * SurfaceTexture between create and start. Most checks poll with Screens.idleUntil, because the
 * stub's replies arrive asynchronously. Counts of received requests add up over a whole test, so
 * each expected count includes earlier steps.
 */
package kr.co.dalritec.blackcam.view;

import static net.dalritec.hids.BlackCamPacketType.PacketType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import net.dalritec.hids.BlackCamPacketSetting.SettingCategory;
import net.dalritec.hids.BlackCamStream.Channel;
import net.dalritec.hids.BlackCamStream.RTSStopped;
import net.dalritec.hids.BlackCamStream.RTSSwitchChannelRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.CustomApplication;
import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stream.VideoStreamer.StreamingThread;
import kr.co.dalritec.blackcam.stub.DashcamStub;

/** The live view and its side drawer, against the dashcam stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The decoder callback adds to this list while polling lambdas read it, so a copy-on-write
     * list is used.
     */
    private final List<Integer> decoded = new CopyOnWriteArrayList<>();

    /** MainActivity as LoadingActivity opens it; the host grants location and gives decoder and texture. */
    private ActivityController<MainActivity> start(CustomApplication app) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Each decoded input adds its byte count. The list's size is the number of frames that
        // reached the decoder.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> decoded.add(in.remaining())));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).create();
        // Set after create, when the camera view exists, and before start, so the stream has a
        // texture from the first frame.
        c.get().mCameraSurfaceView.setSurfaceTexture(new SurfaceTexture(0));
        // The remaining lifecycle steps, in Android's order, up to a visible screen.
        return c.start().postCreate(null).resume().visible();
    }

    private static boolean shows(View v, int drawable) throws InterruptedException {
        // Compares the resource id that the view's background drawable was created from, polling
        // for up to 2000 ms.
        return Screens.idleUntil(() -> shadowOf(v.getBackground()).getCreatedFromResId() == drawable, 2000);
    }

    @Test
    public void streamsIntoTheCameraViewAndFollowsTheReplies() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 20)) {
            ActivityController<MainActivity> c = start(Screens.pointAt(dashcam));
            MainActivity main = c.get();
            // asked for on attach and on resume; the init frame set the decoder up and frames reach it
            assertTrue(Screens.idleUntil(() -> dashcam.receivedCount(rtsStartReq) == 2 && decoded.size() >= 4, 5000));
            assertEquals(StreamingThread.STATUS_RUNNING, main.mVideoStreamer.getStreamerStatus());
            assertTrue(shows(main.mIvPlay, R.drawable.ic_pause));
            // The voltage label shows the stub's reported value once it arrives.
            assertTrue(Screens.idleUntil(() -> main.mTvVoltage.getText().toString().equals("12.3V"), 2000));

            main.mIvPlay.performClick();  // started: the button stops
            assertTrue(shows(main.mIvPlay, R.drawable.ic_play));
            // This is the first stop request of the test.
            assertEquals(1, dashcam.receivedCount(rtsStopReq));
            main.mIvPlay.performClick();  // stopped: the button starts
            assertTrue(shows(main.mIvPlay, R.drawable.ic_pause));
            // Three start requests so far: one on attach, one on resume, and this click.
            assertEquals(3, dashcam.receivedCount(rtsStartReq));
            // A stop notice from the stub, with no click, also turns the button back to play.
            dashcam.broadcast(rtsStopped, RTSStopped.getDefaultInstance());
            assertTrue(shows(main.mIvPlay, R.drawable.ic_play));

            c.pause();  // leaving the screen for another (here the app settings) stops the stream
            ActivityController<?> next = Screens.start(new Intent(main, RecycleAppSettingMenuActivity.class));
            c.stop();
            // Two stop requests: the earlier click and leaving the screen.
            assertTrue(Screens.idleUntil(() -> dashcam.receivedCount(rtsStopReq) == 2, 2000));
            assertEquals(StreamingThread.STATUS_PAUSED, main.mVideoStreamer.getStreamerStatus());
            next.pause().stop().destroy();
            c.destroy();
        }
    }

    @Test
    public void channelWrapsSpeedOverlayFullScreenAndBackTwice() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 20)) {
            ActivityController<MainActivity> c = start(Screens.pointAt(dashcam));
            MainActivity main = c.get();
            assertTrue(Screens.idleUntil(() -> main.mChannelList != null, 5000));  // F, R, I; on F
            Channel[] next = {Channel.R, Channel.I, Channel.F};
            int[] icons = {R.drawable.play_channel_r, R.drawable.play_channel_i, R.drawable.play_channel_f};
            for (int i = 0; i < 3; i++) {
                main.mIvChange.performClick();
                // Copied into n because the lambda needs an effectively final value.
                int n = i + 1;
                assertTrue(Screens.idleUntil(() -> dashcam.receivedCount(rtsSwitchChannelReq) == n, 2000));
                assertEquals(next[i], RTSSwitchChannelRequest.parseFrom(dashcam.lastBody(rtsSwitchChannelReq)).getChannel());
                assertTrue(shows(main.mIvChange, icons[i]));
            }

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setSpeed(12.5f);  // m/s
            shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
            Screens.idle();
            // 12.5 m/s times 3.6 is exactly 45 km/h.
            assertEquals("45", Screens.drawnText(main.mSpeedView));  // km/h, the fraction kept

            View overlay = main.findViewById(R.id.rlOverLay);
            // The first tap on the camera view hides the overlay and the second shows it again.
            main.mCameraSurfaceView.performClick();
            assertEquals(View.GONE, overlay.getVisibility());
            main.mCameraSurfaceView.performClick();
            assertEquals(View.VISIBLE, overlay.getVisibility());
            // The overlay is still visible after 59 s without touches and hidden at 60 s, so the
            // hide delay is 60 s.
            ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(View.GONE, overlay.getVisibility());

            main.mIvFullScreen.performClick();
            // The full-screen button asks for landscape orientation.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());

            // The first back press only toasts the exit hint. The second one finishes the
            // activity.
            main.onBackPressed();
            assertEquals(main.getString(R.string.back_press_exit), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            main.onBackPressed();
            assertTrue(main.isFinishing());
            c.pause().stop().destroy();
            fix.setSpeed(30f);  // the closed screen gets no more fixes
            shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
            Screens.idle();
            // The gauge keeps 45, so location updates stopped when the screen was destroyed.
            assertEquals("45", Screens.drawnText(main.mSpeedView));
        }
    }

    @Test
    public void failedAttachOpensTheWiFiScreen() throws Exception {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        // The port comes from a socket that is closed right away, so nothing listens there when
        // MainActivity tries to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            app.setMainServerInfo("127.0.0.1", closed.getLocalPort(), 1000);
        }
        ActivityController<MainActivity> c = start(app);
        Intent next = Screens.waitForNextActivity(c.get(), 5000);
        assertEquals(WiFiConnectedActivity.class.getName(), next.getComponent().getClassName());
        // WiFiConnectedActivity gets ret set to true, and MainActivity finishes itself.
        assertTrue(next.getBooleanExtra("ret", false) && c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** The display's frames, which run the drawer's slide (the host's part). */
    private static void frames(View drawer) {
        // 40 frames of 20 ms, 800 ms in all. computeScroll moves the drawer's slide one frame at a
        // time.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerRowsOpenTheirScreensAndHomeTogglesIt() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 60000, 20)) {
            ActivityController<MainActivity> c = start(Screens.pointAt(dashcam));
            MainActivity main = c.get();
            RecyclerView list = main.findViewById(R.id.navdrawer);
            Screens.idle();
            assertEquals(6, list.getChildCount());
            // null means the row starts no screen: rows 0 and 3.
            Class<?>[] screens = {null, RecycleSettingMenuActivity.class, RecordVideoFilterActivity.class, null,
                    RecycleAppSettingMenuActivity.class, RecycleServiceCenterMenuActivity.class};  // 0 login, 3 DTG: none
            for (int row = 0; row < 6; row++) {
                Screens.tap(list, row);
                // Removes the intent this row recorded, or gets null when the row started nothing.
                Intent next = shadowOf(main).getNextStartedActivity();
                assertEquals(screens[row], next == null ? null : Class.forName(next.getComponent().getClassName()));
                // Only the Dashcam Settings row passes a settingCategory, and it is
                // blackboxSetting.
                assertEquals(row == 1 ? SettingCategory.blackboxSetting : null, next == null ? null : next.getSerializableExtra("settingCategory"));
            }

            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            // The home button opens the drawer and a second press closes it. Each press needs
            // frames run before the drawer's state is checked.
            shadowOf(main).clickMenuItem(android.R.id.home);
            frames(drawer);
            assertTrue(drawer.isDrawerOpen(list));
            shadowOf(main).clickMenuItem(android.R.id.home);
            frames(drawer);
            assertFalse(drawer.isDrawerOpen(list));
            c.pause().stop().destroy();
        }
    }
}
