/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves while pulled: Translate moves it along with the content. */
public enum SpinnerStyle {
    Translate
}
