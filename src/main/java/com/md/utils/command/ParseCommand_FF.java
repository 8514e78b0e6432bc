/*
 * Splits an FF status reply of at least 36 hex digits into fields by position. The first 30
 * characters follow the order that starts the GetCommand_FF payload: switch, four-digit timing, R,
 * G, B, light mode, four levels, temperature, humidity and the daily on and off times. Then come
 * week, hour and minute. Getters return raw digits, convert through DataConvert.hexStringToString,
 * or trim.
 */
package com.md.utils.command;

import com.md.utils.DataConvert;

public class ParseCommand_FF {

    private String allswitch = "";//总开关状态
    private String timing = "";//定时开关时间，分钟数

    //颜色（RGB）
    private String R = "FF";
    private String G = "FF";
    private String B = "FF";


    private String lightingmode = "";//彩灯模式


    //挡位
    private String level1 = "";
    private String level2 = "";
    private String level3 = "";
    private String level4 = "";


    private String temperature = "FF";//目标温度
    private String humidity = "FF";//目标湿度
    private String timeon = "00";//每天定开机时间
    private String timeoff = "00";//每天定关机时间


    private String week = "";

    private String hour = "";

    private String minute = "";



    public ParseCommand_FF(String str) {
        allswitch = str.substring(0, 2);
        timing = str.substring(2, 6);
        R = str.substring(6, 8);
        G = str.substring(8, 10);
        B = str.substring(10, 12);
        lightingmode = str.substring(12, 14);
        level1 = str.substring(14, 16);
        level2 = str.substring(16, 18);
        level3 = str.substring(18, 20);
        level4 = str.substring(20, 22);
        temperature = str.substring(22, 24);
        humidity = str.substring(24, 26);
        timeon = str.substring(26, 28);
        timeoff = str.substring(28, 30);
        week = str.substring(30, 32);
        hour = str.substring(32, 34);
        minute = str.substring(34, 36);
    }


    public String getAllswitch() {
        return allswitch;
    }

    public String getTiming() {
        return DataConvert.hexStringToString(timing);
    }

    public String getR() {
        return DataConvert.hexStringToString(R);
    }

    /**
     * Joins the raw R, G and B digits into one six-character color, while getR, getG and getB each
     * convert their own part.
     */
    public String getColor() {
        return R+G+B;
    }
    public String getG() {
        return DataConvert.hexStringToString(G);
    }

    public String getB() {
        return DataConvert.hexStringToString(B);
    }

    public String getLightingmode() {
        return lightingmode;
    }

    /**
     * Returns only the low hex digit of the pair, so "03" gives "3"; the other three level getters
     * do the same.
     */
    public String getLevel1() {
        return level1.substring(1,2);
    }

    public String getLevel2() {
        return level2.substring(1,2);
    }

    public String getLevel3() {
        return level3.substring(1,2);
    }

    public String getLevel4() {
        return level4.substring(1,2);
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTimeon() {
        return timeon;
    }

    public String getTimeoff() {
        return timeoff;
    }



    public String getWeek() {
        return week;
    }

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }
}
