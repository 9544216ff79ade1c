/*
 * Converts dp to pixels by the screen density, rounded to nearest: 10 dp at density 2.75 gives
 * 27.5, which rounds to 28.
 */
package app.base.core.utils;

import android.content.Context;

public class ControlCenterUtil {
    public static int pxFromDp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
