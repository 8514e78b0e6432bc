/*
 * Edits or creates a saved mode (name, run time, light colour and up to four oil and mist-level
 * rows) and, on confirm, writes it into a ModeBean stored through DataUtils under DataUtils.ADD.
 * onCreate binds the views, reads the incoming cuncolor and calls init. init uses the type extra
 * either to load an existing mode by id ("1") or to start a new one, optionally prefilled from a
 * parcelable ("2"); DataUtils.NUMBER then decides how many oil and mist rows stay visible. Row
 * clicks open a time picker, a level sheet or a colour screen whose answer comes back through
 * onActivityResult. color, light, cuncolor and level1-level4 hold the choices until saveMode
 * checks and stores them.
 */
package com.md.aromatherapymachine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.md.Bean.ModeBean;
import com.md.View.CircleImageView;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class AddModeActivity extends BaseActivity {
    @Bind(R.id.tv_mode_name)
    TextView tvModeName;
    @Bind(R.id.tv_mode_runtime)
    TextView tvModeRuntime;
    @Bind(R.id.tv_mode_oiltype1)
    TextView tvModeOiltype1;
    @Bind(R.id.tv_mode_oiltype2)
    TextView tvModeOiltype2;
    @Bind(R.id.tv_mode_oiltype3)
    TextView tvModeOiltype3;
    @Bind(R.id.tv_mode_oiltype4)
    TextView tvModeOiltype4;
    @Bind(R.id.tv_mode_mist1)
    TextView tvModeMist1;
    @Bind(R.id.tv_mode_mist2)
    TextView tvModeMist2;
    @Bind(R.id.tv_mode_mist3)
    TextView tvModeMist3;
    @Bind(R.id.tv_mode_mist4)
    TextView tvModeMist4;
    @Bind(R.id.ll_mode_oil1)
    LinearLayout llModeOil1;
    @Bind(R.id.ll_mode_oil2)
    LinearLayout llModeOil2;
    @Bind(R.id.ll_mode_oil3)
    LinearLayout llModeOil3;
    @Bind(R.id.ll_mode_oil4)
    LinearLayout llModeOil4;
    @Bind(R.id.ll_mode_mist1)
    LinearLayout llModeMist1;
    @Bind(R.id.ll_mode_mist2)
    LinearLayout llModeMist2;
    @Bind(R.id.ll_mode_mist3)
    LinearLayout llModeMist3;
    @Bind(R.id.ll_mode_mist4)
    LinearLayout llModeMist4;
    @Bind(R.id.img_mode_color)
    CircleImageView img_mode_color;
    /**
     * Intent extra that picks the path: "1" edits a stored mode and "2" creates one. It also
     * decides whether saveMode updates or adds, and which colour the light row hands to the
     * picker.
     */
    String type = "";
    ModeBean modeBean;
    @Bind(R.id.img_main)
    ImageView img_main;
    /**
     * Stored hex colour without '#'. "BD952F" is a special value shown as the caib image instead
     * of a tint, and it stays the value until setdata or a colour result replaces it.
     */
    String color = "BD952F";
    /**
     * Light flag compared as "0" or "1"; "0" together with all visible levels at 0 blocks saving.
     */
    String light = "0";
    /**
     * Identity of the mode on screen; save writes it into the bean and delete removes by it, so
     * init must set it before either runs.
     */
    String id = "";
    @Bind(R.id.tv_m64)
    TextView tv_m64;
    @Bind(R.id.tv_m94)
    TextView tv_m94;

    @Bind(R.id.tv_m1)
    TextView tvM1;
    @Bind(R.id.tv_m3)
    TextView tvM3;
    @Bind(R.id.tv_m2)
    TextView tvM2;
    @Bind(R.id.tv_m4)
    TextView tvM4;
    @Bind(R.id.tv_m5)
    TextView tvM5;
    @Bind(R.id.tv_m6)
    TextView tvM6;
    @Bind(R.id.tv_m7)
    TextView tvM7;
    @Bind(R.id.tv_m8)
    TextView tvM8;
    @Bind(R.id.tv_m9)
    TextView tvM9;
    String time1 = "";// 时间1
    /**
     * Level positions 0-4 for each mist row; saveMode checks these numbers, not the row texts, to
     * require something to be on.
     */
    int level1 = 0, level2 = 0, level3 = 0, level4 = 0;

    //选择时间
    private TimePickerView pvTime;

    /**
     * Request code for the colour screen, matched in onActivityResult.
     */
    private final int REQUEST_COLOR = 1;

    private Handler uiHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mode);
        ButterKnife.bind(this);
        // Read before init because the create path there checks it to choose the fallback colour;
        // an absent extra gives null, which TextUtils.isEmpty treats as empty.
        cuncolor = getIntent().getStringExtra("cucolor");
        init();
        // NUMBER sets how many oil/mist pairs stay visible. 0 hides all eight rows; 1 keeps the
        // first pair and relabels tvM4 and tvM7; 2 and 3 keep that many pairs; 4 or any other
        // value hides nothing.
        switch (DataUtils.NUMBER) {
            case 0:
                llModeOil1.setVisibility(View.GONE);
                llModeOil2.setVisibility(View.GONE);
                llModeOil3.setVisibility(View.GONE);
                llModeOil4.setVisibility(View.GONE);
                llModeMist1.setVisibility(View.GONE);
                llModeMist2.setVisibility(View.GONE);
                llModeMist3.setVisibility(View.GONE);
                llModeMist4.setVisibility(View.GONE);
                break;
            case 1:
                tvM4.setText(R.string.mode_oil);
                tvM7.setText(R.string.mode_mist);
                llModeOil2.setVisibility(View.GONE);
                llModeOil3.setVisibility(View.GONE);
                llModeOil4.setVisibility(View.GONE);
                llModeMist2.setVisibility(View.GONE);
                llModeMist3.setVisibility(View.GONE);
                llModeMist4.setVisibility(View.GONE);
                break;
            case 2:
                llModeOil3.setVisibility(View.GONE);
                llModeOil4.setVisibility(View.GONE);
                llModeMist3.setVisibility(View.GONE);
                llModeMist4.setVisibility(View.GONE);
                break;
            case 3:
                llModeOil4.setVisibility(View.GONE);
                llModeMist4.setVisibility(View.GONE);
                break;
        }
        // Posted so the fonts are applied after onCreate returns; initziti follows the same NUMBER
        // counts and styles only the texts of visible rows.
        uiHandler.post(() -> initziti());
    }

    /**
     * Always styles the name and run time, then the first NUMBER mist and oil texts; 0, or any
     * value above 4, adds nothing more.
     */
    public void initziti() {
        SetTTF.setpt(baseContext, tvModeName);
        SetTTF.setpt(baseContext, tvModeRuntime);
        switch (DataUtils.NUMBER) {
            case 0:
                break;
            case 1:
                SetTTF.setpt(baseContext, tvModeMist1);

                SetTTF.setpt(baseContext, tvModeOiltype1);
                break;
            case 2:
                SetTTF.setpt(baseContext, tvModeMist1);
                SetTTF.setpt(baseContext, tvModeMist2);
                SetTTF.setpt(baseContext, tvModeOiltype1);
                SetTTF.setpt(baseContext, tvModeOiltype2);
                break;
            case 3:
                SetTTF.setpt(baseContext, tvModeMist1);
                SetTTF.setpt(baseContext, tvModeMist2);
                SetTTF.setpt(baseContext, tvModeMist3);
                SetTTF.setpt(baseContext, tvModeOiltype1);
                SetTTF.setpt(baseContext, tvModeOiltype2);
                SetTTF.setpt(baseContext, tvModeOiltype3);
                break;
            case 4:
                SetTTF.setpt(baseContext, tvModeMist1);
                SetTTF.setpt(baseContext, tvModeMist2);
                SetTTF.setpt(baseContext, tvModeMist3);
                SetTTF.setpt(baseContext, tvModeMist4);
                SetTTF.setpt(baseContext, tvModeOiltype1);
                SetTTF.setpt(baseContext, tvModeOiltype2);
                SetTTF.setpt(baseContext, tvModeOiltype3);
                SetTTF.setpt(baseContext, tvModeOiltype4);
                break;
        }
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        // img_right and img_right2 come from BaseActivity and are looked up here, because the
        // title bar is not among the bound views.
        this.img_right = findViewById(R.id.img_title_rigth);
        this.img_right2 = findViewById(R.id.img_title_rigth2);
        img_right.setImageResource(R.mipmap.duihao);
        if ("1".equals(type)) {
            img_right2.setImageResource(R.mipmap.delete);
            changeTitle(getString(R.string.mode_title), getIntent().getStringExtra("title"));
            // Edit path: loads the stored mode with the intent's id from DataUtils.ADD and keeps
            // that id, so saving updates this entry and deleting removes it.
            modeBean = DataUtils.getMode(baseContext, DataUtils.ADD, getIntent().getStringExtra("id"));
            id = modeBean.getId();
            setdata(modeBean);
            // Runs after setdata, which has already tinted the swatch through setcolor for
            // "BD952F"; this clears that tint and shows the caib image instead.
            if ("BD952F".equals(color)) {
                img_mode_color.setColorFilter(Color.parseColor("#00000000"));
                img_mode_color.setImageResource(R.mipmap.caib);
            }
        }
        if ("2".equals(type)) {
            // A new mode gets the current time in milliseconds as its id.
            id = System.currentTimeMillis() + "";
            img_right2.setVisibility(View.GONE);
            changeTitle(getString(R.string.mode_titleadd), getIntent().getStringExtra("title"));
            // With no parcelable, the bean starts empty and the screen keeps its defaults: colour
            // "BD952F", light "0" and all levels 0.
            if (getIntent().getParcelableExtra("mode") == null) {
                modeBean = new ModeBean();
            } else {
                modeBean = getIntent().getParcelableExtra("mode");
                setdata(modeBean);
                // A prefilled new mode with no incoming cuncolor falls back to "959595" and
                // overrides the light value setdata copied from the bean. color itself keeps the
                // bean's value, and "BD952F" shows the caib image as in the edit path.
                if (TextUtils.isEmpty(cuncolor)) {
                    cuncolor = "959595";
                    light = "0";
                    img_mode_color.setColorFilter(Color.parseColor("#959595"));
                } else if ("BD952F".equals(color)) {
                    img_mode_color.setColorFilter(Color.parseColor("#00000000"));
                    img_mode_color.setImageResource(R.mipmap.caib);
                }
            }
        }
        // Delete runs only when ActivityUtils.isFastClick returns true. It shows a blurred
        // screenshot under the tip; confirming deletes the entry by id from DataUtils.ADD and
        // closes the screen, and dismissing hides the overlay again.
        this.img_right2.setOnClickListener(view -> {
            if (ActivityUtils.isFastClick()) {
                img_main.setVisibility(View.VISIBLE);
                img_main.setImageBitmap(ActivityUtils.blurBitmap(baseContext, ActivityUtils.getScreenShot(this)));
                showTip(getString(R.string.tip_deltepop), new showTipCallBack() {
                    @Override
                    public void doWork() {
                        DataUtils.deleteMode(baseContext, DataUtils.ADD, id);
                        finish();
                    }

                    @Override
                    public void domiss() {
                        img_main.setVisibility(View.GONE);
                    }
                });

            }
        });

        // Confirm calls saveMode, which closes the screen only when every check passes.
        img_right.setOnClickListener(view -> {

            saveMode();
        });

        // The label texts get this font on every path, whatever NUMBER is.
        SetTTF.setmedu(baseContext, tv_m64);
        SetTTF.setmedu(baseContext, tv_m94);
        SetTTF.setmedu(baseContext, tvM1);
        SetTTF.setmedu(baseContext, tvM3);
        SetTTF.setmedu(baseContext, tvM2);
        SetTTF.setmedu(baseContext, tvM4);
        SetTTF.setmedu(baseContext, tvM5);
        SetTTF.setmedu(baseContext, tvM6);
        SetTTF.setmedu(baseContext, tvM7);
        SetTTF.setmedu(baseContext, tvM8);
        SetTTF.setmedu(baseContext, tvM9);
    }

    /**
     * Copies a bean into the fields and texts. Levels are stored as text: changetext turns each
     * one into what the row shows, and getlevl turns it back into a position for level1-level4.
     * Three fixed colours map to brighter display tints, e.g. "101E32" becomes "#00FCFF". Any
     * other colour goes through setcolor, and an empty or null one leaves the swatch unchanged.
     */
    public void setdata(ModeBean bean) {
        color = bean.getColor();
        light = bean.getLight();
        time1 = bean.getRuntime();
        tvModeName.setText(bean.getName());
        tvModeRuntime.setText(bean.getRuntime());
        tvModeOiltype1.setText(bean.getOiltype1());
        tvModeOiltype2.setText(bean.getOiltype2());
        tvModeOiltype3.setText(bean.getOiltype3());
        tvModeOiltype4.setText(bean.getOiltype4());
        tvModeMist1.setText(DataUtils.changetext(baseContext, bean.getLevel1()));
        tvModeMist2.setText(DataUtils.changetext(baseContext, bean.getLevel2()));
        tvModeMist3.setText(DataUtils.changetext(baseContext, bean.getLevel3()));
        tvModeMist4.setText(DataUtils.changetext(baseContext, bean.getLevel4()));

        level1 = getlevl(bean.getLevel1());
        level2 = getlevl(bean.getLevel2());
        level3 = getlevl(bean.getLevel3());
        level4 = getlevl(bean.getLevel4());

        if (!TextUtils.isEmpty(bean.getColor())) {

            switch (color) {
                case "4B0028":
                    img_mode_color.setColorFilter(Color.parseColor("#FF53AF"));
                    break;
                case "781400":
                    img_mode_color.setColorFilter(Color.parseColor("#FFC46F"));
                    break;
                case "101E32":
                    img_mode_color.setColorFilter(Color.parseColor("#00FCFF"));
                    break;
                default:
                    setcolor();
                    break;
            }
        }
    }

    /**
     * Formats a colour int as "0x" plus eight uppercase hex digits in ARGB order; for example,
     * opaque red gives "0xFFFF0000", and setcolor then strips the "0xFF" prefix.
     */
    private String colorHex(int colorInt) {
        int alpha = Color.alpha(colorInt);
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);

        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", alpha, red, green, blue);
    }

    /**
     * In lightmode "FE" (any case), the swatch shows DataUtils.COLOR as it is. Otherwise the
     * stored colour keeps its hue and saturation but its brightness is raised to full. For
     * example, "400000" has hue 0, saturation 1 and value 0.25; with value 1 it becomes opaque
     * 0xFFFF0000, and removing "0xFF" leaves "FF0000". HSVToColor returns an opaque colour, so the
     * prefix is always "0xFF" and six digits remain.
     */
    public void setcolor() {
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            img_mode_color.setColorFilter(Color.parseColor("#" + DataUtils.COLOR));
        } else {
            int colorInt = Color.parseColor("#" + color);
            float[] hsv = new float[3];
            Color.colorToHSV(colorInt, hsv);
            String colorString = colorHex(Color.HSVToColor(new float[]{hsv[0], hsv[1], 1}));
            if (!TextUtils.isEmpty(colorString)) {
                colorString = colorString.replace("0xFF", "");
            }
            img_mode_color.setColorFilter(Color.parseColor("#" + colorString));
        }
    }

    /**
     * Colour handed to the colour screen in create mode. It comes from the intent, falls back to
     * "959595" for a prefilled new mode, and is updated by every colour result.
     */
    String cuncolor = "";

    /**
     * Checks, in order: a non-empty name, a non-empty run time, a run time other than "00:00",
     * and, for NUMBER 1-4, that at least one visible level or the light is on. For example, with
     * NUMBER 2, level1 0, level2 3 and light "0", the save goes ahead; with both levels at 0 it
     * shows last_toa instead. NUMBER 0 or other values skip the level check.
     */
    private void saveMode() {
        if (TextUtils.isEmpty(tvModeName.getText().toString())) {
            toastMessage(getString(R.string.toa_mode_name));
        } else if (TextUtils.isEmpty(tvModeRuntime.getText().toString())) {
            toastMessage(getString(R.string.toa_mode_runtime));
        } else if ("00:00".equals(tvModeRuntime.getText().toString())) {
            toastMessage(getString(R.string.last_tip));
        } else {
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
            modeBean.setId(id);
            // Saved modes always start unchecked.
            modeBean.setCheck(false);
            modeBean.setName(tvModeName.getText().toString());
            modeBean.setColor(color);
            modeBean.setLight(light);
            modeBean.setRuntime(tvModeRuntime.getText().toString());
            modeBean.setOiltype1(tvModeOiltype1.getText().toString());
            modeBean.setOiltype2(tvModeOiltype2.getText().toString());
            modeBean.setOiltype3(tvModeOiltype3.getText().toString());
            modeBean.setOiltype4(tvModeOiltype4.getText().toString());
            // Levels are saved as the row text, not as numeric positions; setdata reads them back
            // through changetext and getlevl.
            modeBean.setLevel1(tvModeMist1.getText().toString());
            modeBean.setLevel2(tvModeMist2.getText().toString());
            modeBean.setLevel3(tvModeMist3.getText().toString());
            modeBean.setLevel4(tvModeMist4.getText().toString());
            // Edit mode updates the entry with this id; every other type goes through
            // saveModeList.
            if ("1".equals(type)) {//修改
                DataUtils.updata(baseContext, DataUtils.ADD, modeBean);
            } else {
                DataUtils.saveModeList(baseContext, DataUtils.ADD, modeBean);
            }
            finish();
        }
    }

    /**
     * The case is chosen by the clicked view's id; the oil rows have no listener, so they never
     * reach this method.
     */
    @OnClick({R.id.ll_mode_name, R.id.ll_mode_light, R.id.ll_mode_mist3, R.id.ll_mode_runtime, R.id.ll_mode_mist1, R.id.ll_mode_mist4, R.id.ll_mode_mist2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mode_runtime:
                showTime(tvModeRuntime);
                break;

            case R.id.ll_mode_light:
                // Light mode "FF", in upper or lower case, has no light, so only a toast is shown.
                // Otherwise create mode passes cuncolor to the colour screen and edit mode passes
                // the saved colour.
                if ("FF".equals(MainActivity.lightmode) || "ff".equals(MainActivity.lightmode)) {
                    toastMessage(getString(R.string.nolight));
                } else {
                    if ("2".equals(type)) {
                        statslect(cuncolor);

                    } else {
                        statslect(color);

                    }
                }
                break;
            case R.id.ll_mode_mist1:
                setLevel(1, tvModeMist1);
                break;
            case R.id.ll_mode_mist2:
                setLevel(2, tvModeMist2);
                break;
            case R.id.ll_mode_mist3:
                setLevel(3, tvModeMist3);
                break;
            case R.id.ll_mode_mist4:
                setLevel(4, tvModeMist4);
                break;
        }
    }

    /**
     * Lightmode "FE" (any case) opens SlectColor2Activity and any other value opens
     * SlectColorActivity. Both get the current light flag and the given colour, and both answer to
     * onActivityResult under REQUEST_COLOR.
     */
    public void statslect(String color1) {
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            startActivityForResult(new Intent(baseContext, SlectColor2Activity.class)
                    .putExtra("back", getString(R.string.color_back1))
                    .putExtra("light", light)
                    .putExtra("color", color1), REQUEST_COLOR);
        } else {
            startActivityForResult(new Intent(baseContext, SlectColorActivity.class)
                    .putExtra("back", getString(R.string.color_back1))
                    .putExtra("light", light)
                    .putExtra("color", color1), REQUEST_COLOR);
        }

    }

    /**
     * Seeds the picker with the view's "HH:mm" text, or 00:00 when it is empty, shows only the
     * hour and minute columns, and writes the picked time back in the same format. Text that does
     * not parse throws an exception, which is caught below, and no picker opens.
     */
    public void showTime(TextView t) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            if (!TextUtils.isEmpty(t.getText().toString())) {
                calendar.setTime(format.parse(t.getText().toString()));
            } else {
                calendar.setTime(format.parse("00:00"));
            }
            // A new picker is built on each call; pvTime keeps only the latest one.
            pvTime = new TimePickerBuilder(baseContext, (date, v) -> t.setText(new SimpleDateFormat("HH:mm").format(date)))
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", getString(R.string.picker_hours), getString(R.string.picker_minutes), "")
                    .isDialog(true)
                    .setRangDate(null, null, DataUtils.TIME)
                    .setDate(calendar)
                    .build();
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * row picks which level field, 1 to 4, gets the chosen position. Positions 0-4 map to
     * main_d0..main_d4, and position 0 counts as off in saveMode. Cancelling leaves the text and
     * level unchanged.
     */
    private void setLevel(int row, TextView t) {
        String[] str = {getString(R.string.main_d0), getString(R.string.main_d1), getString(R.string.main_d2), getString(R.string.main_d3),
                getString(R.string.main_d4)};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContext, str, null);
        dialog.isTitleShow(false).show();
        dialog.cancelText(getString(R.string.tip_cancel));
        dialog.itemTextColor(getColor(R.color.textback));
        dialog.cancelText(getColor(R.color.textback));
        // position is the index in str, so the text set below is the tapped item's text and the
        // stored level is always 0-4.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            switch (position) {
                case 0:
                    t.setText(getString(R.string.main_d0));
                    break;
                case 1:
                    t.setText(getString(R.string.main_d1));
                    break;
                case 2:
                    t.setText(getString(R.string.main_d2));
                    break;
                case 3:
                    t.setText(getString(R.string.main_d3));
                    break;
                case 4:
                    t.setText(getString(R.string.main_d4));
                    break;
            }
            // Stores the numeric position that saveMode later tests.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the colour request is handled; a cancelled pick keeps the
        // previous colour and light.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COLOR) {
            light = data.getStringExtra("light");
            color = data.getStringExtra("color");
            cuncolor = data.getStringExtra("color");
            // Light "1" is kept only with one of the three fixed colours, compared ignoring case.
            // With any other colour, light is reset to "0" and color and cuncolor to grey
            // "959595", and the method returns before the tint logic below.
            if ("1".equals(light)) {
                if (!color.equalsIgnoreCase("4B0028") && !color.equalsIgnoreCase("781400") && !color.equalsIgnoreCase("101E32")) {
                    light = "0";
                    color = "959595";
                    cuncolor = "959595";
                    img_mode_color.setColorFilter(Color.parseColor("#959595"));
                    return;
                }

            }
            // "FFFFF1" is folded into "BD952F", so both are saved as "BD952F" and shown as the
            // caib image with the tint cleared.
            if ("FFFFF1".equalsIgnoreCase(color) || "BD952F".equalsIgnoreCase(color)) {
                color = "BD952F";
                cuncolor = "BD952F";
                img_mode_color.setColorFilter(Color.parseColor("#00000000"));
                img_mode_color.setImageResource(R.mipmap.caib);
            } else {
                // The three fixed colours get the same display tints as in setdata; every other
                // value goes through setcolor.
                switch (color) {
                    case "4B0028":
                        img_mode_color.setColorFilter(Color.parseColor("#FF53AF"));
                        break;
                    case "781400":
                        img_mode_color.setColorFilter(Color.parseColor("#FFC46F"));
                        break;
                    case "101E32":
                        img_mode_color.setColorFilter(Color.parseColor("#00FCFF"));
                        break;
                    default:
                        setcolor();
                        break;
                }
            }
        }
    }

}
