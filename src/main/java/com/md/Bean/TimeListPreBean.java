/*
 * Wraps an ArrayList of TimeListBean objects; the empty constructor leaves it null, and the list
 * reference passed in is stored as is.
 */
package com.md.Bean;

import java.util.ArrayList;

public class TimeListPreBean {

    private ArrayList<TimeListBean> data;

    public TimeListPreBean() {

    }

    public TimeListPreBean(ArrayList<TimeListBean> data) {

        this.data = data;
    }

    public ArrayList<TimeListBean> getData() {
        return data;
    }

    public void setData(ArrayList<TimeListBean> data) {
        this.data = data;
    }
}
