/*
 * Connects through the device list and opens device settings with the control screen's title
 * button. It checks the name and version shown and the toast the update button gives. An empty
 * name must give a toast, send no AA frame and keep the screen open. A real name must reach the
 * diffuser, rename the list row and close the screen after a delay. After the diffuser's link
 * restarts, a second rename from a newly opened settings screen must reach it too.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.diffuser.Diffuser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 12: device settings, from the control screen's title button, with a diffuser connected. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @Test
    public void renameSendsTheNameRenamesTheListRowAndCloses_emptyNameRefused() throws Exception {
        AppHost.userSetup(AppHost.PERMISSIONS);
        Diffuser diffuser = new Diffuser("Aroma Diffuser", "C4:7F:51:00:12:34").placeInRange();
        Activity list = AppHost.launch();
        Activity main = AppHost.tapDevice(list, 0);
        main.findViewById(R.id.img_title_rigth).performClick();
        Activity setting = AppHost.follow(main);
        TextView name = setting.findViewById(R.id.tv_setting_type);
        assertEquals("Aroma Diffuser", name.getText().toString());
        assertEquals("1.2304.103", text(setting, R.id.tv_setting_version));

        setting.findViewById(R.id.bt_update).performClick();
        AppHost.idle(Duration.ofMillis(100));
        assertEquals("The firmware is up to date", toast());

        name.setText("");
        setting.findViewById(R.id.img_title_rigth).performClick();
        // The test waits 4 s before checking, so a frame sent late or a delayed close would still
        // show up in the asserts below.
        AppHost.idle(Duration.ofSeconds(4));
        assertEquals("Please enter a device name", toast());
        assertEquals(0, diffuser.frames("AA").size());
        assertFalse(setting.isFinishing());

        name.setText("Lavender");
        setting.findViewById(R.id.img_title_rigth).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        // One second after the tap the diffuser already has the new name, and the list row has it
        // too.
        assertEquals("Lavender", diffuser.name);
        RecyclerView rows = list.findViewById(R.id.recycle_diff_list);
        assertEquals("Lavender", ((TextView) rows.getChildAt(0).findViewById(R.id.cb_devive_name)).getText().toString());
        assertFalse(setting.isFinishing());
        // The screen is still open 1 s after the tap and closed 2.6 s later, so it closes between
        // 1 s and 3.6 s after the tap.
        AppHost.idle(Duration.ofMillis(2600));
        assertTrue(setting.isFinishing());

        // The diffuser restarts its link to apply the name; the app reconnects, so a second one reaches it too.
        AppHost.idle(Duration.ofSeconds(5));
        // The first settings screen has finished, so the same control screen opens a new one, and
        // follow returns that new screen.
        main.findViewById(R.id.img_title_rigth).performClick();
        setting = AppHost.follow(main);
        ((TextView) setting.findViewById(R.id.tv_setting_type)).setText("Rose Garden");
        setting.findViewById(R.id.img_title_rigth).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals("Rose Garden", diffuser.name);
    }

    /** The text of the app's own toast (a custom view). */
    private static String toast() {
        // This throws NullPointerException when no toast has been shown, unlike
        // ControlScreen.toast, which returns null.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toa)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
