/*
 * Shows the account settings screen with a language row, the app version, an update row and links
 * to AgreementActivity and FeedbackActivity. onCreate inflates the layout, binds views and sets
 * the title; initData then builds a language dialog and fills labels from saved preferences.
 * Tapping the language row puts a blurred screenshot behind the dialog. The dialog's callback
 * updates the label and, when the choice differs from the saved language, applies it, recreates
 * the activity and sets DataUtils.CHANGE to 1. Closing the dialog hides the blurred image again.
 */
package com.md.aromatherapymachine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.ChangeLanguageUtils;
import com.md.utils.DataUtils;
import com.md.utils.LaugBaseDialog;
import com.md.utils.PreferencesUtils;
import com.md.utils.SetTTF;
import com.md.utils.Versionutils;

import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_CHINA;
import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH;

public class AccountActivity extends BaseActivity {

    @Bind(R.id.tv_account_name)
    TextView tvAccountName;
    @Bind(R.id.tv_account_language)
    TextView tvAccountLanguage;
    @Bind(R.id.tv_account_appv)
    TextView tvAccountAppv;
    @Bind(R.id.tv_account_update)
    TextView tvAccountUpdate;
    @Bind(R.id.tv_la1)
    TextView tvLa1;
    @Bind(R.id.tv_la2)
    TextView tvLa2;
    @Bind(R.id.tv_la3)
    TextView tvLa3;
    @Bind(R.id.img_acbg)
    ImageView img_acbg;
    @Bind(R.id.tv_la5)
    TextView tv_la5;
    @Bind(R.id.tv_la4)
    TextView tv_la4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        // Binding must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        changeTitle(getString(R.string.account_title), getString(R.string.account_titleback));

        // initData writes into the bound views, so it must run after ButterKnife.bind.
        initData();
    }

    /**
     * Built once in initData and reused for every tap on the language row.
     */
    private LaugBaseDialog dialog;

    private void initData() {
        dialog = new LaugBaseDialog(baseContext, new LaugBaseDialog.LauChange() {
            @Override
            public void changeLau(int language) {
                if (language == CHANGE_LANGUAGE_CHINA) {
                    tvAccountLanguage.setText(getString(R.string.account_ch));
                }
                if (language == CHANGE_LANGUAGE_ENGLISH) {
                    tvAccountLanguage.setText(getString(R.string.account_eg));
                }
                // Switches language only when it differs from the saved "languare" value, so
                // choosing the current one causes no rebuild.
                if (PreferencesUtils.getInt(baseContext, "languare") == CHANGE_LANGUAGE_CHINA && language != CHANGE_LANGUAGE_CHINA || (CHANGE_LANGUAGE_ENGLISH == PreferencesUtils.getInt(baseContext, "languare") && language != CHANGE_LANGUAGE_ENGLISH)) {
                    // With CHINA saved and ENGLISH chosen, the first clause holds and the change
                    // is applied. If the saved value matches neither constant, neither clause is
                    // true and nothing is applied.
                    ChangeLanguageUtils.changeLanguage(baseContext, language);
                    // recreate() rebuilds the activity, so onCreate and initData run again and a
                    // new dialog is created.
                    recreate();
                    DataUtils.CHANGE = 1;
                }
            }
        });
        // Hides the blurred backdrop whenever the dialog closes, whether through a choice or a
        // cancel.
        dialog.setOnDismissListener(dialog -> img_acbg.setVisibility(View.GONE));
        // Reads with ENGLISH as the default, so with nothing saved the label shows account_eg.
        if (PreferencesUtils.getInt(baseContext, "languare", CHANGE_LANGUAGE_ENGLISH) == CHANGE_LANGUAGE_CHINA) {
            tvAccountLanguage.setText(getString(R.string.account_ch));
        }
        if (PreferencesUtils.getInt(baseContext, "languare", CHANGE_LANGUAGE_ENGLISH) == CHANGE_LANGUAGE_ENGLISH) {
            tvAccountLanguage.setText(getString(R.string.account_eg));
        }
        tvAccountName.setText(getString(R.string.account_uname));
        // Prefixes the version with V, so version "1.2" shows as "V1.2".
        tvAccountAppv.setText("V" + Versionutils.getVersion(baseContext));
        SetTTF.setpt(baseContext, tvAccountAppv);
        SetTTF.setpt(baseContext, tvAccountLanguage);
        SetTTF.setmedu(baseContext, tvLa1);
        SetTTF.setmedu(baseContext, tvLa2);
        SetTTF.setmedu(baseContext, tvLa3);
        SetTTF.setmedu(baseContext, tv_la4);
        SetTTF.setmedu(baseContext, tv_la5);
    }

    @OnClick({R.id.ll_account_name, R.id.ll_account_la, R.id.ll_account_ver, R.id.ll_account_update, R.id.tv_account_out,R.id.ll_account_xieyi, R.id.ll_account_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account_name:
                break;
            case R.id.ll_account_la:
                // The blurred dialog opens only when ActivityUtils.isFastClick returns true.
                if (ActivityUtils.isFastClick()) {
                    img_acbg.setVisibility(View.VISIBLE);
                    // The screenshot is taken before dialog.show(), so the backdrop shows the
                    // screen without the dialog.
                    img_acbg.setImageBitmap(ActivityUtils.blurBitmap(baseContext, ActivityUtils.getScreenShot(AccountActivity.this)));
                    dialog.show();
                }
                break;
            case R.id.ll_account_ver:
                break;
            case R.id.ll_account_update:
                toastMessage(getString(R.string.last_new1));
                break;
            case R.id.tv_account_out:
                break;
            case R.id.ll_account_xieyi:
                // No "type" extra is added, so AgreementActivity reads 0 and shows the xieyi title
                // with yinsi_content.
                startActivity(new Intent(baseContext,AgreementActivity.class));
                break;
            case R.id.ll_account_back:
                startActivity(new Intent(baseContext, FeedbackActivity.class));
                break;
        }
    }

    private void changeLanguage() {
        // Item 0 is account_ch and item 1 is account_eg. The tapped position itself is compared
        // with the saved language and passed to ChangeLanguageUtils as the language value.
        final String[] stringItems = {getString(R.string.account_ch), getString(R.string.account_eg)};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, stringItems, null);
        dialog.isTitleShow(false).show();
        dialog.itemTextColor(getColor(R.color.textback));
        dialog.cancelText(getColor(R.color.textback));
        dialog.cancelText(getString(R.string.tip_cancel));
        dialog.padding(20, 20, 20, 20);
        dialog.setOnOperItemClickL(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet closes before the label update and any recreate.
                dialog.dismiss();
                if (position == 0) {
                    tvAccountLanguage.setText(getString(R.string.account_ch));
                }
                if (position == 1) {
                    tvAccountLanguage.setText(getString(R.string.account_eg));
                }

                if (PreferencesUtils.getInt(baseContext, "languare") == CHANGE_LANGUAGE_CHINA && position != CHANGE_LANGUAGE_CHINA || (CHANGE_LANGUAGE_ENGLISH == PreferencesUtils.getInt(baseContext, "languare") && position != CHANGE_LANGUAGE_ENGLISH)) {
                    ChangeLanguageUtils.changeLanguage(baseContext, position);
                    recreate();

                    DataUtils.CHANGE = 1;
                }
            }
        });

        // Hides the blurred backdrop when the sheet closes, as the language dialog's dismiss
        // listener does.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                img_acbg.setVisibility(View.GONE);
            }
        });

    }

}
