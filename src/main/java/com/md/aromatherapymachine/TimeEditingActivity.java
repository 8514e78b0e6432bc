/*
 * Lets the user pick a run time in hours and minutes and hands it back to the caller. onCreate
 * binds views, sets up the title and confirm button, then prefills the text from the "time" extra.
 * Tapping the run row opens a time picker seeded from that text, and the chosen time is written
 * back to the same field. Confirm rejects an empty or "00:00" time and otherwise returns the text
 * as the "time1" result.
 */
package com.md.aromatherapymachine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.md.base.BaseActivity;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeEditingActivity extends BaseActivity {

    @Bind(R.id.tv_time_run)
    TextView tvTimeRun;
    @Bind(R.id.tv_tr1)
    TextView tvTr1;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_editing);
        ButterKnife.bind(this);
        init();
        // Runs after init, so a prefilled time replaces the layout text; without a "time" extra
        // the field keeps what the layout shows.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            tvTimeRun.setText(getIntent().getStringExtra("time"));
        }
    }

    private void init() {
        changeTitle(getString(R.string.time_title), getIntent().getStringExtra("back"));
        img_right = findViewById(R.id.img_title_rigth);
        img_right.setImageResource(R.mipmap.duihao);
        img_right.setOnClickListener(v -> {
            // Checks run in order: empty text shows one message and exactly "00:00" shows another,
            // so only a nonzero time reaches setResult.
            if (TextUtils.isEmpty(tvTimeRun.getText().toString())) {
                toastMessage(getString(R.string.toa_mode_toaltime));
                return;
            }
            if ("00:00".equals(
                    tvTimeRun.getText().toString())) {
                toastMessage(getString(R.string.last_tip));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("time1",
                    tvTimeRun.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
        SetTTF.setpt(baseContext, tvTimeRun);
        SetTTF.setmedu(baseContext, tvTr1);
    }

    @OnClick({R.id.ll_time_run, R.id.ll_time_off, R.id.ll_time_on})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_run:
                showTime(tvTimeRun);
                break;
            case R.id.ll_time_off:
                break;
            case R.id.ll_time_on:
                break;
            default:
                break;
        }
    }

    public void showTime(TextView tv) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The same HH:mm pattern parses the field and formats the picked date, so a time
            // written by the picker, such as "07:30", parses back on the next call.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            if (!TextUtils.isEmpty(tv.getText()
                    .toString())) {
                calendar.setTime(format.parse(tv.getText()
                        .toString()));
            } else {
                // An empty field seeds the picker at 00:00.
                calendar.setTime(format.parse("00:00"));
            }

            // The callback writes into the view that opened the picker; the time leaves the
            // activity only when confirm is tapped.
            pvTime = new TimePickerBuilder(baseContext, (date, v) -> {//选中事件回调
                tv.setText(new SimpleDateFormat("HH:mm").format(date));
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("", "", "", getString(R.string.picker_hours), getString(R.string
                            .picker_minutes), "")
                    .isDialog(true)

                    .setRangDate(null, null, DataUtils.TIME)
                    .setDate(calendar)

                    .build();
            pvTime.show();
        } catch (Exception e) {
            // Text that does not parse as HH:mm lands here, and no picker is shown.
            e.printStackTrace();
        }
    }

}
