/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;

/**
 * A remote LE device as ViseBle handles it: wraps the system BluetoothDevice.
 */
public class BluetoothLeDevice {

    private final BluetoothDevice device;

    public BluetoothLeDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
