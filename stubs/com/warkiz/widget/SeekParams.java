package com.warkiz.widget;

/**
 * Stand-in (see IndicatorSeekBar): one move of a seek bar.
 */
public class SeekParams {
}
