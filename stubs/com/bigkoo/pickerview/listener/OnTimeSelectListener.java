/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written for this app; it
 * holds only the members the app calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the time picked in a {@link com.bigkoo.pickerview.view.TimePickerView}. */
public interface OnTimeSelectListener {
    /** date is the picked time; v is the confirm button that was tapped. */
    void onTimeSelect(Date date, View v);
}
