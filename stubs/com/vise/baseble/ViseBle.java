/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bluetooth LE entry point over android.bluetooth: holds the adapter and GATT connections by
 * device address (services discovered before success, a connect timeout). State is only touched
 * on the main thread and every callback is delivered there.
 */
@SuppressLint("MissingPermission")
public class ViseBle {

    private static final long CONNECT_TIMEOUT = 10000;

    private static ViseBle instance;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private final Map<String, Link> links = new HashMap<>();

    public static synchronized ViseBle getInstance() {
        if (instance == null) {
            instance = new ViseBle();
        }
        return instance;
    }

    /**
     * Takes the system Bluetooth adapter; connections of an earlier init are forgotten.
     */
    public void init(Context context) {
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = new Handler(Looper.getMainLooper());
        links.clear();
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = manager == null ? null : manager.getAdapter();
    }

    /** The adapter found by init, null before init or on a device without Bluetooth. */
    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * Connects to the device. While a connection to it is being made or held, the callback
     * replaces the earlier one (and hears success at once when connected).
     */
    public void connect(BluetoothLeDevice device, IConnectCallback callback) {
        if (device == null || device.getDevice() == null) {
            mainHandler.post(() -> callback.onConnectFailure(new BleException("No device")));
            return;
        }
        String mac = device.getDevice().getAddress();
        Link existing = links.get(mac);
        if (existing != null) {
            existing.callback = callback;
            if (existing.mirror != null) {
                mainHandler.post(() -> callback.onConnectSuccess(existing.mirror));
            }
            return;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            mainHandler.post(() -> callback.onConnectFailure(new BleException("Bluetooth is off")));
            return;
        }
        Link link = new Link(device, callback);
        links.put(mac, link);
        mainHandler.postDelayed(link.timeout, CONNECT_TIMEOUT);
        try {
            link.gatt = device.getDevice().connectGatt(context, false, new GattCallback(link));
        } catch (RuntimeException e) {
            link.gatt = null;
        }
        if (link.gatt == null) {
            fail(link, "connectGatt failed");
        }
    }

    /** True when the device is connected and its services are known. */
    public boolean isConnect(BluetoothLeDevice device) {
        if (device == null || device.getDevice() == null) {
            return false;
        }
        Link link = links.get(device.getDevice().getAddress());
        return link != null && link.mirror != null;
    }

    /** Ends the connection to this device: onDisconnect(true) when it was connected. */
    public void disconnect(BluetoothLeDevice device) {
        if (device == null || device.getDevice() == null) {
            return;
        }
        Link link = links.remove(device.getDevice().getAddress());
        if (link != null) {
            drop(link);
        }
    }

    /** Ends every connection. */
    public void disconnect() {
        List<Link> all = new ArrayList<>(links.values());
        links.clear();
        for (Link link : all) {
            drop(link);
        }
    }

    private void drop(Link link) {
        mainHandler.removeCallbacks(link.timeout);
        closeGatt(link);
        IConnectCallback callback = link.callback;
        if (link.mirror != null) {
            mainHandler.post(() -> callback.onDisconnect(true));
        } else {
            mainHandler.post(() -> callback.onConnectFailure(new BleException("Connection cancelled")));
        }
    }

    private void fail(Link link, String reason) {
        if (links.get(link.mac) != link) {
            return;
        }
        links.remove(link.mac);
        mainHandler.removeCallbacks(link.timeout);
        closeGatt(link);
        IConnectCallback callback = link.callback;
        mainHandler.post(() -> callback.onConnectFailure(new BleException(reason)));
    }

    private void closeGatt(Link link) {
        if (link.gatt != null) {
            try {
                link.gatt.disconnect();
                link.gatt.close();
            } catch (RuntimeException ignored) {
                // Already gone.
            }
            link.gatt = null;
        }
    }

    /** One connection to one address. */
    private final class Link {
        final BluetoothLeDevice device;
        final String mac;
        IConnectCallback callback;
        BluetoothGatt gatt;
        /** Set once the services are discovered. */
        DeviceMirror mirror;
        final Runnable timeout = () -> fail(this, "Connect timeout");

        Link(BluetoothLeDevice device, IConnectCallback callback) {
            this.device = device;
            this.mac = device.getDevice().getAddress();
            this.callback = callback;
        }
    }

    /** System GATT events of one link, moved to the main thread. */
    private final class GattCallback extends BluetoothGattCallback {
        private final Link link;

        GattCallback(Link link) {
            this.link = link;
        }

        private boolean isCurrent(BluetoothGatt gatt) {
            return links.get(link.mac) == link && link.gatt == gatt;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mainHandler.post(() -> {
                if (!isCurrent(gatt)) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (link.mirror == null && !gatt.discoverServices()) {
                        fail(link, "discoverServices failed");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (link.mirror == null) {
                        fail(link, "Disconnected while connecting, status " + status);
                        return;
                    }
                    links.remove(link.mac);
                    closeGatt(link);
                    link.callback.onDisconnect(false);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> {
                if (!isCurrent(gatt) || link.mirror != null) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(link, "Service discovery failed, status " + status);
                    return;
                }
                mainHandler.removeCallbacks(link.timeout);
                link.mirror = new DeviceMirror(link.device);
                link.callback.onConnectSuccess(link.mirror);
            });
        }
    }
}
