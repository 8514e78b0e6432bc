/*
 * Lets the user choose a colour and brightness for a device light, sending each change at once as
 * a command. The "mingling" extra holds a command template. Every send copies it, overwrites
 * characters 20 to 27 with six hex digits plus a two-character code, and passes it through
 * GetCommand.withChecksum to DevicesListActivity.sendMsgs; with no template nothing is sent. The
 * picker, seek bar, preset buttons and plus/minus buttons all rewrite the shared fields color and
 * light and derive one from the other. The confirm button hands both back to the caller.
 */
package com.md.aromatherapymachine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.md.View.CircleImageView;
import com.md.base.App;
import com.md.base.BaseActivity;
import com.md.utils.ActivityUtils;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;
import com.md.utils.command.GetCommand;

import java.util.Locale;

import top.defaults.colorpicker.ColorPickerView;

public class SlectColorActivity extends BaseActivity {

    @Bind(R.id.colorPicker)
    ColorPickerView colorPicker;
    @Bind(R.id.img)
    CircleImageView img;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.rl)
    RelativeLayout rl;

    /**
     * color holds hex digits without "#", and the "0xFF" prefix is stripped before parsing; light
     * is the brightness percentage as a decimal string, parsed with Integer.parseInt wherever it
     * is used.
     */
    String color = "BD952F", light = "100";
    /**
     * Template from the intent; null or empty disables every send.
     */
    String mingling = "";

    @Bind(R.id.sb_color)
    SeekBar sbColor;
    int step = 25;
    @Bind(R.id.ll_color)
    LinearLayout llColor;

    public static int CS = 0;
    /**
     * Hue, saturation and value of the last converted colour; getnewcolor, getnewcolor1 and
     * setmingling each overwrite them before use.
     */
    private float mHue;
    private float mSat;
    private float mVal;
    public static int ML = 0;

    boolean isfrist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slect_color);
        ButterKnife.bind(this);
        // An exception while setting up the title, confirm button or picker is printed and
        // swallowed, leaving the screen partly initialised.
        try {
            img_right = findViewById(R.id.img_title_rigth);
            img_right.setImageResource(R.mipmap.duihao);
            changeTitle(getString(R.string.color_title), getIntent().getStringExtra("back"));
            init();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void init() {

        // In "FE" mode the colour controls are hidden and the colour comes from DataUtils.COLOR,
        // ignoring any "color" extra.
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            llColor.setVisibility(View.GONE);
            rl.setVisibility(View.INVISIBLE);
            color = DataUtils.COLOR;
        } else {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("color")))
                color = getIntent().getStringExtra("color");
        }

        mingling = getIntent().getStringExtra("mingling");
        // Derives light from the starting colour; the seek bar progress set further down then
        // copies it.
        setlightfrs();
        // Multiplying before dividing keeps integer precision: App.wid 1080 gives 340200 / 382 =
        // 890. The picker, image and layout then share one square size.
        int wid = App.wid * 315 / 382;
        setLayout(colorPicker, wid, wid);
        setLayout(img, wid, wid);
        setLayout(rl, wid, wid);
        // reset applies the initial colour just set to the picker. A colour that is not valid hex
        // makes Color.parseColor throw, which the catch in onCreate absorbs.
        colorPicker.setInitialColor(Color.parseColor("#" + color));
        colorPicker.reset();
        // Runs for each colour the picker reports. getnewcolor strips the "0xFF" prefix and,
        // except for the four presets, replaces the value with light/100. If the result is exactly
        // 959595, light drops to 1 and the seek bar follows. The command is then sent, and
        // setlight recomputes light from the colour.
        colorPicker.subscribe((pickedColor, fromUser, shouldPropagate) -> {
            isfrist = true;
            CS = 0;
            color = colorHex(pickedColor);
            if (!"959595".equals(color)) {
                color = getnewcolor(color);
            }

            if ("959595".equals(color)) {
                light = "1";
                sbColor.setProgress(1);

            }
            if (!TextUtils.isEmpty(mingling)) {
                StringBuffer s = new StringBuffer(mingling);
                // The BD952F preset is sent with code "00", every other colour with "03".
                if ("BD952F".equals(color)) {
                    s = s.replace(20, 28, color + "00");
                } else {
                    s = s.replace(20, 28, color + "03");
                }
                DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(s));
            }
            setlight();
        });

        sbColor.setMax(100);
        sbColor.setProgress(Integer.parseInt(light));
        sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only releasing the thumb acts, so one drag sends one command rather than one per
                // step.
                light = String.valueOf(Math.max(1, seekBar.getProgress()));
                // Progress 1, or 0 taken as 1, means off: the off command is sent and the colour
                // is not recomputed.
                if ("1".equals(light)) {
                    if (ActivityUtils.isFastClicks1000())
                        toastMessage(getString(R.string.lightoff));
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer s = new StringBuffer(mingling);
                        s = s.replace(20, 28, "BD952F02");
                        DevicesListActivity.sendMsgs(baseContext,
                                GetCommand.withChecksum(s));
                    }
                    return;
                }

                // For the three dark presets the picker is reset to the preset so scaling starts
                // from it. Any other colour, BD952F included, is reread from the picker.
                if ("4B0028".equalsIgnoreCase(color) || "101E32".equalsIgnoreCase(color) || "781400".equalsIgnoreCase(color)) {

                    colorPicker.setInitialColor(Color.parseColor("#" + color));
                    colorPicker.reset();
                } else {
                    color = colorHex(colorPicker.getColor());
                }

                runOnUiThread(() -> {
                    Log.i("颜色", "color=" + color);
                    // getnewcolor1 has no preset shortcut. Red at light 40 becomes value 0.4, and
                    // 0.4 × 255 = 102 = 0x66, so "660000".
                    color = getnewcolor1(color);
                    Log.i("颜色", "getnewcolor=" + color);
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer s = new StringBuffer(mingling);
                        s = s.replace(20, 28, color + "03");
                        DevicesListActivity.sendMsgs(baseContext,
                                GetCommand.withChecksum(s));
                    }
                });
            }
        });

        // Confirm returns the current light and colour as extras and sets the static ML to 1
        // before closing.
        img_right.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("light", light);
            intent.putExtra("color", color);
            setResult(RESULT_OK, intent);
            ML = 1;
            finish();
        });


    }

    /**
     * Returns six hex digits. The four presets come back unchanged whatever light is. Any other
     * colour keeps its hue and saturation while its value becomes light/100; for example
     * "0xFFFF0000" at light 40 gives "660000".
     */
    public String getnewcolor(String colorhex) {
        colorhex = colorhex.replace("0xFF", "");
        if ("BD952F".equalsIgnoreCase(colorhex)) {
            return "BD952F";
        } else if ("4B0028".equalsIgnoreCase(colorhex)) {
            return "4B0028";
        } else if ("101E32".equalsIgnoreCase(colorhex)) {
            return "101E32";
        } else if ("781400".equalsIgnoreCase(colorhex)) {
            return "781400";
        }
        int c = Color.parseColor("#" + colorhex);
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        mHue = hsv[0];
        mSat = hsv[1];
        mVal = Integer.parseInt(light) / 100f;
        int newc = Color.HSVToColor(new float[]{mHue, mSat, mVal});//系统API
        return colorHex(newc).replace("0xFF", "");
    }

    /**
     * Same scaling as getnewcolor without the preset shortcut, so presets are scaled too.
     */
    public String getnewcolor1(String colorhex) {
        colorhex = colorhex.replace("0xFF", "");
        int c = Color.parseColor("#" + colorhex);
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        mHue = hsv[0];
        mSat = hsv[1];
        mVal = Integer.parseInt(light) / 100f;
        int newc = Color.HSVToColor(new float[]{mHue, mSat, mVal});//系统API
        return colorHex(newc).replace("0xFF", "");
    }

    /**
     * 格式化颜色代码
     *
     * @param color int型颜色值
     * @return 经过格式化后的颜色代码
     */
    private String colorHex(int color) {
        // Builds "0x" followed by alpha, red, green and blue as two uppercase hex digits each;
        // opaque red gives "0xFFFF0000". Callers strip "0xFF", which leaves six digits when alpha
        // is 255.
        int ALPHA = Color.alpha(color);
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);
        return String.format(Locale.getDefault(), "0x%02X%02X%02X%02X", ALPHA, R, G, B);
    }

    @OnClick({R.id.img_c1, R.id.img_c2, R.id.img_c3, R.id.img_c4, R.id.img_jia, R.id.img_jian})
    public void onViewClicked(View view) {
        // Presets store the six-digit colour and send it with their own two-character code; plus
        // and minus step light by 10 and resend a scaled colour.
        switch (view.getId()) {
            case R.id.img_c1:
                // Only this first preset sets the static CS to 1. When there is no template,
                // setcolor leaves the picker alone for its colour FFFFF1.
                CS = 1;
                color = "FFFFF1";
                setcolor("FFFFF100");
                break;
            case R.id.img_c2:
                CS = 0;
                color = "101E32";
                setcolor("101E3201");
                break;
            case R.id.img_c3:
                CS = 0;
                color = "781400";
                setcolor("78140004");
                break;
            case R.id.img_c4:
                CS = 0;
                color = "4B0028";
                setcolor("4B002805");
                break;

            case R.id.img_jia:
                // Plus caps at 100: 95 + 10 = 105 becomes "100".
                int progress = Integer.parseInt(light);
                progress += 10;
                if (progress > 100)
                    light = "100";
                else
                    light = "" + progress;
                // setmingling scales the preset or picker colour by the new light and sends it;
                // setlight2 then moves the seek bar.
                setmingling(1);
                setlight2(light);
                break;
            case R.id.img_jian:
                int progress2 = Integer.parseInt(light);
                progress2 -= 10;
                // Minus treats anything at or below 6 as off: 15 - 10 = 5 gives "1", while 20 - 10
                // gives "10".
                if (progress2 <= 6)
                    light = "1";
                else
                    light = "" + progress2;

                // Off sets grey 959595 and sends it with code "02". The following setlight2 then
                // sees grey and keeps light at "1".
                if ("1".equals(light)) {
                    toastMessage(getString(R.string.lightoff));
                    sbColor.setProgress(1);
                    color = "959595";
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer s = new StringBuffer(mingling);
                        s = s.replace(20, 28, "95959502");
                        DevicesListActivity.sendMsgs(baseContext,
                                GetCommand.withChecksum(s));

                    }
                } else
                    setmingling(2);
                setlight2(light);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter is the eight-character command field, while this.color holds the six-digit
     * colour. With a template the field is sent as is. Without one the picker is moved to
     * this.color instead, except for FFFFF1.
     */
    public void setcolor(String color) {
        StringBuffer s = null;
        if (!TextUtils.isEmpty(mingling))
            s = new StringBuffer(this.mingling);
        if (s != null) {
            s = s.replace(20, 28, color);
            DevicesListActivity.sendMsgs(baseContext,
                    GetCommand.withChecksum(s));
        } else {
            if ("FFFFF1".equals(this.color))
                return;
            colorPicker.setInitialColor(Color.parseColor("#" + this.color));
            colorPicker.reset();
        }

    }

    /**
     * Runs once from init(). Derives light from the HSV value of colour, e.g. value 0.5 gives
     * "50"; the four preset colours get "50", and "959595" sets light to "1".
     */
    public void setlightfrs() {
        color = color.replace("0xFF", "");
        if ("959595".equalsIgnoreCase(color)) {
            light = "1";
            return;
        }
        int c = Color.parseColor("#" + this.color);
        if ("BD952F".equalsIgnoreCase(color) || "4B0028".equalsIgnoreCase(color)
                || "101E32".equalsIgnoreCase(color) || "781400".equalsIgnoreCase(color)) {
            // Presets get a fixed 50 and leave the seek bar where it is.
            this.light = "50";
        } else {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            light = "" + (int) (hsv[2] * 100);
            sbColor.setProgress((int) (hsv[2] * 100));
        }
    }

    /**
     * Called after each picker change. Grey forces light to 1 and BD952F forces 50, while the
     * other three presets leave light unchanged. Any other colour takes its HSV value truncated to
     * a percent, so value 0.427 gives "42", and the seek bar moves there.
     */
    public void setlight() {
        color = color.replace("0xFF", "");
        if ("959595".equalsIgnoreCase(color)) {
            light = "1";
            return;
        }
        int c = Color.parseColor("#" + this.color);
        if ("BD952F".equalsIgnoreCase(color)) {
            this.light = "50";
        } else if (!"4B0028".equalsIgnoreCase(color) && !"101E32".equalsIgnoreCase(color)
                && !"781400".equalsIgnoreCase(color)) {
            float[] hsv = new float[3];
            Color.colorToHSV(c, hsv);
            light = "" + (int) (hsv[2] * 100);
            sbColor.setProgress((int) (hsv[2] * 100));
        }
        Log.i("颜色亮度=", "" + light);
    }

    /**
     * The parameter shadows the field. For ordinary colours only the seek bar moves to it, and the
     * field light is left as the caller set it. Grey sets the field to "1" and BD952F to "100",
     * and neither moves the seek bar.
     */
    public void setlight2(String light) {
        color = color.replace("0xFF", "");
        if ("959595".equalsIgnoreCase(color)) {
            this.light = "1";
            return;
        }
        Color.parseColor("#" + this.color);
        if ("BD952F".equalsIgnoreCase(color)) {
            this.light = "100";
        } else {
            sbColor.setProgress(Integer.parseInt(light));
        }
    }

    /**
     * Takes the three dark presets as they are and otherwise rereads the picker. It keeps hue and
     * saturation and picks the value from the table below rather than light/100. The result is
     * sent with code "03".
     */
    public void setmingling(int i) {

        if ("4B0028".equalsIgnoreCase(color) || "101E32".equalsIgnoreCase(color) || "781400".equalsIgnoreCase(color)) {
            colorPicker.setInitialColor(Color.parseColor("#" + color));
            colorPicker.reset();
        } else {
            color = colorHex(colorPicker.getColor());
        }
        if (!TextUtils.isEmpty(color))
            color = color.replace("0xFF", "");

        int c = Color.parseColor("#" + color);
        float[] hsv = new float[3];
        Color.colorToHSV(c, hsv);
        mHue = hsv[0];
        mSat = hsv[1];

        Log.i("亮度1=", "" + (Integer.parseInt(light) / 100f));

        // map the brightness step to a non-linear HSV value
        int progress = Integer.parseInt(light);
        // Light 55 falls in 50 to 59, so value is 0.35 and red becomes 0.35 × 255 ≈ 89 = 0x59,
        // "590000". Light 1 or 2 gives value 0, which is black. Light 0 or below matches no range,
        // so mVal keeps what the last conversion left.
        if (progress >= 100)
            mVal = 1;
        if (progress >= 90 && progress < 100)
            mVal = 80 / 100f;
        if (progress >= 80 && progress < 90)
            mVal = 63 / 100f;
        if (progress >= 70 && progress < 80)
            mVal = 49 / 100f;
        if (progress >= 60 && progress < 70)
            mVal = 42 / 100f;
        if (progress >= 50 && progress < 60)
            mVal = 35 / 100f;
        if (progress >= 40 && progress < 50)
            mVal = 28 / 100f;
        if (progress >= 30 && progress < 40)
            mVal = 21 / 100f;
        if (progress >= 20 && progress < 30)
            mVal = 14 / 100f;
        if (progress >= 10 && progress < 20)
            mVal = 7 / 100f;
        if (progress > 2 && progress <= 9)
            mVal = 2 / 100f;
        if (progress > 0 && progress <= 2)
            mVal = 0 / 100f;
        Log.i("亮度2", "" + mVal);

        int newc = Color.HSVToColor(new float[]{mHue, mSat, mVal});//系统API
        color = colorHex(newc);
        if (!TextUtils.isEmpty(color))
            color = color.replace("0xFF", "");
        Log.i("颜色=", color);
        if (!TextUtils.isEmpty(mingling)) {
            StringBuffer s = new StringBuffer(mingling);
            s = s.replace(20, 28, color + "03");
            DevicesListActivity.sendMsgs(baseContext,
                    GetCommand.withChecksum(s));
        }
    }
}
