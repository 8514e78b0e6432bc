/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/** A pull-down indicator a {@link RefreshLayout} shows above its content. */
public interface RefreshHeader {
}
