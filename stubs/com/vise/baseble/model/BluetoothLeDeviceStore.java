/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble.model;

/**
 * The set of devices a scan found. The app only carries it as a type in its ScanEvent (nothing
 * fills or reads one), so it has no members.
 */
public class BluetoothLeDeviceStore {
}
