// Stand-in for speedviewlib's TubeSpeedometer: no registry here serves that library, so this small
// replacement is compiled with the app. Written from what MainActivity and its layout call.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Gauge drawn as an arc-shaped tube, filled in proportion to the speed, with the speed in its
 * middle. The speed is kept within 0 and the maximum speed.
 */
public class TubeSpeedometer extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final long TREMBLE_PERIOD_MS = 1000;
    private static final float TREMBLE_RATIO = 0.01f;

    private final Paint mTubePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();
    private final Random mRandom = new Random();

    private int mMaxSpeed = 100;
    private volatile float mSpeed;
    private boolean mWithTremble;

    public TubeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTubePaint.setStyle(Paint.Style.STROKE);
        mTubePaint.setColor(Color.LTGRAY);
        mFillPaint.setStyle(Paint.Style.STROKE);
        mFillPaint.setColor(Color.rgb(0x00, 0xBC, 0xD4));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The speed at a full tube; a current speed above it is lowered to it. */
    public void setMaxSpeed(int maxSpeed) {
        if (maxSpeed <= 0) {
            throw new IllegalArgumentException("maxSpeed must be above 0: " + maxSpeed);
        }
        mMaxSpeed = maxSpeed;
        mSpeed = Math.min(mSpeed, maxSpeed);
        postInvalidate();
    }

    /** When on, the drawn speed wavers a little around the set speed. */
    public void setWithTremble(boolean withTremble) {
        mWithTremble = withTremble;
        postInvalidate();
    }

    /** Moves the gauge to the speed, kept within 0 and the maximum. Any thread may call it. */
    public void speedTo(float speed) {
        mSpeed = Math.max(0f, Math.min(mMaxSpeed, speed));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 8f;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mArc.set(left + stroke / 2f, top + stroke / 2f, left + size - stroke / 2f, top + size - stroke / 2f);
        mTubePaint.setStrokeWidth(stroke);
        mFillPaint.setStrokeWidth(stroke);

        float shown = mSpeed;
        if (mWithTremble && shown > 0f) {
            shown += (mRandom.nextFloat() * 2f - 1f) * TREMBLE_RATIO * mMaxSpeed;
            shown = Math.max(0f, Math.min(mMaxSpeed, shown));
            postInvalidateDelayed(TREMBLE_PERIOD_MS);
        }

        canvas.drawArc(mArc, START_ANGLE, SWEEP_ANGLE, false, mTubePaint);
        canvas.drawArc(mArc, START_ANGLE, SWEEP_ANGLE * shown / mMaxSpeed, false, mFillPaint);
        mTextPaint.setTextSize(size / 5f);
        canvas.drawText(String.valueOf(Math.round(shown)), mArc.centerX(),
                mArc.centerY() - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
    }
}
