/*
 * Stand-in for the FlycoDialog library (com.flyco.dialog), written for this app; it holds only
 * the members the app calls.
 */
package com.flyco.dialog.listener;

/** Called when one button of a {@link com.flyco.dialog.widget.NormalDialog} is tapped. */
public interface OnBtnClickL {
    void onBtnClick();
}
