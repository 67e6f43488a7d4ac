/* Stand-in for AndroidUtilCode 1.x (the only served version needs androidx): formats times and measures the span to now. */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * (date - now) in the given unit (a TimeConstants value); negative when date is in the past.
     */
    public static long getTimeSpanByNow(Date date, int unit) {
        return (date.getTime() - System.currentTimeMillis()) / unit;
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
