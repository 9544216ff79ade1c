package com.warkiz.widget;

/**
 * Stand-in (see IndicatorSeekBar): what a seek bar tells while it is moved.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
