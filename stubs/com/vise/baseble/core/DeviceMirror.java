/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble.core;

import com.vise.baseble.model.BluetoothLeDevice;

/**
 * Handle on a device ViseBle has connected, given to IConnectCallback.onConnectSuccess. The app
 * only receives it, so it exposes nothing.
 */
public class DeviceMirror {

    private final BluetoothLeDevice bluetoothLeDevice;

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }
}
