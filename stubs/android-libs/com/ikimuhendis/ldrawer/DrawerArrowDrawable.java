// Stand-in for ldrawer's DrawerArrowDrawable: no registry here serves that library, so this small
// replacement is compiled with the app. Written from what MainActivity and LanguageActivity call.
package com.ikimuhendis.ldrawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Home indicator that draws three bars (menu) turning into a back arrow as the progress goes from
 * 0 to 1. The arrow points left, or right when {@link #isLayoutRtl()} says so.
 */
public class DrawerArrowDrawable extends Drawable {
    private static final float SIZE_DP = 24f;
    private static final float BAR_LENGTH_DP = 18f;
    private static final float BAR_GAP_DP = 5f;
    private static final float BAR_THICKNESS_DP = 2f;
    private static final float HEAD_LENGTH_DP = 8f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mSize;
    private final float mBarLength;
    private final float mBarGap;
    private final float mHead;
    private float mProgress;

    public DrawerArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mSize = Math.round(SIZE_DP * density);
        mBarLength = BAR_LENGTH_DP * density;
        mBarGap = BAR_GAP_DP * density;
        mHead = (float) (HEAD_LENGTH_DP * density / Math.sqrt(2));

        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        mPaint.setColor(a.getColor(0, Color.WHITE));
        a.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(BAR_THICKNESS_DP * density);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
    }

    /** Whether the arrow is drawn mirrored (pointing right). */
    public boolean isLayoutRtl() {
        return getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** 0 draws the menu bars, 1 the back arrow, values between a blend of both. */
    public void setProgress(float progress) {
        progress = Math.max(0f, Math.min(1f, progress));
        if (progress != mProgress) {
            mProgress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float p = mProgress;
        float half = mBarLength / 2f;
        float tip = -half;

        mPath.rewind();
        // Top and bottom bars: their left ends meet at the arrow's tip, their right ends fold in
        // to form its head.
        line(-half, -mBarGap, tip, 0f, half, -mBarGap, tip + mHead, -mHead, p);
        line(-half, mBarGap, tip, 0f, half, mBarGap, tip + mHead, mHead, p);
        // Middle bar: becomes the shaft.
        line(-half, 0f, tip, 0f, half, 0f, half, 0f, p);

        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        if (isLayoutRtl()) {
            canvas.scale(-1f, 1f);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    /** Adds the segment whose ends move from (x0, y0)-(x1, y1) at 0 to (u0, v0)-(u1, v1) at 1. */
    private void line(float x0, float y0, float u0, float v0, float x1, float y1, float u1, float v1, float p) {
        mPath.moveTo(x0 + (u0 - x0) * p, y0 + (v0 - y0) * p);
        mPath.lineTo(x1 + (u1 - x1) * p, y1 + (v1 - y1) * p);
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
