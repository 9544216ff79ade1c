/*
 * Holds the lock screen's views; lock puts them into a full-screen window and unlock takes them
 * out. The PIN pad and the pattern view both check against the one stored pass code, so that
 * setting holds either digits or the pattern's string form, depending on the security type. lock
 * resets both inputs, refreshes time and battery, and adds the window only when it is not already
 * attached; isLocked reads that attachment. While security is off, a finished touch anywhere
 * unlocks.
 */
package com.ralrefen.openlauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DateUtils;

import java.util.List;

/**
 * The lock screen over other apps: time, date and battery. With security on it opens only after
 * the stored PIN or pattern; without, a tap opens it.
 */
public class LockScreen extends FrameLayout {
    private final WindowManager windowManager;
    private final TextView tvTime, tvDate, tvBattery;
    private final KeyBoardPIN keyBoardPIN;
    private final PatternLockView patternLockView;

    public LockScreen(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflate(context, R.layout.view_lock_screen, this);
        tvTime = findViewById(R.id.lock_screen_tvTime);
        tvDate = findViewById(R.id.lock_screen_tvDate);
        tvBattery = findViewById(R.id.lock_screen_tvBattery);
        keyBoardPIN = findViewById(R.id.lock_screen_keyboard);
        patternLockView = findViewById(R.id.lock_screen_patternLockView);
        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String code) {
                // A refused PIN swaps in the wrong-PIN message and clears the code with red marks;
                // the next lock puts the normal message back.
                if (code.equals(AppSettings.get().getPassCode())) {
                    unlock();
                } else {
                    keyBoardPIN.setMsg(getContext().getString(R.string.security_pin_wrong));
                    keyBoardPIN.clear(true);
                }
            }
        });
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {
            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                if (PatternLockUtils.patternToString(patternLockView, pattern).equals(AppSettings.get().getPassCode())) {
                    unlock();
                } else {
                    // The pattern stays on screen in its wrong state until lock clears it.
                    patternLockView.setViewMode(PatternLockView.WRONG);
                }
            }

            @Override
            public void onCleared() {
            }
        });
    }

    /**
     * A negative type counts as no security, even with the switch on.
     */
    private boolean secured() {
        return AppSettings.get().isLockScreenSecurity() && AppSettings.get().getLockScreenSecurityType() >= 0;
    }

    /** Shows the lock over everything, asking for the stored PIN or pattern when security is on. */
    public void lock() {
        // -1 hides both inputs; 0 shows the PIN pad and 1 the pattern, and any other type shows
        // neither.
        int type = secured() ? AppSettings.get().getLockScreenSecurityType() : -1;
        // A four-character pass code gives four places and any other length gives six: "1234"
        // gives 4, "123456" gives 6.
        keyBoardPIN.set4Digit(AppSettings.get().getPassCode().length() == 4);
        keyBoardPIN.setMsg(getContext().getString(R.string.security_pin_type));
        keyBoardPIN.setVisibility(type == 0 ? VISIBLE : GONE);
        patternLockView.clearPattern();
        patternLockView.setVisibility(type == 1 ? VISIBLE : GONE);
        updateTime(DateUtils.getTime(), DateUtils.getDate());
        updateBattery();
        // WindowManager throws when a view is added twice, so a lock while already shown only
        // refreshes the content.
        if (getParent() == null) {
            try {
                windowManager.addView(this, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.OPAQUE));
            } catch (Exception ignored) {
            }
        }
    }

    public void unlock() {
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
    }

    public boolean isLocked() {
        // WindowManager gives an added view a parent and removeView takes it away, so this tells
        // whether the window is up.
        return getParent() != null;
    }

    public void updateTime(String time, String date) {
        tvTime.setText(time);
        tvDate.setText(date);
    }

    public void updateBattery() {
        DateUtils.showBatteryPercent(tvBattery);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the ACTION_DOWN, which is what lets the later ACTION_UP arrive
        // here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !secured()) {
            unlock();
        }
        return true;
    }
}
