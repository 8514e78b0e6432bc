/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), written for this app: it holds
 * only the members the app calls.
 */
package com.hjq.permissions;

import android.Manifest;

/**
 * Permission names the app asks for.
 */
public final class Permission {

    private Permission() {
    }

    /** Permissions asked for together. */
    public static final class Group {

        private Group() {
        }

        /** Location, which LE scans need. */
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
