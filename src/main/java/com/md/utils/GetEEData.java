/*
 * Picks one timer from the list that DataUtils.getTimeList(context, DataUtils.ADD) returns, using
 * the weekday from DataUtils.getWeek() and the current time of day. Both methods scan forward from
 * today across seven days and keep the checked timers of the first day that yields any. They then
 * sort those timers by HH:mm start time and return the earliest. getdata also keeps a timer that
 * starts this very minute, falls back to every checked timer when the scan finds none, and breaks
 * start-time ties by the longest runtime; getdata1 does none of these. Any exception inside either
 * method ends in a null return.
 */
package com.md.utils;

import android.content.Context;
import android.util.Log;

import com.md.Bean.TimeListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GetEEData {
    // 获取EE模式的时间
    public static TimeListBean getdata(Context context) {
        try {
            // Parsing "HH:mm" gives a Date on the epoch day, so comparing getTime() of two parsed
            // values compares time of day only; e.g. "09:00" is before "14:30" whatever the
            // calendar date.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            List<TimeListBean> allTimerList = new ArrayList<>();//所有定时
            List<TimeListBean> laterList = new ArrayList<>();//循环后的定时

            // Receives the timers tied for the earliest start time; it is filled only when
            // laterList has more than one entry.
            List<TimeListBean> timelist_Hour = new ArrayList<>();


            allTimerList.addAll(DataUtils.getTimeList(context, DataUtils.ADD));

            // An empty list returns null at once, before the weekday is read.
            if (allTimerList.size()==0){
               return null;
            }

            //从今天开始获取整个星期
            int zhou1 = Integer.parseInt(DataUtils.getWeek());
            //获取整个星期
            for (int z = zhou1; z < zhou1 + 7; z++) {
                //1.2 先获取开启星期几的所有定时
                int week = 0;

                // Once some day has produced a match, later iterations skip this block, so
                // laterList holds one day's timers: the first day, counting from today, that has
                // any.
                if (laterList.size()==0) {
                    // Wraps z into 1..7; e.g. with today 6, z runs 6..12 and week takes 6, 7, 1,
                    // 2, 3, 4, 5.
                    if (z >= 8) {
                        week = z - 7;
                    } else {
                        week = z;
                    }
                    //1.3 今天只取开始时间晚于当前时间的定时
                    for (int i = 0; i < allTimerList.size(); i++) {
                        // Formatting and reparsing truncates now to the minute on the epoch day,
                        // so it compares directly with the parsed start times.
                        Date now = sdf.parse(sdf.format(new Date()));
                        Date startTiem = sdf.parse(allTimerList.get(i).getStarttime());
                        if (week == Integer.parseInt(DataUtils.getWeek())) {
                            // A timer qualifies when it is checked and its getZhou() string
                            // contains the weekday digit; e.g. "135" matches week 3.
                            if (allTimerList.get(i).getCheck() && allTimerList.get(i).getZhou().contains(week + "")) {
                                // A timer starting in the current minute is still taken today:
                                // setee applies the one whose start equals the current minute.
                                if (startTiem.getTime() >= now.getTime()) {
                                    laterList.add(allTimerList.get(i));
                                }
                            }
                        } else {
                            // Other days take every checked timer for that weekday, whatever its
                            // start time.
                            if (allTimerList.get(i).getCheck() && allTimerList.get(i).getZhou().contains(week + "")) {
                                laterList.add(allTimerList.get(i));
                            }
                        }
                    }
                }
            }

            //3.1没有找到即将执行的定时时，取所有已开启的定时
            if (laterList.size()==0){
                // Reached when the seven-day scan found nothing, e.g. the only match is today and
                // has already started. These entries are sorted below like the others.
                for (int i = 0; i < allTimerList.size(); i++) {
                    // Weekday and start time are ignored here; only the checked flag counts.
                    if (allTimerList.get(i).getCheck()){
                        laterList.add(allTimerList.get(i));
                    }
                }
            }

            //1.4对定时按开始时间升序排序
            Collections.sort(laterList, (bean, t1) -> {
                // If either start time fails to parse, a null Date is dereferenced below, the
                // exception leaves Collections.sort, and the outer catch returns null.
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = sdf.parse(bean.getStarttime());
                    dt2 = sdf.parse(t1.getStarttime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Ascending: returns -1 when bean starts before t1, so index 0 ends up as the
                // earliest start.
                if (dt2.getTime() > dt1.getTime()) {
                    return -1;
                } else if (dt2.getTime() < dt1.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            });


            //三、获取将要执行的定时

            //四、执行定时
            if (laterList.size()>0){
                //取出与最早定时开始时间相同的所有定时
                if (laterList.size()>1){
                    // Index 0 always joins, followed by every later entry with the same start
                    // string; e.g. starts 08:00, 08:00, 09:30 put the first two here.
                    timelist_Hour.add(laterList.get(0));
                    for (int l=1;l<laterList.size();l++){
                        if (laterList.get(0).getStarttime().equals(laterList.get(l).getStarttime())){
                            timelist_Hour.add(laterList.get(l));
                        }
                    }
                    //将这些定时按运行时间从大到小排序  当前获取到是时间最大
                    Collections.sort(timelist_Hour, (bean, t1) -> {
                        Date dt1 = null;
                        Date dt2 = null;
                        try {
                            dt1 = sdf.parse(bean.getRuntime());
                            dt2 = sdf.parse(t1.getRuntime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (dt1.getTime() > dt2.getTime()) {
                            return -1;
                        } else if (dt1.getTime() < dt2.getTime()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    });
                    Log.i("排序",timelist_Hour.get(0).getZhou() +timelist_Hour.get(0).getStarttime()+ "运行时间"+timelist_Hour.get(0).getRuntime());
                    // Ties in runtime keep their list order, because Collections.sort is stable.
                    return timelist_Hour.get(0);
                }
                Log.i("排序",laterList.get(0).getZhou() +laterList.get(0).getStarttime()+ "运行时间"+laterList.get(0).getRuntime());
                return laterList.get(0);
            }
            // Reached only when no timer is checked, since the fallback above takes every checked
            // one.
            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 获取下一个将要执行的定时
    public static TimeListBean getdata1(Context context) {
        // There is no early return here for an empty list; the scan then adds nothing and null is
        // returned.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            List<TimeListBean> allTimerList = new ArrayList<>();//所有定时
            List<TimeListBean> laterList = new ArrayList<>();//循环后的定时


            allTimerList.addAll(DataUtils.getTimeList(context, DataUtils.ADD));

            //从今天开始获取整个星期
            int zhou1 = Integer.parseInt(DataUtils.getWeek());
            //获取整个星期
            for (int z = zhou1; z < zhou1 + 7; z++) {
                //1.2 先获取开启星期几的所有定时
                int week = 0;

                if (laterList.size()==0) {
                    if (z >= 8) {
                        week = z - 7;
                    } else {
                        week = z;
                    }
                    //1.3 今天只取开始时间晚于当前时间的定时
                    for (int i = 0; i < allTimerList.size(); i++) {
                        Date now = sdf.parse(sdf.format(new Date()));
                        Date startTiem = sdf.parse(allTimerList.get(i).getStarttime());
                        if (week == Integer.parseInt(DataUtils.getWeek())) {
                            if (allTimerList.get(i).getCheck() && allTimerList.get(i).getZhou().contains(week + "")) {
                                // Strictly after now: a timer starting in the current minute is
                                // skipped for today, whereas getdata keeps it.
                                if (startTiem.getTime() > now.getTime()) {
                                    laterList.add(allTimerList.get(i));
                                }
                            }
                        } else {
                            if (allTimerList.get(i).getCheck() && allTimerList.get(i).getZhou().contains(week + "")) {
                                laterList.add(allTimerList.get(i));
                            }
                        }
                    }
                }
            }

            //1.4对定时按开始时间升序排序
            Collections.sort(laterList, (bean, t1) -> {
                Date dt1 = null;
                Date dt2 = null;
                try {
                    dt1 = sdf.parse(bean.getStarttime());
                    dt2 = sdf.parse(t1.getStarttime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dt2.getTime() > dt1.getTime()) {
                    return -1;
                } else if (dt2.getTime() < dt1.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            });

            //四、获取将要执行的定时
            if (laterList.size()>0){
                return laterList.get(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
