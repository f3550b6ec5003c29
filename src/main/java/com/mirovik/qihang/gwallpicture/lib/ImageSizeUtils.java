/*
 * Pulls numbers and type strings out of image URLs by plain string search, without parsing the
 * URL. The int parsers share parseLeadingInt, so each returns 0 instead of throwing for null
 * input, a missing marker or text without leading digits. The name helpers cut the query off at
 * the first '?' and keep the part after the last '/'.
 */
package com.mirovik.qihang.gwallpicture.lib;

/**
 * 从图片地址里读尺寸和类型。地址形如 ".../a.jpg?size=800x600&type=jpg"：
 * parseIntBetween(url, "size=", "x") 得 800，parseIntAfter(url, "x") 得 600。
 */
public class ImageSizeUtils {

    /**
     * The digits right after start and up to end; 0 if there are none.
     */
    public static int parseIntBetween(String text, String start, String end) {
        if (text == null || start == null || end == null) {
            return 0;
        }
        // Only the first occurrence of start is used.
        int from = text.indexOf(start);
        if (from < 0) {
            return 0;
        }
        from += start.length();
        // The search for end begins after start. When end is missing, the rest of the text is
        // parsed, and only its leading digits count.
        int to = text.indexOf(end, from);
        return parseLeadingInt(to < 0 ? text.substring(from) : text.substring(from, to));
    }

    /**
     * The digits right after the last occurrence of marker; 0 if there are none.
     */
    public static int parseIntAfter(String text, String marker) {
        if (text == null || marker == null) {
            return 0;
        }
        // The last occurrence is used: in the documented example the only "x" after the path is
        // the one in "800x600", which gives 600.
        int from = text.lastIndexOf(marker);
        if (from < 0) {
            return 0;
        }
        return parseLeadingInt(text.substring(from + marker.length()));
    }

    private static int parseLeadingInt(String text) {
        int end = 0;
        // Character.isDigit also accepts non-ASCII digits, which Integer.parseInt reads as well.
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        // The catch covers a digit run too long for int, e.g. "99999999999" gives 0.
        try {
            return Integer.parseInt(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // The pages also read the sizes under these names; each returns what the method it forwards
    // to returns.

    public static int getIntBetween(String text, String start, String end) {
        return parseIntBetween(text, start, end);
    }

    public static int getIntAfter(String text, String marker) {
        return parseIntAfter(text, marker);
    }

    public static int parseBetween(String text, String start, String end) {
        return parseIntBetween(text, start, end);
    }

    public static int parseAfter(String text, String marker) {
        return parseIntAfter(text, marker);
    }

    /**
     * 去掉查询参数后的最后一段路径
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // Everything from the first '?' on is treated as the query and dropped, e.g.
        // "a/b.jpg?size=1x1" leaves "a/b.jpg".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // lastIndexOf gives -1 when there is no '/', so the +1 keeps the whole path; a path ending
        // in '/' gives "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 文件扩展名（小写，不含点），没有时为 ""
     */
    public static String getExtension(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        // Example: "b.JPG" gives "jpg", and "x.tar.gz" gives "gz" because only the last dot
        // counts.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /**
     * 地址里 type= 参数给出的类型，没有时用扩展名
     */
    public static String getFileType(String url) {
        if (url != null) {
            // The first "type=" anywhere counts, including inside a longer parameter name such as
            // "filetype=".
            int index = url.indexOf("type=");
            if (index >= 0) {
                String type = url.substring(index + "type=".length());
                int end = type.indexOf('&');
                // The value ends at the next '&' or at the end of the URL. A bare "type=" gives ""
                // and does not fall back to the extension.
                return (end < 0 ? type : type.substring(0, end)).toLowerCase();
            }
        }
        return getExtension(url);
    }
}
