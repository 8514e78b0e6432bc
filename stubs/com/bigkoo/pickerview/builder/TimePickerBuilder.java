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
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private boolean dialog;
    private Calendar startDate;
    private Calendar endDate;
    private int maxHour = 23;
    private Calendar date;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hours, minutes, seconds get a wheel, in that order. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** The unit label shown after each wheel, in the order of {@link #setType}. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours,
                                      String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** true: a centred dialog; false: a sheet at the bottom of the screen. */
    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    /**
     * startDate/endDate bound the year wheel (null: no bound of their own); maxHour is the
     * highest value of the hour wheel, e.g. 23 for a time of day, or a longest run time.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate, int maxHour) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.maxHour = maxHour;
        return this;
    }

    /** The time the wheels start at (default: now). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, labels, dialog, startDate, endDate,
                maxHour, date);
    }
}
