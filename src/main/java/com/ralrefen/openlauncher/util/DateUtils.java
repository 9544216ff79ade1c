package com.ralrefen.openlauncher.util;

import android.graphics.Color;
import android.widget.ImageView;

import com.ios.iphone.ios13.launcherios13.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date parts for the overlays' date line, and the battery icon.
 */
public class DateUtils {
    private static String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String getDayOfWeek() {
        return today("EEEE");
    }

    public static String getMonth() {
        return today("MMMM");
    }

    public static String getDayOfMonth() {
        return today("d");
    }

    /** The battery icon with its level: green while charging, red at 20 % and below. */
    public static void updateBatteryIcon(int level, boolean charging, ImageView imageView) {
        imageView.setImageResource(R.drawable.control_center_ic_battery);
        imageView.setImageLevel(level);
        if (charging) {
            imageView.setColorFilter(Color.rgb(52, 199, 89));
        } else if (level <= 20) {
            imageView.setColorFilter(Color.rgb(255, 59, 48));
        } else {
            imageView.setColorFilter(Color.WHITE);
        }
    }
}
