/*
 * Builds the EE timer frames for a device and sends a full set of ten. Get_EE turns one timer (day
 * digits, an "HH:mm" start, an "HH:mm" run length, color, light flag and four levels) into hex
 * fields. It joins them after "FEFE", the device address from DataUtils.ADD and "00EE18", then
 * appends a byte-sum checksum and "EF" before converting to bytes. sendee reads the saved timers
 * for DataUtils.ADD, calls Get_EE for each checked one and fills the remaining slots with all-zero
 * frames. Both methods write the same instance fields, so a field one call does not set keeps its
 * last value into the next.
 */
package com.md.utils.command;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.md.Bean.TimeListBean;
import com.md.aromatherapymachine.DevicesListActivity;
import com.md.aromatherapymachine.MainActivity;
import com.md.utils.DataConvert;
import com.md.utils.DataUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GetCommand_EE {

    /**
     * Payload pieces held as hex-digit strings that persist across calls; allswitch is never
     * reassigned, so every frame from Get_EE starts with "01".
     */
    private String allswitch = "01";
    private String Sernumber = "01";
    private String weekon = "";
    private String houron = "";
    private String minuteon = "";
    private String weekoff = "";
    private String houroff = "";
    private String minuteoff = "";
    /**
     * R and G change in FE mode and all three change for a custom six-character color; otherwise
     * they keep the last values written, starting from "FF".
     */
    private String R = "FF";
    private String G = "FF";
    private String B = "FF";
    private String lightingmode = "";
    private String level1 = "";
    private String level2 = "";
    private String level3 = "";
    private String level4 = "";
    /**
     * Current date and time parts, written by both Get_EE and sendee; sendee's padding frames use
     * whatever values were last written here.
     */
    private String year = "";
    private String month = "";
    private String day = "";
    private String hour = "";
    private String minute = "";
    private String second = "";
    private String week = "";


    // 生成EE定时指令
    public byte[] Get_EE(String zhouqi, String Sernumber, String stime, String runtime, String color, int open, int le1, int le2, int le3, int le4, String colorvalue) {
        // zhouqi holds day digits 1 to 7, and stime and runtime are "HH:mm". The method returns
        // null when DataUtils.ADD is empty, shorter than five characters or has no colon. The
        // Sernumber field takes the parameter because the payload is built from the field.
        this.Sernumber = Sernumber;
        // The start hour and minute are copied as typed, so each needs two digits, as in "08:05",
        // to keep the payload aligned; only the computed off time gets padded.
        String[] sarray = stime.split(":");
        houron = sarray[0];
        minuteon = sarray[1];
        // Only the exact run "1234567" selects every day and writes FF for both on and off days
        // with no next-day shift; another order such as "7123456" takes the bitmask path.
        if (zhouqi.contains("1234567")) {//每天
            weekon = "FF";
            weekoff = "FF";

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Calendar c = Calendar.getInstance();

            Date d = null;
            try {
                d = format.parse(stime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The parsed time lies on a single day, so Calendar.add rolls past midnight and
            // getHours keeps only the clock hour: "23:40" plus "00:30" gives 00:10, written as
            // "00" and "10" after padding.
            c.setTime(d);
            c.add(Calendar.MINUTE, dateToM(runtime));//开始时间加上运行时长得到关机时间
            houroff = c.getTime().getHours() + "";
            minuteoff = c.getTime().getMinutes() + "";
            if (houroff.length() <= 1) {
                houroff = "0" + houroff;
            }
            if (minuteoff.length() <= 1) {
                minuteoff = "0" + minuteoff;
            }
        } else {
            // 按位表示星期：0[7][6][5][4][3][2][1]
            String weekon1 = "0";
            // The leading "0" fills the top bit and days 7 down to 1 fill the rest, so "135"
            // builds "00010101", which is 21; any digit outside 1 to 7 is ignored.
            if (zhouqi.contains("7")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("6")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("5")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("4")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("3")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("2")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }
            if (zhouqi.contains("1")) {
                weekon1 = weekon1 + "1";
            } else {
                weekon1 = weekon1 + "0";
            }


            // The eight-character binary string is read in base 2 and passed to
            // DataConvert.toHexString with width 1 to make the single on-days field.
            weekon = DataConvert.toHexString(Integer.valueOf(weekon1, 2), 1);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Calendar c = Calendar.getInstance();

            Date d = null;
            try {
                d = format.parse(stime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            c.setTime(d);
            c.add(Calendar.MINUTE, dateToM(runtime));//开始时间加上运行时长得到关机时间
            houroff = c.getTime().getHours() + "";
            minuteoff = c.getTime().getMinutes() + "";

            if (houroff.length() <= 1) {
                houroff = "0" + houroff;
            }
            if (minuteoff.length() <= 1) {
                minuteoff = "0" + minuteoff;
            }

            // An off time past midnight is on the next day: 22:30 plus 02:00 gives 00:30 (and
            // 10:30 plus 23:45 gives 10:15). The day bits then move up one place and day 7 wraps
            // to the lowest bit, so "135" gives "00101010", which is 42.
            if (dateToM(stime) + dateToM(runtime) >= 24 * 60) {//到了第二天
                // 关机星期整体后移一天：0[6][5][4][3][2][1][7]
                String weekoff1 = "0";
                if (zhouqi.contains("6")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("5")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("4")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("3")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("2")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("1")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }

                if (zhouqi.contains("7")) {
                    weekoff1 = weekoff1 + "1";
                } else {
                    weekoff1 = weekoff1 + "0";
                }
                weekoff = DataConvert.toHexString(Integer.valueOf(weekoff1, 2), 1);
            } else {
                // When the run ends on the same day the off days equal the on days; a run ending
                // exactly at midnight counts as the next day because the test uses >=.
                weekoff = weekon;
            }

        }
        // In FE light mode R carries colorvalue read as a decimal number, G carries 00 or 01 from
        // open, B keeps its previous value and the mode is FE; a non-numeric colorvalue throws
        // NumberFormatException.
        if ("FE".equalsIgnoreCase(MainActivity.lightmode)) {
            lightingmode = "FE";
            R = DataConvert.toHexString(Integer.parseInt(colorvalue), 1);
            if (open == 0) {
                G = "00";
            } else {
                G = "01";
            }
        } else {

            // Otherwise open 0 gives mode 02 whatever the color and a null or empty color gives
            // 00. Four fixed color strings give 00, 01, 04 or 05, and any other string gives 03
            // and is split into R, G and B pairs when it is six characters long.
            if (open == 0) {
                lightingmode = "02";
            } else if (TextUtils.isEmpty(color)) {
                lightingmode = "00";
            } else {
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
            }
        }


        // Prefixing "0" gives two characters only for values 0 to 9; getlevl yields 0 to 4, so 3
        // becomes "03".
        level1 = "0" + le1;
        level2 = "0" + le2;
        level3 = "0" + le3;
        level4 = "0" + le4;

        Calendar c = Calendar.getInstance();
        // Only the year goes through DataConvert.toHexString (width 2). Month, day, hour, minute
        // and second are written as two decimal digits, so month 9 appears as "09" and month 12 as
        // "12".
        year = DataConvert.toHexString(c.get(Calendar.YEAR), 2);
        month = c.get(Calendar.MONTH) + 1 + "";
        if (c.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + (c.get(Calendar.MONTH) + 1);
        }
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + c.get(Calendar.DAY_OF_MONTH);
        }

        second = c.get(Calendar.SECOND) + "";
        if (c.get(Calendar.SECOND) < 10) {
            second = "0" + c.get(Calendar.SECOND);
        }
        // The weekday comes from DataUtils.getWeeks, and the hour and minute come from a new Date
        // rather than the Calendar above.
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
        // These checks run after every field is built, so a missing or malformed DataUtils.ADD
        // still updates the shared fields before null is returned.
        if (TextUtils.isEmpty(DataUtils.ADD)) return null;
        if (DataUtils.ADD.length() < 5) return null;
        String[] add = DataUtils.ADD.split(":");
        if (add == null || add.length < 2) return null;
        // The address is colon-separated parts 0 and 1 joined; any later parts are dropped.
        String address = add[0] + add[1];
        // The order is switch, serial, on day, hour and minute, off day, hour and minute, four
        // levels, R, G, B, light mode, then the current date and time; sendee's padding frames
        // follow it.
        String str = allswitch + Sernumber + weekon + houron + minuteon + weekoff + houroff + minuteoff + level1 + level2 + level3 + level4 + R + G + B + lightingmode + year + month + day + week + hour + minute + second;

        str = "FEFE" + address + "00EE18" + str;
        // The checksum covers the header and address as well as the payload, but not the closing
        // "EF".
        str = str + makeChecksum1(str) + "EF";
        Log.i("EE命令=", str);
        return DataConvert.toBytes(str);
    }

    /**
     * Adds each two-digit hex pair and keeps the total mod 256 as two lowercase hex digits:
     * "FEFE01" sums 254 + 254 + 1 = 509, and 509 % 256 = 253 gives "fd". Null or empty input gives
     * an empty string. An odd length or a non-hex pair throws inside the loop and the method falls
     * through to "1E".
     */
    public static String makeChecksum1(String data) {
        try {
            if (data == null || data.equals("")) {
                return "";
            }

            int total = 0;
            int len = data.length();
            int num = 0;
            while (num < len) {
                String s = data.substring(num, num + 2);
                total += Integer.parseInt(s, 16);
                num = num + 2;
            }
            String hex = Integer.toHexString(total % 256);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "1E";
    }


    //向设备发送 10个定时
    public void sendee(Context mCotext) {
        // Sends one EE frame per checked timer, then empty frames so the device gets ten slots in
        // all. An empty list (the last schedule deleted) sends the ten empty slots.
        Calendar c = Calendar.getInstance();

        // These date fields feed the padding frames. Each Get_EE call rewrites them, so padding
        // carries the time of the last real frame when there is one.
        year = DataConvert.toHexString(c.get(Calendar.YEAR), 2);
        month = c.get(Calendar.MONTH) + 1 + "";
        if (c.get(Calendar.MONTH) + 1 < 10) {
            month = "0" + (c.get(Calendar.MONTH) + 1);
        }
        day = c.get(Calendar.DAY_OF_MONTH) + "";
        if (c.get(Calendar.DAY_OF_MONTH) < 10) {
            day = "0" + c.get(Calendar.DAY_OF_MONTH);
        }
        second = c.get(Calendar.SECOND) + "";
        if (c.get(Calendar.SECOND) < 10) {
            second = "0" + c.get(Calendar.SECOND);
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
        ArrayList<TimeListBean> list = new ArrayList<>();
        // Copies the saved timers for the current DataUtils.ADD into a new list.
        list.addAll(DataUtils.getTimeList(mCotext, DataUtils.ADD));

        int j = 0;
        // The loop runs at least once so an empty list still reaches the padding step. Unchecked
        // timers are skipped and use no serial, so the sent frames keep consecutive serials j + 1.
        for (int i = 0; i < Math.max(list.size(), 1); i++) {
            if (i < list.size() && list.get(i).getCheck()) {
                int lightOn;
                // A light value of "0" means off and anything else, null included, means on; the
                // same string is passed as colorvalue for FE mode.
                if ("0".equals(list.get(i).getLight())) {
                    lightOn = 0;
                } else {
                    lightOn = 1;
                }
                Sernumber = DataConvert.toHexString(j + 1, 1);
                byte[] frame = Get_EE(list.get(i).getZhou(), Sernumber, list.get(i).getStarttime(), list.get(i).getRuntime(), list.get(i).getColor(), lightOn,
                        getlevl(list.get(i).getLevel1()), getlevl(list.get(i).getLevel2()), getlevl(list.get(i).getLevel3())
                        , getlevl(list.get(i).getLevel4()), list.get(i).getLight());
                j++;
                // Every frame is followed by a 200 ms sleep, so this method blocks its thread
                // about 200 ms per frame, roughly two seconds for ten.
                DevicesListActivity.sendMsgs(mCotext, frame);

                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Padding is sent once, after the last list item (or in the one pass of an empty
            // list). Serials count down from 10: with 3
            // checked timers, k runs 0–6 and sends 10 down to 4. More than ten checked timers send
            // no padding.
            if (i >= list.size() - 1) {
                // 剩余的定时位置用空定时补满10个
                String[] add = DataUtils.ADD.split(":");
                // Padding splits DataUtils.ADD without Get_EE's checks, so it needs at least two
                // colon-separated parts here.
                String address = add[0] + add[1];
                for (int k = 0; k < 10 - j; k++) {
                    String serial = DataConvert.toHexString(10 - k, 1);
                    // The padding payload keeps Get_EE's layout: switch "00", the slot serial,
                    // zeros for every timer, level, color and mode field, then the shared date
                    // fields.
                    String str = "00" + serial +
                            "000000000000" +//开/关机星期和时间

                            "00000000" +//档位

                            "000000" + "00" +//颜色、彩灯模式

                            year + month + day + week + hour + minute + second;

                    str = "FEFE" + address + "00EE18" + str;
                    // This frame's checksum comes from GetCommand.makeChecksum, not from
                    // makeChecksum1 above.
                    str = str + GetCommand.makeChecksum(str) + "EF";

                    byte[] frame = DataConvert.toBytes(str);


                    DevicesListActivity.sendMsgs(mCotext, frame);
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    }

    /**
     * Converts "HH:mm" to minutes since midnight, so "01:30" gives 90; text that fails to parse
     * gives 0.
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

    /**
     * Maps a level label to 0 to 4: "off" or "关" gives 0, "L1" or "低档1" gives 1, "L2" or "低档2"
     * gives 2, "H1" or "高档1" gives 3, and "H2" or "高档2" gives 4. Any other text, null included,
     * also gives 0.
     */
    public int getlevl(String level) {
        int res = 0;
        if ("关".equals(level) || "off".equals(level)) {//关闭
            res = 0;
        }
        if ("低档1".equals(level) || "L1".equals(level)) {
            res = 1;
        }
        if ("低档2".equals(level) || "L2".equals(level)) {
            res = 2;
        }
        if ("高档1".equals(level) || "H1".equals(level)) {
            res = 3;
        }
        if ("高档2".equals(level) || "H2".equals(level)) {
            res = 4;
        }
        return res;
    }
}
