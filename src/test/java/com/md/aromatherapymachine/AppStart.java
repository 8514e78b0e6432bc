package com.md.aromatherapymachine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.md.diffuser.Diffuser;
import com.md.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start: runs the app in Robolectric the way its launcher does. It switches Bluetooth and
 * location on, grants the permissions, places one stand-in diffuser in range, starts QdActivity,
 * agrees to the privacy dialog and taps through the intro on a first run, follows each activity
 * the app starts, lets the app run, then prints the activity it reached and writes
 * target/start.png. With -Dstart.connect=true it first taps the diffuser in the device list, as
 * a user would, and follows to the control screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.userSetup(AppHost.PERMISSIONS);
        new Diffuser("Aroma Diffuser", "C4:7F:51:00:12:34").placeInRange();
        Activity screen = AppHost.launch();
        if (Boolean.getBoolean("start.connect")) {
            screen = AppHost.tapDevice(screen, 0);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName());
        AppHost.screenshot(screen, new File("target/start.png"));
    }

    /** The host's part, shared with the tests: what the launcher and the user do. */
    static class AppHost {
        static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT};

        /** Bluetooth and location on, the given permissions granted. */
        static void userSetup(String... permissions) {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter())
                    .setEnabled(true);
            Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
            shadowOf(app).grantPermissions(permissions);
        }

        /** Starts the launcher activity and goes on as a user would, to the screen it settles on. */
        static Activity launch() throws InterruptedException {
            userSetup(PERMISSIONS);
            Activity qd = Robolectric.buildActivity(QdActivity.class).setup().get();
            idle(Duration.ofMillis(100));
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                privacy.findViewById(R.id.tv_xieyiright).performClick();
                tapThroughIntro(qd);
            }
            runUntil(qd::isFinishing);
            Activity reached = follow(qd);
            idle(Duration.ofSeconds(12));
            return reached;
        }

        /**
         * Taps the row of the device list as a user would, lets the connection happen and follows
         * to the screen the app opens (the control screen once connected).
         */
        static Activity tapDevice(Activity list, int row) {
            ViewGroup rows = list.findViewById(R.id.recycle_diff_list);
            rows.getChildAt(row).findViewById(R.id.ll_device).performClick();
            idle(Duration.ofSeconds(1));
            Activity reached = follow(list);
            idle(Duration.ofSeconds(2));
            return reached;
        }

        /** Taps the first-run intro until it asks for permissions or moves on. */
        static void tapThroughIntro(Activity qd) throws InterruptedException {
            qd.findViewById(R.id.rl_frist).performClick();
            for (int i = 0; i < 8 && !qd.isFinishing()
                    && shadowOf(qd).getLastRequestedPermission() == null; i++) {
                idle(Duration.ofSeconds(2));
                Thread.sleep(500); // the intro's own threads wait in real time
                idle(Duration.ofMillis(100));
                View image = qd.findViewById(R.id.imageview);
                if (image.getVisibility() == View.VISIBLE) image.performClick();
            }
        }

        /**
         * Opens the activity the current one started last (the top of the stack, which the user
         * sees), hop by hop, and returns the last one.
         */
        static Activity follow(Activity from) {
            Activity current = from;
            for (Intent top = lastStarted(current); top != null; top = lastStarted(current)) {
                current = Robolectric.buildActivity(activityClass(top), top).setup().get();
                idle(Duration.ofSeconds(1));
            }
            return current;
        }

        /** The last activity intent started, skipping system screens such as a permission request. */
        static Intent lastStarted(Activity activity) {
            Intent top = null;
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) top = next;
            }
            return top;
        }

        @SuppressWarnings("unchecked")
        static Class<? extends Activity> activityClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Lets the app run, its own threads included, until the condition holds or 10 s pass. */
        static void runUntil(BooleanSupplier condition) throws InterruptedException {
            for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
                Thread.sleep(100);
                idle(Duration.ofMillis(100));
            }
        }

        static void idle(Duration duration) {
            shadowOf(Looper.getMainLooper()).idleFor(duration);
        }

        static void screenshot(Activity activity, File file) throws Exception {
            Bitmap bitmap = ActivityUtils.getScreenShot(activity);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
