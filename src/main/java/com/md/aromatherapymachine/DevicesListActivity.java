/*
 * Lists nearby named Bluetooth LE devices, connects to the one the user taps or automatically to
 * the address saved under "bdadd", and keeps the link alive with a repeating reconnect tick. Scans
 * run through BleManager and each hit goes to addDevice, which dedupes by address, updates
 * deviceList and switches between the searching, empty and list views. connect drives GATT
 * callbacks that set the shared static CONNNET, ADD and NAME, refresh the row check marks through
 * connsta, forward notifications to receiveCallBack and open MainActivity when asked. handlerCONN
 * retries connect every 5 seconds while CONNNET is 0, and qiehuan lets a user-chosen switch skip
 * one tick. sendMsgs writes raw bytes to the UART characteristic of the current device.
 */
package com.md.aromatherapymachine;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.md.Bean.DeviceBean;
import com.md.Bean.EventListBean;
import com.md.Bean.MainBean;
import com.md.View.InnerHorizontalRecycleview;
import com.md.adapter.DeviceAdapter.reCallBack;
import com.md.base.App;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.CustomBaseDialog;
import com.md.utils.CustomDialog;
import com.md.utils.DataUtils;
import com.md.utils.IBlueConnStatusListener;
import com.md.utils.IReceiveCallBack;
import com.md.utils.PreferencesUtils;
import com.md.utils.SetTTF;
import com.md.utils.UartService;
import com.vise.baseble.ViseBle;
import com.vise.baseble.utils.HexUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.md.utils.DataUtils.ADD;
import static com.md.utils.DataUtils.CHANGE;
import static com.md.utils.DataUtils.NAME;
import static com.md.utils.DataUtils.bluetoothDevice;
import static com.md.utils.DataUtils.mainactivity;

public class DevicesListActivity extends BaseActivity {
    /**
     * Connection state shared across screens: 1 after onConnectSuccess, 0 after a failure, a
     * disconnect or a user switch; sendMsgs writes only while it is 1.
     */
    public static int CONNNET = 0;
    private BluetoothAdapter mBluetoothAdapter;
    @Bind(R.id.ll_diff_search)
    LinearLayout llDiffSearch;
    @Bind(R.id.ll_diff_nodata)
    LinearLayout llDiffNodata;
    @Bind(R.id.recycle_diff_list)
    InnerHorizontalRecycleview recycleDiffList;
    /**
     * Set to 1 before a user-chosen switch to another device; the next handlerCONN tick only
     * resets it to 0, so the disconnect during the switch does not trigger a reconnect to the old
     * address.
     */
    public int qiehuan = 0;
    @Bind(R.id.tv_etiyle)
    TextView tvEtiyle;
    @Bind(R.id.tv_eq1)
    TextView tvEq1;
    @Bind(R.id.tv_eq2)
    TextView tvEq2;
    @Bind(R.id.tv_eq3)
    TextView tvEq3;
    @Bind(R.id.tv_eq4)
    TextView tvEq4;
    @Bind(R.id.bt_search)
    Button btSearch;
    private DeviceAdapter deviceAdapter;
    /**
     * The adapter receives this same list object, so removals made in DeviceAdapter change this
     * list too.
     */
    List<DeviceBean> deviceList = new ArrayList<>();
    CustomBaseDialog dialog;
    CustomBaseDialog dialog2;
    /**
     * Set when the user is sent to location settings from dialog, so onRestart rescans on return.
     */
    boolean isPermission = false;

    /**
     * True from onStartConnect until success or failure; connect returns at once while it is set.
     */
    boolean isconning;
    /**
     * True from onScanStarted until onScanFinished; decides whether a running scan must be
     * cancelled and whether an empty list shows the searching or the no-data view.
     */
    boolean isscaning;
    private CustomDialog mWaitDialog;
    private final static int GPS_REQUEST_CODE = 1;

    /**
     * Static, so the listener outlives this activity instance; the notify callback set up in
     * connect hands each received packet to it.
     */
    public static void setReceiveListener(IReceiveCallBack callBack) {
        receiveCallBack = callBack;
    }

    /**
     * Receives connected() once notifications are requested after a connect, and disConnected() on
     * each link drop.
     */
    public static void setBlueConnStatusListener(IBlueConnStatusListener listener) {
        blueConnStatusListener = listener;
    }

