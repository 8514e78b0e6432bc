/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * Result of BleManager.setMtu, on the main thread.
 */
public abstract class BleMtuChangedCallback {

    public abstract void onSetMTUFailure(BleException exception);

    /** The MTU now in use. */
    public abstract void onMtuChanged(int mtu);
}
