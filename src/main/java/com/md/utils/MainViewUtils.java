package com.md.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.md.aromatherapymachine.R;

public class MainViewUtils {
    /**
     * Marks tab index 0, 1 or 2 (tvMain, tvModes, tvTimes) as selected with a bold font and a
     * black indicator. Any other index resets the indicators and leaves fonts unchanged.
     */
    public static void setUi(Context context,int index,TextView tvMain,TextView tvModes,TextView tvTimes,View vMain,View vModes,View vTimes){
        // Reset all indicators before marking the selected one. vTimes resets to a different colour
        // from the other two.
        vMain.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
        vModes.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
        vTimes.setBackgroundColor(context.getResources().getColor(R.color.blackt));

        if (index==0){
            SetTTF.setbold(context,tvMain);
            SetTTF.setpt(context,tvModes);
            SetTTF.setpt(context,tvTimes);

            vMain.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        if (index==1){
            SetTTF.setbold(context,tvModes);
            SetTTF.setpt(context,tvMain);
            SetTTF.setpt(context,tvTimes);
            vModes.setBackgroundColor(context.getResources().getColor(R.color.black));
        }


        if (index==2){
            SetTTF.setbold(context,tvTimes);
            SetTTF.setpt(context,tvMain);
            SetTTF.setpt(context,tvModes);
            vTimes.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

    }

}
