package com.md.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.md.Bean.EventBean;
import com.md.Bean.TimeListBean;
import com.md.aromatherapymachine.AddTimeListActivity;
import com.md.aromatherapymachine.R;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Schedules list (item_time). A row shows start time, weekdays, run time and preset name with an
 * enable box; at most 10 schedules may be on. Tapping a row opens it in AddTimeListActivity.
 */
public class TimeAdapter extends CommonAdapter<TimeListBean> {

    public TimeAdapter(Context context, int layoutId, ArrayList<TimeListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TimeListBean bean, int position) {
        View llTime = holder.getView(R.id.ll_time);
        TextView tvStart = holder.getView(R.id.tv_time_start);
        TextView tvWeek = holder.getView(R.id.tv_time_week);
        TextView tvRuntime = holder.getView(R.id.tv_time_runtime);
        TextView tvModename = holder.getView(R.id.tv_time_modename);
        CheckBox cbCheck = holder.getView(R.id.cb_time_check);
        SetTTF.setmedu(mContext, tvStart);
        SetTTF.setmedu(mContext, tvWeek);
        SetTTF.setmedu(mContext, tvRuntime);
        SetTTF.setmedu(mContext, tvModename);

        tvStart.setText(bean.getStarttime());
        tvWeek.setText(weekText(bean.getZhou()));
        tvRuntime.setText(bean.getRuntime());
        tvModename.setText(bean.getModename());
        cbCheck.setChecked(bean.getCheck());

        // The click has already flipped the box. Switching on is refused when 10 other schedules
        // are on; any accepted change is stored and the EE frames are sent again.
        cbCheck.setOnClickListener(v -> {
            boolean on = cbCheck.isChecked();
            if (on && DataUtils.getTimeListNum(mContext, DataUtils.ADD, bean.getId()) >= 10) {
                cbCheck.setChecked(false);
                toast(mContext.getString(R.string.toa10));
                return;
            }
            bean.setCheck(on);
            DataUtils.updataTime(mContext, DataUtils.ADD, bean);
            EventBus.getDefault().post(new EventBean("EE"));
        });
        llTime.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, AddTimeListActivity.class)
                .putExtra("type", "1").putExtra("id", bean.getId())));
    }

    /**
     * The stored weekdays are digits 1 (Monday) to 7 (Sunday), e.g. "135"; shown as the short day
     * names of the current language.
     */
    private String weekText(String zhou) {
        if (zhou == null) {
            return "";
        }
        String[] names = DateFormatSymbols.getInstance(
                mContext.getResources().getConfiguration().getLocales().get(0)).getShortWeekdays();
        StringBuilder text = new StringBuilder();
        for (char c : zhou.toCharArray()) {
            if (c < '1' || c > '7') {
                continue;
            }
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(names[c == '7' ? Calendar.SUNDAY : c - '1' + Calendar.MONDAY]);
        }
        return text.toString();
    }

    private void toast(String message) {
        DataUtils.showCustomToast((Activity) mContext, message);
    }
}
