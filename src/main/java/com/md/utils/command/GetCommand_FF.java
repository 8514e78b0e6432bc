/*
 * Builds the FF control frame for the device's current settings: master switch, timer length,
 * light color or mode, four levels and the current date and time. Get_FF writes each part into an
 * instance field as hex digits and joins them. It wraps them as "FEFE" + address + "00FF16" +
 * payload, then appends GetCommand.makeChecksum and "EF" before converting to bytes. The fields
 * keep their values between calls, so toString, which Get_FF logs, shows the parts of the last
 * frame.
 */
package com.md.utils.command;

import android.text.TextUtils;
import android.util.Log;

import com.md.aromatherapymachine.MainActivity;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetCommand_FF {
    private String allswitch = "";//总开关状态
    private String timing = "";//定时开关时间，分钟数,0为无定时
    private String R = "A6";  //颜色 RGB
    private String G = "9E";
    private String B = "88";
    private String lightingmode = "";//彩灯模式，02为关闭，03为自定义颜色
    private String level1 = "";
    private String level2 = "";
    private String level3 = "";
    private String level4 = "";
    /**
     * Temperature, humidity and the daily on and off times are never reassigned, so every frame
     * carries FF, FF, 00 and 00 for them.
     */
    private String temperature = "FF";//目标温度
    private String humidity = "FF";//目标湿度
    private String timeon = "00";//每天定开机时间
    private String timeoff = "00";//每天定关机时间
    private String year = "";//1byte 年，取后两位
    private String month = "";//月日为BCD码
    private String day = "";
    private String week = "";
    private String hour = "";//时分为BCD码
    private String minute = "";




    // 生成FF指令
    public byte[] Get_FF(String allswitch, String timing, int open, String color, int le1, int le2, int le3, int le4, String colorvalue, String second) {
        // allswitch is one digit, so "1" becomes "01". timing is "HH:mm" turned into total minutes
        // and passed to toHexString with width 2, so "01:30" gives 90; null or empty timing gives
        // "0000".
        this.allswitch = "0" + allswitch;
        if (TextUtils.isEmpty(timing)) {
            this.timing = "0000";
        } else {
            this.timing = DataConvert.toHexString(dateToM(timing), 2);
        }

        // FE mode puts the decimal colorvalue in R and open as 00 or 01 in G. Otherwise open 0
        // gives 02, a null or empty color gives 00, four fixed colors give 00, 01, 04 or 05, and
        // other colors give 03 with R, G and B split from six characters.
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            lightingmode = "FE";
            R = DataConvert.toHexString(Integer.parseInt(colorvalue), 1);
            if (open == 0) {
                G = "00";
            } else {
                G = "01";
            }
        } else {
            if (open == 0) {
                lightingmode = "02";
            } else if (TextUtils.isEmpty(color)) {
                lightingmode = "00";
            } else {
                // The try guards only the color switch; parsing colorvalue in FE mode lies outside
                // it.
                try {
                    switch (color) {
                        case "BD952F":
                            lightingmode = "00";
                            break;
                        case "101E32":
                            lightingmode = "01";
                            break;
                        case "781400":
                            lightingmode = "04";
                            break;
                        case "4B0028":
                            lightingmode = "05";
                            break;
                        default:
                            lightingmode = "03";
                            if (color.length() == 6) {
                                R = color.substring(0, 2);
                                G = color.substring(2, 4);
                                B = color.substring(4, 6);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Levels 0 to 4 map to "00" to "04" and 5 is capped at "04". Any other value leaves the
        // field as an earlier call set it, or empty on the first call, which shortens the payload.
        switch (le1) {
            case 0:
                level1 = "00";//关闭
                break;
            case 1://低档1
                level1 = "01";
                break;
            case 2:
                level1 = "02";
                break;
            case 3:
                level1 = "03";
                break;
            case 4:
                level1 = "04";
                break;
            case 5:
                level1 = "04";
                break;
        }
        switch (le2) {
            case 0:
                level2 = "00";//关闭
                break;
            case 1://低档1
                level2 = "01";
                break;
            case 2:
                level2 = "02";
                break;
            case 3:
                level2 = "03";
                break;
            case 4:
                level2 = "04";
                break;
            case 5:
                level2 = "04";
                break;
        }
        switch (le3) {
            case 0:
                level3 = "00";//关闭
                break;
            case 1://低档1
                level3 = "01";
                break;
            case 2:
                level3 = "02";
                break;
            case 3:
                level3 = "03";
                break;
            case 4:
                level3 = "04";
                break;
            case 5:
                level3 = "04";
                break;
        }
        switch (le4) {
            case 0:
                level4 = "00";//关闭
                break;
            case 1://低档1
                level4 = "01";
                break;
            case 2:
                level4 = "02";
                break;
            case 3:
                level4 = "03";
                break;
            case 4:
                level4 = "04";
                break;
            case 5:
                level4 = "04";
                break;
        }

        Calendar c = Calendar.getInstance();
        // The year keeps its last two digits, which are parsed as a decimal number and passed to
        // toHexString with width 1. Month, day, hour and minute are written as two decimal digits,
        // so day 7 becomes "07".
        String s = c.get(Calendar.YEAR) + "";
        if (!TextUtils.isEmpty(s) && s.length() == 4) {
            s = s.substring(2, 4);
        }
        year = DataConvert.toHexString(Integer.parseInt(s), 1);
        month = c.get(Calendar.MONTH) + 1 + "";
        if (c.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + (c.get(Calendar.MONTH) + 1);
        }
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + c.get(Calendar.DAY_OF_MONTH);
        }
        week = DataUtils.getWeeks();
        Date date = new Date();
        hour = date.getHours() + "";
        if (date.getHours() < 10) {
            hour = "0" + date.getHours();
        }

        minute = date.getMinutes() + "";
        if (date.getMinutes() < 10) {
            minute = "0" + date.getMinutes();
        }
        // When DataUtils.ADD is empty, shorter than five characters or has no colon, null is
        // returned after the fields are updated; the address is parts 0 and 1 joined.
        if (TextUtils.isEmpty(DataUtils.ADD)) return null;
        if (DataUtils.ADD.length() < 5) return null;
        String[] add = DataUtils.ADD.split(":");
        if (add == null || add.length < 2) return null;
        String address = add[0] + add[1];
        // The seconds come from the caller, not the clock, and are appended as given.
        String str = this.allswitch + this.timing + R + G + B + lightingmode
                + level1 + level2 + level3 + level4 + temperature + humidity
                + timeon + timeoff + year + month + day + week + hour + minute + second;
        str = "FEFE" + address + "00FF16" + str;
        str = str + GetCommand.makeChecksum(str) + "EF";
        // Logs the fields through toString, which leaves out year, month, day and second.
        Log.d("Get_FF: ", toString());
        return DataConvert.toBytes(str);
    }

    @Override
    public String toString() {
        return "GetCommand_FF{" +
                "总开关='" + allswitch + '\'' +
                ", 定时时间='" + timing + '\'' +
                ", R='" + R + '\'' +
                ", G='" + G + '\'' +
                ", B='" + B + '\'' +
                ", lightingmode='" + lightingmode + '\'' +
                ", level1='" + level1 + '\'' +
                ", level2='" + level2 + '\'' +
                ", level3='" + level3 + '\'' +
                ", level4='" + level4 + '\'' +
                ", temperature='" + temperature + '\'' +
                ", humidity='" + humidity + '\'' +
                ", timeon='" + timeon + '\'' +
                ", timeoff='" + timeoff + '\'' +
                ", week='" + week + '\'' +
                ", hour='" + hour + '\'' +
                ", minute='" + minute + '\'' +
                '}';
    }

    /**
     * Converts "HH:mm" to minutes since midnight, as in the EE builder; it returns 0 when parsing
     * fails.
     */
    public int dateToM(String date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date d = null;
        int minutes = 0;
        try {
            d = format.parse(date);
            //将时+分=总分钟数
            minutes = d.getHours() * 60 + d.getMinutes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minutes;
    }
}
