/*
 * Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout), written for this
 * app; it holds only the members the app calls.
 */
package com.scwang.smartrefresh.layout.api;

/** A layout with a refresh header and footer. */
public interface RefreshLayout {
    /**
     * Colour resources: the first is the header's and footer's background, the second their
     * spinner's colour.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);
}
