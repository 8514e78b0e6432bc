package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.md.base.BaseActivity;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;
import com.md.utils.TimeCountUtils;
import com.md.utils.command.GetCommand;
import com.md.utils.command.GetCommand_FF;
import com.md.utils.command.ParseCommand_10;
import com.md.utils.command.ParseCommand_10time;
import com.md.utils.command.ParseCommand_FF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the control screen (jobs 5-9) rests on: its frames, the reply parsers and the helpers. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest {

    private static String hex(byte[] frame) {
        return frame == null ? null : DataConvert.byte2HexStr(frame);
    }

    @Test
    public void requestOffAndNameFramesCarryTheAddressAndTheByteSum() {
        DataUtils.ADD = "C8:47:8C:11:22:33";
        assertEquals("FEFEC847001101102DEF", hex(GetCommand.getSys10()));
        assertEquals("FEFEC847001101FF1CEF", hex(GetCommand.getSysff()));
        assertEquals("FEFEC847001101324FEF", hex(GetCommand.getSys32()));
        assertEquals("FEFEC847002001002CEF", hex(GetCommand.getOff()));
        assertEquals("FEFEC84700AA0241423AEF", hex(GetCommand.getName("AB")));
        assertEquals("FEFEC84700AA03E9A699E0EF", hex(GetCommand.getName("香"))); // length counts bytes
        for (String bad : new String[]{"ADD", "C8478C112233"}) { // none yet, or no colon
            DataUtils.ADD = bad;
            assertNull(GetCommand.getSysff());
            assertNull(GetCommand.getOff());
        }
    }

    @Test
    public void ffFrameEncodesSwitchTimerColourModeAndLevels() {
        DataUtils.ADD = "C8:47:8C:11:22:33";
        GetCommand_FF ff = new GetCommand_FF();
        String custom = hex(ff.Get_FF("1", "01:30", 1, "FF0000", 1, 2, 3, 5, "100", "01"));
        assertEquals("FEFEC84700FF16" + "01005A" + "FF0000" + "03" + "01020304" + "FFFF0000",
                custom.substring(0, 44));
        assertEquals(31, custom.length() / 2);
        assertEquals("01", custom.substring(56, 58)); // the last data byte: as passed
        int sum = 0;
        for (byte b : DataConvert.toBytes(custom.substring(0, 58))) sum += b & 0xFF;
        assertEquals(String.format("%02X", sum % 256) + "EF", custom.substring(58));

        // Fixed colours have their own modes; light off is 02; no timer is 0000.
        assertEquals("000000FF000004", hex(ff.Get_FF("0", "", 1, "781400", 0, 0, 0, 0, "100", "00")).substring(14, 28));
        assertEquals("02", hex(ff.Get_FF("1", "", 0, "781400", 0, 0, 0, 0, "100", "00")).substring(26, 28));
        // Single-colour mode: R is the brightness, G whether the light is on.
        MainActivity.lightmode = "FE";
        try {
            assertEquals("320100FE", hex(ff.Get_FF("1", "", 1, "", 0, 0, 0, 0, "50", "00")).substring(20, 28));
        } finally {
            MainActivity.lightmode = "";
        }
    }

    @Test
    public void parsersReadTheReplyFields() {
        ParseCommand_FF ff = new ParseCommand_FF("01" + "005A" + "A69E88" + "03" + "01020304" + "FFFF0000" + "030A1E");
        assertEquals("01", ff.getAllswitch());
        assertEquals("90", ff.getTiming());
        assertEquals("A69E88", ff.getColor());
        assertEquals("03", ff.getLightingmode());
        assertEquals("1234", ff.getLevel1() + ff.getLevel2() + ff.getLevel3() + ff.getLevel4());

        ParseCommand_10 info = new ParseCommand_10("4D44313000000000" + "04" + "00" + "01" + "5A"
                + "0000" + "0000" + "0000" + "FE" + "01" + "0000");
        assertEquals("MD10", info.getType());
        assertEquals("4", info.getNumber());
        assertEquals("01", info.getChargestatus());
        assertEquals("90", info.getElequantity());
        assertEquals("FE", info.getLightingmode());
        assertEquals("01", info.getSwitchstatus());

        ParseCommand_10time t = new ParseCommand_10time("0005000A000F0014001E0028003C0078");
        assertEquals("5 10 15 20 30 40 60 120", String.join(" ", t.getTime_k1(), t.getTime_g1(), t.getTime_k2(),
                t.getTime_g2(), t.getTime_k3(), t.getTime_g3(), t.getTime_k4(), t.getTime_g4()));
    }

    @Test
    public void levelNamesTimesAndCountdownText() {
        BaseActivity screen = Robolectric.buildActivity(TimeEditingActivity.class).setup().get();
        String[] en = {"off", "L1", "L2", "H1", "H2"}, zh = {"关", "低档1", "低档2", "高档1", "高档2"};
        for (int i = 0; i < 5; i++) {
            assertEquals(i, screen.getlevl(en[i]));
            assertEquals(i, screen.getlevl(zh[i]));
            assertEquals(en[i], screen.getlevl(i));
        }
        assertEquals(0, screen.getlevl("x"));
        assertEquals("H2", screen.getlevl(5));
        assertEquals("", screen.getlevl(6));
        assertEquals("45min|2h|2h15min|", screen.Gettimes("45") + "|" + screen.Gettimes("120") + "|"
                + screen.Gettimes("135") + "|" + screen.Gettimes(""));

        // Each head shows the on/off pair of its level (1-4); off shows nothing.
        TextView[] v = new TextView[8];
        for (int i = 0; i < 8; i++) v[i] = new TextView(screen);
        screen.setjxTime("5", "10", "15", "20", "30", "40", "60", "120", 1, 2, 0, 4,
                v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
        String[] shown = {"5min On", "15min On", "", "1h On", "10min Off", "20min Off", "", "2h Off"};
        for (int i = 0; i < 8; i++) assertEquals(shown[i], v[i].getText().toString());

        // Remaining time rounded up to the minute, hour padded only when 0.
        assertEquals("00:01", TimeCountUtils.getGapTime(1000));
        assertEquals("00:59", TimeCountUtils.getGapTime(58 * 60000 + 1));
        assertEquals("10:00", TimeCountUtils.getGapTime(10 * 3600000 - 1));
    }
}
