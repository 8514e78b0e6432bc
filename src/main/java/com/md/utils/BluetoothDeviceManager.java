package com.md.utils;

import android.content.Context;

import com.vise.baseble.ViseBle;

/**
 * Application-wide Bluetooth set-up: init starts ViseBle, which the device list uses for its
 * adapter and the ViseBle connections.
 */
public class BluetoothDeviceManager {
    private static BluetoothDeviceManager instance;

    public static synchronized BluetoothDeviceManager getInstance() {
        if (instance == null) {
            instance = new BluetoothDeviceManager();
        }
        return instance;
    }

    public void init(Context context) {
        ViseBle.getInstance().init(context);
    }
}
