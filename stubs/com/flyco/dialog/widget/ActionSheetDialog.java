/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), written for this app; it holds only
 * the members the app calls.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;

/**
 * Bottom sheet listing the given items, with a cancel button under them. Tapping an item calls
 * the listener from {@link #setOnOperItemClickL} (or just closes the sheet when none is set);
 * cancel closes it. The setters also work after show(): the views are updated in place.
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private final String[] items;
    private boolean titleShow = false;
    private int itemTextColor = Color.DKGRAY;
    private int cancelTextColor = Color.DKGRAY;
    private String cancelText;
    private int padLeft, padTop, padRight, padBottom;
    private AdapterView.OnItemClickListener onOperItemClickL;

    private LinearLayout root;
    private TextView tvTitle;
    private ListView listView;
    private TextView tvCancel;

    /** animateView is not used: the sheet is shown without animating another view. */
    public ActionSheetDialog(Context context, String[] itemTexts, View animateView) {
        super(context);
        this.items = itemTexts;
        this.cancelText = context.getString(android.R.string.cancel);
        int pad = dp(8);
        padLeft = padTop = padRight = padBottom = pad;
    }

    /** Shows or hides a title row above the items (no title text is set, so it stays blank). */
    public ActionSheetDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        refresh();
        return this;
    }

    public ActionSheetDialog itemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        refresh();
        return this;
    }

    /** Text colour of the cancel button. */
    public ActionSheetDialog cancelText(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        refresh();
        return this;
    }

    /** Text of the cancel button. */
    public ActionSheetDialog cancelText(String cancelText) {
        this.cancelText = cancelText;
        refresh();
        return this;
    }

    /** Padding in pixels around the item list and the cancel button. */
    public ActionSheetDialog padding(int left, int top, int right, int bottom) {
        padLeft = left;
        padTop = top;
        padRight = right;
        padBottom = bottom;
        refresh();
        return this;
    }

    public void setOnOperItemClickL(AdapterView.OnItemClickListener onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }

    @Override
    public View onCreateView() {
        root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout block = new LinearLayout(mContext);
        block.setOrientation(LinearLayout.VERTICAL);
        block.setBackground(rounded());
        tvTitle = new TextView(mContext);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setMinHeight(dp(40));
        block.addView(tvTitle);
        listView = new ListView(mContext);
        listView.setAdapter(new ItemAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) {
                onOperItemClickL.onItemClick(parent, view, position, id);
            } else {
                dismiss();
            }
        });
        block.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(block);

        tvCancel = new TextView(mContext);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextSize(17);
        tvCancel.setBackground(rounded());
        tvCancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        lp.topMargin = dp(8);
        root.addView(tvCancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        refresh();
    }

    /** Applies the current settings to the views, once they exist. */
    private void refresh() {
        if (root == null) {
            return;
        }
        root.setPadding(padLeft, padTop, padRight, padBottom);
        tvTitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        tvCancel.setText(cancelText);
        tvCancel.setTextColor(cancelTextColor);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
    }

    private GradientDrawable rounded() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        return bg;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One centred text row per item, in the current item colour. */
    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView
                    ? (TextView) convertView : new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setMinHeight(dp(48));
            tv.setTextSize(17);
            tv.setText(items[position]);
            tv.setTextColor(itemTextColor);
            return tv;
        }
    }
}
