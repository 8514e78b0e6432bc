/*
 * Base screen for the app's activities. It keeps a reference to itself for helpers that need a
 * context, supplies empty text, click and check listeners that subclasses can override, and
 * gathers UI helpers for titles, toasts, confirmation dialogs and window flags. It also holds
 * shared conversions: HH:mm strings to milliseconds and back, level labels to numbers and back,
 * minute counts to localized text, and fixed character ranges of a data string. setjxTime combines
 * Gettimes with four slot selectors to fill four on/off label pairs.
 */
package com.md.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.widget.NormalDialog;
import com.md.aromatherapymachine.R;
import com.md.utils.SetTTF;
import com.md.utils.SystemBarTintManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseActivity extends FragmentActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Set to this activity in onCreate; the two-title changeTitle and showCustomToast use it, so
     * they need onCreate to have run first.
     */
    public Activity baseContext;

    protected ImageView img_right, img_right2, img_right3;
    protected TextView tv_title, tv_title_back;
    protected CheckBox cb_main;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseContext = this;

    }

    /**
     * Looks up tv_title on every call, so the current content view must contain R.id.tv_title, or
     * the lookup returns null and setText throws.
     */
    public void changeTitle(String title) {
        tv_title = findViewById(R.id.tv_title);

        tv_title.setText(title);
    }

    /**
     * Does the same lookup as the one-argument version plus tv_title_back, then applies
     * SetTTF.setmedu to the back text and SetTTF.setbold to the title.
     */
    public void changeTitle(String title, String title2) {
        tv_title = findViewById(R.id.tv_title);
        tv_title_back = findViewById(R.id.tv_title_back);

        tv_title.setText(title);
        tv_title_back.setText(title2);

        SetTTF.setmedu(baseContext, tv_title_back);
        SetTTF.setbold(baseContext, tv_title);
    }

    /**
     * The View parameter gives this method the signature Android needs for an android:onClick
     * handler declared in XML; it only closes the activity.
     */
    public void back(View view) {
        finish();
    }

    public void toastMessage(String message) {
        showCustomToast(message);
    }


    /**
     * Arguments come height first, then width. The view's existing LayoutParams are changed in
     * place and reassigned so the view requests a new layout.
     */
    public void setLayout(View view, int height, int width) {
        ViewGroup.LayoutParams ly = view.getLayoutParams();
        ly.height = height;
        ly.width = width;
        view.setLayoutParams(ly);

    }

    /**
     * The listener methods below do nothing here; subclasses override the ones they register this
     * activity for.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //监听事件必须继承CompoundButton.OnCheckedChangeListener类并实现其onCheckedChanged方法
    }

    /**
     * Callback for showTip: doWork runs only when the right-hand button is pressed, domiss
     * whenever the dialog is dismissed.
     */
    public interface showTipCallBack {
        void doWork();

        void domiss();
    }

    /**
     * Shows a centered dialog with its title hidden, scaled to 0.75 width, with a gray cancel
     * button on the left and a red confirm button on the right, animated in and out over 190 ms.
     * Either button dismisses the dialog, which fires the dismiss listener, so domiss follows both
     * choices while doWork follows only the right button.
     */
    public void showTip(String msg, showTipCallBack tipCallBack) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(msg)
                .contentGravity(Gravity.CENTER)
                .isTitleShow(false)
                .title("我是标题")
                .btnText(getString(R.string.tip_cancel), getString(R.string.tip_delte))
                .bgColor(getColor(R.color.diabg))
                .btnTextColor(Color.GRAY, Color.RED)
                .showAnim(new ZoomInEnter().duration(190))
                .dismissAnim(new ZoomOutExit().duration(190))
                .widthScale(0.75f)
                .show();
        dialog.setOnBtnClickL(
                () -> {
                    dialog.dismiss();
                },
                () -> {
                    dialog.dismiss();
                    tipCallBack.doWork();
                });
        dialog.setOnDismissListener(dialog1 -> tipCallBack.domiss());

    }

    /**
     * Parses an HH:mm string and returns its hours and minutes as milliseconds, e.g. "08:30" gives
     * 8*3,600,000 + 30*60,000 = 30,600,000. A string that fails to parse is logged and yields 0.
     */
    public Long dateToMillis(String time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = null;
        Long res = 0L;
        try {
            date = format.parse(time);
            int h = date.getHours();
            int m = date.getMinutes();
            // Computed in int: the largest value, 23:59, is 86,340,000, well within int range.
            res = Long.valueOf(h * 60 * 60 * 1000 + m * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Turns milliseconds back into display text: 5,400,000 gives "1:30". The hour part with its
     * colon appears only for at least one full hour, and the minute part only for at least one
     * full minute. So 1,800,000 gives "30", 3,600,000 gives "1:", and anything under 60,000 gives
     * an empty string. Minutes are not zero-padded.
     */
    public String millisToDate(Long time) {
        StringBuffer times = new StringBuffer();
        if (time / (60 * 60 * 1000) >= 1) {
            times.append((int) (time / (60 * 60 * 1000)) + ":");
        }
        if (time % (60 * 60 * 1000) / (60 * 1000) >= 1) {
            times.append((int) (time % (60 * 60 * 1000) / (60 * 1000)));
        }

        return times.toString();

    }

    /**
     * Maps a level label in Chinese or English form (off, L1, L2, H1, H2) to 0 through 4. Any
     * other string, including null, returns 0, because equals is called on the literals.
     */
    public int getlevl(String string) {
        int res = 0;
        if ("关".equals(string) || "off".equals(string)) {
            res = 0;
        }
        if ("低档1".equals(string) || "L1".equals(string)) {
            res = 1;
        }
        if ("低档2".equals(string) || "L2".equals(string)) {
            res = 2;
        }
        if ("高档1".equals(string) || "H1".equals(string)) {

            res = 3;
        }
        if ("高档2".equals(string) || "H2".equals(string)) {

            res = 4;
        }
        return res;
    }

    /**
     * Reverse mapping to localized labels: 0 to 3 map to their own strings, 4 and 5 both map to
     * main_d4, and any other value returns an empty string.
     */
    public String getlevl(int i) {
        String mode = "";
        switch (i) {
            case 0:
                mode = getString(R.string.main_d0);
                break;
            case 1:
                mode = getString(R.string.main_d1);
                break;
            case 2:
                mode = getString(R.string.main_d2);
                break;
            case 3:
                mode = getString(R.string.main_d3);
                break;
            case 5:
            case 4:
                mode = getString(R.string.main_d4);
                break;
        }
        return mode;
    }

    public void initSystemBar() {

        // The translucent status flag exists only from KitKat on, so older versions skip it; the
        // tint manager is created either way with its status bar tint turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(false);// 没有颜色
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, leaving the other window flags as they
     * were, then reapplies the attributes so the window picks up the change.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //    计算两个时分之间相隔的时间（秒）
    public long getDistanceTime(String str1, String str2) {
        // Both strings parse onto the same default date, so the result is the absolute difference
        // in seconds in either order: "09:30" and "08:00" give 5,400. day, hour and min stay 0, so
        // the return value is just that seconds count; a parse failure returns 0.
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date one;
        Date two;
        try {
            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            sec = diff / 1000;//秒

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sec - day - hour - min;
    }


    /**
     * Inflates the toa layout, styles its text with SetTTF.setbold, and shows it as a short toast
     * centered on screen with a 10-pixel offset on both axes. A new Toast is built on every call.
     */
    public void showCustomToast(String tips) {
        View layout = getLayoutInflater().inflate(R.layout.toa, null);
        TextView text = layout.findViewById(R.id.tv_toa);
        SetTTF.setbold(baseContext, text);
        text.setText(tips);
        Toast toast = new Toast(baseContext);
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * getCode, getLenght and gettypeCode each require at least 20 characters and otherwise return
     * an empty string. getCode reads indices 10 to 11, getLenght 12 to 13 and gettypeCode 8 to 11,
     * so the gettypeCode range also covers the two characters getCode returns.
     */
    public String getCode(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        if (data.length() < 20)
            return "";
        return data.substring(10, 12);
    }

    public String getLenght(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        if (data.length() < 20)
            return "";
        return data.substring(12, 14);
    }

    public String gettypeCode(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        if (data.length() < 20)
            return "";
        return data.substring(8, 12);
    }

    /**
     * Returns the characters from index 14 up to but not including len, right after the range
     * getLenght reads. Null or empty data, or data shorter than len, yields an empty string.
     */
    public String getData(String data, int len) {
        if (TextUtils.isEmpty(data))
            return "";
        if (data.length() < len)
            return "";
        return data.substring(14, len);
    }

    /**
     * Formats a minute count given as a decimal string. Under 60 it gives the number plus elem,
     * and an exact multiple of 60 gives hours plus elef. Otherwise it gives hours with elef, then
     * the remainder with elem, e.g. "135" gives 2, elef, 15, elem. A non-numeric string makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public String Gettimes(String time) {
        String msg = "";
        if (TextUtils.isEmpty(time))
            return "";
        if (Integer.parseInt(time) < 60) {
            msg = time + getString(R.string.elem);
        } else {
            if (Integer.parseInt(time) % 60 == 0)
                msg = (Integer.parseInt(time) / 60) + getString(R.string.elef);
            else
                msg = (Integer.parseInt(time) / 60) + getString(R.string.elef) + (Integer.parseInt(time) % 60) + getString(R.string.elem);
        }


        return msg;

    }

    /**
     * Each of m1 to m4 picks the minute strings for its pair of views: 1 uses s1 and s2, 2 uses
     * time0 and time1, 3 uses time2 and time3, and 4 uses time4 and time5. Any other value clears
     * both views. The first view of a pair gets the on time with main_on, the second the off time
     * with main_off.
     */
    public void setjxTime(String s1, String s2, String time0, String time1, String time2, String time3, String time4, String time5, int m1, int m2, int m3, int m4, TextView view1, TextView view2, TextView view3, TextView view4, TextView view11, TextView view22, TextView view33, TextView view44) {

        // Catches failures from Gettimes such as an unparsable time. Views set before the failure
        // keep their new text, and the rest keep their old text.
        try {
            switch (m1) {
                case 1:
                    view1.setText(Gettimes(s1) + " " + getString(R.string.main_on));
                    view11.setText(Gettimes(s2) + " " + getString(R.string.main_off));
                    break;
                case 2:
                    view1.setText(Gettimes(time0) + " " + getString(R.string.main_on));
                    view11.setText(Gettimes(time1) + " " + getString(R.string.main_off));
                    break;
                case 3:
                    view1.setText(Gettimes(time2) + " " + getString(R.string.main_on));
                    view11.setText(Gettimes(time3) + " " + getString(R.string.main_off));
                    break;
                case 4:
                    view1.setText(Gettimes(time4) + " " + getString(R.string.main_on));
                    view11.setText(Gettimes(time5) + " " + getString(R.string.main_off));
                    break;
                default:
                    view1.setText("");
                    view11.setText("");
            }
            switch (m2) {
                case 1:
                    view2.setText(Gettimes(s1) + " " + getString(R.string.main_on));
                    view22.setText(Gettimes(s2) + " " + getString(R.string.main_off));
                    break;
                case 2:
                    view2.setText(Gettimes(time0) + " " + getString(R.string.main_on));
                    view22.setText(Gettimes(time1) + " " + getString(R.string.main_off));
                    break;
                case 3:
                    view2.setText(Gettimes(time2) + " " + getString(R.string.main_on));
                    view22.setText(Gettimes(time3) + " " + getString(R.string.main_off));
                    break;
                case 4:
                    view2.setText(Gettimes(time4) + " " + getString(R.string.main_on));
                    view22.setText(Gettimes(time5) + " " + getString(R.string.main_off));
                    break;
                default:
                    view2.setText("");
                    view22.setText("");
            }
            switch (m3) {
                case 1:
                    view3.setText(Gettimes(s1) + " " + getString(R.string.main_on));
                    view33.setText(Gettimes(s2) + " " + getString(R.string.main_off));
                    break;
                case 2:
                    view3.setText(Gettimes(time0) + " " + getString(R.string.main_on));
                    view33.setText(Gettimes(time1) + " " + getString(R.string.main_off));
                    break;
                case 3:
                    view3.setText(Gettimes(time2) + " " + getString(R.string.main_on));
                    view33.setText(Gettimes(time3) + " " + getString(R.string.main_off));
                    break;
                case 4:
                    view3.setText(Gettimes(time4) + " " + getString(R.string.main_on));
                    view33.setText(Gettimes(time5) + " " + getString(R.string.main_off));
                    break;
                default:
                    view3.setText("");
                    view33.setText("");
            }
            switch (m4) {
                case 1:
                    view4.setText(Gettimes(s1) + " " + getString(R.string.main_on));
                    view44.setText(Gettimes(s2) + " " + getString(R.string.main_off));
                    break;
                case 2:
                    view4.setText(Gettimes(time0) + " " + getString(R.string.main_on));
                    view44.setText(Gettimes(time1) + " " + getString(R.string.main_off));
                    break;
                case 3:
                    view4.setText(Gettimes(time2) + " " + getString(R.string.main_on));
                    view44.setText(Gettimes(time3) + " " + getString(R.string.main_off));
                    break;
                case 4:
                    view4.setText(Gettimes(time4) + " " + getString(R.string.main_on));
                    view44.setText(Gettimes(time5) + " " + getString(R.string.main_off));
                    break;
                default:
                    view4.setText("");
                    view44.setText("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
