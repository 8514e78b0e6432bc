/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/**
 * A remote device found by a scan or connected by address: wraps the system BluetoothDevice.
 */
public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * The advertised name, or null when the device has none.
     */
    @SuppressLint("MissingPermission")
    public String getName() {
        return device.getName();
    }
}
