package com.md.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.md.aromatherapymachine.R;

public class MainViewUtils {
    /**
     * Marks tab index 0, 1 or 2 (a, h, o) as selected with a bold font and a black indicator. Any
     * other index resets the indicators and leaves fonts unchanged.
     */
    public static void setUi(Context context,int index,TextView a,TextView h,TextView o,View a_v,View h_v,View o_v){
        // Reset all indicators before marking the selected one. o_v resets to a different colour
        // from the other two.
        a_v.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
        h_v.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
        o_v.setBackgroundColor(context.getResources().getColor(R.color.blackt));

        if (index==0){
            SetTTF.setbold(context,a);
            SetTTF.setpt(context,h);
            SetTTF.setpt(context,o);

            a_v.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

        if (index==1){
            SetTTF.setbold(context,h);
            SetTTF.setpt(context,a);
            SetTTF.setpt(context,o);
            h_v.setBackgroundColor(context.getResources().getColor(R.color.black));
        }


        if (index==2){
            SetTTF.setbold(context,o);
            SetTTF.setpt(context,a);
            SetTTF.setpt(context,h);
            o_v.setBackgroundColor(context.getResources().getColor(R.color.black));
        }

    }

}
