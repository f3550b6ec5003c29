/*
 * Formats and compares dates and durations in Chinese-labelled formats, working from "yyyy-MM-dd
 * HH:mm:ss" strings, epoch milliseconds or plain second and millisecond counts. Each method first
 * hands its arguments to PatchProxy.proxy along with changeQuickRedirect; if the returned result
 * reports isSupported, that result is returned and the method's own body is skipped. String inputs
 * are parsed with TimeUtils.string2Millis, mostly against the shared dateTimeFormat, and the
 * friendly-text methods reuse getTodayStartMillis, isSameYear, formatHourMinute, formatDate and
 * padTwoDigits. The DateFormat fields are shared static instances, while formatDate, formatDate2
 * and formatHourMinute build a new formatter on each call.
 */
package com.mirovik.qihang.wenbo.util;

import com.blankj.utilcode.util.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期转换工具类，一般针对 "yyyy-MM-dd HH:mm:ss" 日期模式
 */
public class DateUtils {
    /**
     * Passed to every PatchProxy.proxy call in the class together with that method's own integer
     * id, so the same object governs whether any method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ZERO = "0";
    private static final DateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    private static final DateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static final DateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Parsing pattern for the string inputs of getFriendlyTime, formatDotDate, both countdowns,
     * getRemainingMinutes and reformatDate; those strings must match it.
     */
    public static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final DateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Used to format a remaining duration in milliseconds, not a moment in time; HH only spans
     * 0-23, so a duration of a day or more wraps.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private static final DateFormat minuteOnlyFormat = new SimpleDateFormat("mm");
    /**
     * Formats remaining milliseconds for formatMinuteCountdown; mm only spans 0-59, so a remaining
     * hour or more wraps around.
     */
    private static final DateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");

