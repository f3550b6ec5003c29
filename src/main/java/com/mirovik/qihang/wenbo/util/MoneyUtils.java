/*
 * Formats money amounts and counts as strings. Amounts in fen are divided by 100 in formatCurrency
 * and in formatAmount when currency is 0. The one- and two-argument formatAmount overloads chain
 * into the three-argument one, with currency 0 and 2 decimals. formatCompactNumber abbreviates
 * whole numbers with 万 or 亿, yuanToFen converts a decimal string to whole fen, and formatTenths
 * divides by 10. Null amounts give "0.00".
 */
package com.mirovik.qihang.wenbo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MoneyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Groups thousands with commas and keeps exactly two decimals, e.g. 1234567.891 becomes
     * "1,234,567.89".
     */
    public static final String DECIMAL_PATTERN = "#,##0.00";

    public static String formatAmount(@Nullable Number d) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{d}, null, changeQuickRedirect, true, 12873, new Class[]{Number.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return formatAmount(d, 0);
    }

    public static String formatCompactNumber(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 12872, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Text rejected by RegexUtils2.isPositiveInteger returns "0" before any BigDecimal is
        // built from it.
        if (!RegexUtils2.isPositiveInteger(str)) {
            return "0";
        }
        BigDecimal thousand = new BigDecimal("1000");
        BigDecimal tenThousand = new BigDecimal("10000");
        BigDecimal hundredMillion = new BigDecimal("100000000");
        BigDecimal number = new BigDecimal(str);
        String scaled;
        String unit;
        if (number.compareTo(tenThousand) == -1) {
            // Values below 10000 are appended unchanged, e.g. "9999" stays "9999". scaled stays
            // empty, so the suffix step below is skipped.
            stringBuffer.append(number.toString());
            scaled = "";
            unit = "";
        } else if (number.compareTo(tenThousand) == 0 && number.compareTo(tenThousand) == 1
                || number.compareTo(hundredMillion) == -1) {
            // Smaller values were handled above, so this branch takes 10000 through 99999999.
            // Dividing by a power of ten is always exact, so divide needs no rounding mode:
            // "123456" gives "12.3456".
            scaled = number.divide(tenThousand).toString();
            unit = "万";
        } else if (number.compareTo(hundredMillion) == 0 || number.compareTo(hundredMillion) == 1) {
            // Values from 100000000 up are shown in 亿, e.g. 150000000 gives "1.5".
            scaled = number.divide(hundredMillion).toString();
            unit = "亿";
        } else {
            scaled = "";
            unit = "";
        }
        if (!"".equals(scaled)) {
            int dotIndex = scaled.indexOf(".");
            if (dotIndex == -1) {
                stringBuffer.append(scaled);
                stringBuffer.append(unit);
            } else {
                // Keeps one decimal by cutting, not rounding: 12.3456 and 12.3999 both become
                // "12.3万". When that digit is 0 all decimals are dropped, so 120500 (12.05)
                // becomes "12万". An exact quotient such as 50000 / 10000 = "5" has no dot and
                // becomes "5万".
                int i = dotIndex + 1;
                if (!scaled.substring(i, i + 1).equals("0")) {
                    stringBuffer.append(scaled.substring(0, dotIndex + 2));
                    stringBuffer.append(unit);
                } else {
                    stringBuffer.append(scaled.substring(0, dotIndex));
                    stringBuffer.append(unit);
                }
            }
        }
        return stringBuffer.length() == 0 ? "0" : stringBuffer.toString();
    }

    /**
     * @param d        金额
     * @param currency 币种，为 0 时金额以分为单位
     */
    public static String formatAmount(@Nullable Number d, int currency) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{d, Integer.valueOf(currency)}, null, changeQuickRedirect, true, 12874, new Class[]{Number.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return formatAmount(d, currency, 2);
    }

    /**
     * @param d        金额
     * @param currency 币种，为 0 时金额以分为单位
     * @param decimal  小数位数
     */
    public static String formatAmount(@Nullable Number d, int currency, int decimal) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{d, Integer.valueOf(currency), Integer.valueOf(decimal)}, null, changeQuickRedirect, true, 12875, new Class[]{Number.class, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (d == null) {
            return "0.00";
        }
        if (currency == 0) {
            // Multiples of 100 are formatted to decimal places; other values are printed by
            // String.valueOf. So 1200 gives "12.00", while 1250 gives "12.5" and 1234 gives
            // "12.34".
            return (d.doubleValue() % 100.0d == 0.0d) ? String.format("%." + decimal + "f", Double.valueOf(d.doubleValue() / 100.0d)) : String.valueOf(d.doubleValue() / 100.0d);
        }
        // decimal builds the format pattern, e.g. 2 makes "%.2f", so 3.456 becomes "3.46".
        return String.format("%." + decimal + "f", d.doubleValue());
    }

    /**
     * 示例： yuanToFen("6.44") == 644  注意：不足一分的部分会被舍去。
     */
    public static String yuanToFen(String money) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{money}, null, changeQuickRedirect, true, 12878, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Concatenating with "" turns a null money into the text "null" instead of throwing, and
        // isDecimal decides on that text.
        boolean isDecimal = RegexUtils2.isDecimal("" + money);
        if (isDecimal) {
            double yuan = Double.valueOf(money);
            // 用十进制相乘，避免 0.29 * 100 这类浮点误差被截断成 28
            double fen = Double.isNaN(yuan) || Double.isInfinite(yuan)
                    ? yuan * 100.0d
                    : BigDecimal.valueOf(yuan).multiply(BigDecimal.valueOf(100)).doubleValue();
            // The cast drops the fraction toward zero, so "6.445" gives 644.5 and then "644".
            // Values past the int range are clamped by the cast.
            return "" + ((int) fen);
        }
        return "0";
    }

    public static String formatCurrency(@Nullable Double d) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{d}, null, changeQuickRedirect, true, 12876, new Class[]{Double.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (d == null) {
            return "0.00";
        }
        try {
            // Input is in fen, so 123456789 gives "1,234,567.89". Any formatting error is printed
            // and gives "0.00".
            return new DecimalFormat(DECIMAL_PATTERN).format(d.doubleValue() / 100.0d);
        } catch (Exception e) {
            e.printStackTrace();
            return "0.00";
        }
    }

    /**
     * 将数值除以 10 后格式化
     *
     * @param d
     * @param num 小数位数
     */
    public static String formatTenths(@Nullable Number d, int num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{d, Integer.valueOf(num)}, null, changeQuickRedirect, true, 12877, new Class[]{Number.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (d == null) {
            return "0.00";
        }
        // Mirrors the fen case with a divisor of 10. With num 2, 120 gives "12.00", while 125
        // gives "12.5" whatever num is.
        return d.doubleValue() % 10.0d == 0.0d ? String.format("%." + num + "f", Double.valueOf(d.doubleValue() / 10.0d)) : String.valueOf(d.doubleValue() / 10.0d);
    }


}
