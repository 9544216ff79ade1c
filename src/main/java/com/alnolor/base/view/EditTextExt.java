/*
 * An AppCompat edit text that sets its typeface from a textStyle XML attribute, using the font
 * saved in AdPrefs through BaseTypeface. The attribute is read once in the constructor, so the
 * typeface reflects the saved font at inflation time.
 */
package com.alnolor.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.alnolor.base.dao.BaseTypeface;

import app.base.core.AttrIds;

public class EditTextExt extends AppCompatEditText {
    private int textStyle = 0;

    public EditTextExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.STYLEABLE);
            setAttributes(a);
            // Recycled only after setAttributes has copied the value out, since a recycled
            // TypedArray must not be read.
            a.recycle();
        }
        applyTypeface();
    }

    // Maps the textStyle attribute value to a typeface weight
    private void applyTypeface() {
        // Values 3 and 4, like any other unlisted value, fall to the default and get regular.
        switch (textStyle) {
            case 0:
                setTypeface(BaseTypeface.getRegular());
                break;
            case 1:
                setTypeface(BaseTypeface.getMedium());
                break;
            case 2:
                setTypeface(BaseTypeface.getThin());
                break;
            case 5:
                setTypeface(BaseTypeface.getBold());
                break;

            case 6:
                setTypeface(BaseTypeface.getItalic());
                break;
            default:
                setTypeface(BaseTypeface.getRegular());
                break;
        }
    }

    private void setAttributes(TypedArray a) {
        // When the attribute is absent, textStyle stays 0, which is the regular weight.
        if (a.hasValue(AttrIds.TEXT_STYLE))
            textStyle = a.getInt(AttrIds.TEXT_STYLE, 0);
    }
}
