package com.selnedex.photoarteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selnedex.photoarteffect.R;

/**
 * A circular progress ring: a grey track and, over it, an arc from the top, clockwise, whose
 * sweep is the progress (0 to 100) of the full circle.
 */
public class ProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring defaults to 8dp wide; setStrokeWidth overrides this in pixels.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(context.getColor(R.color.Aacho));
        trackPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(context.getColor(R.color.colorPrimary));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets the width of the ring in pixels.
     */
    public void setStrokeWidth(int width) {
        trackPaint.setStrokeWidth(width);
        arcPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Sets the progress in percent; values outside 0 to 100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring is drawn inside the view: half the stroke width is kept clear on each side.
        float inset = arcPaint.getStrokeWidth() / 2;
        // The ring sits in the largest square that fits the padded area, centred on the other
        // axis. A 300x200 view without padding gives a 200 px square starting at x 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawOval(oval, trackPaint);
        // -90 degrees starts the arc at the top, and 50 percent sweeps 180 degrees. Progress 0
        // draws no arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arcPaint);
    }
}
