/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of each new refresh layout. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
