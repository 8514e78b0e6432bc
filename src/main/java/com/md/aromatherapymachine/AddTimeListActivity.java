/*
 * Creates or edits one scheduled entry in the list that DataUtils keeps under DataUtils.ADD: start
 * time, weekdays, runtime, up to four oil and mist rows, and a light colour. The intent's "type"
 * picks the mode: "1" loads a stored entry by id and allows deleting it, "2" starts a new one with
 * a time-based id. Row clicks open time pickers, level sheets, the colour screen or a preset
 * popup, and each one writes into shared fields (level1–level4, color, light, oil1–oil4) and the
 * text views. saveData validates those fields, builds a TimeListBean and stores it. Changing a
 * value after a preset has been applied blanks the preset name in tvAddtimePro.
 */
package com.md.aromatherapymachine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.md.Bean.ModeBean;
import com.md.Bean.TimeListBean;
import com.md.View.CircleImageView;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.CustomDialog;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * baseContext, img_right, img_right2, changeTitle, toastMessage and showTip are not declared here
 * and come from the BaseActivity hierarchy.
 */
public class AddTimeListActivity extends BaseActivity {

    @Bind(R.id.tv_addtime_starttime)
    TextView tvAddtimeStarttime;
    @Bind(R.id.tv_t64)
    TextView tv_t64;
    @Bind(R.id.tv_t94)
    TextView tv_t94;
    @Bind(R.id.tv_addtime_dw)
    TextView tv_addtime_dw;
    @Bind(R.id.cb_ali)
    CheckBox cb_ali;
    @Bind(R.id.cb_addtime_cb1)
    CheckBox cbAddtimeCb1;
    @Bind(R.id.cb_addtime_cb2)
    CheckBox cbAddtimeCb2;
    @Bind(R.id.cb_addtime_cb3)
    CheckBox cbAddtimeCb3;
    @Bind(R.id.cb_addtime_cb4)
    CheckBox cbAddtimeCb4;
    @Bind(R.id.cb_addtime_cb5)
    CheckBox cbAddtimeCb5;
    @Bind(R.id.cb_addtime_cb6)
    CheckBox cbAddtimeCb6;
    @Bind(R.id.cb_addtime_cb7)
    CheckBox cbAddtimeCb7;
    @Bind(R.id.tv_addtime_pro)
    TextView tvAddtimePro;
    @Bind(R.id.tv_addtime_runtime)
    TextView tvAddtimeRuntime;
    @Bind(R.id.tv_addtime_oiltype1)
    TextView tvAddtimeOiltype1;
    @Bind(R.id.tv_addtime_oiltype2)
    TextView tvAddtimeOiltype2;
    @Bind(R.id.tv_addtime_oiltype3)
    TextView tvAddtimeOiltype3;
    @Bind(R.id.tv_addtime_oiltype4)
    TextView tvAddtimeOiltype4;
    @Bind(R.id.tv_addtime_mist1)
    TextView tvAddtimeMist1;
    @Bind(R.id.tv_addtime_mist2)
    TextView tvAddtimeMist2;
    @Bind(R.id.tv_addtime_mist3)
    TextView tvAddtimeMist3;
    @Bind(R.id.tv_time_mist4)
    TextView tvAddtimeMist4;
    @Bind(R.id.img_addtime_light)
    CircleImageView imgAddtimeLight;
    @Bind(R.id.ll_addtime_pro)
    LinearLayout ll_addtime_pro;
    @Bind(R.id.ll_timeoil1)
    LinearLayout llTimeoil1;
    @Bind(R.id.ll_timeoil2)
    LinearLayout llTimeoil2;
    @Bind(R.id.ll_timeoil3)
    LinearLayout llTimeoil3;
    @Bind(R.id.ll_timeoil4)
    LinearLayout llTimeoil4;
    @Bind(R.id.ll_time_mist4)
    LinearLayout llAddtimeMist4;
    @Bind(R.id.ll_addtime_mist3)
    LinearLayout llAddtimeMist3;
    @Bind(R.id.ll_addtime_mist1)
    LinearLayout llAddtimeMist1;
    @Bind(R.id.ll_addtime_mist2)
    LinearLayout llAddtimeMist2;
    @Bind(R.id.tv_t10)
    TextView tvT10;
    @Bind(R.id.tv_t1)
    TextView tvT1;
    @Bind(R.id.tv_t2)
    TextView tvT2;
    @Bind(R.id.tv_t3)
    TextView tvT3;
    @Bind(R.id.tv_t4)
    TextView tvT4;
    @Bind(R.id.tv_t5)
    TextView tvT5;
    @Bind(R.id.tv_t6)
    TextView tvT6;
    @Bind(R.id.tv_t7)
    TextView tvT7;
    @Bind(R.id.tv_t8)
    TextView tvT8;
    @Bind(R.id.tv_t9)
    TextView tvT9;
    @Bind(R.id.img_timebg)
    ImageView img_timebg;
    /**
     * type comes from the intent: "1" edits a stored entry and "2" adds a new one. Any other value
     * skips both setup branches in init and leaves id empty.
     */
    String type = "";
    /**
     * color holds the entry's colour as six hex digits without '#', for example "959595". It is
     * saved with the entry and read by setcolor, which prepends '#'.
     */
    String color = "";
    /**
     * "0" means the light is off.
     */
    String light = "0";
    /**
     * lights is a 0/1 flag kept alongside light. It becomes 1 when a loaded entry, a preset with a
     * colour or an accepted colour result turns the light on, and 0 when a result is reset or "no
     * preset" is chosen.
     */
    int lights = 0;
    /**
     * id is the stored id in edit mode, or the current time in milliseconds as a string in add
     * mode, and it is written into the saved bean.
     */
    String id = "";
    /**
     * time2 and time3 carry the stored entry's Qdtime and Stoptime unchanged into the saved bean.
     * Nothing on this screen edits them, so in add mode they are saved as empty strings.
     */
    String time2 = "";
    String time3 = "";
    private TimePickerView pvTime;
    /**
     * level1 to level4 are positions 0 to 4 from the level sheet. saveData treats the entry as
     * having nothing to run when every row visible for DataUtils.NUMBER is 0 and light is "0".
     */
    int level1 = 0;
    int level2 = 0;
    int level3 = 0;
    int level4 = 0;
    /**
     * Request code for the colour screen started by statslect and checked in onActivityResult.
     */
    private final int REQUEST_COLOR = 1;
    /**
     * Recreated on every showpop call. The preset callback dismisses whichever instance is
     * current.
     */
    PopupWindow popupWindow;
    /**
     * Loaded only in edit mode, and used again by the delete confirmation for its id.
     */
    TimeListBean timeListBean;
    /**
     * oil1 to oil4 keep the oil types of the last applied preset. The oil text watchers compare
     * the shown text against them to decide whether the preset name still applies.
     */
    String oil1 = "";
    String oil2 = "";
    String oil3 = "";
    String oil4 = "";
    /**
     * Popup rows. The list is filled once in onCreate with the stored modes plus a leading entry,
     * and it is not refreshed while the screen stays open.
     */
    ArrayList<ModeBean> modeDatas = new ArrayList<>();
    /**
     * cuncolor is the colour handed to the colour screen in add mode. It is read from the
     * "cucolor" extra, defaulted to "959595" when empty, and replaced by each colour result.
     */
    String cuncolor = "";

