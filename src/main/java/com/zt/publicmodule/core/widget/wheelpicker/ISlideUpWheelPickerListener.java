package com.zt.publicmodule.core.widget.wheelpicker;

/**
 * Callbacks of the slide-up wheel pickers.
 */
public interface ISlideUpWheelPickerListener {

    /** A wheel came to rest on this position (before Sure is tapped). */
    void onItemSelected(int position);

    /** Sure was tapped: the chosen text and, for one-wheel pickers, its position. */
    void onFinished(String result, int position);

    /** Cancel was tapped. */
    void onCancel();
}
