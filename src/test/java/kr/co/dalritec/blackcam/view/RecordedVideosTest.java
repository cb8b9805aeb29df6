/*
 * Drives the recorded-video screens end to end against a DashcamStub under Robolectric: main
 * screen, filter list, file list and player, then back the same way. The first test checks several
 * things in turn: the playlist request, playback, pause, seek and channel switch; moving to the
 * next and previous file; a single playlist request on returning to the filters; and recording
 * starting again on leaving. The second test uses a list with only one file and checks the toasts
 * and the start and stop packets. Static helpers read a TextView's text, read a view background's
 * resource id, and produce a double tap on a list row.
 */
package kr.co.dalritec.blackcam.view;

import static kr.co.dalritec.blackcam.view.DashcamSettingsTest.back;
import static kr.co.dalritec.blackcam.view.DashcamSettingsTest.open;
import static kr.co.dalritec.blackcam.view.DashcamSettingsTest.openMain;
import static kr.co.dalritec.blackcam.view.AppSettingsTest.tap;
import static kr.co.dalritec.blackcam.view.DashcamSettingsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import net.dalritec.hids.BlackCamPacketType.PacketType;
import net.dalritec.hids.BlackCamSettings.PlayListRequest;
import net.dalritec.hids.BlackCamStream.Channel;
import net.dalritec.hids.BlackCamStream.PTSSeekRequest;
import net.dalritec.hids.BlackCamStream.PTSStopped;
import net.dalritec.hids.BlackCamStream.PTSSwitchChannelRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import kr.co.dalritec.blackcam.R;
import kr.co.dalritec.blackcam.Screens;
import kr.co.dalritec.blackcam.stub.DashcamStub;

@RunWith(RobolectricTestRunner.class)
public class RecordedVideosTest {
    /**
     * File names the stub's driving list is expected to return, in this order.
     */
    static final String D1 = "20240105_081500_D.mp4", D2 = "20240105_083000_D.mp4";

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the view's background drawable was created from, so a test can tell
     * which icon a button shows.
     */
    static int drawable(Activity screen, int id) {
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Two quick taps on a row, as a finger double-taps. */
    static void doubleTap(RecyclerView list, int position) {
        // The row at this position must be laid out, since findViewByPosition gives null for a row
        // that is not.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Four events: i = 0..3 give DOWN, UP, DOWN, UP at t, t+60, t+120 and t+180. Each pair has
        // the down time of its own DOWN (t, then t+120), so they form two separate taps 60 ms
        // apart.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t + 120 * (i / 2), t + 60 * i,
                    i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void filtersListsAndPlaysTheDrivingFiles() throws Exception {
        AtomicInteger decoded = new AtomicInteger();
        // Registers a fake "video/avc" decoder with 64 KiB input and output buffers whose callback
        // counts the buffers it processes; the count is checked after the first file has played.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024,
                (in, out) -> decoded.incrementAndGet()));
        try (DashcamStub dashcam = new DashcamStub(0, 3000, 200)) {
            var main = openMain(dashcam);
            var filter = open(main, new Intent(main.get(), RecordVideoFilterActivity.class), 6);
            // Opening the recorded-videos screen must stop the dashcam's recording before the test
            // goes on.
            assertTrue(Screens.idleUntil(() -> !dashcam.isRecording(), 5000));

            tap(filter.get(), 1); // Driving
            Intent next = Screens.waitForNextActivity(filter.get(), 5000);
            var list = open(filter, next, 2);
            assertEquals(Arrays.asList(D1, D2), texts(list.get(), R.id.tvSettingItem));

            tap(list.get(), 0);
            var play = open(list, Screens.waitForNextActivity(list.get(), 2000), 0);
            Activity p = play.get();
            ((TextureView) p.findViewById(R.id.svCameraSurface)).setSurfaceTexture(new SurfaceTexture(0));
            SeekBar seekBar = p.findViewById(R.id.seekBar);
            // A progress above zero shows that playback has started.
            assertTrue(Screens.idleUntil(() -> seekBar.getProgress() > 0, 5000));
            assertEquals(D1, text(p, R.id.tvId));
            assertEquals("00:10", text(p, R.id.tvTime));
            assertEquals(PlayListRequest.Option.driving, PlayListRequest.parseFrom(dashcam.lastBody(PacketType.playListReq)).getOption());

            p.findViewById(R.id.ivPlay).performClick(); // pause
            assertTrue(Screens.idleUntil(() -> drawable(p, R.id.ivPlay) == R.drawable.selector_btn_play, 5000));
            seekBar.setProgress(5000);
            // setProgress alone sends no seek. Calling the listener's onStopTrackingTouch, as when
            // a finger lifts, sends the seek with the bar's value unchanged, 5000.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            assertTrue(dashcam.awaitPacket(PacketType.ptsSeekReq, 2000));
            assertEquals(5000, PTSSeekRequest.parseFrom(dashcam.lastBody(PacketType.ptsSeekReq)).getSeekTime());
            p.findViewById(R.id.ivChange).performClick();
            // The channel label switches to the R icon, and the switch request carries Channel.R.
            assertTrue(Screens.idleUntil(() -> drawable(p, R.id.ivChangeText) == R.drawable.play_channel_r, 5000));
            assertEquals(Channel.R, PTSSwitchChannelRequest.parseFrom(dashcam.lastBody(PacketType.ptsSwitchChannelReq)).getChannel());

            p.findViewById(R.id.ivPlay).performClick(); // resume: plays from 00:05 to the end, then the next file
            assertTrue(Screens.idleUntil(() -> text(p, R.id.tvId).equals(D2), 5000));
            // The time label now shows the second file's value.
            assertEquals("00:08", text(p, R.id.tvTime));
            assertTrue(decoded.get() > 0);

            p.findViewById(R.id.ivPrev).performClick();
            assertTrue(Screens.idleUntil(() -> text(p, R.id.tvId).equals(D1), 5000));
            back(play, list);
            back(list, filter);
            RecyclerView filters = filter.get().findViewById(R.id.recyclerView);
            assertTrue(Screens.idleUntil(() -> filters.getChildCount() == 6, 5000));
            // Counts the playlist requests so far, so the double tap below can be checked to add
            // exactly one.
            int asked = dashcam.receivedCount(PacketType.playListReq);
            doubleTap(filters, 1); // back on the filters: one request, as on the first visit
            // idleUntil stays false for the whole 1500 ms, so the second tap brought no further
            // request.
            assertFalse(Screens.idleUntil(() -> dashcam.receivedCount(PacketType.playListReq) > asked + 1, 1500));
            assertEquals(asked + 1, dashcam.receivedCount(PacketType.playListReq));
            back(filter, main); // recording starts again
            assertTrue(Screens.idleUntil(dashcam::isRecording, 5000));
            // The whole test ran on the dashcam's first connection.
            assertEquals(1, dashcam.acceptedConnections()); // no reply broke the connection
            main.pause().stop().destroy();
        }
    }

