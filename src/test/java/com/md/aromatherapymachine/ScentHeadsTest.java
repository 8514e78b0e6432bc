package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 7: each tap on a scent head steps its level and sends it. */
public class ScentHeadsTest extends ControlScreen {

    @Test
    public void tapsStepOffL1L2H1H2Off() throws InterruptedException {
        diffuser.levels[0] = diffuser.levels[1] = 0;
        diffuser.light = false;
        connect();
        String[] shown = {"L1", "L2", "H1", "H2", "Off"};
        for (int i = 0; i < shown.length; i++) {
            tap(main, R.id.ll_con2);
            assertEquals("Off " + shown[i] + " Off Off", heads());
            assertEquals("0" + (i + 1) % 5, ff().substring(16, 18));
            if (i == 0) assertEquals("01003C", ff().substring(0, 6)); // the 01:00 timer starts
        }
    }
}
