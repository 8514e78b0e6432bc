/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), written for this app: it holds
 * only the members the app calls.
 */
package com.hjq.permissions;

import java.util.List;

/**
 * Outcome of XXPermissions.request, on the main thread.
 */
public interface OnPermission {

    /**
     * Some or all of the permissions are granted; all is true when none is missing.
     */
    void hasPermission(List<String> granted, boolean all);

    /**
     * These permissions were denied; quick is true when the system will not ask again (each was
     * denied for good), so only the settings page can grant them.
     */
    void noPermission(List<String> denied, boolean quick);
}