    @Test
    public void theOnlyFileHasNoPreviousAndNoNext() throws Exception {
        try (DashcamStub dashcam = new DashcamStub(0, 3000, 150)) {
            var main = openMain(dashcam);
            var filter = open(main, new Intent(main.get(), RecordVideoFilterActivity.class), 6);
            tap(filter.get(), 2); // Parking: a single file
            var list = open(filter, Screens.waitForNextActivity(filter.get(), 5000), 1);
            tap(list.get(), 0);
            var play = open(list, Screens.waitForNextActivity(list.get(), 2000), 0);
            Activity p = play.get();
            // Waits until the player shows a file name before tapping previous and next.
            assertTrue(Screens.idleUntil(() -> text(p, R.id.tvId).length() > 0, 5000));

            p.findViewById(R.id.ivPrev).performClick();
            p.findViewById(R.id.ivNext).performClick();
            assertEquals("더 이상 파일이 없습니다.", ShadowToast.getTextOfLatestToast());
            // Both taps showed the same toast, so neither moved to another file.
            assertEquals(2, ShadowToast.shownToastCount());
            assertTrue(Screens.idleUntil(() -> ShadowToast.shownToastCount() == 3, 5000)); // the file ends
            // Playback was started once and never stopped by a request while the file ran to its
            // end.
            assertEquals(1, dashcam.receivedCount(PacketType.ptsStartReq));
            assertEquals(0, dashcam.receivedCount(PacketType.ptsStopReq));
            play.pause(); // leaving: a dashcam may answer the stop with ptsStopped
            // Sends ptsStopped as a reply to leaving; the check below waits 1500 ms for a fourth
            // toast that must not come.
            dashcam.broadcast(PacketType.ptsStopped, PTSStopped.getDefaultInstance());
            assertFalse(Screens.idleUntil(() -> ShadowToast.shownToastCount() > 3, 1500)); // the ended file does not end again
            play.stop().destroy();
            // Destroys the screens still open under the player.
            for (var screen : Arrays.asList(main, filter, list)) screen.destroy();
        }
    }
}
