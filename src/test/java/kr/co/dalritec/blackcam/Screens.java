package kr.co.dalritec.blackcam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.dalritec.blackcam.stub.DashcamStub;

/**
 * What the tests share: pointing the app at the dashcam stand-in, starting the screens the app
 * asks for, and idling the main looper while the connection threads call back.
 */
public final class Screens {

    private Screens() {
    }

    /** The app, pointed at the stand-in before any screen starts (the app's own setting). */
    public static CustomApplication pointAt(DashcamStub dashcam) {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        app.setMainServerInfo("127.0.0.1", dashcam.getPort(), 1000);
        return app;
    }

    /** Creates, starts and resumes the screen that the intent names. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The next screen the activity starts, waiting up to millis for it; null if none. */
    public static Intent waitForNextActivity(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Idles the main looper until the condition holds or millis pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
        }
        return condition.getAsBoolean();
    }

    /** Taps a row of a list the way a finger does: down and up at its middle. */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The last text a view draws at 200 x 200: what a gauge shows. */
    public static String drawnText(View view) {
        String[] drawn = new String[1];
        view.layout(0, 0, 200, 200);
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn[0] = text;
            }
        });
        return drawn[0];
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }
}
