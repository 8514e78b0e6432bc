/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/** A pull-up indicator a {@link RefreshLayout} shows below its content. */
public interface RefreshFooter {
}
