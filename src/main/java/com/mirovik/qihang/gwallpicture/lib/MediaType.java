/*
 * Tells whether a type, extension or file name means GIF, ignoring case and surrounding
 * whitespace.
 */
package com.mirovik.qihang.gwallpicture.lib;

/**
 * 图片类型判断
 */
public class MediaType {

    private static final String GIF = "gif";

    /**
     * @param typeOrName 类型（如 "gif"）、扩展名或文件名
     */
    public static boolean isGif(String typeOrName) {
        if (typeOrName == null) {
            return false;
        }
        String lower = typeOrName.trim().toLowerCase();
        // "gif", " GIF" and "a.gif" match; "agif" does not.
        return lower.equals(GIF) || lower.endsWith("." + GIF);
    }
}
