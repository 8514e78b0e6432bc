/*
 * Stand-in for the base-adapter library (com.zhy.adapter), written for this app; it holds only
 * the members the app calls.
 */
package com.zhy.adapter.abslistview;

import android.util.SparseArray;
import android.view.View;

/** Holds one ListView row and caches the child views looked up in it. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    /** The row's view with this id (null when absent), found once and then cached. */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** The row's root view. */
    public View getConvertView() {
        return convertView;
    }
}
