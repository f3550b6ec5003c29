/*
 * Opens a named MMKV store and initializes MMKV once with the application context on first use.
 * Any failure, including an error from a missing native library, yields null.
 */
package com.mirovik.qihang.wenbo.util;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

/**
 * MMKV 存储。首次使用时初始化；初始化或打开失败（如运行环境没有 MMKV 的本地库）时返回 null，调用方不做缓存。
 */
public class MmkvHelper {

    private static boolean initialized;

    /**
     * @param id 存储名，如 "sp_comment_input_cache"
     */
    public static synchronized MMKV getMmkv(String id) {
        try {
            if (!initialized) {
                MMKV.initialize(Utils.getApp());
                // Set only after initialize returns, so a failed start is tried again on the next
                // call; synchronized keeps two callers from initializing at once.
                initialized = true;
            }
            return MMKV.mmkvWithID(id);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
