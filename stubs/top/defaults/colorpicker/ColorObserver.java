/*
 * Stand-in for the ColorPicker library (top.defaults.colorpicker), written for this app; it holds
 * only the members the app calls.
 */
package top.defaults.colorpicker;

/** Told each time a {@link ColorPickerView}'s colour changes. */
public interface ColorObserver {
    /**
     * color is the new opaque colour; fromUser is true when a touch picked it (false after
     * reset()); shouldPropagate is true when the change is meant to be passed on.
     */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
