/*
 * Gives the TextViewExt styleable array and its textStyle index fixed names, so every style reader
 * shares one reference.
 */
package app.base.core;

import com.alnolor.base.R;

/**
 * The styleable that TextViewExt and EditTextExt read: textStyle is 0 regular, 1 medium, 2 thin,
 * 5 bold, 6 italic.
 */
public class AttrIds {
    public static final int[] STYLEABLE = R.styleable.TextViewExt;
    public static final int TEXT_STYLE = R.styleable.TextViewExt_textStyle;
}
