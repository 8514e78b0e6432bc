/*
 * Centred agreement dialog showing terms text with two tappable titles, the service agreement and
 * the privacy policy, plus two buttons. onCreateView builds the text with SpannableStringUtils:
 * plain runs in one colour, and the two titles in an accent colour on white with click spans that
 * call contentWork(1) and contentWork(2). setUiBeforShow wires the left button to dismiss then
 * doWork, and the right button to dismiss then okWork. All three callbacks go to the one dCallBack
 * passed in.
 */
package com.md.utils;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flyco.dialog.widget.base.BaseDialog;
import com.md.aromatherapymachine.R;
import com.md.base.Clickable;

public class CustomXieyiBaseDialog extends BaseDialog<CustomXieyiBaseDialog> {
    private Context context;
    private TextView tv_cancel,tv_set,content;
    private CustomXieyiBaseDialog.dCallBack callBack;
    public CustomXieyiBaseDialog(Context context, CustomXieyiBaseDialog.dCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(context, R.layout.layout_xieyi, null);
        tv_cancel = inflate.findViewById(R.id.tv_xieyileft);
        tv_set = inflate.findViewById(R.id.tv_xieyiright);
        content = inflate.findViewById(R.id.tv_xieyicontent);

        // Each append starts a run, and the colour and click calls after it style that run.
        content.setText(SpannableStringUtils.getBuilder("")
                .append("请你务必审慎阅读、充分理解＂服务协议＂和＂隐私政策＂各条款,包括但不限于:为了向你提供即时通讯、内容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在＂设置＂中查看、变更、删除个人信息并管理你的授权。\n你可阅读")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color444444))
                .append("《服务协议》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorAC937F))
                .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                .setClickSpan(new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 stands for the service agreement title.
                        callBack.contentWork(1);
                    }
                }))
                .append("和")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color444444))
                .append("《隐私政策》")
                .setForegroundColor(ContextCompat.getColor(context, R.color.colorAC937F))
                .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                .setClickSpan(new Clickable(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 2 stands for the privacy policy title.
                        callBack.contentWork(2);
                    }
                }))
                .append("了解详细信息。如你同意，请点击＂同意＂开始接受我们的服务")
                .setForegroundColor(ContextCompat.getColor(context, R.color.color444444))
                .create());
        // Without LinkMovementMethod the TextView does not deliver taps to the click spans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The left button is the decline path and reports through doWork.
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            callBack.doWork();
        });
        // The right button is the agree path and reports through okWork, after the dialog is
        // dismissed.
        tv_set.setOnClickListener(v -> {
            dismiss();
            callBack.okWork();
        });
    }

    /**
     * contentWork receives 1 or 2 to say which title was tapped; the dialog stays open when a
     * title is tapped.
     */
    public interface dCallBack {
        void doWork();
        void okWork();
        void contentWork(int type);
    }
}