    /**
     * The start-time watcher is added before init, so that loading a stored start time in edit
     * mode already sets the AM/PM label.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_list);
        // Fills every @Bind field and attaches the click listeners, so no line before this may
        // touch a bound view.
        ButterKnife.bind(this);
        mWaitDialog = new CustomDialog(baseContext, R.style.CustomDialog, 1);
        mWaitDialog.setContentView(R.layout.dialog_custom);
        // Read before init, which replaces it with "959595" in add mode when the extra is absent
        // or empty.
        cuncolor = getIntent().getStringExtra("cucolor");
        try {
            tvAddtimeStarttime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The hour is the text before the first ':'. For "13:05" it is 13, which gives
                    // pm, and "09:30" gives 9, which gives am. Text without ':' leaves the label
                    // unchanged.
                    if (!TextUtils.isEmpty(tvAddtimeStarttime.getText().toString()) && tvAddtimeStarttime.getText().toString().contains(":")) {
                        if (Integer.parseInt(tvAddtimeStarttime.getText().toString().split(":")[0]) >= 12) {
                            tv_addtime_dw.setText(getString(R.string.addtime_pm));
                        } else {
                            tv_addtime_dw.setText(getString(R.string.addtime_am));
                        }
                    }
                }
            });
            init();
            // Hide the oil/mist rows the device does not have
            switch (DataUtils.NUMBER) {
                // NUMBER 0 hides every oil and mist row. NUMBER 1 keeps row 1 and relabels tvT4
                // and tvT7, NUMBER 2 keeps rows 1–2, and NUMBER 3 keeps rows 1–3. Any other value,
                // such as 4, hides nothing.
                case 0:
                    llTimeoil1.setVisibility(View.GONE);
                    llTimeoil2.setVisibility(View.GONE);
                    llTimeoil3.setVisibility(View.GONE);
                    llTimeoil4.setVisibility(View.GONE);
                    llAddtimeMist1.setVisibility(View.GONE);
                    llAddtimeMist2.setVisibility(View.GONE);
                    llAddtimeMist3.setVisibility(View.GONE);
                    llAddtimeMist4.setVisibility(View.GONE);
                    break;
                case 1:
                    tvT4.setText(R.string.mode_oil);
                    tvT7.setText(R.string.mode_mist);
                    llTimeoil2.setVisibility(View.GONE);
                    llTimeoil3.setVisibility(View.GONE);
                    llTimeoil4.setVisibility(View.GONE);
                    llAddtimeMist2.setVisibility(View.GONE);
                    llAddtimeMist3.setVisibility(View.GONE);
                    llAddtimeMist4.setVisibility(View.GONE);
                    break;
                case 2:
                    llTimeoil3.setVisibility(View.GONE);
                    llAddtimeMist3.setVisibility(View.GONE);
                    llTimeoil4.setVisibility(View.GONE);
                    llAddtimeMist4.setVisibility(View.GONE);
                    break;
                case 3:
                    llTimeoil4.setVisibility(View.GONE);
                    llAddtimeMist4.setVisibility(View.GONE);
                    break;
            }
            // Index 0 of the popup list is the last_nodata1 entry, which carries only a name. The
            // stored modes follow in the order getModeList returns them.
            modeDatas.addAll(DataUtils.getModeList(baseContext, DataUtils.ADD));
            ModeBean bean = new ModeBean();
            bean.setName(getString(R.string.last_nodata1));
            modeDatas.add(0, bean);
        } catch (Exception e) {
            // Any exception in the setup above is printed here, and the steps after the failing
            // one do not run.
            e.printStackTrace();
        }
    }

    private void init() {
        img_right = findViewById(R.id.img_title_rigth);
        img_right2 = findViewById(R.id.img_title_rigth2);
        // Everything below keys off this value, so it must be read before the mode branches.
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            img_right2.setImageResource(R.mipmap.delete);
            changeTitle(getString(R.string.addtime_title), getString(R.string.color_back2));
            // Edit mode looks the entry up by the "id" extra and copies each stored value into the
            // fields and text views.
            timeListBean = DataUtils.getTime(baseContext, DataUtils.ADD, getIntent().getStringExtra("id"));
            cb_ali.setChecked(timeListBean.getCheck());
            color = timeListBean.getColor();
            light = timeListBean.getLight();
            if (!"0".equals(light)) {
                lights = 1;
            }
            id = timeListBean.getId();
            time2 = timeListBean.getQdtime();
            time3 = timeListBean.getStoptime();
            tvAddtimeStarttime.setText(timeListBean.getStarttime());
            tvAddtimeRuntime.setText(timeListBean.getRuntime());
            tvAddtimeOiltype1.setText(timeListBean.getOiltype1());
            tvAddtimeOiltype2.setText(timeListBean.getOiltype2());
            tvAddtimeOiltype3.setText(timeListBean.getOiltype3());
            tvAddtimeOiltype4.setText(timeListBean.getOiltype4());
            tvAddtimePro.setText(timeListBean.getModename());
            // Mist levels are stored as text. The shown label comes from DataUtils.changetext and
            // the numeric level from getlevl, both applied to the same stored value.
            tvAddtimeMist1.setText(DataUtils.changetext(baseContext, timeListBean.getLevel1()));
            tvAddtimeMist2.setText(DataUtils.changetext(baseContext, timeListBean.getLevel2()));
            tvAddtimeMist3.setText(DataUtils.changetext(baseContext, timeListBean.getLevel3()));
            tvAddtimeMist4.setText(DataUtils.changetext(baseContext, timeListBean.getLevel4()));
            level1 = getlevl(timeListBean.getLevel1());
            level2 = getlevl(timeListBean.getLevel2());
            level3 = getlevl(timeListBean.getLevel3());
            level4 = getlevl(timeListBean.getLevel4());
            // The three fixed codes 4B0028, 781400 and 101E32 get fixed display tints (FF53AF,
            // FFC46F, 00FCFF), and any other code goes through setcolor. BD952F then overrides
            // whatever was set: the filter becomes fully transparent black and the image becomes
            // caib.
            if (!TextUtils.isEmpty(timeListBean.getColor())) {
                switch (color) {
                    case "4B0028":
                        imgAddtimeLight.setColorFilter(Color.parseColor("#FF53AF"));
                        break;
                    case "781400":
                        imgAddtimeLight.setColorFilter(Color.parseColor("#FFC46F"));
                        break;
                    case "101E32":
                        imgAddtimeLight.setColorFilter(Color.parseColor("#00FCFF"));
                        break;
                    default:
                        setcolor();
                        break;
                }
                if ("BD952F".equals(color)) {
                    imgAddtimeLight.setColorFilter(Color.parseColor("#00000000"));
                    imgAddtimeLight.setImageResource(R.mipmap.caib);
                }
            }
            // Weekdays are stored as the digit string built in saveData, so "135" checks boxes 1,
            // 3 and 5. Each box is tested with contains, so the order of the digits does not
            // matter.
            if (timeListBean.getZhou().contains("1")) {
                cbAddtimeCb1.setChecked(true);
            }
            if (timeListBean.getZhou().contains("2")) {
                cbAddtimeCb2.setChecked(true);
            }
            if (timeListBean.getZhou().contains("3")) {
                cbAddtimeCb3.setChecked(true);
            }
            if (timeListBean.getZhou().contains("4")) {
                cbAddtimeCb4.setChecked(true);
            }
            if (timeListBean.getZhou().contains("5")) {
                cbAddtimeCb5.setChecked(true);
            }
            if (timeListBean.getZhou().contains("6")) {
                cbAddtimeCb6.setChecked(true);
            }
            if (timeListBean.getZhou().contains("7")) {
                cbAddtimeCb7.setChecked(true);
            }
        }
        // Add mode gets a fresh id from the current time in milliseconds. If no colour extra was
        // passed, the colour screen starts from 959595 with the light off.
        if ("2".equals(type)) {
            changeTitle(getString(R.string.addtime_titleadd), getString(R.string.color_back2));
            id = System.currentTimeMillis() + "";
            if (TextUtils.isEmpty(cuncolor)) {
                cuncolor = "959595";
                light = "0";
            }
        }
        img_right.setImageResource(R.mipmap.duihao);
        // The second title button deletes only in edit mode. A blurred screenshot of the screen is
        // shown in img_timebg behind the confirmation and hidden again when the tip is dismissed.
        img_right2.setOnClickListener(v -> {
            if ("1".equals(type) && ActivityUtils.isFastClick()) {
                img_timebg.setVisibility(View.VISIBLE);
                img_timebg.setImageBitmap(ActivityUtils.blurBitmap(baseContext, ActivityUtils.getScreenShot(AddTimeListActivity.this)));
                showTip(getString(R.string.tip_deltespop), new showTipCallBack() {
                    @Override
                    public void doWork() {
                        // After the delete, MainActivity.ADDTIME is set to 1 only when DataUtils
                        // reports fewer than 10 entries for ADD.
                        DataUtils.deleteTime(baseContext, DataUtils.ADD, timeListBean.getId());
                        if (DataUtils.getTimeListNum(baseContext, DataUtils.ADD) < 10) {
                            MainActivity.ADDTIME = 1;
                        }
                        AddTimeListActivity.this.finish();
                    }

                    @Override
                    public void domiss() {
                        img_timebg.setVisibility(View.GONE);
                    }
                });
            }
        });
        // saveData runs only when ActivityUtils.isFastClicks1000() returns true.
        img_right.setOnClickListener(v -> {
            if (ActivityUtils.isFastClicks1000()) {
                saveData();
            }
        });
        SetTTF.setmedu(baseContext, cb_ali);
        SetTTF.setmedu(baseContext, tvT9);
        SetTTF.setmedu(baseContext, tvT8);
        SetTTF.setmedu(baseContext, tvT7);
        SetTTF.setmedu(baseContext, tvT6);
        SetTTF.setmedu(baseContext, tvT5);
        SetTTF.setmedu(baseContext, tvT4);
        SetTTF.setmedu(baseContext, tvT3);
        SetTTF.setmedu(baseContext, tvT2);
        SetTTF.setmedu(baseContext, tv_t94);
        SetTTF.setmedu(baseContext, tv_t64);
        SetTTF.setmedu(baseContext, tvT1);
        // Posted to uiHandler, so initziti runs on a later pass of the main thread's message
        // queue, after this setup has finished.
        uiHandler.post(() -> {
            initziti();
        });
        // Editing an oil type by hand clears the selected preset
        tvAddtimeOiltype1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The oil watchers are added after the edit-mode values were set above, so loading
                // a stored entry does not blank its preset name. A preset applied from the popup
                // sets oil1–oil4 first, so its own text matches and the name stays.
                if (!tvAddtimeOiltype1.getText().toString().equals(oil1)) {
                    tvAddtimePro.setText("");
                }
            }
        });
        tvAddtimeOiltype2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvAddtimeOiltype2.getText().toString().equals(oil2)) {
                    tvAddtimePro.setText("");
                }
            }
        });
        tvAddtimeOiltype3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvAddtimeOiltype3.getText().toString().equals(oil3)) {
                    tvAddtimePro.setText("");
                }
            }
        });
        tvAddtimeOiltype4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!tvAddtimeOiltype4.getText().toString().equals(oil4)) {
                    tvAddtimePro.setText("");
                }
            }
        });
    }

    /**
     * Views in rows hidden by NUMBER are skipped. With NUMBER 0 or any value above 4, setpt is
     * applied only to the AM/PM, start time, runtime and preset views.
     */
    private void initziti() {
        SetTTF.setpt(baseContext, tv_addtime_dw);
        SetTTF.setpt(baseContext, tvAddtimeStarttime);
        SetTTF.setpt(baseContext, tvAddtimeRuntime);
        SetTTF.setpt(baseContext, tvAddtimePro);
        SetTTF.setmedu(baseContext, cbAddtimeCb1, cbAddtimeCb2, cbAddtimeCb3, cbAddtimeCb4, cbAddtimeCb5, cbAddtimeCb6, cbAddtimeCb7);
        SetTTF.setmedu(baseContext, tvT10);
        switch (DataUtils.NUMBER) {
            case 1:
                SetTTF.setpt(baseContext, tvAddtimeOiltype1);
                SetTTF.setpt(baseContext, tvAddtimeMist1);
                break;
            case 2:
                SetTTF.setpt(baseContext, tvAddtimeOiltype1);
                SetTTF.setpt(baseContext, tvAddtimeMist1);
                SetTTF.setpt(baseContext, tvAddtimeOiltype2);
                SetTTF.setpt(baseContext, tvAddtimeMist2);
                break;
            case 3:
                SetTTF.setpt(baseContext, tvAddtimeOiltype1);
                SetTTF.setpt(baseContext, tvAddtimeMist1);
                SetTTF.setpt(baseContext, tvAddtimeOiltype2);
                SetTTF.setpt(baseContext, tvAddtimeMist2);
                SetTTF.setpt(baseContext, tvAddtimeOiltype3);
                SetTTF.setpt(baseContext, tvAddtimeMist3);
                break;
            case 4:
                SetTTF.setpt(baseContext, tvAddtimeOiltype1);
                SetTTF.setpt(baseContext, tvAddtimeMist1);
                SetTTF.setpt(baseContext, tvAddtimeOiltype2);
                SetTTF.setpt(baseContext, tvAddtimeMist2);
                SetTTF.setpt(baseContext, tvAddtimeOiltype3);
                SetTTF.setpt(baseContext, tvAddtimeMist3);
                SetTTF.setpt(baseContext, tvAddtimeOiltype4);
                SetTTF.setpt(baseContext, tvAddtimeMist4);
                break;
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast: start time, at
     * least one weekday, runtime present, runtime not "00:00", then at least one output. The bean
     * is built and stored only after all of them pass.
     */
    private void saveData() {
        if (TextUtils.isEmpty(tvAddtimeStarttime.getText().toString())) {
            toastMessage(getString(R.string.last_starttime));
            return;
        }
        if (!cbAddtimeCb1.isChecked() && !cbAddtimeCb2.isChecked() && !cbAddtimeCb3.isChecked() && !cbAddtimeCb4.isChecked() && !cbAddtimeCb5.isChecked()
                && !cbAddtimeCb6.isChecked() && !cbAddtimeCb7.isChecked()) {
            toastMessage(getString(R.string.last_starttime1));
            return;
        }
        if (TextUtils.isEmpty(tvAddtimeRuntime.getText().toString())) {
            toastMessage(getString(R.string.toa_mode_runtime));
            return;
        }
        if ("00:00".equals(tvAddtimeRuntime.getText().toString())) {
            toastMessage(getString(R.string.last_tip));
            return;
        }
        // Only rows visible for the current NUMBER count here. With NUMBER 0 or above 4 no output
        // check is made, so an entry with all levels 0 and the light off is still saved.
        if (DataUtils.NUMBER == 1) {
            if (level1 == 0 && "0".equals(light)) {
                toastMessage(getString(R.string.last_toa));
                return;
            }
        } else if (DataUtils.NUMBER == 2) {
            if (level1 == 0 && level2 == 0 && "0".equals(light)) {
                toastMessage(getString(R.string.last_toa));
                return;
            }
        } else if (DataUtils.NUMBER == 3) {
            if (level1 == 0 && level2 == 0 && level3 == 0 && "0".equals(light)) {
                toastMessage(getString(R.string.last_toa));
                return;
            }
        } else if (DataUtils.NUMBER == 4) {
            if (level1 == 0 && level2 == 0 && level3 == 0 && level4 == 0 && "0".equals(light)) {
                toastMessage(getString(R.string.last_toa));
                return;
            }
        }
        TimeListBean bean = new TimeListBean();
        bean.setCheck(cb_ali.isChecked());
        bean.setStarttime(tvAddtimeStarttime.getText().toString());
        // Checked boxes append their digit in order from 1 to 7, so boxes 2, 4 and 7 give "247".
        // init reads this back with contains.
        StringBuffer stringBuffer = new StringBuffer();
        if (cbAddtimeCb1.isChecked()) {
            stringBuffer.append(1);
        }
        if (cbAddtimeCb2.isChecked()) {
            stringBuffer.append(2);
        }
        if (cbAddtimeCb3.isChecked()) {
            stringBuffer.append(3);
        }
        if (cbAddtimeCb4.isChecked()) {
            stringBuffer.append(4);
        }
        if (cbAddtimeCb5.isChecked()) {
            stringBuffer.append(5);
        }
        if (cbAddtimeCb6.isChecked()) {
            stringBuffer.append(6);
        }
        if (cbAddtimeCb7.isChecked()) {
            stringBuffer.append(7);
        }
        bean.setZhou(stringBuffer.toString());
        bean.setRuntime(tvAddtimeRuntime.getText().toString());
        bean.setQdtime(time2);
        bean.setStoptime(time3);
        bean.setId(id);
        bean.setOiltype1(tvAddtimeOiltype1.getText().toString());
        bean.setOiltype2(tvAddtimeOiltype2.getText().toString());
        bean.setOiltype3(tvAddtimeOiltype3.getText().toString());
        bean.setOiltype4(tvAddtimeOiltype4.getText().toString());
        // The level fields store the shown label text, not level1–level4. init turns that text
        // back into numbers with getlevl.
        bean.setLevel1(tvAddtimeMist1.getText().toString());
        bean.setLevel2(tvAddtimeMist2.getText().toString());
        bean.setLevel3(tvAddtimeMist3.getText().toString());
        bean.setLevel4(tvAddtimeMist4.getText().toString());
        bean.setColor(color);
        bean.setLight(light);
        bean.setModename(tvAddtimePro.getText().toString());
        dismiss();
        // At most 10 enabled entries are allowed, and unchecked entries are saved without the
        // count check. Edit mode passes this id to the count. When the limit is hit the screen
        // stays open, but the wait dialog has already been dismissed.
        if ("1".equals(type)) {
            if (cb_ali.isChecked() && DataUtils.getTimeListNum(baseContext, DataUtils.ADD, id) >= 10) {
                toastMessage(getString(R.string.toa10));
                return;
            }
            // Update and insert both set MainActivity.ADDTIME to 1 before finishing.
            DataUtils.updataTime(baseContext, DataUtils.ADD, bean);
            MainActivity.ADDTIME = 1;
            finish();
        } else {
            if (cb_ali.isChecked() && DataUtils.getTimeListNum(baseContext, DataUtils.ADD) >= 10) {
                toastMessage(getString(R.string.toa10));
                return;
            }
            DataUtils.saveTimeList(baseContext, DataUtils.ADD, bean);
            MainActivity.ADDTIME = 1;
            finish();
        }
    }

    /**
     * A single handler serves every clickable row, reached through the ViewBinder's listeners. The
     * branch is picked from the clicked view's id.
     */
    @OnClick({R.id.ll_addtime_name, R.id.ll_addtime_runtime, R.id.ll_addtime_pro, R.id.ll_time_mist4, R.id.ll_addtime_mist3, R.id.ll_addtime_mist1, R.id.ll_addtime_mist2, R.id.ll_addtime_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_addtime_name:
                // Start time uses kind 1 and no unit labels, with hours capped at 23.
                showTime(1, "", "", tvAddtimeStarttime, 23);
                break;
            case R.id.ll_addtime_runtime:
                // Runtime uses kind 2 with hour and minute labels, and the hour cap comes from
                // DataUtils.TIME.
                showTime(2, getString(R.string.picker_hours), getString(R.string.picker_minutes), tvAddtimeRuntime, DataUtils.TIME);
                break;
            case R.id.ll_addtime_light:
                // A lightmode of "FF" in either case shows a toast and opens no colour screen.
                // Otherwise add mode passes cuncolor and edit mode passes color as the starting
                // colour.
                if (!"FF".equals(MainActivity.lightmode) && !"ff".equals(MainActivity.lightmode)) {
                    if ("2".equals(type)) {
                        statslect(cuncolor);
                    } else {
                        statslect(color);
                    }
                } else {
                    toastMessage(getString(R.string.nolight));
                    return;
                }
                break;
            case R.id.ll_addtime_pro:
                // This emptiness check reads DataUtils directly, while the popup shows the
                // modeDatas list built in onCreate.
                if (DataUtils.getModeList(baseContext, DataUtils.ADD).size() <= 0) {
                    toastMessage(getString(R.string.last_nodata));
                    return;
                }
                if (ActivityUtils.isFastClick()) {
                    // Moves the row down by 1% of the parent's height over 30 ms and keeps it
                    // there with fillAfter. The thread waits the same 30 ms before showing the
                    // popup on the UI thread, so the popup opens once the shift has played.
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                            Animation.RELATIVE_TO_PARENT, 0.01f);
                    animation.setDuration(30);
                    animation.setFillAfter(true);
                    animation.setRepeatMode(Animation.RESTART);
                    ll_addtime_pro.startAnimation(animation);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(30);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            runOnUiThread(() -> {
                                showpop();
                            });
                        }
                    }.start();

                }
                break;
            case R.id.ll_addtime_mist1:
                // Rows 1 to 4 share setLevel, and row 4's container id is ll_time_mist4.
                setLevel(1, tvAddtimeMist1);
                break;
            case R.id.ll_addtime_mist2:
                setLevel(2, tvAddtimeMist2);
                break;
            case R.id.ll_addtime_mist3:
                setLevel(3, tvAddtimeMist3);
                break;
            case R.id.ll_time_mist4:
                setLevel(4, tvAddtimeMist4);
                break;
        }
    }

    /**
     * A lightmode of "FE" in any case opens SlectColor2Activity, and any other value opens
     * SlectColorActivity. Both get the back label, the current light and the starting colour, and
     * they reply to onActivityResult under REQUEST_COLOR.
     */
    public void statslect(String colors) {
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            startActivityForResult(new Intent(baseContext, SlectColor2Activity.class).putExtra("back", getString(R.string.color_back2)).putExtra("light", light).putExtra("color", colors), REQUEST_COLOR);
        } else {
            startActivityForResult(new Intent(baseContext, SlectColorActivity.class).putExtra("back", getString(R.string.color_back2)).putExtra("light", light).putExtra("color", colors), REQUEST_COLOR);
        }
    }

    /**
     * Builds a new list popup below tvAddtimePro on each call. Tapping a row runs the callback,
     * which dismisses the popup and copies the chosen mode into this screen.
     */
    public void showpop() {
        View view = View.inflate(baseContext, R.layout.layout_popu, null);
        ListView listView = view.findViewById(R.id.list_mode);
        listView.setAdapter(new PopuAdapter(baseContext, R.layout.item_popu_mode, modeDatas, new popuCallBack() {
            @Override
            public void doWork(ModeBean bean) {
                popupWindow.dismiss();
                tvAddtimePro.setText(bean.getName());
                // Either of the two literal names tested here, one of them "No preset", clears
                // every row instead of applying values. Any other name applies the preset.
                if (!("无预设".equals(bean.getName()) || "No preset".equals(bean.getName()))) {
                    tvAddtimeRuntime.setText(bean.getRuntime());
                    // oil1–oil4 are set before the oil text views, so the oil watchers see
                    // matching text and keep the preset name just written.
                    oil1 = bean.getOiltype1();
                    oil2 = bean.getOiltype2();
                    oil3 = bean.getOiltype3();
                    oil4 = bean.getOiltype4();
                    tvAddtimeOiltype1.setText(bean.getOiltype1());
                    tvAddtimeOiltype2.setText(bean.getOiltype2());
                    tvAddtimeOiltype3.setText(bean.getOiltype3());
                    tvAddtimeOiltype4.setText(bean.getOiltype4());
                    level1 = getlevl(bean.getLevel1());
                    level2 = getlevl(bean.getLevel2());
                    level3 = getlevl(bean.getLevel3());
                    level4 = getlevl(bean.getLevel4());
                    color = bean.getColor();
                    // light and lights follow the preset only when it has a colour. With an empty
                    // colour they keep their previous values.
                    if (!TextUtils.isEmpty(color)) {
                        lights = 1;
                        light = bean.getLight();
                        switch (color) {
                            case "4B0028":
                                imgAddtimeLight.setColorFilter(Color.parseColor("#FF53AF"));
                                break;
                            case "781400":
                                imgAddtimeLight.setColorFilter(Color.parseColor("#FFC46F"));
                                break;
                            case "101E32":
                                imgAddtimeLight.setColorFilter(Color.parseColor("#00FCFF"));
                                break;
                            default:
                                setcolor();
                                break;
                        }
                        if ("BD952F".equals(color)) {
                            imgAddtimeLight.setColorFilter(Color.parseColor("#00000000"));
                            imgAddtimeLight.setImageResource(R.mipmap.caib);
                        }
                    }
                    // Mist labels are set from the preset's stored text as is, not through
                    // changetext as in init.
                    tvAddtimeMist1.setText(bean.getLevel1());
                    tvAddtimeMist2.setText(bean.getLevel2());
                    tvAddtimeMist3.setText(bean.getLevel3());
                    tvAddtimeMist4.setText(bean.getLevel4());
                } else {
                    // Clearing also sets oil1–oil4 to "" before blanking the oil views, so the
                    // watchers leave the chosen name in tvAddtimePro.
                    tvAddtimeRuntime.setText("");
                    oil1 = "";
                    oil2 = "";
                    oil3 = "";
                    oil4 = "";
                    tvAddtimeOiltype1.setText("");
                    tvAddtimeOiltype2.setText("");
                    tvAddtimeOiltype3.setText("");
                    tvAddtimeOiltype4.setText("");
                    level1 = 0;
                    level2 = 0;
                    level3 = 0;
                    level4 = 0;
                    color = "";
                    light = "0";
                    lights = 0;
                    tvAddtimeMist1.setText("");
                    tvAddtimeMist2.setText("");
                    tvAddtimeMist3.setText("");
                    tvAddtimeMist4.setText("");
                    // The icon is left tinted BD952F once both calls have run.
                    imgAddtimeLight.setColorFilter(Color.parseColor("#00000000"));
                    imgAddtimeLight.setColorFilter(Color.parseColor("#BD952F"));
                }
            }
        }));

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(tvAddtimePro);
        }
        // Each dismissal moves ll_addtime_pro from its laid-out position to 1% of the parent
        // height above it over 250 ms.
        popupWindow.setOnDismissListener(() -> {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, -0.01f);
            animation.setDuration(250);
            animation.setFillAfter(true);
            animation.setRepeatMode(Animation.RESTART);
            ll_addtime_pro.startAnimation(animation);
        });

    }

    /**
     * kind 1 edits the start time and kind 2 the runtime. The picker shows hours and minutes only,
     * labelled hourLabel and minuteLabel. maxHour is its limit: 23 for the start time,
     * DataUtils.TIME for the runtime.
     */
    public void showTime(final int kind, String hourLabel, String minuteLabel, final TextView tv, int maxHour) {
        try {
            Calendar selectedDate = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The picker opens at the field's current HH:mm value. An empty runtime opens at
            // 00:00, and an empty start time opens at the current time.
            if (!TextUtils.isEmpty(tv.getText().toString())) {
                selectedDate.setTime(format.parse(tv.getText().toString()));
            } else {
                if (kind == 2) {
                    selectedDate.setTime(format.parse("00:00"));
                }
            }
            pvTime = new TimePickerBuilder(baseContext, (date, v) -> {
                // Confirming a runtime clears the preset name, while a new start time keeps it.
                if (kind == 2) {
                    tvAddtimePro.setText("");
                }
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                if (!TextUtils.isEmpty(hourLabel)) {
                    // The result is formatted HH:mm with leading zeros, so 7 h 5 min shows as
                    // "07:05". That is the form the parse above and saveData's "00:00" check
                    // expect.
                    tv.setText(sdf.format(date));
                } else {
                    tv.setText(sdf.format(date));
                }
            }).setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", hourLabel, minuteLabel, "")
                    .isDialog(true)
                    .setRangDate(null, null, maxHour)
                    .setDate(selectedDate)
                    .build();
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only colour-screen results with RESULT_OK are handled, and each one blanks the preset
        // name first.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_COLOR)) {
            tvAddtimePro.setText("");
            light = data.getStringExtra("light");
            color = data.getStringExtra("color");
            cuncolor = data.getStringExtra("color");
            // light "1" with a colour other than the three fixed codes resets to off with grey.
            // For example, light "1" with "FF0000" becomes light "0" and colour "959595".
            // Otherwise the light counts as on, and FFFFF1 or BD952F in any case are both stored
            // as BD952F with the caib image.
            if ("1".equals(light) && !color.equalsIgnoreCase("4B0028") && !color.equalsIgnoreCase("781400") && !color.equalsIgnoreCase("101E32")) {
                light = "0";
                lights = 0;
                color = "959595";
                cuncolor = "959595";
                imgAddtimeLight.setColorFilter(Color.parseColor("#959595"));
            } else {
                lights = 1;
                if ("FFFFF1".equalsIgnoreCase(color) || "BD952F".equalsIgnoreCase(color)) {
                    color = "BD952F";
                    cuncolor = "BD952F";
                    imgAddtimeLight.setColorFilter(Color.parseColor("#00000000"));
                    imgAddtimeLight.setImageResource(R.mipmap.caib);
                } else {
                    // Unlike the checks above, this switch is case-sensitive. Only the upper-case
                    // codes get the fixed tints, and everything else, lower-case forms included,
                    // goes through setcolor.
                    switch (color) {
                        case "4B0028":
                            imgAddtimeLight.setColorFilter(Color.parseColor("#FF53AF"));
                            break;
                        case "781400":
                            imgAddtimeLight.setColorFilter(Color.parseColor("#FFC46F"));
                            break;
                        case "101E32":
                            imgAddtimeLight.setColorFilter(Color.parseColor("#00FCFF"));
                            break;
                        default:
                            setcolor();
                            break;
                    }
                }
            }
        }
    }

    /**
     * row picks which level field, 1 to 4, receives the chosen position 0 to 4, and v shows its
     * label. Any choice clears the preset name.
     */
    private void setLevel(int row, final TextView v) {
        String[] strings = new String[]{getString(R.string.main_d0),
                getString(R.string.main_d1),
                getString(R.string.main_d2), getString(R.string.main_d3),
                getString(R.string.main_d4)};
        final ActionSheetDialog dialog = new ActionSheetDialog(
                baseContext, strings, null);
        dialog.isTitleShow(false).show();
        dialog.cancelText(getString(R.string.tip_cancel));
        dialog.itemTextColor(getColor(R.color.textback));
        dialog.cancelText(getColor(R.color.textback));
        dialog.setOnOperItemClickL((adapterView, view, position, id) -> {
            dialog.dismiss();
            tvAddtimePro.setText("");
            switch (position) {
                case 0:
                    v.setText(getString(R.string.main_d0));
                    break;
                case 1:
                    v.setText(getString(R.string.main_d1));
                    break;
                case 2:
                    v.setText(getString(R.string.main_d2));
                    break;
                case 3:
                    v.setText(getString(R.string.main_d3));
                    break;
                case 4:
                    v.setText(getString(R.string.main_d4));
                    break;
            }
            // The sheet position becomes the level directly. Picking the third item, for example,
            // shows main_d2 and stores 2, and a row outside 1–4 updates only the label.
            switch (row) {
                case 1:
                    level1 = position;
                    break;
                case 2:
                    level2 = position;
                    break;
                case 3:
                    level3 = position;
                    break;
                case 4:
                    level4 = position;
                    break;
            }
        });
    }

    /**
     * Both strings are parsed with HH:mm onto the same base day, so the comparison is by time of
     * day. "08:00" against "09:30" gives a negative result, and equal times give 0.
     */
    public int comperTime(String start, String end) {
        Date dateStart = null;
        Date dateEnd = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            dateStart = simpleDateFormat.parse(start);
            dateEnd = simpleDateFormat.parse(end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStart.compareTo(dateEnd);
    }

    /**
     * dateStart is compared as given. For a time-of-day comparison it must have been parsed with
     * HH:mm, on the same base day as end.
     */
    public int comperTime(Date dateStart, String end) {
        Date dateEnd = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            dateEnd = simpleDateFormat.parse(end);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStart.compareTo(dateEnd);
    }

    private CustomDialog mWaitDialog;
    private Handler uiHandler = new Handler();

    /**
     * Does nothing when the wait dialog is missing or not showing.
     */
    public void dismiss() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * Produces "0x" followed by alpha, red, green and blue, each as two upper-case hex digits.
     * Opaque red gives "0xFFFF0000".
     */
    private String colorHex(int colorInt) {
        int a = Color.alpha(colorInt);
        int r = Color.red(colorInt);
        int g = Color.green(colorInt);
        int b = Color.blue(colorInt);
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", a, r, g, b);
    }

    /**
     * In FE light mode the icon takes DataUtils.COLOR, and in every other mode it uses this
     * screen's color field.
     */
    public void setcolor() {
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            imgAddtimeLight.setColorFilter(Color.parseColor("#" + DataUtils.COLOR));
        } else {
            // The stored colour is shown at full brightness: hue and saturation are kept and value
            // is forced to 1, so "800000" displays as FF0000.
            int colorInt = Color.parseColor("#" + color);
            float[] hsv = new float[3];
            Color.colorToHSV(colorInt, hsv);
            int brightColor = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1.0f});
            String colorString = colorHex(brightColor);
            if (!TextUtils.isEmpty(colorString)) {
                // HSVToColor returns an opaque colour here, so the string always starts with
                // "0xFF". Removing it leaves the six RGB digits, so "0xFFFF0000" becomes "FF0000",
                // which Color.parseColor accepts after '#'.
                colorString = colorString.replace("0xFF", "");
            }
            imgAddtimeLight.setColorFilter(Color.parseColor("#" + colorString));
        }
    }

    public void setdata() {
    }

    /**
     * Called by PopuAdapter with the ModeBean of the tapped row.
     */
    public interface popuCallBack {
        void doWork(ModeBean bean);
    }

    /**
     * Adapter for the preset popup. convert writes each mode's name into the row and makes the
     * whole row hand its bean to the callback.
     */
    class PopuAdapter extends CommonAdapter<ModeBean> {
        ArrayList<ModeBean> datas;
        Context mContext;
        popuCallBack popucallBack;

        public PopuAdapter(Context context, int layoutId,
                           ArrayList<ModeBean> datas, popuCallBack popucallBack) {
            super(context, layoutId, datas);
            this.datas = datas;
            mContext = context;
            this.popucallBack = popucallBack;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final
        ModeBean bean, int i) {
            TextView tv = viewHolder.getView(R.id.tv_popu_modename);
            tv.setText(bean.getName());
            SetTTF.setmedu(baseContext, tv);
            // The listener is set on every convert call, so a recycled row view always reports the
            // bean it currently shows.
            viewHolder.getConvertView().setOnClickListener(v -> {
                popucallBack.doWork(bean);
            });
        }
    }
}
