/*
 * Turns a date-time string into a short relative label by its distance from now, falling back to
 * calendar dates for older times.
 */
package com.mirovik.qihang.wenbo.util;

import com.blankj.utilcode.util.TimeUtils;

/**
 * 评论等的时间显示：刚刚、N分钟前、N小时前、昨天、MM-dd、yyyy-MM-dd
 */
public class TimeFormatUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param dateTime "yyyy-MM-dd HH:mm:ss"；无法解析时原样返回
     */
    public static CharSequence format(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return "";
        }
        long time = TimeUtils.string2Millis(dateTime);
        // A zero or negative time, as from a failed parse, shows the raw text.
        if (time <= 0) {
            return dateTime;
        }
        long now = System.currentTimeMillis();
        long span = now - time;
        // A time in the future gives a negative span and also shows 刚刚.
        if (span < MINUTE) {
            return "刚刚";
        }
        if (span < HOUR) {
            return span / MINUTE + "分钟前";
        }
        if (TimeUtils.isToday(time)) {
            return span / HOUR + "小时前";
        }
        // Shifting a day forward tests for yesterday. At 09:00 today, 20:00 yesterday is not
        // today, but it is once 24 hours are added, so it shows 昨天. At 00:10, 23:30 yesterday has
        // already shown 40分钟前, because minutes are tested first.
        if (TimeUtils.isToday(time + DAY)) {
            return "昨天";
        }
        String year = TimeUtils.millis2String(now, "yyyy");
        if (year.equals(TimeUtils.millis2String(time, "yyyy"))) {
            return TimeUtils.millis2String(time, "MM-dd");
        }
        return TimeUtils.millis2String(time, "yyyy-MM-dd");
    }
}
