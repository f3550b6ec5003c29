/*
 * Maps a reply shaped as data.merchant to a BrandBo; nothing here assigns either field, so both
 * getters return null until a deserializer fills them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.BrandBo;

/**
 * Detail of a brand (merchant).
 */
public class BrandNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private BrandBo merchant;

        public BrandBo getMerchant() {
            return merchant;
        }
    }
}
