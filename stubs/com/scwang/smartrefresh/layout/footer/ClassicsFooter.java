/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** Footer made of a spinning progress circle. */
public class ClassicsFooter extends ProgressBar implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /** The style only matters while pulled, which no layout of the app ever is: it is not kept. */
    public ClassicsFooter setSpinnerStyle(SpinnerStyle spinnerStyle) {
        return this;
    }
}
