/*
 * Tests the schedules tab and AddTimeListActivity. One test adds a schedule through a connected
 * control screen, checks the ten slots the Diffuser received, then deletes it. The others open the
 * editor from an intent: "type" "2" opens a new schedule, and "type" "1" with an "id" opens a
 * stored one. They check its refusals, the limit of ten enabled schedules, filling from the preset
 * list, which schedule GetEEData.getdata picks, and the EE frame's day and time bytes. All storage
 * goes through DataUtils under the address set in @Before.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.md.Bean.ModeBean;
import com.md.Bean.TimeListBean;
import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;
import com.md.utils.GetEEData;
import com.md.utils.PreferencesUtils;
import com.md.utils.command.GetCommand_EE;
import com.md.diffuser.Diffuser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Job 11, the schedules: add one through the control screen connected to the stand-in diffuser;
 * then the editor's checks and pick-list, the 10-limit, the next schedule, the EE frame.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulesTest {
    /**
     * The context used for every DataUtils and preference call.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void machine() {
        // Static fields, so each test sets them again.
        DataUtils.ADD = "AA:BB:CC:DD:EE:FF";
        DataUtils.NUMBER = 2;
        MainActivity.ADDTIME = 0;
    }

    @Test
    public void addedScheduleIsListedAndSentAmongTenSlotsThenDeletingItEmptiesThem() throws Exception {
        PreferencesUtils.putInt(app, "frist", 1);
        AppHost.userSetup(AppHost.PERMISSIONS);
        Diffuser diffuser = new Diffuser("Aroma", "C4:7F:51:00:12:34").placeInRange();
        // Opens the control screen for the first listed device.
        MainActivity main = (MainActivity) AppHost.tapDevice(AppHost.launch(), 0);
        main.findViewById(R.id.rb_main3).performClick();
        AppHost.idle(Duration.ofMillis(100)); // ButterKnife's static tap debounce clears on the looper
        main.findViewById(R.id.img_title_rigth).performClick();
        AddTimeListActivity editor = (AddTimeListActivity) AppHost.follow(main);
        // A Monday schedule starting at 08:30 that runs 1:30, with head 1 at position 1 (L1).
        pickTime(editor, R.id.ll_addtime_name, 8, 30);
        editor.findViewById(R.id.cb_addtime_cb1).performClick();
        pickTime(editor, R.id.ll_addtime_runtime, 1, 30);
        pickLevel(editor, R.id.ll_addtime_mist1, 1);
        save(editor);
        assertTrue(editor.isFinishing());
        // The slots reach the Diffuser only after the screen resumes and its delayed sends run.
        resume(main);

        RecyclerView list = main.findViewById(R.id.recycle_main_sch);
        assertEquals("08:30", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time_start)).getText());
        // on, slot 1, Monday 08:30 to Monday 10:00, head 1 at L1
        assertTrue(diffuser.slots[0], diffuser.slots[0].startsWith("01010108300110000100"));
        // The other nine slots go out empty, each with its own number in hex; slot 10 starts
        // "000A000000000000".
        for (int slot = 2; slot <= 10; slot++) {
            assertTrue(diffuser.slots[slot - 1].startsWith(String.format("00%02X000000000000", slot)));
        }

        list.getChildAt(0).findViewById(R.id.ll_time).performClick();
        editor = (AddTimeListActivity) AppHost.follow(main);
        AppHost.idle(Duration.ofMillis(600));
        editor.findViewById(R.id.img_title_rigth2).performClick();
        AppHost.idle(Duration.ofMillis(300));
        // Confirms the delete by the dialog text that matches tip_delte.
        tapInDialog(editor.getString(R.string.tip_delte));
        assertTrue(editor.isFinishing());
        resume(main);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting the schedule sends slot 1 out empty too.
        assertTrue(diffuser.slots[0].startsWith("0001000000000000"));
    }

    /** Back on the control screen: it resumes and lets its delayed sends run. */
    private static void resume(Activity main) {
        // Calls onResume directly on the existing screen, then idles three seconds for the sends.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle(Duration.ofSeconds(3));
    }

    /**
     * Clicks every TextView whose text matches, not just the first one.
     */
    private static void tapInDialog(String text) {
        for (TextView v : inDialog(TextView.class)) {
            if (text.equals(v.getText().toString())) v.performClick();
        }
        AppHost.idle(Duration.ofMillis(300));
    }

    /**
     * Stores ten enabled schedules first, so an eleventh enabled one is refused. Each pass saves,
     * expects refusal i, and runs fill step i to supply the missing part. For example, pass 2 sees
     * toa_mode_runtime and sets 00:00, which pass 3 refuses with last_tip. The last step switches
     * the schedule off, so it saves past the limit with its check false.
     */
    @Test
    public void editorRefusesEachMissingPartAndAnEleventhEnabledAsDoesTheList() {
        for (int i = 0; i < 10; i++) {
            DataUtils.saveTimeList(app, DataUtils.ADD, schedule("s" + i, true, "1", "08:00", "01:00"));
        }
        AddTimeListActivity editor = openNew();
        int[] refusals = {R.string.last_starttime, R.string.last_starttime1, R.string.toa_mode_runtime,
                R.string.last_tip, R.string.last_toa, R.string.toa10};
        Runnable[] fill = {() -> pickTime(editor, R.id.ll_addtime_name, 8, 30),
                () -> editor.findViewById(R.id.cb_addtime_cb1).performClick(),
                () -> pickTime(editor, R.id.ll_addtime_runtime, 0, 0),
                () -> pickTime(editor, R.id.ll_addtime_runtime, 1, 30),
                () -> pickLevel(editor, R.id.ll_addtime_mist1, 1),
                () -> editor.findViewById(R.id.cb_ali).performClick()}; // saved switched off
        for (int i = 0; i < refusals.length; i++) {
            save(editor);
            assertEquals(editor.getString(refusals[i]), toast());
            assertFalse(editor.isFinishing());
            fill[i].run();
        }
        save(editor);
        assertTrue(editor.isFinishing());
        TimeListBean saved = DataUtils.getTimeList(app, DataUtils.ADD).get(0);
        assertEquals("08:30 1 01:30 L1 false", saved.getStarttime() + " " + saved.getZhou() + " "
                + saved.getRuntime() + " " + saved.getLevel1() + " " + saved.getCheck());

        // The same limit holds in the list: enabling the eleventh schedule there is refused with
        // toa10.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_main3).performClick();
        AppHost.idle(Duration.ofMillis(100)); // ButterKnife's static tap debounce clears on the looper
        RecyclerView list = main.findViewById(R.id.recycle_main_sch);
        // The list is laid out 20000 pixels tall so every row exists; row 0 is the newest, the
        // eleventh schedule.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        CheckBox eleventh = list.getChildAt(0).findViewById(R.id.cb_time_check); // newest first
        eleventh.performClick();
        assertEquals(main.getString(R.string.toa10), toast());
        assertFalse(eleventh.isChecked() || DataUtils.getTimeList(app, DataUtils.ADD).get(0).getCheck());
    }

    /**
     * Opening a stored schedule and saving it unchanged keeps its stored on and off times, 08:30
     * and 10:00.
     */
    @Test
    public void savingAnEditedScheduleKeepsItsOnAndOffTimes() {
        TimeListBean stored = schedule("e", true, "1", "08:30", "01:30");
        stored.setQdtime("08:30");
        stored.setStoptime("10:00");
        DataUtils.saveTimeList(app, DataUtils.ADD, stored);
        Intent intent = new Intent(app, AddTimeListActivity.class).putExtra("type", "1").putExtra("id", "e");
        AddTimeListActivity editor = Robolectric.buildActivity(AddTimeListActivity.class, intent).setup().get();
        save(editor);
        assertTrue(editor.isFinishing());
        TimeListBean saved = DataUtils.getTime(app, DataUtils.ADD, "e");
        assertEquals("08:30 10:00", saved.getQdtime() + " " + saved.getStoptime());
    }

    /**
     * The pick list shows "no preset" as row 0 and the stored preset as row 1. Picking the preset
     * fills the name, run time, oil 1 and both levels. Picking row 0 shows last_nodata1 and
     * empties the other four fields; joined with single spaces, that leaves four trailing spaces.
     * The levels and both light fields go back to 0.
     */
    @Test
    public void pickListPresetFillsTheFieldsAndNoPresetClearsThem() throws InterruptedException {
        ModeBean preset = new ModeBean();
        preset.setId("p");
        preset.setName("Calm");
        preset.setRuntime("02:15");
        preset.setOiltype1("Lavender");
        preset.setOiltype2(""); // as AddModeActivity stores the empty oil fields
        preset.setOiltype3("");
        preset.setOiltype4("");
        preset.setLevel1("L2");
        preset.setLevel2("H1");
        preset.setColor("781400");
        preset.setLight("50");
        DataUtils.saveModeList(app, DataUtils.ADD, preset);
        AddTimeListActivity editor = openNew();

        pickPreset(editor, 1);
        assertEquals("Calm 02:15 Lavender L2 H1", fields(editor));
        pickPreset(editor, 0);
        assertEquals(editor.getString(R.string.last_nodata1) + "    ", fields(editor));
        assertEquals(0, editor.level1 + editor.level2);
        assertEquals("0 0", editor.light + " " + editor.lights); // the light too
    }

    @Test
    public void getdataTakesTodaysScheduleStartingNowLongestRunFirstThenTheNextDay() throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) >= 58) Thread.sleep(500);
        String today = DataUtils.getWeek();
        // Weekdays run 1 to 7 and wrap around: 7 gives 7 % 7 + 1 = 1.
        String tomorrow = String.valueOf(Integer.parseInt(today) % 7 + 1);
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // All four start now: "a" today for 1 hour, "b" daily for 2 hours, "off" disabled for 5
        // hours, "next" tomorrow for 9 hours.
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("a", true, today, now, "01:00"));
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("b", true, "1234567", now, "02:00"));
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("off", false, today, now, "05:00"));
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("next", true, tomorrow, now, "09:00"));

        // The longest enabled run starting now wins. Once "b" and "a" are deleted, tomorrow's
        // comes next. When only the disabled one is left, getdata returns null.
        assertEquals("b", GetEEData.getdata(app).getId());
        DataUtils.deleteTime(app, DataUtils.ADD, "b");
        assertEquals("a", GetEEData.getdata(app).getId());
        DataUtils.deleteTime(app, DataUtils.ADD, "a");
        assertEquals("next", GetEEData.getdata(app).getId());
        DataUtils.deleteTime(app, DataUtils.ADD, "next");
        assertNull(GetEEData.getdata(app));

        // Today's have all started: the earliest of them, whatever the stored order.
        Calendar clock = Calendar.getInstance();
        // %tR formats the clock as 24-hour HH:MM, giving a start 2 minutes ago and one 1 minute
        // ago.
        clock.add(Calendar.MINUTE, -2);
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("early", true, today, String.format("%tR", clock), "01:00"));
        clock.add(Calendar.MINUTE, 1);
        DataUtils.saveTimeList(app, DataUtils.ADD, schedule("later", true, today, String.format("%tR", clock), "01:00"));
        assertEquals("early", GetEEData.getdata(app).getId());
    }

    /**
     * Worked through the stated bit layout: days 1, 3 and 5 give 0x15. 22:30 plus 2:00 ends at
     * 00:30, so the off days move on to 2, 4 and 6, giving 0x2A. Day 7 gives 0x40 and ends at
     * 01:00 on day 1 (0x01). 10:30 plus 23:45 ends at 10:15 on day 2 (0x02).
     */
    @Test
    public void eeFrameCarriesOnAndOffWeekdaysAndTimesAnOffPastMidnightMovingTheDays() {
        // Weekday bits 0[7][6][5][4][3][2][1]; then on hour, minute, off weekdays, hour, minute.
        assertEquals("150800150930", slot("135", "08:00", "01:30"));
        assertEquals("1522302A0030", slot("135", "22:30", "02:00"));
        assertEquals("402300010100", slot("7", "23:00", "02:00"));
        assertEquals("011030021015", slot("1", "10:30", "23:45"));
        assertEquals("FF2300FF0100", slot("1234567", "23:00", "02:00"));
    }

    /**
     * Builds slot "01" with the other arguments fixed. It checks the 33-byte length, the 9-byte
     * header and the closing EF, and returns the 12 hex digits after the header: the six bytes of
     * weekdays and times.
     */
    private static String slot(String days, String start, String run) {
        byte[] frame = new GetCommand_EE().Get_EE(days, "01", start, run, "", 1, 1, 0, 0, 0, "100");
        String hex = DataConvert.byte2HexStr(frame);
        assertEquals(33, frame.length);
        assertTrue(hex.startsWith("FEFEAABB00EE180101") && hex.endsWith("EF"));
        return hex.substring(18, 30);
    }

    /**
     * Sets head 1 to L1 and the light to "0"; the on and off times are left unset.
     */
    private static TimeListBean schedule(String id, boolean on, String days, String start, String run) {
        TimeListBean bean = new TimeListBean();
        bean.setId(id);
        bean.setCheck(on);
        bean.setZhou(days);
        bean.setStarttime(start);
        bean.setRuntime(run);
        bean.setLevel1("L1");
        bean.setLight("0");
        return bean;
    }

    /** The editor as the schedules tab's add button opens it. */
    private AddTimeListActivity openNew() {
        // "type" "2" with an empty "cucolor".
        Intent intent = new Intent(app, AddTimeListActivity.class).putExtra("type", "2").putExtra("cucolor", "");
        AddTimeListActivity editor = Robolectric.buildActivity(AddTimeListActivity.class, intent).setup().get();
        AppHost.idle(Duration.ofMillis(100));
        return editor;
    }

    /**
     * Idles after the tap too, so the save's checks and any toast finish before the asserts.
     */
    private static void save(Activity editor) {
        AppHost.idle(Duration.ofMillis(1100)); // past the save button's tap filter
        editor.findViewById(R.id.img_title_rigth).performClick();
        AppHost.idle(Duration.ofMillis(100));
    }

    /**
     * Takes the first two wheels in the dialog as hours and minutes, and its last Button as OK.
     */
    private static void pickTime(Activity editor, int row, int hours, int minutes) {
        editor.findViewById(row).performClick();
        List<NumberPicker> wheels = inDialog(NumberPicker.class);
        wheels.get(0).setValue(hours);
        wheels.get(1).setValue(minutes);
        List<Button> buttons = inDialog(Button.class);
        buttons.get(buttons.size() - 1).performClick(); // OK
        AppHost.idle(Duration.ofMillis(100));
    }

    private static void pickLevel(Activity editor, int row, int level) {
        editor.findViewById(row).performClick();
        // Idles before reading the sheet so its list has been built.
        AppHost.idle(Duration.ofMillis(300));
        ListView items = inDialog(ListView.class).get(0);
        items.performItemClick(items.getChildAt(level), level, level);
        AppHost.idle(Duration.ofMillis(300));
    }

    private static void pickPreset(AddTimeListActivity editor, int row) throws InterruptedException {
        AppHost.idle(Duration.ofMillis(600)); // past the row's tap filter
        editor.findViewById(R.id.ll_addtime_pro).performClick();
        // The preset list is a popup window, so the test waits until the editor shows it.
        AppHost.runUntil(() -> editor.popupWindow != null && editor.popupWindow.isShowing());
        ListView list = editor.popupWindow.getContentView().findViewById(R.id.list_mode);
        list.getChildAt(row).performClick();
        AppHost.idle(Duration.ofMillis(300));
    }

    private static String fields(Activity editor) {
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.tv_addtime_pro, R.id.tv_addtime_runtime, R.id.tv_addtime_oiltype1,
                R.id.tv_addtime_mist1, R.id.tv_addtime_mist2}) {
            // Puts a single space between fields even when one is empty.
            text.append(text.length() > 0 ? " " : "").append(((TextView) editor.findViewById(id)).getText());
        }
        return text.toString();
    }

    /** The views of this type in the dialog on top, in layout order. */
    private static <T> List<T> inDialog(Class<T> type) {
        return collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, new ArrayList<>());
    }

    /**
     * Walks depth first: a view is added before its children, and every match goes into the one
     * list passed in.
     */
    private static <T> List<T> collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), type, into);
        }
        return into;
    }

    /**
     * Reads the app's toast layout; a toast must already have been shown.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toa)).getText().toString();
    }
}
