/*
 * Reads today's Chinese lunisolar date from ICU's ChineseCalendar and turns month and day numbers
 * into their traditional Chinese names. Numbers outside the valid range give an empty string
 * rather than an exception.
 */
package com.mirovik.qihang.wenbo.util.lunar;

import android.icu.util.ChineseCalendar;

/**
 * 农历日期
 */
public class LunarUtils {

    /**
     * Indexed by month - 1. A leap month gets the same name as the month it repeats; only
     * LunarDate.isLeapMonth tells the two apart.
     */
    private static final String[] MONTH_NAMES = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * Chosen by the tens digit, day / 10: days 1–9 give 初, 11–19 give 十 and 21–29 give 廿.
     */
    private static final String[] DAY_PREFIXES = {"初", "十", "廿", "三"};
    private static final String[] DAY_DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 今天的农历日期
     */
    public static LunarDate today() {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // ChineseCalendar.MONTH counts from 0, so 1 is added to get 1–12. EXTENDED_YEAR is a
        // continuous year count, not the year within the sixty-year cycle. IS_LEAP_MONTH is 1 for
        // a leap month.
        return new LunarDate(calendar.get(ChineseCalendar.EXTENDED_YEAR),
                calendar.get(ChineseCalendar.MONTH) + 1,
                calendar.get(ChineseCalendar.DAY_OF_MONTH),
                calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    /**
     * @param month 1~12，如 1 为"正月"，11 为"冬月"
     */
    public static String monthName(int month) {
        if (month < 1 || month > MONTH_NAMES.length) {
            return "";
        }
        return MONTH_NAMES[month - 1];
    }

    /**
     * @param day 1~30，如 1 为"初一"，20 为"二十"，21 为"廿一"
     */
    public static String dayName(int day) {
        if (day < 1 || day > 30) {
            return "";
        }
        // Whole tens are handled separately because day % 10 - 1 would be -1 for them.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        // For day 23: 23 / 10 = 2 gives 廿 and 23 % 10 - 1 = 2 gives 三, so the result is "廿三". For
        // day 5 the result is "初五".
        return DAY_PREFIXES[day / 10] + DAY_DIGITS[day % 10 - 1];
    }

    public static class LunarDate {
        private final int year;
        private final int month;
        private final int day;
        private final boolean leapMonth;

        public LunarDate(int year, int month, int day, boolean leapMonth) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.leapMonth = leapMonth;
        }

        public int getYear() {
            return year;
        }

        /**
         * 1~12
         */
        public int getMonth() {
            return month;
        }

        /**
         * 1~30
         */
        public int getDay() {
            return day;
        }

        public boolean isLeapMonth() {
            return leapMonth;
        }
    }
}