    static IReceiveCallBack receiveCallBack;
    static IBlueConnStatusListener blueConnStatusListener;

    /**
     * Called after onStop() when the current activity is being re-displayed
     * to the user (the user has navigated back to it).  It will
     * be followed by onStart().
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Rescans only when the user was sent to location settings from the dialog.
        if (isPermission)
            scanLeDevice();
        try {
            // recreate() destroys this instance while CHANGE is still 1. onDestroy then only
            // clears the flag and unregisters, and skips the BLE teardown and the process exit.
            if (CHANGE == 1) {
                recreate();
                if (bluetoothDevice != null)
                    addDevice(bluetoothDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an intent for this app's system details page, where permissions can be switched on by
     * hand; NEW_TASK lets it start as its own task.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        return localIntent;
    }

    private void initPermission() {
        // Requests the location group; a partial grant or a plain refusal shows a toast, while a
        // refusal with quick true sends the user to the app details page instead.
        XXPermissions.with(this)
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (!isAll) {
                            toastMessage(getString(R.string.toa_quxiansett3));
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            startActivity(getAppDetailSettingIntent());
                        } else {
                            toastMessage(getString(R.string.toa_quxiansett3));

                        }
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_list);
        PreferencesUtils.putInt(baseContext, "frist", 1);
        ButterKnife.bind(this);
        try {
            EventBus.getDefault().register(this);
            SetTTF.setTypeface(baseContext);
            // Gives MainActivity a fresh shared bean each time this screen is created.
            MainActivity.mainBeancu=new MainBean();
            LinearLayoutManager layoutManager = new LinearLayoutManager(baseContext);
            recycleDiffList.setLayoutManager(layoutManager);
            recycleDiffList.setScrollContainer(false);
            // Called here for its side effect of asking the adapter to switch on; the result is
            // ignored.
            checkBLE();
            // init must run before the location check, since it builds dialog, which the else
            // branch shows.
            init();
            if (isLocationEnabled()) {
                initdata();
            } else {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initdata() {
        setadapter();
        new Handler().postDelayed(() -> scanLeDevice(), 500);
    }


    /**
     * Writes bux in one GATT write to the RX characteristic of the UART service on
     * DataUtils.bleDevice. Nothing is written unless CONNNET is 1, and a missing service or
     * characteristic ends the call quietly. The log records whether the write was started;
     * exceptions are printed, not thrown, so callers get no failure signal.
     */
    public static void sendMsgs(Context mContext, byte[] bux) {
        try {
            if (DevicesListActivity.CONNNET == 1) {
                BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(DataUtils.bleDevice);
                BluetoothGattService service = gatt.getService(UartService.TX_SERVICE_UUID);
                if (service == null) {
                    return;
                }
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UartService.RX_CHAR_UUID);
                if (characteristic == null) {
                    return;
                }
                characteristic.setValue(bux);
                boolean written = gatt.writeCharacteristic(characteristic);
                Log.i("香薰机", "写入" + written + HexUtil.encodeHexStr(bux));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setadapter() {
        // The callback runs after the adapter deletes a row; when the list is then empty it shows
        // the searching view if a scan is running, otherwise the no-data view.
        deviceAdapter = new DeviceAdapter(DevicesListActivity.this, R.layout.item_device, (ArrayList<DeviceBean>) deviceList, () -> {
            if (deviceList.size() == 0) {
                if (isscaning) {
                    llDiffNodata.setVisibility(View.GONE);
                    llDiffSearch.setVisibility(View.VISIBLE);
                    recycleDiffList.setVisibility(View.GONE);
                } else {
                    llDiffNodata.setVisibility(View.VISIBLE);
                    llDiffSearch.setVisibility(View.GONE);
                    recycleDiffList.setVisibility(View.GONE);
                }
            }
        });
        recycleDiffList.setAdapter(deviceAdapter);
    }

    private boolean checkPermissions(String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 没有，申请权限
                ActivityCompat.requestPermissions(this, permissions, 123);
                allGranted = false;
            }
        }
        return allGranted;
    }


