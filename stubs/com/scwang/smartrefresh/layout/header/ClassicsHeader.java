/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Header made of a spinning progress circle. */
public class ClassicsHeader extends ProgressBar implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /** The style only matters while pulled, which no layout of the app ever is: it is not kept. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle spinnerStyle) {
        return this;
    }
}
