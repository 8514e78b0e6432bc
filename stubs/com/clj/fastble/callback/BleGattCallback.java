/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * Receives the life of one BleManager.connect, all on the main thread.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    /** Every attempt (the first and its retries) failed or timed out. */
    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    /** Connected and its services discovered. */
    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    /** The link ended: by disconnect() (isActiveDisConnected true) or by the device. */
    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device,
                                        BluetoothGatt gatt, int status);
}
