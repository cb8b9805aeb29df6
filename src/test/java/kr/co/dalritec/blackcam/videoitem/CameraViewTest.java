/*
 * Drives a CameraSurfaceView with synthetic touch events under Robolectric and checks both the
 * local broadcasts it sends and the scale in its transform matrix. touch builds one MotionEvent
 * from finger x positions, pinch chains down, pointer-down, moves, pointer-up and up into one
 * two-finger gesture, and after runs the main looper and then drains the shared seen list that the
 * receiver fills. Each assertion expects only the events since the previous after call, so the
 * gestures must be checked in the order written. The other tests check that the shared view does
 * not keep a destroyed Activity as its context, and that fromInt maps every action code back to
 * its action.
 */
package kr.co.dalritec.blackcam.videoitem;

import static kr.co.dalritec.blackcam.videoitem.LocalBroadcastActionList.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.dalritec.blackcam.stream.CameraSurfaceView;

/** The camera view: pinch-zoom within 1x and 5x, and its gestures as local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

    /**
     * The receiver adds to this list on the main thread and after empties it. A scale change takes
     * two entries, for example [SCALE_CHANGED, 2f], so the expected lists count a float after each
     * SCALE_CHANGED.
     */
    private final List<Object> seen = new ArrayList<>();  // actions, then the scale of a scale change

    /** One touch event, a finger at each x (all at y 300). */
    private static void touch(View v, int action, float... xs) {
        // One PointerCoords per finger, all at the same y, so a pinch's span is simply the
        // difference of the x values.
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xs[i];
            pc[i].y = 300;
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now. Pointer ids come from the fixed array {0, 1}, so
        // callers pass one or two x values. Pressure and size are 1, and the source is the
        // touchscreen.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, xs.length, new int[]{0, 1}, pc, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** Two fingers, the second moving so that they are each of spans apart in turn. */
    private static void pinch(View v, float... spans) {
        // last is where the second finger ends. It is reused for the lifts below so that lifting
        // does not move any finger.
        float last = 100 + spans[spans.length - 1];
        touch(v, MotionEvent.ACTION_DOWN, 100);
        // The pointer index 1 is packed into the action bits, so it is the second finger that goes
        // down.
        touch(v, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100 + spans[0]);
        for (float s : spans) {
            touch(v, MotionEvent.ACTION_MOVE, 100, 100 + s);
        }
        // With no index bits this lifts pointer index 0, the finger at x 100. The finger left down
        // is the one at last, which is why the final UP is sent at last.
        touch(v, MotionEvent.ACTION_POINTER_UP, 100, last);
        touch(v, MotionEvent.ACTION_UP, last);
    }

    /**
     * Moves the clock for the view's handler delays and returns the broadcasts; then lets 110 ms of
     * real time pass, as the view's own tap timing (taps under 100 ms apart count) reads real time.
     */
    private List<Object> after(long millis) throws InterruptedException {
        // idleFor runs the handler messages due within millis, such as the view's long-press
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(110);
        // The list is copied before clearing so the caller's list is not emptied with it.
        List<Object> all = new ArrayList<>(seen);
        seen.clear();
        return all;
    }

    private static float zoom(CameraSurfaceView v) {
        float[] m = new float[9];
        v.getTransform(null).getValues(m);
        // The matrix's horizontal scale entry is read as the current zoom.
        return m[Matrix.MSCALE_X];
    }

    @Test
    public void pinchZoomsWithinOneAndFiveAndGesturesAreBroadcast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("action")) {
                    seen.add(fromInt(intent.getIntExtra("action", 0)));
                    // A SCALE_CHANGED broadcast carries its scale as a float extra. The scale is
                    // stored right after the action so the order of events is kept.
                    if (seen.get(seen.size() - 1) == ACTION_TEXTUREVIEW_SCALE_CHANGED) {
                        seen.add(intent.getFloatExtra("scale", 0));
                    }
                }
            }
        }, new IntentFilter("net.dalritec.blackcam"));
        CameraSurfaceView view = new CameraSurfaceView(app, null);
        view.updateVideoDimens(720, 1280);
        view.enableZoom(true);

        touch(view, MotionEvent.ACTION_DOWN, 300);
        touch(view, MotionEvent.ACTION_UP, 300);
        // A single down and up gives only SINGLE_CLICKED, and no scale change.
        assertEquals(Arrays.asList(ACTION_TEXTUREVIEW_SINGLE_CLICKED), after(300));

        pinch(view, 300, 300, 400, 800, 4000);  // begins at 400, then x2, then x10 held at x5
        assertEquals(Arrays.asList(ACTION_TEXTUREVIEW_SCALE_CHANGED, 1f, ACTION_TEXTUREVIEW_SCALE_CHANGED, 2f,
                ACTION_TEXTUREVIEW_SCALE_CHANGED, 5f), after(300));
        assertEquals(5f, zoom(view), 1e-3);

        // The two taps are sent with no after call between them, so they land well under 100 ms
        // apart and count as a double click.
        for (int i = 0; i < 2; i++) {
            touch(view, MotionEvent.ACTION_DOWN, 300);
            touch(view, MotionEvent.ACTION_UP, 300);
        }
        // The double click is broadcast, and it also sets the zoom back from 5 to 1.
        assertEquals(Arrays.asList(ACTION_TEXTUREVIEW_DOUBLE_CLICKED, ACTION_TEXTUREVIEW_SCALE_CHANGED, 1f), after(300));

        pinch(view, 4000, 4000, 3000, 300);  // begins at 3000, then x0.1 held at x1
        assertEquals(Arrays.asList(ACTION_TEXTUREVIEW_SCALE_CHANGED, 1f), after(300));
        assertEquals(1f, zoom(view), 1e-3);

        touch(view, MotionEvent.ACTION_DOWN, 300);
        touch(view, MotionEvent.ACTION_CANCEL, 300);  // a parent took the gesture over
        // One second passes with no touch after the cancel, and nothing is broadcast: a cancel
        // stops the long click that a held finger would otherwise give.
        assertEquals(Arrays.asList(), after(1000));

        touch(view, MotionEvent.ACTION_DOWN, 300);
        // With the finger still down for 1000 ms, the long click fires. The UP afterwards ends the
        // gesture.
        assertEquals(Arrays.asList(ACTION_TEXTUREVIEW_LONG_CLICKED), after(1000));
        touch(view, MotionEvent.ACTION_UP, 300);
    }

    @Test
    public void theSharedViewKeepsNoActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        CameraSurfaceView.getInstance(first.get());
        first.destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The shared instance was first made with the first activity. After that activity is
        // destroyed, getInstance with the second one must not hand back a view whose context is
        // the first.
        assertNotSame(first.get(), CameraSurfaceView.getInstance(second).getContext());
    }

    @Test
    public void fromIntMapsEachCodeBackAndAnUnknownOneToNone() {
        for (LocalBroadcastActionList a : values()) {
            assertEquals(a, fromInt(a.toInt()));
        }
        // Codes that match no action, here 6 and -1, fall back to ACTION_NONE instead of failing.
        assertEquals(ACTION_NONE, fromInt(6));
        assertEquals(ACTION_NONE, fromInt(-1));
    }
}
