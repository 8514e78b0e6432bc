/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.baseble.exception;

/**
 * Why a ViseBle connection failed; the app only receives it in IConnectCallback.
 */
public class BleException {

    private final String description;

    public BleException(String description) {
        this.description = description;
    }
}
