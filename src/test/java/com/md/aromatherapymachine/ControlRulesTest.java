package com.md.aromatherapymachine;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.SeekBar;

import com.md.base.BaseActivity;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;
import com.md.utils.command.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the control screen rests on, beyond what its tests reach through the diffuser. */
@RunWith(RobolectricTestRunner.class)
public class ControlRulesTest {

    @Test
    public void framesAndLevelNames() {
        DataUtils.ADD = "C8:47:8C:11:22:33";
        assertEquals("FEFEC84700AA03E9A699E0EF", DataConvert.byte2HexStr(GetCommand.getName("香"))); // 3 bytes
        String ff = DataConvert.byte2HexStr(new GetCommand_FF().Get_FF("1", "", 1, "", 1, 5, 0, 0, "100", "00"));
        assertEquals("01040000", ff.substring(28, 36)); // level 5 goes as H2
        DataUtils.ADD = "ADD"; // none connected yet
        assertNull(GetCommand.getSysff());

        BaseActivity screen = Robolectric.buildActivity(TimeEditingActivity.class).setup().get();
        String[] en = {"off", "L1", "L2", "H1", "H2"}, zh = {"关", "低档1", "低档2", "高档1", "高档2"};
        for (int i = 0; i < 5; i++) {
            assertEquals(i, screen.getlevl(en[i]));
            assertEquals(i, screen.getlevl(zh[i]));
            assertEquals(en[i], screen.getlevl(i));
        }
        assertEquals("H2", screen.getlevl(5));

        // A preset colour opens the colour screen at brightness 50, not at its own value (19).
        SlectColorActivity colours = Robolectric.buildActivity(SlectColorActivity.class,
                new Intent().putExtra("color", "101E32")).setup().get();
        assertEquals(50, ((SeekBar) colours.findViewById(R.id.sb_color)).getProgress());
    }
}
