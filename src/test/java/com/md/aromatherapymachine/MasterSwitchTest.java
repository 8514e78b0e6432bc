/*
 * Drives the control screen's master checkbox through four cases: switching on with nothing saved,
 * switching off, switching on again, and tapping while the link is down. After each tap it checks
 * the head and light labels and the frames the Diffuser recorded.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.*;

import android.widget.CheckBox;

import com.md.aromatherapymachine.AppStart.AppHost;

import org.junit.Test;

import java.time.Duration;

/** Job 6: the master switch. */
public class MasterSwitchTest extends ControlScreen {

    @Test
    public void onRestoresOrStartsAtL1OffSavesAndSendsOff() throws InterruptedException {
        diffuser.heads = 2;
        diffuser.on = diffuser.light = false;
        diffuser.levels[0] = diffuser.levels[1] = 0;
        connect();
        tap(main, R.id.cb_main); // nothing saved: the shown heads at L1, light on, 01:00
        assertEquals("L1 L1 Off Off", heads());
        assertEquals("On", text(main, R.id.tv_main_light));
        assertEquals("01003C", ff().substring(0, 6));
        assertEquals("01010000", ff().substring(14, 22));

        // Steps head 1 from L1 to L2 before switching off, so the saved state that comes back is
        // "L2 L1".
        tap(main, R.id.ll_con1);
        tap(main, R.id.cb_main); // off
        assertEquals("Off Off Off Off", heads());
        assertEquals("Off", text(main, R.id.tv_main_light));
        assertEquals("00", diffuser.lastFrame("20").data);

        tap(main, R.id.cb_main); // on: what was saved
        assertEquals("L2 L1 Off Off", heads());
        assertEquals("On", text(main, R.id.tv_main_light));
        assertEquals("02010000", ff().substring(14, 22));

        // With the Diffuser set to refuse and its link dropped, a tap must only toast and send
        // nothing.
        diffuser.refusing = true;
        diffuser.dropLink();
        AppHost.idle(Duration.ofSeconds(1));
        int sent = diffuser.frames().size();
        tap(main, R.id.cb_main);
        assertEquals(main.getString(R.string.duankai), toast());
        assertTrue(((CheckBox) main.findViewById(R.id.cb_main)).isChecked());
        assertEquals(sent, diffuser.frames().size());
    }
}
