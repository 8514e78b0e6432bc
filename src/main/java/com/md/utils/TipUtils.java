/*
 * Shows a centred confirmation dialog from the FlycoDialog library with the given text, a grey
 * first button and a red second button. It uses bounce-in and slide-out animations at a width
 * scale of 0.8. Only the second button runs the caller's callback.
 */
package com.md.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.md.aromatherapymachine.R;
import com.md.base.BaseActivity;

public class TipUtils {
    public static void showTip(Context context, String plan, BaseActivity.showTipCallBack showTipCallBack) {
        final BounceTopEnter bas_in = new BounceTopEnter();
        final SlideBottomExit bas_out = new SlideBottomExit();

        final NormalDialog dialog = new NormalDialog(context);
        // The title text is set but never displayed, because isTitleShow(false) turns the title
        // off.
        dialog.content(plan)//
                .contentGravity(Gravity.CENTER)//
                .isTitleShow(false)
                .title("我是标题")
                .btnText(context.getString(R.string.tip_cancel), context.getString(R.string.tip_delte))//
                .btnTextColor(Color.GRAY,Color.RED)
                .showAnim(bas_in)//
                .dismissAnim(bas_out)//
                .widthScale(0.8f)//
                .show();

        // Listeners are attached after show(); the first button only dismisses.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Dismisses before calling doWork, so the callback runs with the dialog
                        // already closing.
                        dialog.dismiss();
                        showTipCallBack.doWork();
                    }
                }
        );
    }

}
