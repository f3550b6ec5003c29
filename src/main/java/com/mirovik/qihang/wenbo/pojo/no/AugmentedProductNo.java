package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AugmentProductBo;
import java.util.List;

/**
 * The goods that have an AR view (configuration key vr_products).
 */
public class AugmentedProductNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AugmentProductBo> config;

        public List<AugmentProductBo> getConfig() {
            return config;
        }
    }
}
