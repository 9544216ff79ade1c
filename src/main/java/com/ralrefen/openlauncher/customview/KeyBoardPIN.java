/*
 * Builds its whole layout in code: the message line, a row of place marks and four rows of key
 * views. The bottom-left key is blank and has no listener. Each key press edits the StringBuilder,
 * redraws the marks and, once the code has as many characters as length() allows, hands it to the
 * listener. set4Digit and clear both empty the code and redraw, so the marks always match the code
 * and the chosen length.
 */
package com.ralrefen.openlauncher.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.base.view.TextViewExt;
import com.ios.iphone.ios13.launcherios13.R;

/**
 * A PIN pad: a message, a dot for each digit of the code (4 or 6) and the keys 0-9 with delete.
 * A full code goes to the listener. Each key's tag is its digit, "del" for delete.
 */
public class KeyBoardPIN extends LinearLayout {
    private final TextView tvMsg;
    private final LinearLayout dots;
    /**
     * Holds only digits, never more than length() of them.
     */
    private final StringBuilder code = new StringBuilder();
    private boolean fourDigit = true;
    private KeyBoardPINListener listener;

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tvMsg = new TextViewExt(context);
        tvMsg.setGravity(Gravity.CENTER);
        tvMsg.setText(R.string.security_pin_type);
        addView(tvMsg);
        dots = new LinearLayout(context);
        dots.setPadding(0, 24, 0, 24);
        addView(dots);
        // The empty string leaves a blank cell, so 0 sits under 8.
        String[][] rows = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "del"}};
        for (String[] keys : rows) {
            LinearLayout row = new LinearLayout(context);
            for (final String key : keys) {
                TextView button = new TextViewExt(context);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(24);
                button.setMinWidth(180);
                button.setMinHeight(140);
                button.setTag(key);
                button.setText(key.equals("del") ? context.getString(R.string.security_pin_delete) : key);
                if (!key.isEmpty()) {
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            press(key);
                        }
                    });
                }
                row.addView(button);
            }
            addView(row);
        }
        showDots(false);
    }

    /**
     * Example with 4 places: the code is "123", key "4" makes "1234", all marks fill and onDone
     * gets "1234". "del" on an empty code does nothing.
     */
    private void press(String key) {
        if (key.equals("del")) {
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else if (code.length() < length()) {
            code.append(key);
        }
        // Always redraws with wrong false, so the red of a refused code lasts only until the next
        // key.
        showDots(false);
        if (code.length() == length() && listener != null) {
            listener.onDone(code.toString());
        }
    }

    private int length() {
        return fourDigit ? 4 : 6;
    }

    /**
     * Rebuilds the row of marks from scratch. Entered places get one character and empty places
     * the other; wrong paints them red instead of dark gray.
     */
    private void showDots(boolean wrong) {
        dots.removeAllViews();
        for (int i = 0; i < length(); i++) {
            TextView dot = new TextView(getContext());
            dot.setText(i < code.length() ? "\u25CF" : "\u25CB");
            dot.setTextSize(20);
            dot.setPadding(12, 0, 12, 0);
            dot.setTextColor(wrong ? Color.rgb(255, 59, 48) : Color.DKGRAY);
            dots.addView(dot);
        }
    }

    /**
     * Changing the length also drops any partly typed code.
     */
    public void set4Digit(boolean fourDigit) {
        this.fourDigit = fourDigit;
        clear(false);
    }

    public boolean is4Digit() {
        return fourDigit;
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setKeyBoardPINListener(KeyBoardPINListener listener) {
        this.listener = listener;
    }

    /** Empties the code; wrong marks the dots of a refused code. */
    public void clear(boolean wrong) {
        code.setLength(0);
        showDots(wrong);
    }
}
