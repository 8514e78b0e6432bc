/*
 * Carries one scanned Bluetooth device for a selectable list: its name, address, type text and a
 * check flag, plus a handle of one of three device types. The two constructors differ only in
 * which handle they fill. A BluetoothLeDevice goes into bluetoothLeDevice, an Android
 * BluetoothDevice goes into bluetoothLeDevice1, and the other handle stays null. The BleDevice
 * handle is never set by a constructor, only through setBdevie.
 */
package com.md.Bean;

import android.bluetooth.BluetoothDevice;

import com.clj.fastble.data.BleDevice;
import com.vise.baseble.model.BluetoothLeDevice;

//名字、地址、设备类型、是否选中

public class DeviceBean {

    private String name;

    private String add;

    private String type;

    private BleDevice bdevie;

    private boolean check;

    private BluetoothLeDevice bluetoothLeDevice;


    /**
     * Holds the platform BluetoothDevice; despite its name it is a different type from
     * bluetoothLeDevice and is filled only by the second constructor or its setter.
     */
    private BluetoothDevice bluetoothLeDevice1;

    public BleDevice getBdevie() {
        return bdevie;
    }

    public void setBdevie(BleDevice bdevie) {
        this.bdevie = bdevie;
    }

    public DeviceBean(String name, String add, String type, boolean check, BluetoothLeDevice bluetoothLeDevice) {
        this.name = name;
        this.add = add;
        this.type = type;
        this.check = check;
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public DeviceBean(String name, String add, String type, boolean check, BluetoothDevice bluetoothLeDevice) {
        this.name = name;
        this.add = add;
        this.type = type;
        this.check = check;
        this.bluetoothLeDevice1 = bluetoothLeDevice;
    }


    public BluetoothDevice getBluetoothLeDevice1() {
        return bluetoothLeDevice1;
    }

    public void setBluetoothLeDevice1(BluetoothDevice bluetoothLeDevice1) {
        this.bluetoothLeDevice1 = bluetoothLeDevice1;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    public void setBluetoothLeDevice(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same add field as getAdd; the two getters differ only in capitalisation.
     */
    public String getadd() {
        return add;
    }


}
