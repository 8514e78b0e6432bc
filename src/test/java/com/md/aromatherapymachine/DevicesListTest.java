/*
 * Drives the device list through launching, scanning, connecting, reconnecting and deleting, with
 * Diffuser objects placed where Robolectric's Bluetooth scanner finds them. Dialogs, toasts,
 * started activities and permission requests are read from Robolectric shadows. newRun first
 * clears the static connection state and a map kept in ActivityUtils, so each test starts from no
 * diffuser connected. Most tests launch through AppHost and tap the first row; the last one drives
 * DeviceAdapter directly in a bare host activity.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.md.Bean.DeviceBean;
import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.diffuser.Diffuser;
import com.md.utils.ActivityUtils;
import com.md.utils.DataUtils;
import com.md.utils.PreferencesUtils;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Jobs 2, 3, 4 and 15: finding, connecting to and removing diffusers, with the stand-in diffuser. */
@RunWith(RobolectricTestRunner.class)
public class DevicesListTest {
    /**
     * This is the address most tests use, compared with the kept bdadd preference and with
     * DataUtils.ADD.
     */
    static final String A = "C4:7F:51:00:12:34";
    final Application app = RuntimeEnvironment.getApplication();

    /** The connection statics and tap filters are the process's: each test starts as a new run. */
    @Before
    public void newRun() throws Exception {
        // The map is reached by reflection and cleared, so entries from one test don't carry into
        // the next.
        Field taps = ActivityUtils.class.getDeclaredField("LAST_TIMES");
        taps.setAccessible(true);
        ((Map<?, ?>) taps.get(null)).clear();
        DevicesListActivity.CONNNET = 0;
        // "ADD" is the value ControlRulesTest uses for no diffuser connected.
        DataUtils.ADD = "ADD";
        DataUtils.bleDevice = null;
        DataUtils.bluetoothDevice = null;
        DataUtils.mainactivity = null;
        PreferencesUtils.putInt(app, "frist", 1);
    }