    /**
     * Cancels any scan in progress, then starts a new one unless location services are off.
     * Without the location permission group it shows dialog2 to ask for it and still starts the
     * scan.
     */
    private void scanLeDevice() {
        if (isscaning)
            BleManager.getInstance().cancelScan();
        if (!isLocationEnabled())
            return;
        if (!XXPermissions.isHasPermission(DevicesListActivity.this, Permission.Group.LOCATION)) {
            dialog2.show();
        }
        // onScanStarted and onScanFinished bracket isscaning; only devices that report a non-empty
        // name reach addDevice, and when the scan ends nodata decides whether the empty view
        // shows.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                isscaning = true;
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (!TextUtils.isEmpty(bleDevice.getName()))
                    addDevice(bleDevice.getDevice());
            }

            @Override
            public void onScanning(BleDevice result) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                isscaning = false;
                nodata();
            }
        });
    }


    private void init() {
        mBluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Asks the user to turn on location services; confirming marks isPermission so onRestart
        // rescans after the user comes back from settings.
        dialog = new CustomBaseDialog(baseContext, () -> {
            isPermission = true;
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE);
        });
        // Asks for the location permission group through initPermission.
        dialog2 = new CustomBaseDialog(baseContext, () -> {
            initPermission();

        }, getString(R.string.toa_quxiansett2), getString(R.string.tip_startbt));
        // Shown while connect runs and dismissed on success, failure or disconnect.
        mWaitDialog = new CustomDialog(baseContext, R.style.CustomDialog, R.string.connet);
        mWaitDialog.setContentView(R.layout.dialog_custom);

        SetTTF.setbold(baseContext, tvEtiyle);
        SetTTF.setbold(baseContext, tvEq1);
        SetTTF.setpt(baseContext, tvEq2);
        SetTTF.setbold(baseContext, tvEq3);
        SetTTF.setpt(baseContext, tvEq4);
        SetTTF.setmedu(baseContext, btSearch);
    }


    private ScanCallback mLeScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            if (!TextUtils.isEmpty(result.getDevice().getName())) {
                addDevice(result.getDevice());
            }

        }
    };

    /**
     * Search and refresh act only when checkBLE reports the adapter is on; otherwise the click
     * just requests enabling and the user must tap again.
     */
    @OnClick({R.id.bt_search, R.id.img_list_refresh, R.id.img_list_account})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.bt_search:
                    if (checkBLE()) {
                        // Shows the searching view until addDevice or nodata switches it.
                        recycleDiffList.setVisibility(View.GONE);
                        llDiffNodata.setVisibility(View.GONE);
                        llDiffSearch.setVisibility(View.VISIBLE);
                        scanLeDevice();
                        // Re-adds the last tapped device; addDevice skips it if that address is
                        // already listed.
                        if (bluetoothDevice != null)
                            addDevice(bluetoothDevice);

                    }
                    break;
                case R.id.img_list_account:
                    startActivityForResult(new Intent(baseContext, AccountActivity.class), 0);
                    break;
                case R.id.img_list_refresh:
                    if (checkBLE()) {
                        // Drops every unchecked row, stepping i back after each removal so the
                        // element shifted into slot i is not skipped. E.g. [A off, B on, C off]
                        // becomes [B].
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (!deviceList.get(i).isCheck()) {
                                deviceList.remove(deviceList.get(i));
                                i--;
                            }
                        }
                        if (deviceAdapter != null)
                            deviceAdapter.notifyDataSetChanged();
                        // With no connected row kept, the searching view shows; otherwise the kept
                        // rows stay visible while the new scan adds the rest.
                        if (deviceList.size() == 0) {
                            recycleDiffList.setVisibility(View.GONE);
                            llDiffNodata.setVisibility(View.GONE);
                            llDiffSearch.setVisibility(View.VISIBLE);
                        } else {
                            recycleDiffList.setVisibility(View.VISIBLE);
                            llDiffNodata.setVisibility(View.GONE);
                            llDiffSearch.setVisibility(View.GONE);
                        }
                        scanLeDevice();
                        if (bluetoothDevice != null)
                            addDevice(bluetoothDevice);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a scan finishes; switches to the no-data view only if no device was found and
     * leaves a non-empty list as it is.
     */
    public void nodata() {
        if (deviceList.size() == 0) {
            llDiffNodata.setVisibility(View.VISIBLE);
            llDiffSearch.setVisibility(View.GONE);
            recycleDiffList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared whenever this screen is in front; onConnectFail checks it, so a failed connect
        // here schedules no retry tick.
        mainactivity = null;
    }

    /**
     * Adds a row once per address and keeps the list view visible while any row exists. The first
     * time the address saved under "bdadd" is seen, and only while isfristscan is false, it stops
     * the scan, records the device in ADD and NAME, and connects 100 ms later without opening
     * MainActivity.
     */
    private void addDevice(BluetoothDevice device) {
        try {
            boolean deviceFound = false;

            // Dedupes by address, so repeated scan results for one device give a single row.
            for (DeviceBean listBean : deviceList) {
                if (listBean.getadd().equals(device.getAddress())) {
                    deviceFound = true;
                    break;
                }
            }
            if (!deviceFound) {
                // connect also sets isfristscan, so auto-connect happens at most once per instance
                // and not at all after the user has started a connection.
                if (!isfristscan) {
                    if (!TextUtils.isEmpty(PreferencesUtils.getString(baseContext, "bdadd"))) {
                        if (device.getAddress().equals(PreferencesUtils.getString(baseContext, "bdadd"))) {
                            isfristscan = true;
                            BleManager.getInstance().cancelScan();
                            isreconnnect = false;
                            new Handler().postDelayed(() -> {
                                connect(false, device.getAddress());

                            }, 100);
                            ADD = device.getAddress();
                            NAME = device.getName();

                        }
                    }
                }
                DeviceBean listBean = new DeviceBean(device.getName(), device.getAddress(), "", false, device);
                // A device that is already connected shows as checked.
                if (BleManager.getInstance().isConnected(listBean.getadd()))
                    listBean.setCheck(true);
                deviceList.add(listBean);
                if (deviceAdapter == null) setadapter();
                else {
                    deviceAdapter.notifyDataSetChanged();
                    deviceAdapter.notifyItemChanged(deviceList.size() - 1);
                }
            }
            if (deviceList.size() > 0) {
                recycleDiffList.setVisibility(View.VISIBLE);
                llDiffNodata.setVisibility(View.GONE);
                llDiffSearch.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the adapter exists and is on; if it is off it requests enabling and
     * returns false, so the caller must act again once Bluetooth is up.
     */
    public boolean checkBLE() {
        if (ViseBle.getInstance().getBluetoothAdapter() != null) {
            if (ViseBle.getInstance().getBluetoothAdapter().isEnabled()) {
                return true;
            } else {
                ViseBle.getInstance().getBluetoothAdapter().enable();
            }
        } else {
            ViseBle.getInstance().getBluetoothAdapter().enable();
        }
        return false;
    }


    /**
     * From KitKat on, location counts as on for any LOCATION_MODE except off, and a missing
     * setting counts as off; older versions check that the allowed-providers list is non-empty.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean enabled = false;

            try {
                if (Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF) {
                    enabled = true;
                }

                return enabled;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return !TextUtils.isEmpty(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every destroy unregisters, so after recreate() the new instance alone gets the events.
        // When CHANGE is 1, this destroy came from recreate(). Any other destroy also stops
        // reconnect ticks, drops all BLE connections and ends the process.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (CHANGE == 1) {
            CHANGE = 0;
        } else {
            handlerCONN.removeMessages(0);
            BleManager.getInstance().disconnectAllDevice();
            BleManager.getInstance().destroy();
            System.exit(0);
        }
    }

    public void dismiss() {
        if (mWaitDialog != null && mWaitDialog.isShowing())
            mWaitDialog.dismiss();
    }

    /**
     * Syncs row marks with CONNNET: at 0 every row is unchecked; at 1 the row whose address equals
     * ADD is checked, renamed to NAME and moved to the front, e.g. [A, B, C] with ADD = C becomes
     * [C, A, B]. Does nothing before the adapter exists.
     */
    public void connsta() {
        if (deviceAdapter != null) {
            if (CONNNET == 0)
                for (int i = 0; i < deviceList.size(); i++) {
                    deviceList.get(i).setCheck(false);
                }
            if (CONNNET == 1)
                for (int i = 0; i < deviceList.size(); i++) {
                    if (ADD.equals(deviceList.get(i).getadd())) {
                        deviceList.get(i).setCheck(true);
                        deviceList.get(i).setName(NAME);
                        DeviceBean listBean = deviceList.get(i);
                        deviceList.remove(i);
                        deviceList.add(0, listBean);
                    }

                }
            deviceAdapter.notifyDataSetChanged();
        }


    }

    Toast tempToast;


    /**
     * Connects to address dz and sets isfristscan so addDevice stops auto-connecting. If Bluetooth
     * is off it only requests enabling; if a connect is already running it returns at once. With
     * jup true, the success path saves the current ADD under "bdadd" and opens MainActivity.
     */
    public void connect(boolean jup, String dz) {
        isfristscan = true;
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
            return;
        }
        if (isconning) {
            return;
        }
        if (!mWaitDialog.isShowing())
            mWaitDialog.show();
        if (tempToast != null)
            tempToast.cancel();
        BleManager.getInstance().connect(dz, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                isconning = true;
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Resets shared state and row marks. The toast shows only when
                // ActivityUtils.isFastClicks10000 returns true, and a retry tick is scheduled only
                // while mainactivity is set, so not while this list is in front.
                CONNNET = 0;
                connsta();
                isconning = false;
                if (ActivityUtils.isFastClicks10000())
                    toastMessage(getString(R.string.last_cofail));
                dismiss();
                if (DataUtils.mainactivity != null)
                    handlerCONN.sendEmptyMessageDelayed(0, 100);
                else {
                    handlerCONN.removeMessages(0);
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                CONNNET = 1;
                connsta();
                // Success stops pending reconnect ticks; isreconnnect picks the reconnected or
                // connected toast.
                handlerCONN.removeMessages(0);
                if (isreconnnect)
                    toastMessage(getString(R.string.reconn));
                else
                    toastMessage(getString(R.string.last_conn));
                isconning = false;
                // sendMsgs and the delete action read DataUtils.bleDevice, so it is set here for
                // the new link.
                DataUtils.bleDevice = bleDevice;
                // Requests an MTU of 60; both outcomes are ignored, so later writes proceed with
                // whatever size the link uses.
                BleManager.getInstance().setMtu(bleDevice, 60, new BleMtuChangedCallback() {
                    @Override
                    public void onSetMTUFailure(BleException exception) {
                        // 设置MTU失败
                    }

                    @Override
                    public void onMtuChanged(int mtu) {
                        // 设置MTU成功，并获得当前设备传输支持的MTU值
                    }
                });
                dismiss();
                // After 100 ms, subscribes to notifications and passes each packet to
                // receiveCallBack, then reports connected and, if jup, saves the address and opens
                // MainActivity.
                new Handler().postDelayed(() -> {
                    BleManager.getInstance().notify(
                            bleDevice,
                            "00005443-0000-1000-8000-00805f9b34fb",
                            "00005440-0000-1000-8000-00805f9b34fb",
                            new BleNotifyCallback() {
                                @Override
                                public void onNotifySuccess() {
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    if (receiveCallBack != null)
                                        receiveCallBack.receiveResult(data);

                                }

                            });
                    MainActivity.iseleshow=false;
                    if (blueConnStatusListener != null) {
                        blueConnStatusListener.connected();
                    }
                    if (jup) {
                        PreferencesUtils.putString(baseContext, "bdadd", ADD);
                        startActivity(new Intent(baseContext, MainActivity.class));
                    }
                }, 100);

            }


            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice
                    device, BluetoothGatt gatt, int status) {
                // Any drop, whether requested or not, schedules a reconnect tick in 100 ms and
                // sets isreconnnect so the next success shows the reconnect toast; during a user
                // switch qiehuan makes that tick skip.
                CONNNET = 0;
                connsta();
                dismiss();
                handlerCONN.sendEmptyMessageDelayed(0, 100);
                isreconnnect = true;
                toastMessage(getString(R.string.last_nocon));
                if (blueConnStatusListener != null) {
                    blueConnStatusListener.disConnected();
                }
            }
        });

    }


    /**
     * Reconnect loop on message 0. A tick with qiehuan 1 only clears it. Otherwise, if ADD holds
     * an address and not the "ADD" marker the delete action sets, it connects when CONNNET is 0
     * and schedules the next tick 5000 ms later, removing pending ticks first. An empty ADD or the
     * marker ends the loop.
     */
    Handler handlerCONN = new Handler() {
        @SuppressLint("MissingPermission")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            try {
                if (qiehuan == 1) {
                    qiehuan = 0;
                } else {
                    if (!TextUtils.isEmpty(ADD) && !"ADD".equalsIgnoreCase(ADD)) {
                        if (CONNNET == 0) {
                            BleManager.getInstance().cancelScan();
                            connect(false, ADD);
                        }
                        handlerCONN.removeMessages(0);
                        handlerCONN.sendEmptyMessageDelayed(0, 5000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * True after a drop so the next success toasts the reconnect message; cleared when
     * auto-connect or a tap starts a fresh connection.
     */
    public boolean isreconnnect = false;
    /**
     * Once true, addDevice no longer auto-connects to the saved address.
     */
    public boolean isfristscan = false;

    /**
     * Inner class so its click handlers can read and change the activity's scan and connection
     * state directly. devices holds the list passed in, so with setadapter it is the activity's
     * deviceList.
     */
    public class DeviceAdapter extends CommonAdapter<DeviceBean> {
        ArrayList<DeviceBean> devices = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        Context mContext;
        reCallBack recallBack;

        public DeviceAdapter(Context mContext, int layoutId, ArrayList<DeviceBean> datas, reCallBack recallBack) {
            super(mContext, layoutId, datas);
            this.devices = datas;
            this.recallBack = recallBack;
            this.mContext = mContext;
            // Four row colors cycled by position, so position 4 gets the first color again.
            colors.add(this.mContext.getColor(R.color.listc));
            colors.add(this.mContext.getColor(R.color.listc1));
            colors.add(this.mContext.getColor(R.color.listc2));
            colors.add(this.mContext.getColor(R.color.lista));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void convert(ViewHolder viewHolder, DeviceBean item, @SuppressLint("RecyclerView") int position) {
            LinearLayout llDevice = viewHolder.getView(R.id.ll_device);
            RelativeLayout llDelete = viewHolder.getView(R.id.ll_delete);
            llDevice.setBackgroundColor(colors.get(position % 4));
            CheckBox cbName = viewHolder.getView(R.id.cb_devive_name);
            LinearLayout imgDelete = viewHolder.getView(R.id.img_delete_device);

            cbName.setText(item.getName());
            cbName.setChecked(item.isCheck());
            TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
            SwipeRevealLayout swipe_device = viewHolder.getView(R.id.swipe_device);
            TextView tvStatus = viewHolder.getView(R.id.tv_device_status);
            SetTTF.setmedu(mContext, cbName);
            SetTTF.setmedu(mContext, tvStatus);
            TextView tvDelete = viewHolder.getView(R.id.tv_delete);
            TextView tvDeleteContent = viewHolder.getView(R.id.tv_delete_content);
            SetTTF.setmedu(mContext, tvCancel);
            SetTTF.setmedu(mContext, tvDelete);
            SetTTF.setmedu(mContext, tvDeleteContent);
            if (item.isCheck())
                tvStatus.setText(mContext.getString(R.string.list_con));
            else
                tvStatus.setText(mContext.getString(R.string.list_avli));

            // An empty listener makes the delete panel clickable, so taps on it do not reach the
            // row underneath.
            llDelete.setOnClickListener(v -> {

            });
            // Cancel slides the delete panel right by App.wid over 300 ms while it fades, then
            // hides the panel and shows the row.
            tvCancel.setOnClickListener(v -> {
                ObjectAnimator oa = ObjectAnimator.ofFloat(llDelete, "translationX", 0, App.wid);
                ObjectAnimator ob = ObjectAnimator.ofInt(llDelete, "alpha", 1, 1, 1, 0);
                AnimatorSet as = new AnimatorSet();
                as.play(oa).with(ob);
                as.setDuration(300);
                as.start();        //播放我们的动画！
                as.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        llDevice.setVisibility(View.VISIBLE);
                        llDelete.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            });
            // Disconnects first only when this row is the connected device, and sets ADD to the
            // "ADD" marker so handlerCONN stops reconnecting. Then it removes the row at position
            // and lets the activity's callback choose the empty view.
            tvDelete.setOnClickListener(v -> {
                if (DataUtils.bleDevice != null && DataUtils.bleDevice.getDevice() != null) {
                    if (ADD.equals(item.getAdd())) {
                        if (BleManager.getInstance().isConnected(DataUtils.bleDevice.getDevice().getAddress())) {
                            BleManager.getInstance().disconnect(DataUtils.bleDevice);
                            ADD = "ADD";
                        }

                    }
                }

                devices.remove(devices.get(position));
                llDevice.setVisibility(View.VISIBLE);
                llDelete.setVisibility(View.GONE);
                notifyDataSetChanged();
                recallBack.doWork();

            });


            // Stops any scan, then acts only if ActivityUtils.isFastClick5(300) returns true. All
            // marks are cleared and the tapped device is kept in DataUtils.bluetoothDevice. If it
            // is already the connected device, MainActivity opens without reconnecting; otherwise
            // connect runs with jup true.
            llDevice.setOnClickListener(view -> {
                try {
                    if (isscaning)
                        BleManager.getInstance().cancelScan();
                    if (ActivityUtils.isFastClick5(300)) {
                        for (int i = 0; i < devices.size(); i++) {
                            devices.get(i).setCheck(false);
                        }
                        DataUtils.bluetoothDevice = item.getBluetoothLeDevice1();
                        if (CONNNET == 1) {
                            if (item.getAdd().equals(ADD)) {
                                ADD = item.getadd();
                                NAME = item.getName();
                                item.setCheck(true);
                                mContext.startActivity(new Intent(mContext, MainActivity.class));
                            } else {

                                isreconnnect = false;
                                // When another device is connected, qiehuan makes the next
                                // reconnect tick skip, all links drop, and the new connect waits
                                // 170 ms.
                                if (CONNNET == 1) {
                                    qiehuan = 1;
                                    BleManager.getInstance().disconnectAllDevice();
                                    CONNNET = 0;
                                    new Handler().postDelayed(() -> connect(true, item.getAdd()), 170);
                                } else
                                    connect(true, item.getAdd());
                                // Set right after the call; connect finishes through callbacks, so
                                // on success ADD and NAME already describe the new device for
                                // connsta and the saved address.
                                ADD = item.getadd();
                                NAME = item.getName();
                            }
                        } else {
                            isreconnnect = false;
                            if (CONNNET == 1) {
                                qiehuan = 1;
                                BleManager.getInstance().disconnectAllDevice();
                                CONNNET = 0;
                                new Handler().postDelayed(() -> connect(true, item.getAdd()), 170);
                            } else
                                connect(true, item.getAdd());
                            ADD = item.getadd();
                            NAME = item.getName();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
            // Closes the swipe, then slides the delete panel in from App.wid minus 100 dp to 0
            // over 700 ms while it fades in.
            imgDelete.setOnClickListener(view -> runOnUiThread(() -> {
                swipe_device.close(true);
                llDelete.setVisibility(View.VISIBLE);
                ObjectAnimator oa = ObjectAnimator.ofFloat(llDelete, "translationX", App.wid - dip2px(100), 0);

                ObjectAnimator ob = ObjectAnimator.ofInt(llDelete, "alpha", 0, 1, 1, 1);


                AnimatorSet as = new AnimatorSet();
                as.play(oa).with(ob);
                as.setDuration(700);
                as.start();        //播放我们的动画！

            }));


        }


        /**
         * Converts dp to pixels, rounding to nearest: 3 dp at density 1.33 gives 3.99 + 0.5 =
         * 4.49, truncated to 4.
         */
        public int dip2px(float dpValue) {
            final float scale = mContext.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        public void dismiss() {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }

    }


    /**
     * Runs on the main thread. The event's contents are not read; it only triggers applying NAME
     * to the row whose address matches ADD, ignoring case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventListBean bean) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (ADD.equalsIgnoreCase(deviceList.get(i).getAdd())) {
                deviceList.get(i).setName(NAME);
                if (deviceAdapter != null)
                    deviceAdapter.notifyDataSetChanged();
            }
        }
    }
}
