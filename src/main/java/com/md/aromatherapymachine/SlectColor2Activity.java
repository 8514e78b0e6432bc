/*
 * Brightness screen for a light, started with a command template in the mingling extra and an
 * optional starting level in the light extra. The seek bar (0 to 100) and the plus/minus buttons
 * change the shared light value. Each change copies the template, overwrites characters 20 to 27,
 * adds a checksum with GetCommand.withChecksum and sends the result through
 * DevicesListActivity.sendMsgs. A level of "1" counts as off and writes a fixed replacement
 * instead of the level. The confirm icon returns light and DataUtils.COLOR as the result and sets
 * SlectColorActivity.ML to 1.
 */
package com.md.aromatherapymachine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import top.defaults.colorpicker.ColorPickerView;

public class SlectColor2Activity extends BaseActivity {

    @Bind(R.id.colorPicker)
    ColorPickerView colorPicker;
    @Bind(R.id.img)
    CircleImageView img;
    @Bind(R.id.tv_color)
    TextView tvColor;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.sb_color)
    SeekBar sbColor;
    @Bind(R.id.ll_color)
    LinearLayout llColor;
    /**
     * Kept as a decimal string and parsed with Integer.parseInt each time, so it must always hold
     * a number; it defaults to 100 when no light extra is given.
     */
    String light = "100";
    /**
     * When this is empty, no branch sends anything and only the local level changes.
     */
    String mingling = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slect_color);
        ButterKnife.bind(this);
        // Any exception during setup is printed and swallowed, so the screen stays open with the
        // rest of init skipped.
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
        llColor.setVisibility(View.GONE);
        rl.setVisibility(View.INVISIBLE);
        mingling = getIntent().getStringExtra("mingling");
        // The side is scaled from App.wid with the multiplication done first to keep integer
        // precision, e.g. 764 * 315 = 240660, and 240660 / 382 = 630 pixels.
        int wid = App.wid * 315 / 382;
        setLayout(colorPicker, wid, wid);
        setLayout(img, wid, wid);
        setLayout(rl, wid, wid);

        sbColor.setMax(100);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("light"))) {
            light = getIntent().getStringExtra("light");
        }
        sbColor.setProgress(Integer.parseInt(light));
        sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Sending only when the finger lifts means a drag produces one command rather than one
            // per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                light = String.valueOf(seekBar.getProgress());
                if ("1".equals(light)) {
                    // The toast depends on ActivityUtils.isFastClicks1000(), but the off command
                    // below is sent either way.
                    if (ActivityUtils.isFastClicks1000()) {
                        toastMessage(getString(R.string.lightoff));
                    }
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer stringBuffer = new StringBuffer(mingling);
                        // Works on a copy, so mingling keeps its original text for every later
                        // send. StringBuffer.replace throws if the template is shorter than 20
                        // characters.
                        stringBuffer.replace(20, 28, "000088FE");
                        DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(stringBuffer));
                    }
                } else {
                    // A progress of 0 is not equal to "1", so it takes this branch and is sent as
                    // a level rather than as off.
                    String lightHex = DataConvert.toHexString(seekBar.getProgress(), 1);
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer stringBuffer = new StringBuffer(mingling);
                        stringBuffer.replace(20, 28, lightHex + "0188FE");
                        DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(stringBuffer));
                    }
                }
            }
        });
        // Returns the chosen level and the shared DataUtils.COLOR to the caller; light is whatever
        // the last seek or button change set.
        img_right.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("light", light);
            intent.putExtra("color", DataUtils.COLOR);
            setResult(RESULT_OK, intent);
            SlectColorActivity.ML = 1;
            finish();
        });

    }

    @OnClick({R.id.img_jia, R.id.img_jian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_jia: {
                // Steps up by 10 and caps at 100, e.g. 95 gives 105, which becomes "100".
                int level = Integer.parseInt(light) + 10;
                light = level > 100 ? "100" : level + "";
                if (!TextUtils.isEmpty(mingling)) {
                    StringBuffer stringBuffer = new StringBuffer(mingling);
                    stringBuffer.replace(20, 28, DataConvert.toHexString(Integer.parseInt(light), 1) + "0188FE");
                    DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(stringBuffer));
                }
                // setProgress from code does not fire onStopTrackingTouch, so this only moves the
                // bar and sends no second command.
                sbColor.setProgress(Integer.parseInt(light));
                break;
            }
            case R.id.img_jian: {

                int level = Integer.parseInt(light) - 10;
                // Steps down by 10, and any result of 6 or less becomes "1" (off). For example, 16
                // gives 6, which becomes "1", while 17 gives 7.
                light = level <= 6 ? "1" : level + "";
                if ("1".equals(light)) {
                    toastMessage(getString(R.string.lightoff));
                    sbColor.setProgress(1);
                    if (!TextUtils.isEmpty(mingling)) {
                        StringBuffer stringBuffer = new StringBuffer(mingling);
                        stringBuffer.replace(20, 28, "000088FE");
                        DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(stringBuffer));
                    }
                } else if (!TextUtils.isEmpty(mingling)) {
                    StringBuffer stringBuffer = new StringBuffer(mingling);
                    stringBuffer.replace(20, 28, DataConvert.toHexString(Integer.parseInt(light), 1) + "0188FE");
                    DevicesListActivity.sendMsgs(baseContext, GetCommand.withChecksum(stringBuffer));
                }
                sbColor.setProgress(Integer.parseInt(light));
                break;
            }
        }
    }
}
