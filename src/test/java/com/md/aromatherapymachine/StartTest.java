package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 1: the start, through QdActivity as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunDecliningThePrivacyDialogClosesTheApp() {
        AppHost.userSetup(AppHost.PERMISSIONS);
        Activity qd = Robolectric.buildActivity(QdActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView text = privacy.findViewById(R.id.tv_xieyicontent);
        assertTrue(text.getText().toString().contains("授权。\n你可阅读")); // a line break
        privacy.findViewById(R.id.tv_xieyileft).performClick();
        assertTrue(qd.isFinishing());
        assertNull(shadowOf(qd).getNextStartedActivity());
    }

    @Test
    public void firstRunAgreeingAndTappingThroughAsksForStorageThenOpensTheList() throws InterruptedException {
        AppHost.userSetup(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity qd = Robolectric.buildActivity(QdActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xieyiright).performClick();
        AppHost.tapThroughIntro(qd);
        List<String> steps = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("跳转")) steps.add(item.msg);
        assertEquals("[1, 2, 3]", steps.subList(steps.lastIndexOf("0") + 1, steps.size()).toString()); // each tap's step once

        ShadowActivity.PermissionsRequest request = shadowOf(qd).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        qd.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppHost.idle(Duration.ofSeconds(1));

        assertTrue(qd.isFinishing());
        assertEquals(DevicesListActivity.class, AppHost.follow(qd).getClass());
        assertEquals(1, PreferencesUtils.getInt(RuntimeEnvironment.getApplication(), "frist"));
    }

    @Test
    public void laterRunGoesStraightToTheList() throws InterruptedException {
        PreferencesUtils.putInt(RuntimeEnvironment.getApplication(), "frist", 1);
        AppHost.userSetup(AppHost.PERMISSIONS);
        Activity qd = Robolectric.buildActivity(QdActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        AppHost.runUntil(qd::isFinishing);
        assertEquals(DevicesListActivity.class, AppHost.follow(qd).getClass());
    }
}
