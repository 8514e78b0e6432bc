package com.md.aromatherapymachine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.md.utils.command.GetCommand;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Job 8: light on/off, the colour screens, and the light modes without a colour choice. */
public class LightColourTest extends ControlScreen {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, for where the brightness bar is
    public void lightSwitchesAndPickedColourComesBack() throws InterruptedException {
        connect(); // light on, R G B 20 80 C0
        tap(main, R.id.rl_main_light);
        assertEquals("Off", text(main, R.id.tv_main_light));
        assertEquals("02", ff().substring(12, 14));
        tap(main, R.id.rl_main_light);
        assertEquals("2080C003", ff().substring(6, 14));

        // Each choice on the colour screen goes out at once (R G B and light mode).
        tap(main, R.id.img_main_color);
        SlectColorActivity colours = open(SlectColorActivity.class);
        int[] plus = new int[2];
        colours.findViewById(R.id.img_jia).getLocationInWindow(plus); // the brightness +, on the 470 dp screen
        assertTrue(plus[1] + colours.findViewById(R.id.img_jia).getHeight() <= colours.getWindow().getDecorView().getHeight());
        tap(colours, R.id.img_c2);
        assertEquals("101E3201", ff().substring(6, 14));
        int sent = diffuser.frames("FF").size();
        tap(colours, R.id.img_jia);
        tap(colours, R.id.img_jian);
        assertTrue(diffuser.frames("FF").size() >= sent + 2);
        View wheel = colours.findViewById(R.id.colorPicker);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth() - 10, wheel.getHeight() / 2f, 0));
        assertEquals("000003", ff().substring(8, 14)); // red at the rim
        SeekBar bar = colours.findViewById(R.id.sb_color);
        bar.setProgress(40);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("66000003", ff().substring(6, 14));
        tap(colours, R.id.img_c3);
        assertEquals("78140004", ff().substring(6, 14));
        tap(colours, R.id.img_title_rigth);
        back(colours);
        assertTrue(shows(Color.parseColor("#FFC46F")));
        assertEquals("04", ff().substring(12, 14));

        // Single colour (FE): the brightness screen; R is the brightness.
        diffuser.lightingMode = "FE";
        ask(GetCommand.getSysff());
        tap(main, R.id.img_main_color);
        SlectColor2Activity single = open(SlectColor2Activity.class);
        tap(single, R.id.img_jian);
        assertEquals("1E0188FE", ff().substring(6, 14));
        tap(single, R.id.img_title_rigth);
        back(single);
        assertTrue(ff().substring(6, 14).matches("1E01..FE"));
        tap(main, R.id.rl_main_light);
        assertFalse(diffuser.light);
        ask(GetCommand.getSysff()); // the status reply keeps it off
        assertEquals("Off", text(main, R.id.tv_main_light));
        assertFalse(diffuser.light);

        // No light (FF): the light controls only say so.
        diffuser.lightingMode = "FF";
        ask(GetCommand.getSysff());
        sent = diffuser.frames().size();
        tap(main, R.id.rl_main_light);
        tap(main, R.id.img_main_color);
        assertEquals(main.getString(R.string.nolight), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(sent, diffuser.frames().size());
    }
}
