/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

/**
 * Result of ViseBle.connect and the end of the link, delivered on the main thread.
 */
public interface IConnectCallback {

    /** Connected and its services discovered. */
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(BleException exception);

    /** The link ended: by ViseBle.disconnect (true) or by the device (false). */
    void onDisconnect(boolean isActive);
}
