/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this app; it
 * holds only the members the app calls.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the options of a {@link TimePickerView}; {@link #build()} makes the picker. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String hoursLabel = "";
    private String minutesLabel = "";
    private int maxHour = 23;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Which of year, month, day, hours, minutes, seconds get a wheel: every caller picks hours
     * and minutes, the only wheels the stand-in has.
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /** The unit labels; the ones of hours and minutes follow their wheels. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String mins, String seconds) {
        this.hoursLabel = hours;
        this.minutesLabel = mins;
        return this;
    }

    /** true: a centred dialog, which every caller asks for and the stand-in always is. */
    public TimePickerBuilder isDialog(boolean dialog) {
        return this;
    }

    /**
     * maxHour is the highest value of the hour wheel, e.g. 23 for a time of day, or a longest
     * run time; the dates (null from every caller) would bound a year wheel, which there is not.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate, int maxHour) {
        this.maxHour = maxHour;
        return this;
    }

    /** The time the wheels start at (default: now). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, hoursLabel, minutesLabel, maxHour, date);
    }
}
