package com.md.utils;

import java.util.UUID;

/**
 * The diffuser's GATT service and the characteristic frames are written to. Replies arrive as
 * notifications on 00005440-0000-1000-8000-00805f9b34fb of the same service.
 */
public class UartService {
    public static final UUID TX_SERVICE_UUID = UUID.fromString("00005443-0000-1000-8000-00805f9b34fb");
    public static final UUID RX_CHAR_UUID = UUID.fromString("00005441-0000-1000-8000-00805f9b34fb");
}
