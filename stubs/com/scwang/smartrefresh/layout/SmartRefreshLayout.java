/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;

/**
 * Keeps the default header and footer creators the app sets. No layout of the app contains a
 * SmartRefreshLayout, so this stand-in builds none and never calls them.
 */
public class SmartRefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }
}
