/*
 * Stand-in for the ViseBle library (com.vise.baseble and its com.vise.utils / com.vise.xsnow
 * helpers), written for this app: it holds only the members the app calls.
 */
package com.vise.xsnow.event;

/**
 * Marker for the app's event classes (ScanEvent, ConnectEvent).
 */
public interface IEvent {
}
