/*
 * Stand-in for the ColorPicker library (top.defaults.colorpicker), written for this app; it holds
 * only the members the app calls.
 */
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour wheel at full brightness: the hue runs clockwise from red at 3 o'clock, the saturation
 * grows from white at the centre to the pure hue at the rim. Touching the wheel picks the colour
 * under the finger (down, move and up) and tells every subscribed {@link ColorObserver}; a ring
 * marks the current colour.
 */
public class ColorPickerView extends View {
    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ColorObserver> observers = new ArrayList<>();
    private final float selectorRadius;
    private int initialColor = Color.WHITE;
    private int color = Color.WHITE;
    private float centerX;
    private float centerY;
    private float radius;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectorRadius = 10 * context.getResources().getDisplayMetrics().density;
        selectorPaint.setStyle(Paint.Style.STROKE);
        selectorPaint.setStrokeWidth(selectorRadius / 3);
    }

    /** The colour {@link #reset()} goes back to. */
    public void setInitialColor(int color) {
        initialColor = color;
    }

    /** Makes the initial colour the current one and tells the observers (fromUser false). */
    public void reset() {
        color = initialColor;
        invalidate();
        notifyObservers(false);
    }

    /** The current colour: the last one touched, or the initial colour after reset(). */
    public int getColor() {
        return color;
    }

    public void subscribe(ColorObserver observer) {
        observers.add(observer);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        radius = Math.max(0, Math.min(w, h) / 2f - selectorRadius);
        if (radius <= 0) {
            return;
        }
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 60) % 360, 1f, 1f});
        }
        huePaint.setShader(new SweepGradient(centerX, centerY, hues, null));
        saturationPaint.setShader(new RadialGradient(centerX, centerY, radius,
                Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(centerX, centerY, radius, huePaint);
        canvas.drawCircle(centerX, centerY, radius, saturationPaint);

        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        double angle = Math.toRadians(hsv[0]);
        float x = centerX + (float) (Math.cos(angle) * hsv[1] * radius);
        float y = centerY + (float) (Math.sin(angle) * hsv[1] * radius);
        selectorPaint.setColor(Color.BLACK);
        canvas.drawCircle(x, y, selectorRadius, selectorPaint);
        selectorPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, selectorRadius * 2 / 3, selectorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (radius <= 0) {
            return false;
        }
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        float distance = (float) Math.hypot(dx, dy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (distance > radius + selectorRadius) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the touch-down point is a pick too
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
                if (hue < 0) {
                    hue += 360;
                }
                float saturation = Math.min(distance / radius, 1f);
                color = Color.HSVToColor(new float[]{hue, saturation, 1f});
                invalidate();
                notifyObservers(true);
                return true;
            default:
                return true;
        }
    }

    private void notifyObservers(boolean fromUser) {
        for (ColorObserver observer : new ArrayList<>(observers)) {
            observer.onColor(color, fromUser, true);
        }
    }
}
