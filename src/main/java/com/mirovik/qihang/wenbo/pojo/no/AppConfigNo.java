package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AppConfigBo;
import java.util.List;

/**
 * Configuration entries asked for by key, e.g. android_last_version or search_spec_words.
 */
public class AppConfigNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AppConfigBo> config;

        public List<AppConfigBo> getConfig() {
            return config;
        }
    }
}
