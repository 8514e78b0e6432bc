/*
 * Event (an xsnow IEvent) that carries a scan outcome: a timeout flag, a finish flag and a
 * BluetoothLeDeviceStore. Each setter returns this so calls chain, e.g. new
 * ScanEvent().setScanFinish(true).setBluetoothLeDeviceStore(store). Unset flags read false and the
 * store reads null.
 */
package com.md.utils;

import com.vise.baseble.model.BluetoothLeDeviceStore;
import com.vise.xsnow.event.IEvent;

public class ScanEvent implements IEvent {

    //是否超时
    private boolean isScanTimeout;
    //是否扫描完成
    private boolean isScanFinish;

    private BluetoothLeDeviceStore bluetoothLeDeviceStore;

    public boolean isScanTimeout() {
        return isScanTimeout;
    }

    public ScanEvent setScanTimeout(boolean scanTimeout) {
        isScanTimeout = scanTimeout;
        return this;
    }

    public boolean isScanFinish() {
        return isScanFinish;
    }

    public ScanEvent setScanFinish(boolean scanFinish) {
        isScanFinish = scanFinish;
        return this;
    }

    public BluetoothLeDeviceStore getBluetoothLeDeviceStore() {
        return bluetoothLeDeviceStore;
    }

    public ScanEvent setBluetoothLeDeviceStore(BluetoothLeDeviceStore bluetoothLeDeviceStore) {
        this.bluetoothLeDeviceStore = bluetoothLeDeviceStore;
        return this;
    }
}
