/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), written for this app; it holds only
 * the members the app calls.
 */
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Message dialog: an optional title, the content text and one button per {@link #btnText}
 * entry. Button i runs the i-th listener given to {@link #setOnBtnClickL}; a button without a
 * listener just closes the dialog. Listeners are looked up at tap time, so they may be set after
 * show().
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private String title = "";
    private boolean titleShow = true;
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int bgColor = Color.WHITE;
    /**
     * Starts with no buttons in this stub, so a dialog that never calls btnText shows an empty
     * button row; FlycoDialog's NormalDialog defaults to two buttons.
     */
    private String[] btnTexts = new String[0];
    private int[] btnTextColors = new int[0];
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];

    private LinearLayout root;
    private TextView tvTitle;
    private TextView tvContent;
    private LinearLayout buttonRow;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** One button per text, left to right. */
    public NormalDialog btnText(String... btnTexts) {
        // Any number of texts is kept here with no length check, unlike FlycoDialog's
        // NormalDialog, which accepts only one to three and throws otherwise.
        this.btnTexts = btnTexts;
        return this;
    }

    /** Text colours of the buttons, in the same order as {@link #btnText}. */
    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    /** Listeners of the buttons, in the same order as {@link #btnText}. */
    public void setOnBtnClickL(OnBtnClickL... btnClickLs) {
        this.btnClickLs = btnClickLs;
    }

    @Override
    public View onCreateView() {
        int pad = dp(16);
        root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        tvTitle = new TextView(mContext);
        tvTitle.setTextSize(18);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setPadding(pad, pad, pad, 0);
        root.addView(tvTitle);

        tvContent = new TextView(mContext);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.DKGRAY);
        tvContent.setMinHeight(dp(64));
        tvContent.setPadding(pad, pad, pad, pad);
        root.addView(tvContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(mContext);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        buttonRow = new LinearLayout(mContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttonRow, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        tvTitle.setText(title);
        tvTitle.setVisibility(titleShow ? View.VISIBLE : View.GONE);
        tvContent.setText(content);
        tvContent.setGravity(contentGravity);

        buttonRow.removeAllViews();
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundColor(Color.LTGRAY);
                buttonRow.addView(line, new LinearLayout.LayoutParams(1,
                        LinearLayout.LayoutParams.MATCH_PARENT));
            }
            TextView btn = new TextView(mContext);
            btn.setText(btnTexts[i]);
            btn.setTextSize(15);
            btn.setGravity(Gravity.CENTER);
            btn.setTextColor(i < btnTextColors.length ? btnTextColors[i] : Color.DKGRAY);
            final int index = i;
            btn.setOnClickListener(v -> {
                if (index < btnClickLs.length && btnClickLs[index] != null) {
                    btnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttonRow.addView(btn, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
