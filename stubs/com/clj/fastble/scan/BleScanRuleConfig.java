/*
 * Stand-in for the FastBle library (com.clj.fastble), written for this app: it holds only the
 * members the app calls.
 */
package com.clj.fastble.scan;

import java.util.UUID;

/**
 * Scan rule handed to BleManager.initScanRule: which service UUIDs a device must advertise to be
 * reported, how long a scan runs and whether connections use the system's auto-connect. The
 * getters are read by BleManager.
 */
public class BleScanRuleConfig {

    private UUID[] serviceUuids;
    private boolean autoConnect;
    private long scanTimeOut = 10000;

    /** Service UUIDs to filter on; null or empty reports every device. */
    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    /** Milliseconds after which a scan stops by itself; 0 or less scans until cancelled. */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids == null ? null : uuids.clone();
            return this;
        }

        public Builder setAutoConnect(boolean autoConnect) {
            config.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig built = new BleScanRuleConfig();
            built.serviceUuids = config.serviceUuids;
            built.autoConnect = config.autoConnect;
            built.scanTimeOut = config.scanTimeOut;
            return built;
        }
    }
}
