/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Result of BleManager.notify and the notified values afterwards, on the main thread.
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    /** The value the device sent. */
    public abstract void onCharacteristicChanged(byte[] data);
}
