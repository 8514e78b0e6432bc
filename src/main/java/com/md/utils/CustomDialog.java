/*
 * Non-cancellable loading dialog with a spinning image and an optional message. The views are
 * looked up and the animation is started in onWindowFocusChanged, once the window is attached, so
 * this runs again on every focus change. It needs a content view holding spinnerImageView and
 * message.
 */
package com.md.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.md.aromatherapymachine.R;

public class CustomDialog extends Dialog {
    int content = 1;

    /**
     * content is a string resource id, or 1 to hide the message, as the one-argument constructor
     * does.
     */
    public CustomDialog(Context context, int theme, int content) {
        super(context, theme);
        this.setCancelable(false);// back key does not cancel
        this.setCanceledOnTouchOutside(false);// touching outside does not cancel
        this.content = content;
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Both lookups return views only if the caller has set a content view containing these
        // ids.
        ImageView spinner = findViewById(R.id.spinnerImageView);
        TextView message = findViewById(R.id.message);

        if (1 == content) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(content);
        }

        Animation animation = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.spinner);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();

        // A linear interpolator keeps the spinner turning at a constant rate with no easing at the
        // ends.
        animation.setInterpolator(lin);
        spinner.setAnimation(animation);
        spinner.startAnimation(animation);
    }

}
