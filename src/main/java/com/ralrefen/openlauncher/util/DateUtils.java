/*
 * Formats the current moment into the strings the status views show, by passing date patterns to
 * BrowserUtil. It also fills the battery views from the Application's stored level and the
 * AppSettings flags. Each call reads the clock anew.
 */
package com.ralrefen.openlauncher.util;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.Application;

import app.base.core.utils.BrowserUtil;

/**
 * The time and today's date as the status views show them, and the battery text and icon.
 */
public class DateUtils {
    public static String getDayOfWeek() {
        return BrowserUtil.formatDate(System.currentTimeMillis(), "EEEE");
    }

    public static String getMonth() {
        return BrowserUtil.formatDate(System.currentTimeMillis(), "MMMM");
    }

    public static String getDayOfMonth() {
        return BrowserUtil.formatDate(System.currentTimeMillis(), "d");
    }

    /** The time in the stored 12- or 24-hour format. */
    public static String getTime() {
        // kk gives the 24-hour clock and hh the 12-hour one; neither pattern adds an AM/PM marker.
        return BrowserUtil.formatTime(System.currentTimeMillis(), AppSettings.get().isTimeFormat24h() ? "kk:mm" : "hh:mm");
    }

    /** The date line: weekday, month and day. */
    public static String getDate() {
        // Joined as weekday, a comma, the month name, a space, then the day of the month with no
        // leading zero.
        return getDayOfWeek() + ", " + getMonth() + " " + getDayOfMonth();
    }

    /** The battery level as a percentage, shown while the battery-percent setting is on. */
    public static void showBatteryPercent(TextView textView) {
        // The text is set even when the view is hidden, so switching the setting on shows the
        // level from this call.
        textView.setText(Application.getInstance().batteryLevel + "%");
        textView.setVisibility(AppSettings.get().isBatteryPercent() ? View.VISIBLE : View.GONE);
    }

    /** The battery icon with its level: green while charging, red at 20 % and below. */
    public static void updateBatteryIcon(int level, boolean charging, ImageView imageView) {
        imageView.setImageResource(R.drawable.control_center_ic_battery);
        // The drawable picks its look from this level, passed through unchanged.
        imageView.setImageLevel(level);
        // Charging is checked first, so a charging battery at 10 shows green. Otherwise a level of
        // 20 turns red and 21 stays white.
        if (charging) {
            imageView.setColorFilter(Color.rgb(52, 199, 89));
        } else if (level <= 20) {
            imageView.setColorFilter(Color.rgb(255, 59, 48));
        } else {
            imageView.setColorFilter(Color.WHITE);
        }
    }
}
