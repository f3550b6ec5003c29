/*
 * Passes AppConfig's scheme host through unchanged as the in-app link prefix.
 */
package com.mirovik.qihang.wenbo.util;

/**
 * 应用内链接（scheme）
 */
public class SchemeUtils {

    /**
     * 应用内链接的前缀，如 "scheme://host"；剪贴板里以此开头的文字视为要打开的应用内页面
     */
    public static String getAppScheme() {
        return AppConfig.getSchemeHost();
    }
}
