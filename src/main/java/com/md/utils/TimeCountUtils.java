/*
 * Counts down into a TextView: the Android CountDownTimer base calls onTick at each interval,
 * which shows the remaining time through getGapTime. onFinish clears the text and then runs the
 * doCallBack passed to the constructor.
 */
package com.md.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

public class TimeCountUtils extends CountDownTimer {
    TextView button;
    Context context;

    int type;

    doCallBack doCallBack;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView button, Context context, doCallBack doCallBack) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
        this.doCallBack=doCallBack;
    }

    @Override
    public void onFinish() {
        // The text is cleared before doWork runs, so the callback sees an empty view.
        button.setText("");
        doCallBack.doWork();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(getGapTime(millisUntilFinished));
    }

    /**
     * Formats remaining time as H:MM, zero-padding the hour only when it is 0. E.g. 90000 ms
     * becomes 149999 ms, giving "00:02", and exactly 120000 ms also gives "00:02". 3725000 ms gives "1:03".
     */
    public static String getGapTime(long time) {
        //剩余时间按分钟向上显示
        time = time+59999;
        Log.i("倒计时时间 接收",time+"");

        Log.i("倒计时时间 接收","");
        // Hours and minutes come from the padded value; e.g. 0 ms becomes 59999 and shows "00:00",
        // while 1 ms becomes 60000 and shows "00:01".
        long hour = time /(1000*60*60);

        long min = ((time - hour * (1000*60*60)) )
                /(60*1000);
        String hours=hour+"";
        String mins=min+"";
        String mi = hours + ":" + mins ;
        if(min < 10)
        {
            mi = hours + ":" + "0"+min;
        }
        if (hour == 0) {
            mi = "0" + mi;
        }

        return mi;
    }

    //回调方法
    public interface doCallBack {
        void doWork();
    }
}
