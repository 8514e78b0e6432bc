/*
 * Robolectric tests that drive the real screens by tapping their views and reading back texts,
 * stored settings and toasts. The language test keeps the device list's controller so it can stop
 * the list and later restart it by hand, then checks that the list has rebuilt itself in the new
 * language. AppHost.idle calls between taps move the clock past the screens' tap filters and let
 * dialogs and recreated screens settle before they are read.
 */
package com.md.aromatherapymachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.md.aromatherapymachine.AppStart.AppHost;
import com.md.utils.DataUtils;
import com.md.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Jobs 13 and 14: the account screen (from the device list) and the oil type screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void languageSwitchRebuildsAccountAndListInTheNewLanguage() throws Exception {
        Activity list = AppHost.launch();
        // The activity's shadow holds the controller that built it. It is fetched by reflection so
        // the test can pause, stop and restart the list itself.
        ActivityController<?> listCtl = ReflectionHelpers.getField(shadowOf(list), "controller");
        ActivityController<AccountActivity> account = openAccount(list);
        // The list is stopped as it would be behind the account screen, so the later restart plays
        // the return to it.
        listCtl.pause().stop();
        assertEquals("English", text(account.get(), R.id.tv_account_language));

        Activity before = account.get();
        AccountActivity zh = pickLanguage(account, R.id.tv_lach);
        // Choosing a language recreates the screen, so the controller now hands back a new
        // instance.
        assertNotSame(before, zh);
        // Chinese is stored under "languare" as 0; English is checked as 1 further down.
        assertEquals(0, PreferencesUtils.getInt(zh, "languare"));
        assertEquals("账户", text(zh, R.id.tv_title));
        assertEquals("中文", text(zh, R.id.tv_account_language));
        // The typeface's family name shows which bundled font file the Chinese screen applies.
        assertEquals("文鼎中圆体.TTF", shadowOf(((TextView) zh.findViewById(R.id.tv_account_appv))
                .getTypeface()).getFontDescription().getFamilyName());

        zh.findViewById(R.id.ll_back).performClick();
        assertTrue(zh.isFinishing());
        listCtl.restart().start().resume(); // the list rebuilds itself, CHANGE keeps it alive
        // A second of looper time lets the rebuilt list finish before its views are read.
        AppHost.idle(Duration.ofSeconds(1));
        Activity newList = listCtl.get();
        assertNotSame(list, newList);
        assertEquals(0, DataUtils.CHANGE);
        assertEquals("设备", text(newList, R.id.tv_etiyle));

        // A fresh account screen opened from the rebuilt list switches back to English, so the
        // reverse choice is checked too.
        AccountActivity en = pickLanguage(openAccount(newList), R.id.tv_laeg);
        assertEquals(1, PreferencesUtils.getInt(en, "languare"));
        assertEquals("Account", text(en, R.id.tv_title));
    }

    @Test
    public void accountShowsVersionToastsUpdateAndOpensPrivacyAndFeedback() {
        AppHost.userSetup(AppHost.PERMISSIONS);
        Activity list = Robolectric.buildActivity(DevicesListActivity.class).setup().get();
        AccountActivity account = openAccount(list).get();
        assertEquals("V1.0", text(account, R.id.tv_account_appv));

        account.findViewById(R.id.ll_account_update).performClick();
        AppHost.idle(Duration.ofMillis(100)); // ButterKnife takes one tap per frame
        assertEquals("You already have the latest version", toast());

        account.findViewById(R.id.ll_account_xieyi).performClick();
        AppHost.idle(Duration.ofMillis(100));
        Activity privacy = AppHost.follow(account);
        assertEquals("Privacy Policy", text(privacy, R.id.tv_title));
        assertEquals(privacy.getString(R.string.yinsi_content), text(privacy, R.id.tv_xieyi));

        // No idle is needed here: the 100 ms after the previous tap already let ButterKnife take a
        // new tap.
        account.findViewById(R.id.ll_account_back).performClick();
        Activity feedback = AppHost.follow(account);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        feedback.findViewById(R.id.bt_subt).performClick();
        // Submitting from the feedback screen finishes it.
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void oilTypeIsDeclaredAndOpensWithItsTitleAndBackText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getPackageManager().getActivityInfo(new ComponentName(app, OilTypeActivity.class), 0); // throws if undeclared
        // The "back" extra becomes the back-link text next to the title.
        Intent intent = new Intent(app, OilTypeActivity.class).putExtra("back", "Presets");
        Activity oil = Robolectric.buildActivity(OilTypeActivity.class, intent).setup().get();
        assertEquals("Oil type", text(oil, R.id.tv_title));
        assertEquals("Presets", text(oil, R.id.tv_title_back));
    }

    /** Taps the list's account button and opens the screen it starts. */
    private static ActivityController<AccountActivity> openAccount(Activity list) {
        list.findViewById(R.id.img_list_account).performClick();
        // The account screen is built from the intent the list last started, so it gets whatever
        // extras the list put into it.
        return Robolectric.buildActivity(AccountActivity.class, AppHost.lastStarted(list)).setup();
    }

    /** Opens the language dialog, taps a language and returns the screen as it now is. */
    private static AccountActivity pickLanguage(ActivityController<AccountActivity> account, int choice) {
        AppHost.idle(Duration.ofSeconds(1)); // the row's tap filter
        account.get().findViewById(R.id.ll_account_la).performClick();
        AppHost.idle(Duration.ofMillis(500));
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Half a second lets the tapped choice finish recreating the screen before account.get()
        // is read.
        AppHost.idle(Duration.ofMillis(500));
        return account.get();
    }

    /** The text of the app's own toast (a custom view). */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toa)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
