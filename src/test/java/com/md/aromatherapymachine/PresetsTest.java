/*
 * Covers the presets tab and AddModeActivity. One test connects through the device list, adds a
 * preset and starts it, then checks the labels and the levels the Diffuser received. The other
 * tests build MainActivity directly, work on presets that DataUtils stores under MACHINE, and
 * cover the add screen's refusals, the two-step delete and saving the current state. The static
 * helpers drive the run-time and level dialogs by walking the top dialog's view tree for widgets
 * of a given type.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.md.Bean.MainBean;
import com.md.Bean.ModeBean;
import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.diffuser.Diffuser;
import com.md.utils.DataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 10: the presets tab and AddModeActivity. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {
    /**
     * The key that the tests without a connection use to store presets and read them back.
     */
    static final String MACHINE = "11:22:33:44:55:66";

    /** What the device list leaves for the control screen: the machine's address, its state bean. */
    @Before
    public void machine() {
        // These are static fields, so they outlive a test; each test sets them again and gets a
        // new MainBean, so no earlier screen's state carries over.
        DataUtils.ADD = MACHINE;
        DataUtils.NUMBER = 2;
        MainActivity.mainBeancu = new MainBean();
    }

    @Test
    public void addedPresetIsListedAndStartingItDrivesTheScreenAndTheDiffuser() throws Exception {
        // Grants the permissions and puts the Diffuser in range. Tapping the first row of the
        // device list then starts the control screen, which the test builds from that intent.
        AppHost.userSetup(AppHost.PERMISSIONS);
        Diffuser diffuser = new Diffuser("Aroma", "C4:7F:51:00:12:34").placeInRange();
        Activity devices = AppHost.launch();
        ((ViewGroup) devices.findViewById(R.id.recycle_diff_list)).getChildAt(0)
                .findViewById(R.id.ll_device).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        ActivityController<MainActivity> screen =
                Robolectric.buildActivity(MainActivity.class, AppHost.lastStarted(devices)).setup();
        MainActivity main = screen.get();
        // Gives the connection time to settle before the screen is tapped.
        AppHost.idle(Duration.ofSeconds(2));

        // Switches to the presets tab; its title button then opens the add screen.
        main.findViewById(R.id.rb_main2).performClick();
        main.findViewById(R.id.img_title_rigth).performClick();
        Activity add = AppHost.follow(main);
        ((TextView) add.findViewById(R.id.tv_mode_name)).setText("Calm");
        // Zero hours and 30 minutes give the "00:30" run time that the row shows later.
        pickRunTime(add, 0, 30);
        // Position 3 in the sheet is H1, which reaches the Diffuser as level 3 on head 3, the {0,
        // 0, 3, 0} checked below.
        pickLevel(add, R.id.ll_mode_mist3, 3);
        add.findViewById(R.id.img_title_rigth).performClick();
        // The test cycles pause and resume so the screen shows the new preset before row 0 is
        // read.
        screen.pause().resume();
        AppHost.idle(Duration.ofSeconds(1));
        View row = ((RecyclerView) main.findViewById(R.id.recycle_main_pre)).getChildAt(0);
        assertEquals("Calm 00:30", ((TextView) row.findViewById(R.id.tv_mode_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_mode_runtime)).getText());

        // Starting the preset marks it checked in storage and opens the control panel. The device
        // gets its levels, its 30-minute timer and the light off.
        row.findViewById(R.id.ll_mode).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(DataUtils.getModeList(main, DataUtils.ADD).get(0).getCheck());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_con).getVisibility());
        assertEquals("Calm H1 " + main.getString(R.string.main_off), text(main, R.id.tv_main_modename) + " "
                + text(main, R.id.tv_lscent3) + " " + text(main, R.id.tv_main_light));
        assertEquals("00:30", text(main, R.id.tv_main_timecount));
        assertArrayEquals(new int[]{0, 0, 3, 0}, diffuser.levels);
        assertEquals("on 30 light false", (diffuser.on ? "on " : "off ") + diffuser.timer + " light " + diffuser.light);
    }

    /**
     * Each tap meets the next refusal in order: no name, no run time, a zero run time, then no
     * head on. The screen stays open and nothing is stored until head 2 is set to L1.
     */
    @Test
    public void addRefusesEmptyNameEmptyOrZeroRunTimeAndNothingOn() {
        // Built without a device, because only the add screen's checks matter here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main2).performClick();
        main.findViewById(R.id.img_title_rigth).performClick();
        Activity add = AppHost.follow(main);
        View tick = add.findViewById(R.id.img_title_rigth);

        tick.performClick();
        assertEquals(add.getString(R.string.toa_mode_name), toast());
        ((TextView) add.findViewById(R.id.tv_mode_name)).setText("Calm");
        tick.performClick();
        assertEquals(add.getString(R.string.toa_mode_runtime), toast());
        // 00:00 counts as a run time, so it passes the run-time check but fails the zero check
        // (last_tip).
        pickRunTime(add, 0, 0);
        tick.performClick();
        assertEquals(add.getString(R.string.last_tip), toast());
        pickRunTime(add, 0, 30);
        tick.performClick();
        assertEquals(add.getString(R.string.last_toa), toast());
        assertFalse(add.isFinishing());
        assertTrue(DataUtils.getModeList(add, MACHINE).isEmpty());

        // Position 1 in the level sheet is L1, which the saved bean shows.
        pickLevel(add, R.id.ll_mode_mist2, 1);
        tick.performClick();
        assertTrue(add.isFinishing());
        ModeBean saved = DataUtils.getModeList(add, MACHINE).get(0);
        assertEquals("Calm 00:30 L1", saved.getName() + " " + saved.getRuntime() + " " + saved.getLevel2());
    }

    /**
     * Deleting from a row first shows a confirm panel, and cancel leaves both presets. Deleting on
     * the edit screen asks through a dialog; its second-last TextView leaves the screen open and
     * its last one deletes and closes it.
     */
    @Test
    public void deleteAsksFirstInTheRowAndOnTheEditScreen() {
        // Stored in this order, and row 0 shows Calm, the first one stored.
        DataUtils.saveModeList(RuntimeEnvironment.getApplication(), MACHINE, preset("1", "Calm"));
        DataUtils.saveModeList(RuntimeEnvironment.getApplication(), MACHINE, preset("2", "Wake"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main2).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.recycle_main_pre);
        View row = list.getChildAt(0);
        assertEquals("Calm", ((TextView) row.findViewById(R.id.tv_mode_name)).getText().toString());

        // The delete icon only shows the panel; nothing is removed until tv_mode_delete is tapped.
        row.findViewById(R.id.img_mode_delete).performClick();
        View panel = row.findViewById(R.id.rl_mode_delete);
        assertEquals(View.VISIBLE, panel.getVisibility());
        row.findViewById(R.id.tv_mode_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(2, DataUtils.getModeList(main, MACHINE).size());
        row.findViewById(R.id.img_mode_delete).performClick();
        row.findViewById(R.id.tv_mode_delete).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        // The adapter and the stored list both drop to one, leaving Wake.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Wake", DataUtils.getModeList(main, MACHINE).get(0).getName());

        list.getChildAt(0).findViewById(R.id.img_mode_edit).performClick();
        Activity edit = AppHost.follow(main);
        edit.findViewById(R.id.img_title_rigth2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        List<TextView> buttons = views(ask.getWindow().getDecorView(), TextView.class);
        // With the delete still unconfirmed, the edit screen stays open.
        buttons.get(buttons.size() - 2).performClick();
        assertFalse(edit.isFinishing());
        AppHost.idle(Duration.ofSeconds(1));
        edit.findViewById(R.id.img_title_rigth2).performClick();
        buttons = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class);
        buttons.get(buttons.size() - 1).performClick();
        assertTrue(edit.isFinishing());
        assertTrue(DataUtils.getModeList(main, MACHINE).isEmpty());
    }

    /**
     * Once Calm is started, the add screen opened from the title's second button is filled with
     * the running levels, L1 and H1. Saved as "Now", it lists after Calm, its edit screen shows
     * the same levels, and picking position 0 for head 1 stores "off".
     */
    @Test
    public void currentStateSavesPrefilledAndEditShowsTheSavedLevels() {
        DataUtils.saveModeList(RuntimeEnvironment.getApplication(), MACHINE, preset("1", "Calm"));
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.rb_main2).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        RecyclerView list = main.findViewById(R.id.recycle_main_pre);
        list.getChildAt(0).findViewById(R.id.ll_mode).performClick();
        AppHost.idle(Duration.ofSeconds(1));

        main.findViewById(R.id.img_title_rigth2).performClick();
        Activity add = AppHost.follow(main);
        assertEquals("L1 H1", text(add, R.id.tv_mode_mist1) + " " + text(add, R.id.tv_mode_mist2));
        ((TextView) add.findViewById(R.id.tv_mode_name)).setText("Now");
        add.findViewById(R.id.img_title_rigth).performClick();
        assertTrue(add.isFinishing());
        // The screen is resumed and the tab tapped again, so the list includes "Now" as row 1.
        screen.pause().resume();
        main.findViewById(R.id.rb_main2).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        View row = list.getChildAt(1);
        assertEquals("Now", ((TextView) row.findViewById(R.id.tv_mode_name)).getText().toString());

        row.findViewById(R.id.img_mode_edit).performClick();
        Activity edit = AppHost.follow(main);
        assertEquals("Now L1 H1", text(edit, R.id.tv_mode_name) + " " + text(edit, R.id.tv_mode_mist1)
                + " " + text(edit, R.id.tv_mode_mist2));
        pickLevel(edit, R.id.ll_mode_mist1, 0);
        edit.findViewById(R.id.img_title_rigth).performClick();
        assertTrue(edit.isFinishing());
        ModeBean saved = DataUtils.getModeList(main, MACHINE).get(1);
        assertEquals("Now off H1", saved.getName() + " " + saved.getLevel1() + " " + saved.getLevel2());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Builds a preset with a 01:00 run time, light "0", head 1 at L1 and head 2 at H1; every other
     * field is left unset.
     */
    static ModeBean preset(String id, String name) {
        ModeBean bean = new ModeBean();
        bean.setId(id);
        bean.setName(name);
        bean.setRuntime("01:00");
        bean.setLight("0");
        bean.setLevel1("L1");
        bean.setLevel2("H1");
        return bean;
    }

    /**
     * Reads the message from the app's own toast layout (tv_toa), so a toast must already have
     * been shown.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toa)).getText().toString();
    }

    /** Taps the run-time row, turns the wheels to hh:mm and confirms. */
    static void pickRunTime(Activity add, int hours, int minutes) {
        add.findViewById(R.id.ll_mode_runtime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first two NumberPickers in layout order are taken as hours and minutes, and the last
        // Button as the confirm button.
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(hours);
        wheels.get(1).setValue(minutes);
        List<Button> buttons = views(picker.getWindow().getDecorView(), Button.class);
        buttons.get(buttons.size() - 1).performClick();
        AppHost.idle(Duration.ofSeconds(1));
    }

    /** Taps a mist row and picks the level at position (0 off .. 4 H2) from the sheet. */
    static void pickLevel(Activity add, int row, int position) {
        add.findViewById(row).performClick();
        ListView items = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).get(0);
        // No item view is passed; the position also serves as the row id.
        items.performItemClick(null, position, position);
        AppHost.idle(Duration.ofSeconds(1));
    }

    /**
     * Walks the tree depth first: a view is listed before its children, and children in index
     * order. So two wheels in a dialog come back hours first, then minutes.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
