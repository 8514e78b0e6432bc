/*
 * Stand-in for the XXPermissions library (com.hjq.permissions), written for this app: it holds
 * only the members the app calls.
 */
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime permission requests: XXPermissions.with(activity).permission(...).request(callback).
 * When everything is already granted the callback hears it at once; otherwise the system is asked
 * from a headless fragment added to the activity, whose result goes to the callback.
 */
public final class XXPermissions {

    private static int requestCount;

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    /** True when every one of the permissions is granted. */
    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void request(OnPermission callback) {
        if (isHasPermission(activity, permissions.toArray(new String[0]))) {
            callback.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions" + (++requestCount))
                .commitNowAllowingStateLoss();
    }

    /**
     * Headless fragment that asks the system once and reports the answer. It is retained so a
     * configuration change does not lose the request, and removes itself when done.
     */
    public static final class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x5850;

        private String[] permissions;
        private OnPermission callback;

        public RequestFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Re-created by the system without a request: nothing to ask.
                finish();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names,
                                               @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            Map<String, Integer> answers = new HashMap<>();
            for (int i = 0; i < names.length && i < results.length; i++) {
                answers.put(names[i], results[i]);
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = true;
            for (String permission : permissions) {
                // A permission missing from the answer (request interrupted) counts as it stands.
                Integer answer = answers.get(permission);
                int state = answer != null ? answer
                        : ContextCompat.checkSelfPermission(requireContext(), permission);
                if (state == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    quick &= !shouldShowRequestPermissionRationale(permission);
                }
            }
            OnPermission result = callback;
            callback = null;
            finish();
            if (!granted.isEmpty()) {
                result.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                result.noPermission(denied, quick);
            }
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
