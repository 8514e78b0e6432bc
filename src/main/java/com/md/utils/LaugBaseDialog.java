/*
 * Bottom dialog from the FlycoDialog library that offers cancel and two language choices.
 * onCreateView inflates the layout at a 0.9 width scale and sets fonts. setUiBeforShow then wires
 * the clicks and relies on the TextViews assigned in onCreateView. Each language button dismisses
 * the dialog and passes CHANGE_LANGUAGE_CHINA or CHANGE_LANGUAGE_ENGLISH to the LauChange
 * callback; cancel only dismisses.
 */
package com.md.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.md.aromatherapymachine.R;

import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_CHINA;
import static com.md.utils.ChangeLanguageUtils.CHANGE_LANGUAGE_ENGLISH;

public class LaugBaseDialog extends BottomBaseDialog<LaugBaseDialog> {
    private Context context;
    private TextView tv_cancel,tv_ch,tv_eg;
    private LauChange callBack;

    public LaugBaseDialog(Context context,LauChange doCallBack) {
        super(context);
        this.context = context;
        this.callBack=doCallBack;
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);

        View inflate = View.inflate(context, R.layout.layout_laug, null);
        tv_cancel=inflate.findViewById(R.id.tv_lacan);
        tv_ch=inflate.findViewById(R.id.tv_lach);
        tv_eg=inflate.findViewById(R.id.tv_laeg);

        // setbold reads the language stored now, so the buttons use the current setting's font,
        // not that of the choice about to be made.
        SetTTF.setbold(context,tv_cancel);
        SetTTF.setbold(context,tv_ch);
        SetTTF.setbold(context,tv_eg);

        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_cancel.setOnClickListener(view -> dismiss());

        tv_ch.setOnClickListener(view -> {
            dismiss();
            callBack.changeLau(CHANGE_LANGUAGE_CHINA);
        });

        tv_eg.setOnClickListener(view -> {
            dismiss();
            callBack.changeLau(CHANGE_LANGUAGE_ENGLISH);
        });
    }

    public interface LauChange{
        void changeLau(int i);
    }

}
