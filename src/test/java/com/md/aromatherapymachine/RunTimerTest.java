/*
 * Sets a run time on TimeEditingActivity from the control screen, and checks the refusals for no
 * time and for 00:00. With a two-minute time it checks that the countdown starts head 1 when
 * nothing is on, and that when it runs out the label clears, every head goes off and an off frame
 * is sent. The control screen, the Diffuser and the helpers come from the shared ControlScreen
 * base.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.md.aromatherapymachine.AppStart.AppHost;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 9: the run time screen and the countdown. */
public class RunTimerTest extends ControlScreen {

    /** Picks hours and minutes in the time picker, then confirms the screen. */
    private static void pick(Activity edit, int hours, int minutes) {
        // The picker dialog's layout is walked by child index: the wheels row holds hours at index
        // 0 and minutes at index 2, and the picker's second child holds the buttons.
        tap(edit, R.id.ll_time_run);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) picker.getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(hours);
        // The hours wheel must draw its value as two digits, for example 0 as "00".
        assertEquals(String.format("%02d", hours), ((TextView) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0)).getText().toString()); // drawn
        ((NumberPicker) wheels.getChildAt(2)).setValue(minutes);
        ((ViewGroup) picker.getChildAt(1)).getChildAt(1).performClick(); // OK
        tap(edit, R.id.img_title_rigth);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // NumberPicker draws its displayed values only with real graphics
    public void chosenTimeCountsDownThenAllGoesOff() throws InterruptedException {
        // Heads 1 and 2 and the light start off, so the countdown has to start something itself.
        diffuser.levels[0] = diffuser.levels[1] = 0;
        diffuser.light = false;
        connect();
        tap(main, R.id.ll_main_time);
        TimeEditingActivity edit = open(TimeEditingActivity.class);
        // Confirming before any time is picked is refused with toa_mode_toaltime.
        tap(edit, R.id.img_title_rigth);
        assertEquals(edit.getString(R.string.toa_mode_toaltime), toast());
        pick(edit, 0, 0);
        assertEquals(edit.getString(R.string.last_tip), toast());
        pick(edit, 0, 2);
        assertEquals("00:02", shadowOf(edit).getResultIntent().getStringExtra("time1"));
        back(edit);
        assertEquals("00:02", text(main, R.id.tv_main_timecount));
        assertEquals("L1 Off Off Off", heads()); // nothing was on: head 1 starts
        assertEquals("0002", ff().substring(2, 6));

        // 121 seconds covers the two-minute countdown plus one second, after which the label is
        // empty and every head is off.
        AppHost.idle(Duration.ofSeconds(121));
        assertEquals("", text(main, R.id.tv_main_timecount));
        assertEquals("Off Off Off Off", heads());
        assertEquals("00", diffuser.lastFrame("20").data);
    }
}
