package com.mirovik.qihang.wenbo.util;

/**
 * JSON 转换，同 {@link com.mirovik.qihang.wenbo.util.json.GsonUtils}
 */
public class JsonUtils3 {

    public static com.mirovik.qihang.wenbo.util.json.GsonUtils getInstance() {
        return com.mirovik.qihang.wenbo.util.json.GsonUtils.getInstance();
    }

    /**
     * The same converter under the name some pages use.
     */
    public static class GsonUtils {

        public static final com.mirovik.qihang.wenbo.util.json.GsonUtils instance =
                com.mirovik.qihang.wenbo.util.json.GsonUtils.getInstance();

        public static com.mirovik.qihang.wenbo.util.json.GsonUtils getInstance() {
            return instance;
        }
    }
}
