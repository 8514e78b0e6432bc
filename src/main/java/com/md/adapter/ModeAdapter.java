package com.md.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.md.Bean.EventBean;
import com.md.Bean.ModeBean;
import com.md.aromatherapymachine.AddModeActivity;
import com.md.aromatherapymachine.R;
import com.md.utils.DataUtils;
import com.md.utils.SetTTF;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Presets list (item_main_mode). A row shows the preset's colour, name and run time; tapping it
 * starts the preset. Swiping it reveals edit and delete; delete turns the row into a confirm
 * panel. Presets are stored per machine under DataUtils.ADD.
 */
public class ModeAdapter extends CommonAdapter<ModeBean> {

    public ModeAdapter(Context context, int layoutId, ArrayList<ModeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModeBean bean, int position) {
        SwipeRevealLayout swipe = holder.getView(R.id.swipe_mode);
        View llMode = holder.getView(R.id.ll_mode);
        ImageView imgColor = holder.getView(R.id.img_mode_color);
        TextView tvName = holder.getView(R.id.tv_mode_name);
        TextView tvRuntime = holder.getView(R.id.tv_mode_runtime);
        ImageView imgEdit = holder.getView(R.id.img_mode_edit);
        ImageView imgDelete = holder.getView(R.id.img_mode_delete);
        RelativeLayout rlDelete = holder.getView(R.id.rl_mode_delete);
        TextView tvDeleteContent = holder.getView(R.id.tv_mode_delete_content);
        TextView tvCancel = holder.getView(R.id.tv_mode_cancel);
        TextView tvDelete = holder.getView(R.id.tv_mode_delete);
        SetTTF.setmedu(mContext, tvName);
        SetTTF.setmedu(mContext, tvRuntime);
        SetTTF.setmedu(mContext, tvDeleteContent);
        SetTTF.setmedu(mContext, tvCancel);
        SetTTF.setmedu(mContext, tvDelete);

        tvName.setText(bean.getName());
        tvRuntime.setText(bean.getRuntime());
        setColor(imgColor, bean);
        // The started preset (check true) is highlighted.
        llMode.setBackgroundColor(Boolean.TRUE.equals(bean.getCheck())
                ? mContext.getColor(R.color.timeon) : mContext.getColor(R.color.white));

        // Recycled rows may come back with the panel open or the row swiped.
        showRow(imgColor, tvName, tvRuntime, rlDelete);
        swipe.close(false);

        // Consumes taps on the panel so they do not start the preset underneath.
        rlDelete.setOnClickListener(v -> {
        });
        tvCancel.setOnClickListener(v -> showRow(imgColor, tvName, tvRuntime, rlDelete));
        tvDelete.setOnClickListener(v -> {
            DataUtils.deleteMode(mContext, DataUtils.ADD, bean.getId());
            mDatas.remove(bean);
            showRow(imgColor, tvName, tvRuntime, rlDelete);
            notifyDataSetChanged();
        });
        // Starting marks only this preset as checked, in the list and in storage, and lets
        // MainActivity apply and send it.
        llMode.setOnClickListener(v -> {
            for (ModeBean modeBean : mDatas) {
                modeBean.setCheck(false);
            }
            bean.setCheck(true);
            DataUtils.updata(mContext, DataUtils.ADD, bean);
            notifyDataSetChanged();
            EventBus.getDefault().post(new EventBean("预设模式开启", bean));
        });
        imgEdit.setOnClickListener(v -> {
            swipe.close(false);
            mContext.startActivity(new Intent(mContext, AddModeActivity.class).putExtra("type", "1")
                    .putExtra("id", bean.getId()).putExtra("title", mContext.getString(R.string.color_back1)));
        });
        imgDelete.setOnClickListener(new ModeAdapterClickListener(this, imgColor, tvName, tvRuntime, swipe, rlDelete));
    }

    /**
     * The swiped-in delete button: closes the swipe and puts the confirm panel in place of the
     * row's colour, name and run time.
     */
    void showDeletePanel(ImageView imgColor, TextView tvName, TextView tvRuntime,
                         SwipeRevealLayout swipe, RelativeLayout rlDelete, View view) {
        imgColor.setVisibility(View.INVISIBLE);
        tvName.setVisibility(View.INVISIBLE);
        tvRuntime.setVisibility(View.INVISIBLE);
        swipe.close(true);
        rlDelete.setVisibility(View.VISIBLE);
    }

    private void showRow(ImageView imgColor, TextView tvName, TextView tvRuntime, RelativeLayout rlDelete) {
        imgColor.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvRuntime.setVisibility(View.VISIBLE);
        rlDelete.setVisibility(View.GONE);
    }

    /**
     * Light off (empty or not above 0) shows grey, "BD952F" the rainbow image, three dim presets
     * their shown tints, any other colour at full brightness, as AddModeActivity shows them.
     */
    private void setColor(ImageView imgColor, ModeBean bean) {
        String color = bean.getColor();
        int light = 0;
        try {
            light = Integer.parseInt(bean.getLight());
        } catch (NumberFormatException e) {
            // empty or missing light counts as off
        }
        if (light <= 0 || TextUtils.isEmpty(color)) {
            imgColor.setImageDrawable(new ColorDrawable(mContext.getColor(R.color.lightoff)));
            return;
        }
        switch (color) {
            case "BD952F":
                imgColor.setImageResource(R.mipmap.caib);
                return;
            case "4B0028":
                color = "FF53AF";
                break;
            case "781400":
                color = "FFC46F";
                break;
            case "101E32":
                color = "00FCFF";
                break;
        }
        int shown;
        try {
            float[] hsv = new float[3];
            Color.colorToHSV(Color.parseColor("#" + color), hsv);
            hsv[2] = 1;
            shown = Color.HSVToColor(hsv);
        } catch (IllegalArgumentException e) {
            shown = mContext.getColor(R.color.lightoff);
        }
        imgColor.setImageDrawable(new ColorDrawable(shown));
    }
}
