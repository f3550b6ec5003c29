/*
 * Masks text for display by keeping at most its first and last characters and adding asterisks.
 * The one-argument maskText applies the default threshold VISIBLE_COUNT. The two-argument form
 * picks a case by comparing the text length with the threshold, and repeatStar builds the runs of
 * asterisks.
 */
package com.mirovik.qihang.wenbo.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * desc  :
 * <li>文本掩码（脱敏处理）辅助类</li>
 *
 */
public class TextMasker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 默认的长度阈值
     */
    public static final int VISIBLE_COUNT = 2;

    public static String maskText(String originalText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText}, null, changeQuickRedirect, true, 12897, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return maskText(originalText, VISIBLE_COUNT);
    }

    /**
     * <li>文本掩码</li>
     *
     * @param originalText  原文本
     * @param visibleRetain 长度阈值：短于它时保留全文，等于时只保留首字符，长于时保留首尾字符
     * @return 掩码后的文本
     */
    public static String maskText(String originalText, int visibleRetain) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText, new Integer(visibleRetain)}, null, changeQuickRedirect, true, 12898, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null and empty text come back unchanged.
        if (null == originalText || "".equals(originalText)) {
            return originalText;
        }
        StringBuilder returnText = new StringBuilder();
        int originalLength = originalText.length();
        // Text shorter than the threshold is kept whole and gets two stars: with threshold 2, "a"
        // gives "a**".
        if (originalLength < visibleRetain) {
            returnText.append(originalText).append(repeatStar(2));
        } else if (originalLength == visibleRetain) {
            returnText.append(originalText.substring(0, 1)).append(repeatStar(2));
        } else {
            // Always uses three stars whatever the length, so "abcdef" gives "a***f" and the
            // masked length does not show the original length.
            returnText
                    .append(originalText.substring(0, 1)).append(repeatStar(3))
                    .append(originalText.substring(originalLength - 1, originalLength));
        }
        return returnText.toString();
    }

    /**
     * Returns an empty string when count is zero or negative.
     */
    private static String repeatStar(int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(count)}, null, changeQuickRedirect, true, 12899, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stars.append("*");
        }
        return stars.toString();
    }
}
