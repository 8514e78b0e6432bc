/*
 * Settings screen where the device name is edited and sent to the device. onCreate binds the views
 * and calls initView, which builds the wait dialog, title bar and fonts and fills the name from
 * the shared DataUtils.NAME. The title-bar check icon then validates the edited name. If
 * GetCommand.getName turns it into a command, the icon shows the dialog, sends the command through
 * DevicesListActivity.sendMsgs, stores the new name in DataUtils.NAME, sets
 * DevicesListActivity.CONNNET to 0 and posts an EventListBean. It also schedules the handler to
 * close the screen.
 */
package com.md.aromatherapymachine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.md.Bean.EventListBean;
import com.md.base.BaseActivity;
import com.md.utils.CustomDialog;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;
import com.md.utils.command.GetCommand;

import org.greenrobot.eventbus.EventBus;

/*
 * 香薰机设置界面
 * */
public class SettingActivity extends BaseActivity {

    @Bind(R.id.tv_setting_type)
    TextView tvSettingType;
    @Bind(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @Bind(R.id.tv_st1)
    TextView tvSt1;
    @Bind(R.id.tv_st2)
    TextView tvSt2;
    @Bind(R.id.bt_update)
    Button btUpdate;

    /**
     * Every message delivered here closes the activity; the only sender is the delayed empty
     * message posted after a rename.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run before initView, which reads the bound TextViews and Button.
        ButterKnife.bind(this);

        // initView assigns img_right, so it has to run before the listener below is attached to
        // it.
        initView();
        img_right.setOnClickListener(view -> {
            // An empty name only shows a toast; no command is sent and nothing shared is changed.
            if (TextUtils.isEmpty(tvSettingType.getText().toString())) {
                toastMessage(getString(R.string.last_name));
            } else {
                // A null result means the text could not be turned into a command, so the user
                // gets the editname toast instead. getName is called again on the same text to
                // build the command actually sent.
                if (GetCommand.getName(tvSettingType.getText().toString()) != null) {
                    if (!mWaitDialog.isShowing()) {
                        mWaitDialog.show();
                    }
                    DevicesListActivity.sendMsgs(baseContext, GetCommand.getName(tvSettingType.getText().toString()));
                    DataUtils.NAME = tvSettingType.getText().toString();
                    DevicesListActivity.CONNNET = 0;
                    EventBus.getDefault().post(new EventListBean("修改设备名称"));
                    // The activity finishes 3600 ms later, and the wait dialog stays up until then
                    // unless dismiss() is called.
                    handler.sendEmptyMessageDelayed(0, 3600);
                } else {
                    toastMessage(getString(R.string.editname));
                }
            }
        });

    }

    /**
     * Created in initView, so it is null before onCreate reaches that call; dismiss() checks for
     * this.
     */
    private CustomDialog mWaitDialog;

    private void initView() {
        mWaitDialog = new CustomDialog(baseContext, R.style.CustomDialog, 1);
        mWaitDialog.setContentView(R.layout.dialog_custom);
        changeTitle(getString(R.string.setting_title), getString(R.string.setting_controls));
        // img_right is an inherited field assigned here, and the click listener in onCreate
        // depends on it.
        img_right = findViewById(R.id.img_title_rigth);
        img_right.setImageResource(R.mipmap.duihao);
        tvSettingType.setText(DataUtils.NAME);
        tvSettingVersion.setText("1.2304.103");
        SetTTF.setpt(baseContext, tvSettingType);
        SetTTF.setpt(baseContext, tvSettingVersion);
        SetTTF.setmedu(baseContext, tvSt1);
        SetTTF.setmedu(baseContext, tvSt2);
        SetTTF.setmeduc(baseContext, btUpdate);
    }

    @OnClick({R.id.ll_setting_type, R.id.ll_setting_ver, R.id.bt_update})
    public void onViewClicked(View view) {
        // Only bt_update has a case; clicks on the two setting rows reach this method but do
        // nothing.
        switch (view.getId()) {
            case R.id.bt_update:
                toastMessage(getString(R.string.last_new));
                break;
        }
    }

    /**
     * Can be called at any point, because it skips the call when the dialog was never created or
     * is not showing.
     */
    public void dismiss() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
