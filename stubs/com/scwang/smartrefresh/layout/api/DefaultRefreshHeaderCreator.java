/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the header of each new refresh layout. */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
