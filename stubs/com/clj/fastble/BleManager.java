/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth LE front end over android.bluetooth: LE scans filtered by the scan rule's service
 * UUIDs and stopped after its timeout, GATT connections by address (services discovered before
 * success, a connect timeout, retries), MTU requests and notifications. State is only touched on
 * the main thread and every callback is delivered there.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class BleManager {

    private static final String TAG = "BleManager";
    /** Client Characteristic Configuration descriptor, written to switch notifications on. */
    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager instance;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter adapter;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private boolean logEnabled;
    private int maxConnectCount = 7;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;

    /** The system callback of the running scan, null when no scan runs. */
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    /** Devices of the running (or last) scan by address; connect(mac) reuses them. */
    private final Map<String, BleDevice> scanned = new LinkedHashMap<>();
    private final Runnable scanTimeout = this::cancelScan;
    /** Connections being made or made, by address. */
    private final Map<String, Connection> connections = new LinkedHashMap<>();

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Takes the system Bluetooth adapter; any state of an earlier init is dropped.
     */
    public void init(Application app) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = new Handler(Looper.getMainLooper());
        scanCallback = null;
        bleScanCallback = null;
        scanned.clear();
        connections.clear();
        context = app;
        BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        adapter = manager == null ? null : manager.getAdapter();
    }

    public BleManager enableLog(boolean enable) {
        logEnabled = enable;
        return this;
    }

    /** Connections held at once; a connect beyond that fails. */
    public BleManager setMaxConnectCount(int count) {
        maxConnectCount = count;
        return this;
    }

    /** Extra connect attempts after a failed one, made interval ms apart. */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    /** Milliseconds one connect attempt may take, services discovered included. */
    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    /** Milliseconds an MTU request or a notification switch may take. */
    public BleManager setOperateTimeout(int time) {
        operateTimeout = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    // ---------------------------------------------------------------- scan

    /**
     * Starts an LE scan under the scan rule. A scan already running, Bluetooth off or a refused
     * start gives onScanStarted(false).
     */
    public void scan(BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            log("scan not started");
            post(() -> callback.onScanStarted(false));
            return;
        }
        scanned.clear();
        bleScanCallback = callback;
        ScanCallback systemCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                post(() -> onFound(this, result));
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                post(() -> {
                    if (scanCallback == this) {
                        cancelScan();
                    }
                });
            }
        };
        scanCallback = systemCallback;
        post(() -> callback.onScanStarted(true));
        List<ScanFilter> filters = null;
        UUID[] uuids = scanRule.getServiceUuids();
        if (uuids != null && uuids.length > 0) {
            filters = new ArrayList<>();
            for (UUID uuid : uuids) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            scanner.startScan(filters, settings, systemCallback);
        } catch (RuntimeException e) {
            log("startScan refused: " + e);
            cancelScan();
            return;
        }
        if (scanRule.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    private void onFound(ScanCallback source, ScanResult result) {
        if (source != scanCallback || result.getDevice() == null) {
            return;
        }
        String mac = result.getDevice().getAddress();
        BleDevice device = scanned.get(mac);
        boolean isNew = device == null;
        if (isNew) {
            device = new BleDevice(result.getDevice());
            scanned.put(mac, device);
        }
        BleScanCallback callback = bleScanCallback;
        callback.onLeScan(device);
        if (isNew && bleScanCallback == callback) {
            callback.onScanning(device);
        }
    }

    /**
     * Stops the running scan, if any, and reports onScanFinished with the devices found.
     */
    public void cancelScan() {
        mainHandler.removeCallbacks(scanTimeout);
        if (scanCallback == null) {
            return;
        }
        ScanCallback systemCallback = scanCallback;
        BleScanCallback callback = bleScanCallback;
        scanCallback = null;
        bleScanCallback = null;
        stopSystemScan(systemCallback);
        List<BleDevice> found = new ArrayList<>(scanned.values());
        post(() -> callback.onScanFinished(found));
    }

    private void stopSystemScan(ScanCallback systemCallback) {
        try {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(systemCallback);
            }
        } catch (RuntimeException e) {
            log("stopScan: " + e);
        }
    }

    // ---------------------------------------------------------------- connect

    /**
     * Connects to the device with this address (the scanned device when the last scan saw it).
     * While a connection to it is being made or held, the callback replaces the earlier one.
     */
    public void connect(String mac, BleGattCallback callback) {
        BluetoothDevice remote = null;
        if (isBlueEnable() && mac != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            BleDevice seen = scanned.get(mac);
            remote = seen != null ? seen.getDevice() : adapter.getRemoteDevice(mac);
        }
        if (remote == null) {
            post(() -> callback.onConnectFail(null,
                    new BleException("Bluetooth is off or the address is invalid: " + mac)));
            return;
        }
        Connection existing = connections.get(mac);
        if (existing != null) {
            existing.callback = callback;
            if (existing.connected) {
                post(() -> callback.onConnectSuccess(existing.device, existing.gatt,
                        BluetoothGatt.GATT_SUCCESS));
            } else {
                post(callback::onStartConnect);
            }
            return;
        }
        BleDevice device = scanned.containsKey(mac) ? scanned.get(mac) : new BleDevice(remote);
        if (connections.size() >= maxConnectCount) {
            post(() -> callback.onConnectFail(device,
                    new BleException("Already " + maxConnectCount + " connections")));
            return;
        }
        Connection conn = new Connection(device, callback);
        connections.put(mac, conn);
        post(callback::onStartConnect);
        startAttempt(conn);
    }

    private void startAttempt(Connection conn) {
        if (connections.get(conn.mac) != conn) {
            return;
        }
        log("connect " + conn.mac);
        mainHandler.postDelayed(conn.connectTimeout, connectOverTime);
        try {
            conn.gatt = conn.device.getDevice().connectGatt(context, scanRule.isAutoConnect(),
                    new GattCallback(conn));
        } catch (RuntimeException e) {
            log("connectGatt: " + e);
            conn.gatt = null;
        }
        if (conn.gatt == null) {
            attemptFailed(conn, "connectGatt failed");
        }
    }

    /** Closes the attempt's GATT and retries it while retries are left, else reports failure. */
    private void attemptFailed(Connection conn, String reason) {
        if (connections.get(conn.mac) != conn) {
            return;
        }
        log("connect attempt failed: " + reason);
        mainHandler.removeCallbacks(conn.connectTimeout);
        closeGatt(conn);
        if (conn.retriesLeft > 0) {
            conn.retriesLeft--;
            mainHandler.postDelayed(conn.retry, reConnectInterval);
            return;
        }
        connections.remove(conn.mac);
        BleGattCallback callback = conn.callback;
        post(() -> callback.onConnectFail(conn.device, new BleException(reason)));
    }

    private void closeGatt(Connection conn) {
        if (conn.gatt != null) {
            try {
                conn.gatt.disconnect();
                conn.gatt.close();
            } catch (RuntimeException e) {
                log("close: " + e);
            }
            conn.gatt = null;
        }
    }

    private void cancelTimers(Connection conn) {
        mainHandler.removeCallbacks(conn.connectTimeout);
        mainHandler.removeCallbacks(conn.retry);
        mainHandler.removeCallbacks(conn.mtuTimeout);
        mainHandler.removeCallbacks(conn.notifyTimeout);
    }

    /** True when the device with this address is connected and its services are known. */
    public boolean isConnected(String mac) {
        Connection conn = connections.get(mac);
        return conn != null && conn.connected;
    }

    /** The GATT of a connected device, null when it is not connected. */
    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        Connection conn = connectedOf(device);
        return conn == null ? null : conn.gatt;
    }

    private Connection connectedOf(BleDevice device) {
        if (device == null || device.getDevice() == null) {
            return null;
        }
        Connection conn = connections.get(device.getDevice().getAddress());
        return conn != null && conn.connected ? conn : null;
    }

    /**
     * Ends the connection to this device: onDisConnected(true, ...) when it was connected,
     * onConnectFail when it was still being made.
     */
    public void disconnect(BleDevice device) {
        if (device == null || device.getDevice() == null) {
            return;
        }
        Connection conn = connections.remove(device.getDevice().getAddress());
        if (conn != null) {
            dropActively(conn);
        }
    }

    public void disconnectAllDevice() {
        List<Connection> all = new ArrayList<>(connections.values());
        connections.clear();
        for (Connection conn : all) {
            dropActively(conn);
        }
    }

    private void dropActively(Connection conn) {
        cancelTimers(conn);
        BluetoothGatt gatt = conn.gatt;
        closeGatt(conn);
        BleGattCallback callback = conn.callback;
        if (conn.connected) {
            post(() -> callback.onDisConnected(true, conn.device, gatt, BluetoothGatt.GATT_SUCCESS));
        } else {
            post(() -> callback.onConnectFail(conn.device, new BleException("Connection cancelled")));
        }
    }

    /**
     * Stops the scan and closes every connection without any further callback.
     */
    public void destroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (scanCallback != null) {
            stopSystemScan(scanCallback);
        }
        scanCallback = null;
        bleScanCallback = null;
        scanned.clear();
        for (Connection conn : connections.values()) {
            closeGatt(conn);
        }
        connections.clear();
    }

    // ---------------------------------------------------------------- GATT operations

    /** Asks a connected device for this MTU. */
    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Connection conn = connectedOf(device);
        if (conn == null) {
            post(() -> callback.onSetMTUFailure(new BleException("Device is not connected")));
            return;
        }
        mainHandler.removeCallbacks(conn.mtuTimeout);
        conn.mtuCallback = callback;
        if (!conn.gatt.requestMtu(mtu)) {
            conn.mtuCallback = null;
            post(() -> callback.onSetMTUFailure(new BleException("requestMtu refused")));
            return;
        }
        mainHandler.postDelayed(conn.mtuTimeout, operateTimeout);
    }

    /**
     * Switches on notifications of a characteristic of a connected device: enables them locally
     * and, when the characteristic has a CCC descriptor, writes it. Values then arrive in
     * onCharacteristicChanged.
     */
    public void notify(BleDevice device, String uuidService, String uuidNotify,
                       BleNotifyCallback callback) {
        Connection conn = connectedOf(device);
        BluetoothGattCharacteristic characteristic = null;
        if (conn != null) {
            BluetoothGattService service = conn.gatt.getService(UUID.fromString(uuidService));
            if (service != null) {
                characteristic = service.getCharacteristic(UUID.fromString(uuidNotify));
            }
        }
        if (characteristic == null) {
            post(() -> callback.onNotifyFailure(new BleException("Characteristic not found")));
            return;
        }
        if (!conn.gatt.setCharacteristicNotification(characteristic, true)) {
            post(() -> callback.onNotifyFailure(new BleException("Notification refused")));
            return;
        }
        UUID key = characteristic.getUuid();
        BluetoothGattDescriptor ccc = characteristic.getDescriptor(CCC_DESCRIPTOR);
        if (ccc == null) {
            conn.notifyCallbacks.put(key, callback);
            post(callback::onNotifySuccess);
            return;
        }
        boolean notifies = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        ccc.setValue(notifies ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        conn.pendingNotify.put(key, callback);
        if (!conn.gatt.writeDescriptor(ccc)) {
            conn.pendingNotify.remove(key);
            post(() -> callback.onNotifyFailure(new BleException("Descriptor write refused")));
            return;
        }
        mainHandler.removeCallbacks(conn.notifyTimeout);
        mainHandler.postDelayed(conn.notifyTimeout, operateTimeout);
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }

    /** One connection to one address, from the first attempt until it ends. */
    private final class Connection {
        final BleDevice device;
        final String mac;
        BleGattCallback callback;
        /** GATT of the current attempt; null between attempts. */
        BluetoothGatt gatt;
        /** Services discovered and onConnectSuccess reported. */
        boolean connected;
        int retriesLeft = reConnectCount;
        BleMtuChangedCallback mtuCallback;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        final Map<UUID, BleNotifyCallback> pendingNotify = new HashMap<>();
        final Runnable retry = () -> startAttempt(this);
        final Runnable connectTimeout = () -> attemptFailed(this, "Connect timeout");
        final Runnable mtuTimeout = () -> {
            BleMtuChangedCallback pending = mtuCallback;
            mtuCallback = null;
            if (pending != null) {
                pending.onSetMTUFailure(new BleException("MTU timeout"));
            }
        };
        final Runnable notifyTimeout = () -> {
            List<BleNotifyCallback> pending = new ArrayList<>(pendingNotify.values());
            pendingNotify.clear();
            for (BleNotifyCallback each : pending) {
                each.onNotifyFailure(new BleException("Notify timeout"));
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.mac = device.getDevice().getAddress();
            this.callback = callback;
        }
    }

    /**
     * System GATT events of one attempt, moved to the main thread; events of a GATT that is no
     * longer the connection's current one are ignored.
     */
    private final class GattCallback extends BluetoothGattCallback {
        private final Connection conn;

        GattCallback(Connection conn) {
            this.conn = conn;
        }

        private boolean isCurrent(BluetoothGatt gatt) {
            return connections.get(conn.mac) == conn && conn.gatt == gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            post(() -> {
                if (!isCurrent(gatt)) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!conn.connected && !gatt.discoverServices()) {
                        attemptFailed(conn, "discoverServices failed");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!conn.connected) {
                        attemptFailed(conn, "Disconnected while connecting, status " + status);
                        return;
                    }
                    connections.remove(conn.mac);
                    cancelTimers(conn);
                    closeGatt(conn);
                    conn.callback.onDisConnected(false, conn.device, gatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            post(() -> {
                if (!isCurrent(gatt) || conn.connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    attemptFailed(conn, "Service discovery failed, status " + status);
                    return;
                }
                mainHandler.removeCallbacks(conn.connectTimeout);
                conn.connected = true;
                log("connected " + conn.mac);
                conn.callback.onConnectSuccess(conn.device, gatt, status);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            post(() -> {
                BleMtuChangedCallback pending = conn.mtuCallback;
                if (!isCurrent(gatt) || pending == null) {
                    return;
                }
                conn.mtuCallback = null;
                mainHandler.removeCallbacks(conn.mtuTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    pending.onMtuChanged(mtu);
                } else {
                    pending.onSetMTUFailure(new BleException("MTU request failed, status " + status));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            post(() -> {
                if (!isCurrent(gatt) || descriptor.getCharacteristic() == null) {
                    return;
                }
                UUID key = descriptor.getCharacteristic().getUuid();
                BleNotifyCallback pending = conn.pendingNotify.remove(key);
                if (conn.pendingNotify.isEmpty()) {
                    mainHandler.removeCallbacks(conn.notifyTimeout);
                }
                if (pending == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    conn.notifyCallbacks.put(key, pending);
                    pending.onNotifySuccess();
                } else {
                    pending.onNotifyFailure(new BleException("Descriptor write failed, status " + status));
                }
            });
        }

        /** Android 13 and later. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                            byte[] value) {
            deliver(gatt, characteristic, value);
        }

        /** Before Android 13. */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver(gatt, characteristic, characteristic.getValue());
        }

        private void deliver(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value == null ? null : value.clone();
            post(() -> {
                BleNotifyCallback callback = conn.notifyCallbacks.get(characteristic.getUuid());
                if (isCurrent(gatt) && callback != null) {
                    callback.onCharacteristicChanged(data);
                }
            });
        }
    }
}
