package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.diffuser.Diffuser;
import com.md.utils.PreferencesUtils;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 5-9 (a class each: the app's statics last a JVM): the control screen and a diffuser. */
@RunWith(RobolectricTestRunner.class)
abstract class ControlScreen {
    final Diffuser diffuser = new Diffuser("Aroma", "C4:7F:51:00:12:34");
    ActivityController<MainActivity> control;
    MainActivity main;

    /** Device list -> tap the diffuser's row -> the control screen. */
    void connect() throws InterruptedException {
        AppHost.userSetup(AppHost.PERMISSIONS);
        diffuser.placeInRange();
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "frist", 1);
        Activity list = AppHost.launch();
        ((ViewGroup) list.findViewById(R.id.recycle_diff_list)).getChildAt(0).findViewById(R.id.ll_device).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        control = Robolectric.buildActivity(MainActivity.class, AppHost.lastStarted(list)).setup();
        main = control.get();
        AppHost.idle(Duration.ofSeconds(3));
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        AppHost.idle(Duration.ofMillis(300));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    String heads() {
        return text(main, R.id.tv_lscent1) + " " + text(main, R.id.tv_lscent2) + " "
                + text(main, R.id.tv_lscent3) + " " + text(main, R.id.tv_lscent4);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toa)).getText().toString();
    }

    /** Data of the last FF frame the diffuser got: switch, minutes (2), R, G, B, light mode, levels. */
    String ff() {
        return diffuser.lastFrame("FF").data;
    }

    boolean shows(int colour) {
        return new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP)
                .equals(((ImageView) main.findViewById(R.id.img_main_color)).getColorFilter());
    }

    /** Sends a query as the control screen does; the reply goes to the control screen. */
    void ask(byte[] query) {
        DevicesListActivity.sendMsgs(main, query);
        AppHost.idle(Duration.ofMillis(300));
    }

    /** Opens the screen the control screen started, which covers it. */
    <T extends Activity> T open(Class<T> type) {
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        control.pause().stop();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The screen has closed: its result goes to the control screen, which comes back. */
    void back(Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        control.restart().resume();
        AppHost.idle(Duration.ofMillis(500));
    }
}
