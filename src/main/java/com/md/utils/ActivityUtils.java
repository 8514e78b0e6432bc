package com.md.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Tap filters and screenshot helpers. Each isFastClick... method returns true when the tap is to
 * be handled, that is when its own interval has passed since the last tap it let through.
 */
public class ActivityUtils {
    /** Last handled time of each filter, by filter name. */
    private static final Map<String, Long> LAST_TIMES = new HashMap<>();

    /** Blur works on a copy scaled down by this factor. */
    private static final int BLUR_SCALE = 8;
    private static final int BLUR_RADIUS = 3;

    public static boolean isFastClick() {
        return pass("click", 500);
    }

    public static boolean isFastClick5(int millis) {
        return pass("click5", millis);
    }

    public static boolean isFastClicks() {
        return pass("clicks", 2000);
    }

    public static boolean isFastClicks1000() {
        return pass("clicks1000", 1000);
    }

    public static boolean isFastClicks10000() {
        return pass("clicks10000", 10000);
    }

    /**
     * True the first time, when the interval has passed, or when the clock is behind the stored
     * time (a restarted clock); the time is then stored.
     */
    private static synchronized boolean pass(String name, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_TIMES.get(name);
        if (last != null && now >= last && now - last < interval) {
            return false;
        }
        LAST_TIMES.put(name, now);
        return true;
    }

    /**
     * Draws the activity's decor view, as it is now, into a new bitmap of its size.
     */
    public static Bitmap getScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns a blurred copy of the same size: the bitmap is scaled down, box-blurred twice
     * across and down, and scaled back up.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        int w = Math.max(1, bitmap.getWidth() / BLUR_SCALE);
        int h = Math.max(1, bitmap.getHeight() / BLUR_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, w, h, 1, w);
            boxBlur(pixels, h, w, w, 1);
        }
        Bitmap blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, w, 0, 0, w, h);
        return Bitmap.createScaledBitmap(blurred, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /**
     * Averages each pixel with its BLUR_RADIUS neighbours on each side along one direction, per
     * channel. A line has len pixels step apart; lines start lineStep apart.
     */
    private static void boxBlur(int[] pixels, int len, int lines, int step, int lineStep) {
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            for (int i = 0; i < len; i++) {
                line[i] = pixels[start + i * step];
            }
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - BLUR_RADIUS); k <= Math.min(len - 1, i + BLUR_RADIUS); k++) {
                    int c = line[k];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