    static {
        // These two formatters render durations, so they must not apply a local offset: with UTC,
        // 90000 ms formats as "00:01:30", while in a UTC+8 zone it would read "08:01:30". The
        // block runs after both fields are initialised because they are declared above it.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        minuteSecondFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    public static final DateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static final DateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Indexed with Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0.
     */
    private static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 转换为朋友式的时间，即距离现在的时长
     * 例; 刚刚，5分钟前，10小时前，昨天HH:mm
     *
     * @param time
     * @return
     */
    public static String getFriendlyTime(String time) {
        // If a replacement result is supplied, it is returned in place of the body below; every
        // method in this class begins with the same step.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 12921,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty input gives "" rather than a parse attempt.
        if (time == null || time.length() == 0) {
            return "";
        }
        String resultStr = "";
        // intervals is how long ago the parsed moment lies; a positive value means the moment is
        // in the past.
        long timeLong = TimeUtils.string2Millis(time, dateTimeFormat);
        long intervals = System.currentTimeMillis() - timeLong;
        // A moment in the future gets a plain ISO date, since %tF prints yyyy-MM-dd.
        if (intervals < 0) {
            resultStr = String.format("%tF", timeLong);
        } else if (intervals < 60 * 1000) {
            resultStr = "刚刚";
        } else if (intervals < 60 * 60 * 1000) {
            resultStr = String.format(Locale.getDefault(), "%d分钟前", intervals / 60 / 1000);
        } else if (intervals < 24 * 60 * 60 * 1000) {
            resultStr = String.format(Locale.getDefault(), "%d小时前", intervals / 60 / 60 / 1000);
        } else {
            // This branch runs only when the moment is 24 hours ago or more, so "昨天" covers the
            // span from yesterday's local midnight back to exactly 24 hours ago; %tR prints
            // 24-hour HH:mm.
            long todayStartTimeInMillis = getTodayStartMillis();
            if (timeLong >= todayStartTimeInMillis - 24 * 60 * 60 * 1000) {
                resultStr = String.format("昨天%tR", timeLong);
            } else if (timeLong >= todayStartTimeInMillis - 24 * 60 * 60 * 1000 * 2) {
                resultStr = String.format("前天%tR", timeLong);
            } else {
                // Older moments drop the year only when they fall in the current year; the string
                // is parsed again here through TimeUtils.string2Date for the year check.
                if (isSameYear(TimeUtils.getNowDate(), TimeUtils.string2Date(time))) {
                    resultStr = chineseMonthDayFormat.format(timeLong);
                } else {
                    resultStr = chineseDateFormat.format(timeLong);
                }
            }
        }
        return resultStr;
    }

    /**
     * 转换为 "yyyy.MM.dd" 的格式（.分隔）
     *
     * @param time
     * @return
     */
    public static String formatDotDate(String time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 12919,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String resultStr = "";
        // Null or empty input gives ""; anything else is parsed as "yyyy-MM-dd HH:mm:ss" and
        // printed as, for example, "2020.03.05".
        if (time != null && time.length() > 0) {
            long timeLong = TimeUtils.string2Millis(time, dateTimeFormat);
            resultStr = dotDateFormat.format(timeLong);
        }
        return resultStr;
    }

    /**
     * 判断输入日期与当前日期是否是同一年
     *
     * @param inputDate
     * @param currentDate
     * @return
     */
    public static boolean isSameYear(Date inputDate, Date currentDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputDate, currentDate}, null,
                changeQuickRedirect, true, 12922, new Class[]{Date.class, Date.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Both dates are placed in default-zone Calendars; a failure such as a null date is caught
        // and yields false.
        try {
            Calendar inputCalendar = Calendar.getInstance();
            inputCalendar.setTime(inputDate);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            return inputCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 格式化时间
     *
     * @param data
     * @return
     */
    public static String formatTime(String data, DateFormat simpleDateFormat) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, simpleDateFormat}, null,
                changeQuickRedirect, true, 12920, new Class[]{String.class, DateFormat.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The string is parsed and printed with the same caller-supplied format, which normalises
        // the text to that pattern; null or empty gives "".
        if (data != null && data.length() > 0) {
            long time = TimeUtils.string2Millis(data, simpleDateFormat);
            String date = simpleDateFormat.format(time);
            return date;
        }
        return "";
    }


    /**
     * 判断输入日期与当前日期是否是同一月
     *
     * @param inputDate
     * @param currentDate
     * @return
     */
    public static boolean isSameMonth(Date inputDate, Date currentDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputDate, currentDate}, null,
                changeQuickRedirect, true, 12923, new Class[]{Date.class, Date.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Calendar inputCalendar = Calendar.getInstance();
            inputCalendar.setTime(inputDate);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            // The year has to match too, because Calendar.MONTH alone repeats every year.
            return (inputCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR))
                    && (inputCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 返回两位数表示的整数，例 1 -> "01"
     *
     * @param value
     * @return
     */
    public static String padTwoDigits(int value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, null, changeQuickRedirect,
                true, 12930, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result;
        // Only 0-9 get a leading zero: 7 gives "07", while -5 and 100 are returned as "-5" and
        // "100".
        if (value >= 0 && value < 10) {
            result = "0" + value;
        } else {
            result = "" + value;
        }
        return result;
    }


    /**
     * 格式化成小时分钟
     *
     * @param time
     * @return
     */
    public static String formatHourMinute(long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect,
                true, 12933, new Class[]{long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The formatter uses the default time zone, so the result is local wall-clock 24-hour
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * 判断输入日期与当前日期是否是同一天
     *
     * @param inputDate
     * @param currentDate
     * @return
     */
    public static boolean isSameDay(Date inputDate, Date currentDate) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputDate, currentDate}, null,
                changeQuickRedirect, true, 12924, new Class[]{Date.class, Date.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            Calendar inputCalendar = Calendar.getInstance();
            inputCalendar.setTime(inputDate);
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTime(currentDate);
            // Year, month and day-of-month must all match, which makes this a calendar-day
            // comparison in the default zone rather than a 24-hour window.
            return (inputCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR))
                    && (inputCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH))
                    && (inputCalendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 以 ’（分）和 ’’（秒）的形式格式化时长，unit 限制输出的单位个数（最多 2 个）
     */
    public static String formatQuoteDuration(long milliDuration, int unit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(milliDuration), new Integer(unit)},
                null, changeQuickRedirect, true, 12937, new Class[]{long.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Non-positive durations or units give null. The value is divided by 60 and then by 1, so
        // each ’ step is 60 input units.
        if (milliDuration > 0 && unit > 0) {
            // At most two units exist, so larger unit counts are clamped to 2.
            unit = Math.min(unit, 2);
            String[] unitNames = new String[]{"’", "’’"};
            StringBuilder sb = new StringBuilder();
            long[] unitValues = new long[]{60, 1};
            for (int i = 0; i < 2; i++) {
                // A part below the step is written as "00" plus its mark instead of being left
                // out: 45 with unit 2 gives "00’45’’" and 125 gives "2’5’’".
                if (milliDuration >= unitValues[i]) {
                    long shared = milliDuration / unitValues[i];
                    milliDuration -= shared * unitValues[i];
                    sb.append(shared);
                    sb.append(unitNames[i]);
                } else {
                    sb.append("00").append(unitNames[i]);
                }
                // unit 1 stops after the first mark, so 125 with unit 1 gives only "2’".
                unit--;
                if (unit == 0) {
                    break;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 从 ago 起计 minutes 分钟的倒计时，格式 "mm:ss"，已超时返回 "0"
     *
     * @param ago
     * @param minutes
     * @return
     */
    public static String formatMinuteCountdown(String ago, int minutes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ago, new Integer(minutes)}, null,
                changeQuickRedirect, true, 12926, new Class[]{String.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null input gives ""; the end moment is ago plus the given minutes.
        if (ago == null) {
            return "";
        }
        long agoTimeLong = TimeUtils.string2Millis(ago, DateUtils.dateTimeFormat);
        long diff = System.currentTimeMillis() - agoTimeLong;

        // Example: minutes 10 and ago three minutes before now give diff 180000 and minuteDiff
        // 600000, so the result is "07:00".
        long minuteDiff = minutes * 60 * 1000;
        // Once the elapsed time passes the window the text is "0", not "00:00"; an ago in the
        // future makes diff negative and the remaining time larger than the window.
        if (diff > minuteDiff) {
            return "0";
        } else {
            return minuteSecondFormat.format(minuteDiff - diff);
        }
    }


    /**
     * 格式化时间
     *
     * @param seconds
     * @return
     */
    public static String formatDuration(int seconds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(seconds)}, null,
                changeQuickRedirect, true, 12929, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Zero and negative seconds both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        int totalMinutes = seconds / 60;
        // Under an hour the result is mm:ss; from an hour on it switches to HH:mm:ss, so 3725
        // gives "01:02:05".
        if (totalMinutes < 60) {
            int sec = seconds % 60;
            return padTwoDigits(totalMinutes) + ":" + padTwoDigits(sec);
        } else {
            int hours = totalMinutes / 60;
            // From 100 hours (360000 s) upward the output is pinned to "99:59:59".
            if (hours > 99) {
                return "99:59:59";
            }
            int minutes = totalMinutes % 60;
            // This leaves the seconds within the last minute, the same value as seconds % 60.
            long sec = seconds - hours * 3600 - minutes * 60;
            return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits((int) sec);
        }
    }

    /**
     * 当天零点时间
     */
    private static long getTodayStartMillis() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12925,
                new Class[0], long.class);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // The current local time with its time-of-day fields zeroed gives today's midnight in the
        // default zone.
        final Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        return midnight.getTimeInMillis();
    }

    /**
     * 格式化时间,FIT 对应
     *
     * @param time
     * @return
     */
    public static String formatFitTimeSpan(long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect,
                true, 12931, new Class[]{long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        long now = System.currentTimeMillis();
        // The time argument is in seconds and is added to now as an offset. 3 is passed to
        // TimeUtils.getFitTimeSpan as the precision; it gives the later time first, so the span
        // has no minus sign.
        long end = now + time * 1000;
        return TimeUtils.getFitTimeSpan(end, now, 3);
    }

    /**
     * 格式化日期
     *
     * @param time   Long型日期
     * @param format 格式，例："yyyy-MM-dd HH:mm:ss"
     * @return 格式化日期
     */
    public static String formatDate2(long time, String format) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time), format}, null,
                changeQuickRedirect, true, 12935, new Class[]{long.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The pattern is caller-supplied and a new formatter is built on each call, in the default
        // time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(time));
    }

    /**
     * 从 ago 起计 current 小时的倒计时，格式 "HH:mm:ss"，已超时返回 "0"
     *
     * @param ago
     * @param current
     * @return
     */
    public static String formatHourCountdown(String ago, int current) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ago, new Integer(current)}, null,
                changeQuickRedirect, true, 12927, new Class[]{String.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same scheme as formatMinuteCountdown with hours: current 2 and ago 30 minutes back leave
        // 5400000 ms, printed as "01:30:00".
        if (ago == null) {
            return "";
        }
        long agoTimeLong = TimeUtils.string2Millis(ago, DateUtils.dateTimeFormat);
        long diff = System.currentTimeMillis() - agoTimeLong;

        long hourDiff = current * 60 * 60 * 1000;
        if (diff > hourDiff) {
            return "0";
        } else {
            return timeFormat.format(hourDiff - diff);
        }
    }

    /**
     * 将毫秒时长按天、小时、分钟、秒、毫秒拆分，只考虑前 unit 个单位
     */
    public static String formatDurationUnits(long milliDuration, int unit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(milliDuration), new Integer(unit)},
                null, changeQuickRedirect, true, 12940, new Class[]{long.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Negative durations or non-positive units give null; unit is clamped to the five units
        // from 天 to 毫秒.
        if (milliDuration >= 0 && unit > 0) {
            unit = Math.min(unit, 5);
            String[] unitNames = new String[]{"天", "小时", "分钟", "秒", "毫秒"};
            // A zero duration is named by the last unit considered: unit 4 gives "0秒".
            if (milliDuration == 0) {
                return "0" + unitNames[unit - 1];
            }
            StringBuilder sb = new StringBuilder();
            // Day, hour, minute, second and millisecond sizes; the largest, 86400000, still fits
            // in int.
            long[] unitValues = new long[]{1000 * 60 * 60 * 24, 1000 * 60 * 60, 1000 * 60, 1000, 1};
            // Only the first unit units are examined and zero parts are skipped, so 90061001 ms
            // with unit 4 gives "1天1小时1分钟1秒", while 30 minutes with unit 2 gives "".
            for (int i = 0; i < unit; i++) {
                if (milliDuration >= unitValues[i]) {
                    long shared = milliDuration / unitValues[i];
                    milliDuration -= shared * unitValues[i];
                    sb.append(shared);
                    sb.append(unitNames[i]);
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 计算两个时间对分钟的间距并倒数一定时间
     *
     * @param currentTime currentTIme
     * @param endTime     endTime
     * @param minutes     minutes
     * @return
     */
    public static String getRemainingMinutes(String currentTime, String endTime, int minutes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentTime, endTime, new Integer(minutes)},
                null, changeQuickRedirect, true, 12928, new Class[]{String.class, String.class, int.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A missing start or end counts as nothing left.
        if (currentTime == null) {
            return "0";
        }
        if (endTime == null) {
            return "0";
        }
        long currentTimeLong = TimeUtils.string2Millis(currentTime, DateUtils.dateTimeFormat);
        long endTimeLong = TimeUtils.string2Millis(endTime, DateUtils.dateTimeFormat);
        long diff = endTimeLong - currentTimeLong;
        // Truncating division: 5 min 30 s gives 5, and a gap between -59999 and -1 ms also gives
        // 0, which passes the check below.
        long diffMinutes = diff / (1000 * 60);
        if (diffMinutes < 0) {
            return "0";
        } else {
            // Example: end 5 min 30 s after current with minutes 15 gives "10".
            return "" + (minutes - diffMinutes);
        }
    }

    /**
     * 格式化为友好的日期时间描述
     *
     * @param date
     * @return
     */
    public static String formatFriendlyDate(long date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(date)}, null, changeQuickRedirect,
                true, 12932, new Class[]{long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // calendar holds now and time holds the given instant, both in the default zone.
        final Calendar calendar = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(date);
        int hourOfDay = time.get(Calendar.HOUR_OF_DAY);
        String format = "";
        // The hour picks a period word: 0-5 凌晨, 6-11 早上, 12 中午, 13-17 下午, 18-23 晚上.
        if (hourOfDay >= 0 && hourOfDay < 6) {
            format = "凌晨";
        } else if (hourOfDay >= 6 && hourOfDay < 12) {
            format = "早上";
        } else if (hourOfDay == 12) {
            format = "中午";
        } else if (hourOfDay > 12 && hourOfDay < 18) {
            format = "下午";
        } else if (hourOfDay >= 18) {
            format = "晚上";
        }
        // The period word sits unquoted in the pattern; SimpleDateFormat only treats ASCII letters
        // as pattern fields, so the Chinese text passes through as a literal. This local shadows
        // the static chineseDateFormat field, so the formatDate calls below get this string.
        String chineseDateFormat = "M月d日 " + format + "HH:mm";
        String chineseYearDateFormat = "yyyy年M月d日 " + format + "HH:mm";
        String content;
        if (calendar.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            if (calendar.get(Calendar.MONTH) == time.get(Calendar.MONTH)) {
                // The day difference is only taken within the same month, so a moment on the last
                // day of the previous month is shown as a full date, not as 昨天.
                int diffDay = calendar.get(Calendar.DAY_OF_MONTH) - time.get(Calendar.DAY_OF_MONTH);
                switch (diffDay) {
                    case 0:
                        content = formatHourMinute(date);
                        break;
                    case 1:
                        content = "昨天 " + formatHourMinute(date);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        // A weekday name is used only for 2-6 days back within the same week of
                        // the month and when that day is not Sunday (DAY_OF_WEEK 1); otherwise the
                        // month-day form is used.
                        if (time.get(Calendar.WEEK_OF_MONTH) == calendar.get(Calendar.WEEK_OF_MONTH)) {
                            int dayOfWeek = time.get(Calendar.DAY_OF_WEEK);
                            if (dayOfWeek != 1) {
                                content = weekdayNames[time.get(Calendar.DAY_OF_WEEK) - 1] + formatHourMinute(date);
                            } else {
                                content = formatDate(date, chineseDateFormat);
                            }
                        } else {
                            content = formatDate(date, chineseDateFormat);
                        }
                        break;
                    // Negative differences, meaning later days of this month, also land here.
                    default:
                        content = formatDate(date, chineseDateFormat);
                        break;
                }
            } else {
                content = formatDate(date, chineseDateFormat);
            }
        } else {
            // A different year adds the year, as in "2019年3月5日 下午14:20".
            content = formatDate2(date, chineseYearDateFormat);
        }
        return content;
    }

    /**
     * 格式化日期
     *
     * @param dateValue
     * @param format
     * @return
     */
    public static String formatDate(long dateValue, String format) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(dateValue), format}, null,
                changeQuickRedirect, true, 12934, new Class[]{long.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same as formatDate2: a new formatter per call in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(dateValue));
    }

    /**
     * 将毫秒时长按天、小时、分钟、秒、毫秒拆分，最多输出 unit 个非零单位
     */
    public static String formatDurationPartial(long milliDuration, int unit) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(milliDuration), new Integer(unit)},
                null, changeQuickRedirect, true, 12936, new Class[]{long.class, int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike formatDurationUnits, all five units are scanned and unit caps only the number of
        // non-zero parts written.
        if (milliDuration >= 0 && unit > 0) {
            unit = Math.min(unit, 5);
            String[] unitNames = new String[]{"天", "小时", "分钟", "秒", "毫秒"};
            // Zero is named by the last allowed unit: unit 2 gives "0小时".
            if (milliDuration == 0) {
                return "0" + unitNames[unit - 1];
            }
            StringBuilder sb = new StringBuilder();
            long[] unitValues = new long[]{1000 * 60 * 60 * 24, 1000 * 60 * 60, 1000 * 60, 1000, 1};
            for (int i = 0; i < 5; i++) {
                if (milliDuration >= unitValues[i]) {
                    long shared = milliDuration / unitValues[i];
                    milliDuration -= shared * unitValues[i];
                    sb.append(shared);
                    sb.append(unitNames[i]);
                    // Only a written part uses up the allowance, so 3661000 ms with unit 2 gives
                    // "1小时1分钟" and the seconds are dropped.
                    unit--;
                }
                if (unit == 0) {
                    break;
                }
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * 格式化时间
     *
     * @param seconds
     * @return
     */
    public static String formatClock(int seconds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(seconds)}, null,
                changeQuickRedirect, true, 12938, new Class[]{int.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The split is truncating, so 3725 gives 5 s, 62 total minutes, 2 min and 1 h.
        int mSecond = seconds % 60; //秒
        int totalMinutes = seconds / 60; //总分钟
        int mMinute = totalMinutes % 60; //分钟数量
        int mHour = totalMinutes / 60; //小时数量
        String strHour = mHour + "";
        String strSecond = mSecond < 10 ? "0" + mSecond : mSecond + "";

        String dur;
        // Under a minute the minutes show as "00", so 59 gives "00:59"; under an hour the result
        // is mm:ss, like 125 giving "02:05".
        if (totalMinutes > 0) {
            String strMinute = mMinute < 10 ? "0" + mMinute : mMinute + "";
            if (mHour > 0) {
                // Hours below 10 get a leading zero and larger ones print as they are, so 3725
                // gives "01:02:05" and 45000 gives "12:30:00".
                dur = (mHour < 10 ? "0" + strHour : strHour) + ":" + strMinute + ":" + strSecond;
            } else {
                dur = strMinute + ":" + strSecond;
            }
        } else {
            dur = "00" + ":" + strSecond;
        }
        return dur;
    }

    /**
     * 倒计时剩余时间
     *
     * @param totalTime
     * @param showTime
     * @param startTime
     * @return
     */
    public static String getRemainingTime(long totalTime, long showTime, long startTime) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{new Long(totalTime), new Long(showTime), new Long(startTime)}, null,
                changeQuickRedirect, true, 12939, new Class[]{long.class, long.class, long.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The argument equals totalTime minus (showTime minus startTime); total 60000, start 1000
        // and show 31000 give 30000, printed as "30秒" with four units. A negative value gives null
        // from formatDurationUnits.
        return formatDurationUnits(startTime - (showTime - totalTime), 4);
    }

    /**
     * 重新格式化
     *
     * @param date
     * @param simpleDateFormat
     * @return
     */
    public static String reformatDate(String date, DateFormat simpleDateFormat) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, simpleDateFormat}, null,
                changeQuickRedirect, true, 12941, new Class[]{String.class, DateFormat.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // The input must match "yyyy-MM-dd HH:mm:ss"; the parsed instant is then printed in
            // the caller's format, and any exception thrown along the way yields null.
            long dateTime = TimeUtils.string2Millis(date, dateTimeFormat);
            String result = simpleDateFormat.format(dateTime);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
