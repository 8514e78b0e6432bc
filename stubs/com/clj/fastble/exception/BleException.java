/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.exception;

/**
 * Why a Bluetooth operation of BleManager failed; the app only receives it in its callbacks.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }
}