    @Test
    public void nothingFoundThenSearchAndRefreshListNamedDiffusersOnce() throws Exception {
        // No diffuser is in range yet, so the no-data view shows and no scan is active.
        Activity list = AppHost.launch();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_diff_nodata).getVisibility());
        assertTrue(shadowOf(scanner()).getActiveScans().isEmpty());

        new Diffuser("Aroma", A).placeInRange();
        new Diffuser("Aroma 2", "C4:7F:51:00:12:35").placeInRange();
        // The unnamed diffuser and the named non-diffuser must both be left out, since only the
        // two named diffusers are expected below.
        new Diffuser("", "C4:7F:51:00:12:36").placeInRange();
        BluetoothDevice other = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("11:22:33:44:55:66");
        shadowOf(other).setName("Headphones");
        shadowOf(scanner()).addScanResult(new ScanResult(other, ScanRecord.parseFromBytes(new byte[]{2, 1, 6}), -60, 0));
        list.findViewById(R.id.bt_search).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_diff_search).getVisibility());
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Aroma", "Aroma 2"), rowNames(list));
        // A second search and then a refresh must not add duplicate rows or start a second scan.
        list.findViewById(R.id.bt_search).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        list.findViewById(R.id.img_list_refresh).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Aroma", "Aroma 2"), rowNames(list));
        assertEquals(1, shadowOf(scanner()).getActiveScans().size());
        // Eleven seconds after the refresh the scan has stopped on its own, and the list stays
        // visible.
        AppHost.idle(Duration.ofSeconds(11));
        assertTrue(shadowOf(scanner()).getActiveScans().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.recycle_diff_list).getVisibility());
    }

    @Test
    public void locationOffThenPermissionMissingShowTheirDialogs() throws Exception {
        // Both location permissions are left out of the grant, so the permission dialog can come
        // up once location is on.
        AppHost.userSetup(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Location mode 0 is LOCATION_MODE_OFF, which brings up the location-off dialog first.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        Activity qd = Robolectric.buildActivity(QdActivity.class).setup().get();
        AppHost.runUntil(qd::isFinishing);
        Activity list = AppHost.follow(qd);
        assertEquals(list.getString(R.string.location_off),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_locationset).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());

        // Mode 3 is LOCATION_MODE_HIGH_ACCURACY. Restarting the activity stands for coming back
        // from settings, and the list then checks again and shows the permission dialog.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, 3);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        assertEquals(list.getString(R.string.toa_quxiansett2),
                ((TextView) permission.findViewById(R.id.content)).getText().toString());
        permission.findViewById(R.id.tv_locationset).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        // The permission dialog's button makes the list request permissions, and fine location is
        // among them.
        assertTrue(Arrays.asList(shadowOf(list).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void tappingTheDiffuserConnectsOpensTheControlScreenAndADroppedLinkIsRetried() throws Exception {
        Diffuser diffuser = inRange();
        Activity list = AppHost.launch();
        // The wait dialog shows at the tap and is gone within 1 s, once the connection toast has
        // shown.
        tap(list);
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(wait.isShowing());
        assertEquals(list.getString(R.string.last_conn), toast());
        assertEquals(A, PreferencesUtils.getString(app, "bdadd"));
        Activity main = AppHost.follow(list);
        assertEquals(MainActivity.class, main.getClass());
        // At least one 11 frame arrived, so the control screen queried the diffuser after opening.
        assertTrue(diffuser.lastFrame("11") != null);

        // While the diffuser refuses, the 25 s wait must end still disconnected. Once it accepts
        // again, the app's retries reconnect it within 6 s and show the reconn toast.
        diffuser.refusing = true;
        diffuser.dropLink();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(list.getString(R.string.last_nocon), toast());
        AppHost.idle(Duration.ofSeconds(25));
        assertFalse(diffuser.isConnected());
        diffuser.refusing = false;
        AppHost.idle(Duration.ofSeconds(6));
        assertTrue(diffuser.isConnected());
        assertEquals(list.getString(R.string.reconn), toast());
    }

    @Test
    public void theKeptAddressIsConnectedAgainOnTheNextScan() throws Exception {
        Diffuser diffuser = inRange();
        // With this address kept, the launch scan connects to the diffuser by itself and checks
        // its row, and no control screen is started.
        PreferencesUtils.putString(app, "bdadd", A);
        Activity list = AppHost.launch();
        assertTrue(diffuser.isConnected());
        assertTrue(((CheckBox) row(list).findViewById(R.id.cb_devive_name)).isChecked());
        assertNull(AppHost.lastStarted(list));
    }

    @Test
    public void aRefusedConnectionToastsAndStaysOnTheList() throws Exception {
        inRange().refusing = true;
        Activity list = AppHost.launch();
        tap(list);
        // After 15 s the refused connection has given the fail toast and closed the wait dialog,
        // and the list stays the top screen.
        AppHost.idle(Duration.ofSeconds(15));
        assertEquals(list.getString(R.string.last_cofail), toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(AppHost.lastStarted(list));
    }

    @Test
    public void deletingTheConnectedRowDisconnectsIt() throws Exception {
        Diffuser diffuser = inRange();
        Activity list = AppHost.launch();
        tap(list);
        AppHost.idle(Duration.ofSeconds(1));
        // The delete bar is taken before any clicks, because once the row has been deleted row()
        // no longer finds it; the count is then read from the adapter.
        View delete = row(list).findViewById(R.id.ll_delete);
        row(list).findViewById(R.id.img_delete_device).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Cancel hides the bar and leaves the diffuser connected, so only a confirmed delete
        // disconnects it.
        row(list).findViewById(R.id.tv_cancel).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertEquals(View.GONE, delete.getVisibility());
        assertTrue(diffuser.isConnected());

        row(list).findViewById(R.id.img_delete_device).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        // After 6 s the row is gone, the no-data view shows again and the diffuser is
        // disconnected.
        row(list).findViewById(R.id.tv_delete).performClick();
        AppHost.idle(Duration.ofSeconds(6));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycle_diff_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_diff_nodata).getVisibility());
        assertFalse(diffuser.isConnected());
    }

    @Test
    public void viseBleDeviceAdapterConnectsOpensTheControlScreenAndDeletes() {
        Diffuser diffuser = inRange();
        // The adapter starts the control screen from this plain host activity, so its shadow
        // records the started intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<DeviceBean> beans = new ArrayList<>(List.of(
                new DeviceBean("Aroma", A, "", false, new BluetoothLeDevice(diffuser.device()))));
        // The value sits in a one-element array so the lambda can set it; it tells whether the
        // adapter's delete callback ran.
        boolean[] deleted = {false};
        com.md.adapter.DeviceAdapter adapter = new com.md.adapter.DeviceAdapter(host, R.layout.item_device,
                beans, () -> deleted[0] = true);
        View row = adapter.getView(0, null, new ListView(host));
        row.findViewById(R.id.ll_device).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(diffuser.isConnected());
        assertEquals(A, DataUtils.ADD);
        assertEquals(MainActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.tv_delete).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertFalse(diffuser.isConnected());
        // The adapter removes the row from the very list it was given, so the caller's beans list
        // ends up empty.
        assertTrue(beans.isEmpty() && deleted[0]);
    }

    /**
     * All permissions are granted and a single diffuser named Aroma is placed at address A.
     */
    Diffuser inRange() {
        AppHost.userSetup(AppHost.PERMISSIONS);
        return new Diffuser("Aroma", A).placeInRange();
    }

    static android.bluetooth.le.BluetoothLeScanner scanner() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getBluetoothLeScanner();
    }

    /**
     * Only the first child is returned, which is the row every tap test uses.
     */
    static View row(Activity list) {
        return ((ViewGroup) list.findViewById(R.id.recycle_diff_list)).getChildAt(0);
    }

    static void tap(Activity list) {
        row(list).findViewById(R.id.ll_device).performClick();
    }

    /** The names in the list's rows, sorted (a scan reports devices in no set order). */
    static List<String> rowNames(Activity list) {
        ViewGroup rows = list.findViewById(R.id.recycle_diff_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.cb_devive_name)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    static String toast() {
        // This throws NullPointerException when no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toa)).getText().toString();
    }
}
