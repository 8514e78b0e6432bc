/*
 * Wraps a list of ModeBean objects; the no-argument constructor leaves the list null, and the list
 * passed in is stored as given.
 */
package com.md.Bean;

import java.util.ArrayList;

//模式信息集合类
public class ModeListPreBean {

    //信息集合
    private ArrayList<ModeBean> data;

    public ModeListPreBean() {

    }

    public ModeListPreBean(ArrayList<ModeBean> data) {

        this.data = data;
    }

    public ArrayList<ModeBean> getData() {
        return data;
    }

    public void setData(ArrayList<ModeBean> data) {
        this.data = data;
    }
}
