/*
 * Bottom dialog with a message, a cancel button and a confirm button. onCreateView inflates the
 * layout and finds the views; setUiBeforShow then fills in the optional texts and wires the
 * buttons, so it relies on onCreateView having run first. Cancel only dismisses, while confirm
 * dismisses and then calls doWork.
 */
package com.md.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.md.aromatherapymachine.R;
import com.vise.utils.assist.StringUtil;

public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {
    private Context context;
    private TextView tv_cancel,tv_set;
    private TextView content;
    private CustomBaseDialog.doCallBack callBack;
    private String contentStr;
    private String yes;
    /**
     * Leaves both texts null, so the layout's own message and button text are shown.
     */
    public CustomBaseDialog(Context context, CustomBaseDialog.doCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }

    public CustomBaseDialog(Context context, CustomBaseDialog.doCallBack callBack,String contentStr,String yes) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.contentStr = contentStr;
        this.yes = yes;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 90% of the screen width.
        widthScale(0.9f);
        View inflate = View.inflate(context, R.layout.layout_location, null);
        content = inflate.findViewById(R.id.content);
        tv_cancel = inflate.findViewById(R.id.tv_locationcal);
        tv_set = inflate.findViewById(R.id.tv_locationset);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // A blank string keeps the text already set in the layout.
        if (!StringUtil.isBlank(contentStr)) {
            content.setText(contentStr);
        }
        if (!StringUtil.isBlank(yes)) {
            tv_set.setText(yes);
        }
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        tv_set.setOnClickListener(v -> {
            dismiss();
            callBack.doWork();
        });
    }

    public interface doCallBack {
        void doWork();
    }
}
