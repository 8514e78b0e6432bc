/*
 * Keeps, for each caller-supplied name, a list of mode entries, a list of timer entries and one
 * main record as Gson JSON in preferences. Their keys are that name with "mode", "time" or "main"
 * appended. Every read parses the whole stored string afresh. Every change parses it, edits the
 * in-memory list and writes the full list back, so nothing is cached between calls. Around that
 * store sit helpers for a custom toast, elapsed time, on/off duration text, the current weekday
 * number, a clock-time range test and level labels.
 */
package com.md.utils;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.md.Bean.MainBean;
import com.md.Bean.ModeBean;
import com.md.Bean.ModeListPreBean;
import com.md.Bean.TimeListBean;
import com.md.Bean.TimeListPreBean;
import com.md.aromatherapymachine.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class DataUtils {
    /**
     * Public mutable statics shared process-wide by whatever classes set them; none of the methods
     * in this class reads or writes them.
     */
    public static String ADD ="ADD";
    public static int CHANGE;
    public static int NUMBER;
    public static String NAME="NAME";

    public static String COLOR="ffffff";
    public static String MINGLING="";
    public static int TIME=23;
    public static BleDevice bleDevice;
    public static BluetoothDevice bluetoothDevice;
    public static Activity mainactivity;

    /**
     * Reads the "mode" list for name, where a stored string of four or fewer characters counts as
     * no list. Any exception from Gson, including malformed JSON, is swallowed, so the caller gets
     * an empty list rather than an error.
     */
    public static ArrayList<ModeBean> getModeList(Context context, String name){
        String ly = PreferencesUtils.getString(context,name+"mode");
        Log.i("香薰机getModeList=",ly);

        ArrayList<ModeBean>datalyp=new ArrayList<ModeBean>();
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
                datalyp.addAll(gson.fromJson(ly, ModeListPreBean.class).getData());
            }
        }catch (Exception e){}
        return datalyp;
    }
    /**
     * Unlike getModeList this has no try, so malformed JSON throws to the caller. The list is
     * reversed before returning, and saveTimeList appends at the end, so the most recently saved
     * timer comes first: stored [A,B,C] returns [C,B,A].
     */
    public static ArrayList<TimeListBean> getTimeList(Context context,String name){
        String ly = PreferencesUtils.getString(context,name+"time");
        Log.i("香薰机getTimeList=",ly);

        ArrayList<TimeListBean>datalyp=new ArrayList<TimeListBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            datalyp.addAll(gson.fromJson(ly, TimeListPreBean.class).getData());
        }
        Collections.reverse(datalyp);
        return datalyp;
    }
    /**
     * Counts timer entries whose check flag is true and returns 0 when four or fewer characters
     * are stored; the intermediate list exists only to take its size.
     */
    public static int getTimeListNum(Context context,String name){
        int size=0;
        String ly = PreferencesUtils.getString(context,name+"time");

        ArrayList<TimeListBean>datalyp=new ArrayList<TimeListBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            TimeListPreBean timeListPreBean= gson.fromJson(ly, TimeListPreBean.class);
            for (int i=0;i<timeListPreBean.getData().size();i++){
                if (timeListPreBean.getData().get(i).getCheck()){
                    datalyp.add(timeListPreBean.getData().get(i));
                }            }
            size=datalyp.size();
        }
        return size;
    }

    /**
     * 自定义 Toast
     *
     * @param context activity上下文
     * @param content Toast显示内容
     */
    public static void showCustomToast(Activity context, String content) {
        // 填充自定义布局
        View toastView = context.getLayoutInflater().inflate(R.layout.toa, null);
        // 设置TextView
        TextView textView = toastView.findViewById(R.id.tv_toa);
        textView.setText(content);
        // Toast
        Toast toast = new Toast(context.getApplicationContext());
        // Centered, then shifted 10 px right and 10 px down by the two offsets.
        toast.setGravity(Gravity.CENTER, 10, 10);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The inflated layout replaces the toast's default view, so the TextView R.id.tv_toa
        // inside R.layout.toa shows the content.
        toast.setView(toastView);
        toast.show();
    }
    /**
     * Same count as the two-argument overload but skips any entry whose id equals id. For example,
     * checked entries a, b and c with id "b" give 2. id must not be null, since equals is called
     * on it.
     */
    public static int getTimeListNum(Context context,String name,String id){
        int size=0;
        String ly = PreferencesUtils.getString(context,name+"time");

        ArrayList<TimeListBean>datalyp=new ArrayList<TimeListBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            TimeListPreBean timeListPreBean= gson.fromJson(ly, TimeListPreBean.class);
            for (int i=0;i<timeListPreBean.getData().size();i++){
                if (!id.equals(timeListPreBean.getData().get(i).getId())&&timeListPreBean.getData().get(i).getCheck()){
                    datalyp.add(timeListPreBean.getData().get(i));
                }            }
            size=datalyp.size();
        }
        return size;
    }
    /**
     * Returns the stored timer list in saved order, not reversed, without the first entry whose id
     * matches. The break stops after one removal, so a later entry with the same id stays.
     * Malformed JSON throws.
     */
    public static ArrayList<TimeListBean> getTimeList(Context context,String name,String id){
        String ly = PreferencesUtils.getString(context,name+"time");
        Log.i("香薰机getTimeList=",ly);

        ArrayList<TimeListBean>datalyp=new ArrayList<TimeListBean>();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            datalyp.addAll(gson.fromJson(ly, TimeListPreBean.class).getData());
        }
        for (int i=0;i<datalyp.size();i++){
            if (id.equals(datalyp.get(i).getId())){
                datalyp.remove(datalyp.get(i));
                break;
            }
        }
        return datalyp;
    }
    /**
     * Appends modeBean after the existing entries with no check for an existing id, so saving the
     * same id twice stores two entries. A stored string shorter than four characters is dropped
     * and replaced by a one-entry list.
     */
    public static void saveModeList(Context context,String name,ModeBean modeBean){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"mode");
        ModeListPreBean modeList=new ModeListPreBean();
        modeList.setData(new ArrayList<ModeBean>());
        Gson gson = new Gson();
        if (TextUtils.isEmpty(ly)||ly.length()<4) {
            modeList.getData().add(modeBean);
        }else {
            ModeListPreBean modeListPreBeanly= gson.fromJson(ly, ModeListPreBean.class);
            modeList.getData().addAll(modeListPreBeanly.getData());
            modeList.getData().add(modeBean);
        }

        String str= gson.toJson(modeList,ModeListPreBean.class);
        Log.i("香薰机saveModeList=",str);

        PreferencesUtils.putString(context,name+"mode",str);

    }
    /**
     * Same append-and-rewrite as saveModeList, applied to the timer list and without logging.
     */
    public static void saveTimeList(Context context,String name,TimeListBean timeListBean){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"time");
        TimeListPreBean timeListPreBean=new TimeListPreBean();
        timeListPreBean.setData(new ArrayList<TimeListBean>());
        Gson gson = new Gson();
        if (TextUtils.isEmpty(ly)||ly.length()<4) {
            timeListPreBean.getData().add(timeListBean);
        }else {
            TimeListPreBean timeListPreBeanly= gson.fromJson(ly, TimeListPreBean.class);
            timeListPreBean.getData().addAll(timeListPreBeanly.getData());
            timeListPreBean.getData().add(timeListBean);
        }
        String str= gson.toJson(timeListPreBean,TimeListPreBean.class);
        PreferencesUtils.putString(context,name+"time",str);
    }
    public static void deleteMode(Context context,String name,String modeID){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"mode");
        ModeListPreBean modeList=new ModeListPreBean();

        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            modeList=gson.fromJson(ly, ModeListPreBean.class);
            for (int i=0;i<modeList.getData().size();i++){
                if (modeID.equals(modeList.getData().get(i).getId())){
                    // Stepping the index back makes the element that shifts into slot i get
                    // checked too, so every entry with the id goes: ids [x,y,y] with "y" leave
                    // [x].
                    modeList.getData().remove(i--);
                }
            }
        }
        // The list is written back even when nothing matched or nothing was stored.
        String str= gson.toJson(modeList,ModeListPreBean.class);
        PreferencesUtils.putString(context,name+"mode",str);
    }
    /**
     * Same all-matches removal as deleteMode, applied to the timer list.
     */
    public static void deleteTime(Context context,String name,String timeID){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"time");
        TimeListPreBean timeListPreBean=new TimeListPreBean();

        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            timeListPreBean=gson.fromJson(ly, TimeListPreBean.class);
            for (int i=0;i<timeListPreBean.getData().size();i++){
                if (timeID.equals(timeListPreBean.getData().get(i).getId())){
                    timeListPreBean.getData().remove(i--);
                }
            }
        }
        String str= gson.toJson(timeListPreBean,TimeListPreBean.class);
        PreferencesUtils.putString(context,name+"time",str);
    }
    /**
     * Scans the whole list without breaking, so with duplicate ids the last match is returned.
     * Returns null when nothing matches or nothing is stored.
     */
    public static ModeBean getMode(Context context, String name,String modeID){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"mode");
        ModeListPreBean modeList=new ModeListPreBean();
        ModeBean modeBean=null;
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            modeList=gson.fromJson(ly, ModeListPreBean.class);
            for (int i=0;i<modeList.getData().size();i++){
                if (modeID.equals(modeList.getData().get(i).getId())){
                    modeBean=modeList.getData().get(i);
                }
            }
        }
        return modeBean;
    }
    /**
     * Timer counterpart of getMode: the last match wins, and null is returned otherwise.
     */
    public static TimeListBean getTime(Context context, String name,String timeID){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"time");
        TimeListPreBean timeListPreBean=new TimeListPreBean();
        TimeListBean timeListBean=null;
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            timeListPreBean=gson.fromJson(ly, TimeListPreBean.class);
            for (int i=0;i<timeListPreBean.getData().size();i++){
                if (timeID.equals(timeListPreBean.getData().get(i).getId())){
                    timeListBean=timeListPreBean.getData().get(i);
                }
            }
        }
        return timeListBean;
    }
    /**
     * Returns null, not an empty record, when the stored string has four or fewer characters, so
     * callers must handle null.
     */
    public static  MainBean getMain(Context context,String name){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"main");
        Log.i("香薰机getMain=",ly);

        MainBean mainBean=null;
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            mainBean=gson.fromJson(ly, MainBean.class);
        }
        return mainBean;
    }
    /**
     * Overwrites the whole main record with no merge against what was stored.
     */
    public static  void saveMain(Context context,String name,MainBean mainBean){
        Gson gson = new Gson();
        String str= gson.toJson(mainBean,MainBean.class);
        Log.i("香薰机saveMain=",str);
        PreferencesUtils.putString(context,name+"main",str);

    }
    /**
     * Replaces every entry sharing modeBean's id and clears the check flag on all others, so
     * afterwards only entries with that id can be checked. Example: A checked, B and C unchecked,
     * with modeBean B checked, leaves A unchecked and B as given. The list is written back even if
     * no id matches, which then only unchecks everything.
     */
    public static void updata(Context context, String name,ModeBean modeBean){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"mode");
        ModeListPreBean modeList=new ModeListPreBean();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            modeList=gson.fromJson(ly, ModeListPreBean.class);
            for (int i=0;i<modeList.getData().size();i++){
                if (modeBean.getId().equals(modeList.getData().get(i).getId())){
                    modeList.getData().set(i,modeBean);
                }else {
                    modeList.getData().get(i).setCheck(false);
                }
            }
        }
        String str= gson.toJson(modeList,ModeListPreBean.class);
        PreferencesUtils.putString(context,name+"mode",str);

    }
    /**
     * Replaces matching timer entries only and leaves the check flags of other entries alone.
     * Several timers can therefore stay checked at once, which getTimeListNum counts.
     */
    public static void updataTime(Context context, String name,TimeListBean timeListBeanF){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"time");
        TimeListPreBean timeListPreBean=new TimeListPreBean();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            timeListPreBean=gson.fromJson(ly, TimeListPreBean.class);
            for (int i=0;i<timeListPreBean.getData().size();i++){
                if (timeListBeanF.getId().equals(timeListPreBean.getData().get(i).getId())){
                    timeListPreBean.getData().set(i,timeListBeanF);
                }
            }
        }
        String str= gson.toJson(timeListPreBean,TimeListPreBean.class);
        PreferencesUtils.putString(context,name+"time",str);
    }
    /**
     * Clears the check flag of every mode entry with this id and leaves other fields and entries
     * untouched.
     */
    public static void updata(Context context, String name, String IDmode){
        //获取list
        String ly = PreferencesUtils.getString(context,name+"mode");
        ModeListPreBean modeList=new ModeListPreBean();
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(ly)&&ly.length()>4) {
            modeList=gson.fromJson(ly, ModeListPreBean.class);
            for (int i=0;i<modeList.getData().size();i++){
                if (IDmode.equals(modeList.getData().get(i).getId())){
                    modeList.getData().get(i).setCheck(false);
                }
            }
        }
        String str= gson.toJson(modeList,ModeListPreBean.class);
        Log.i("香薰机updata更新预设模式状态=",str);
        PreferencesUtils.putString(context,name+"mode",str);

    }
    /**
     * Timer counterpart of the string overload of updata. Its guard tests only for emptiness with
     * no length check, so any non-empty stored string goes to Gson.
     */
    public  static void updatatime(Context context,String name,String IDtime){
        Gson gson = new Gson();

        String time = PreferencesUtils.getString(context,name+"time");

        TimeListPreBean listtimBean = new TimeListPreBean();
        if (!TextUtils.isEmpty(time)) {
            listtimBean = gson.fromJson(time, TimeListPreBean.class);
            for (int i=0;i<listtimBean.getData().size();i++){
                if (IDtime.equals(listtimBean.getData().get(i).getId())){
                    listtimBean.getData().get(i).setCheck(false);}            }
        }
        String str= gson.toJson(listtimBean,TimeListPreBean.class);
        PreferencesUtils.putString(context,name+"time",str);
    }
    /**
     * Milliseconds elapsed since dateStart, an epoch-millisecond time; the result is negative if
     * dateStart lies in the future.
     */
    public static long timeDifference(long dateStart) {
        return System.currentTimeMillis()-dateStart;
    }

    /**
     * Parses both arguments as minutes and seconds, then builds the on text, ending in a comma,
     * followed by the off text, using string resources for the units. A zero minute part prints
     * only seconds, a zero second part prints only minutes, otherwise both appear. So "00:30"
     * gives 30 with the seconds unit, "05:00" gives 5 with the minutes unit, and "01:30" gives 1
     * and 30 with both units. "00:00" takes the first branch and prints 0 seconds. Both strings
     * parse before any text is built, so a parse failure in either returns an empty string.
     */
    public static String  timechange(Context context,String s1,String s2){
        SimpleDateFormat ft = new SimpleDateFormat("mm:ss");//ft是自己定义的时间格式
        String onText="",offText = "";
        try {
            Date d1 = ft.parse(s1);
            Date d2 = ft.parse(s2);
            if(d1.getMinutes() == 0)
                onText = d1.getSeconds()+context.getString(R.string.last_s)+ context.getString(R.string.main_on)+",";
            else if(d1.getSeconds() == 0)
                onText = d1.getMinutes()+context.getString(R.string.last_m)+ context.getString(R.string.main_on)+",";
            else
                onText = d1.getMinutes()+context.getString(R.string.last_m)+d1.getSeconds()+context.getString(R.string.last_s)+ context.getString(R.string.main_on)+",";

            if(d2.getMinutes() == 0)
                offText = d2.getSeconds()+context.getString(R.string.last_s)+ context.getString(R.string.main_off);
            else if(d2.getSeconds() == 0)
                offText = d2.getMinutes()+context.getString(R.string.last_m)+ context.getString(R.string.main_off);
            else
                offText = d2.getMinutes() + context.getString(R.string.last_m)+d2.getSeconds()+context.getString(R.string.last_s)+ context.getString(R.string.main_off);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return onText+offText;
    }
    /**
     * Formats today's weekday with pattern "E" in Locale.CHINA and maps 周一 through 周日 to "1"
     * through "7". Any other formatted value leaves the default "1".
     */
    public static String getWeek() {
        String week="1";
        Date date=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("E", Locale.CHINA);
        String str=sdf.format(date);
        switch (str){
            case "周一":
                week="1";
                break;
            case "周二":
                week="2";
                break;
            case "周三":
                week="3";
                break;
            case "周四":
                week="4";
                break;
            case "周五":
                week="5";
                break;
            case "周六":
                week="6";
                break;
            case "周日":
                week="7";
                break;
        }
        return week;
    }
    /**
     * Same mapping with zero-padded results "01" to "07". The fallback stays the unpadded "1".
     */
    public static String getWeeks() {
        String week="1";
        Date date=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("E", Locale.CHINA);
        String str=sdf.format(date);
        switch (str){
            case "周一":
                week="01";
                break;
            case "周二":
                week="02";
                break;
            case "周三":
                week="03";
                break;
            case "周四":
                week="04";
                break;
            case "周五":
                week="05";
                break;
            case "周六":
                week="06";
                break;
            case "周日":
                week="07";
                break;
        }
        return week;
    }

    /**
     * Both bounds and now are parsed with "HH:mm", so all three land on the same epoch day and
     * only hour and minute are compared. The current time goes through format and then parse to
     * drop its date and seconds. Both ends are exclusive: with 08:00–18:00, 08:00 and 18:00 give
     * false and 12:30 gives true. A range whose begin is after its end, such as 22:00–06:00, is
     * false for every time. A malformed bound throws ParseException to the caller.
     */
    public static boolean currentTimebelongTheRange (String beginTime,String endTime) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        Date curTime = df.parse(df.format(new Date()));
        Calendar date = Calendar.getInstance();
        date.setTime(Objects.requireNonNull(curTime));
        Date begin = df.parse(beginTime);
        Calendar beginC = Calendar.getInstance();

        beginC.setTime(Objects.requireNonNull(begin));
        Date end = df.parse(endTime);
        Calendar endC = Calendar.getInstance();
        endC.setTime(Objects.requireNonNull(end));
        return date.after(beginC) && date.before(endC);
    }
    /**
     * Maps either spelling of each of the five levels to a localized string. An unmatched value,
     * including null, is returned unchanged.
     */
    public static String changetext(Context context,String s){
        // every check looks at the original value, not at an earlier replacement
        String text = s;
        if ("L1".equals(s)||"低档1".equals(s)) {
            text =context.getString(R.string.main_d1);
        }
        if ("L2".equals(s)||"低档2".equals(s)) {
            text = context.getString(R.string.main_d2);
        }
        if ("H1".equals(s)||"高档1".equals(s)) {
            text = context.getString(R.string.main_d3);
        }
        if ("H2".equals(s)||"高档2".equals(s)) {
            text= context.getString(R.string.main_d4);
        }
        if ("off".equals(s)||"关".equals(s)) {
            text = context.getString(R.string.main_d0);
        }
        return text;
    }
}
