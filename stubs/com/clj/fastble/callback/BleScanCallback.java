/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Receives the events of one BleManager.scan, all on the main thread.
 */
public abstract class BleScanCallback {

    /** The scan began (true) or could not begin (false). */
    public abstract void onScanStarted(boolean success);

    /** Every advertisement received, repeated devices included. */
    public abstract void onLeScan(BleDevice bleDevice);

    /** A device seen for the first time in this scan. */
    public abstract void onScanning(BleDevice bleDevice);

    /** The scan ended (timeout or cancel); the devices found, one per address. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
