/*
 * Sets the diffuser's state before connecting, then checks what the control screen shows from the
 * replies to the queries it sends on opening. After that it changes one diffuser value at a time
 * and sends a single query through ask, so each light mode and each battery range is checked on
 * its own. It relies on ControlScreen's connect, heads, text, shows and toast helpers.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.md.utils.DataConvert;
import com.md.utils.PreferencesUtils;
import com.md.utils.command.GetCommand;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 5: on opening, the control screen asks for FF, 10 and 32 and shows the replies. */
public class ControlStatusTest extends ControlScreen {

    @Test
    public void repliesAreShown() throws InterruptedException {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "NUMBER", 4); // the last diffuser's
        diffuser.heads = 3;
        diffuser.battery = 10;
        diffuser.timer = 90;
        // Level 4 is named H2 (see ControlRulesTest), so the third head reads H2; with heads at 3
        // the fourth reads Off and its row is hidden.
        diffuser.levels[2] = 4;
        diffuser.colourMode = "04";
        diffuser.timings[6] = 135;
        connect();
        assertTrue(diffuser.frames("11").toString().startsWith("[11 10, 11 32, 11 FF"));
        assertEquals("L2 L1 H2 Off", heads());
        assertEquals(View.GONE, main.findViewById(R.id.ll_con4).getVisibility());
        // The 135 set in timings[6] is shown as 2h15min, that is 135 minutes.
        assertEquals("2h15min On|0min Off", text(main, R.id.tv_jxoff3) + "|" + text(main, R.id.tv_jxon3)); // 32: H2's
        assertEquals("1:30", text(main, R.id.tv_main_timecount));
        assertTrue(shows(Color.parseColor("#FFC46F")));
        ImageView battery = main.findViewById(R.id.img_title_rigth3);
        assertEquals(R.mipmap.d7, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // A battery of 10 gives both the d7 icon and the low-battery toast.
        assertEquals(main.getString(R.string.eled), toast());

        // Light modes: fixed colours, off, R G B at full value (FE and FF: LightColourTest).
        String[] modes = {"00", "01", "02", "03", "05"};
        int[] colours = {main.getColor(R.color.main_light2), Color.parseColor("#00FCFF"),
                main.getColor(R.color.lightoff), Color.RED, Color.parseColor("#FF53AF")};
        // Red is set to 0x40, not to full, so mode 03 showing Color.RED proves the channel value
        // itself is not drawn.
        diffuser.red = 0x40;
        diffuser.green = diffuser.blue = 0;
        for (int i = 0; i < modes.length; i++) {
            // Index 2 is mode 02, the one that must read Off, so only there is the diffuser's
            // light switched off.
            diffuser.light = i != 2;
            diffuser.colourMode = modes[i];
            ask(GetCommand.getSysff());
            assertEquals(i == 2 ? "Off" : "On", text(main, R.id.tv_main_light));
            assertTrue(modes[i], shows(colours[i]));
        }

        // Battery ranges; no second low-battery toast on this connection; charging.
        ShadowToast.reset();
        int[] icons = {R.mipmap.d1, R.mipmap.d2, R.mipmap.d3, R.mipmap.d4, R.mipmap.d5, R.mipmap.d6, R.mipmap.d7};
        for (int i = 0; i < icons.length; i++) {
            // This gives 100, 85, 70, 55, 40, 25 and 10, one value for each icon from d1 to d7.
            diffuser.battery = 100 - 15 * i;
            ask(GetCommand.getSys10());
            assertEquals(icons[i], shadowOf(battery.getDrawable()).getCreatedFromResId());
        }
        // The toast was reset and the battery fell to 10 again, so a null here means the
        // low-battery toast is not repeated.
        assertNull(toast());
        diffuser.battery = 255;
        ask(GetCommand.getSys10());
        assertEquals(View.GONE, battery.getVisibility());
        diffuser.charging = true;
        ask(GetCommand.getSys10());
        assertTrue(((AnimationDrawable) battery.getBackground()).isRunning());

        // An FF reply whose fifth byte is not 00 is ignored (this one would switch all off).
        DevicesListActivity.receiveCallBack.receiveResult(DataConvert.toBytes(
                "FEFEC47F01FF12" + "000000000000020000000000FFFF0000010000" + "00EF"));
        // The heads still match what was read on opening, which is how the test sees that the
        // frame was ignored.
        assertEquals("L2 L1 H2 Off", heads());
    }
}
