/*
 * Carries one artist's detail; the inner Data holds the same CmsArtistBo type under two fields,
 * cmsArtist and data, each with its own getter and setter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;

/** 艺术家详情 */
public class CmsArtistNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CmsArtistBo cmsArtist;
        /**
         * Shares its name with the outer getter, so reaching it takes two calls,
         * no.getData().getData(); it is independent of cmsArtist, and either one may be null.
         */
        private CmsArtistBo data;

        public CmsArtistBo getCmsArtist() {
            return cmsArtist;
        }

        public CmsArtistBo getData() {
            return data;
        }

        public void setCmsArtist(CmsArtistBo cmsArtist) {
            this.cmsArtist = cmsArtist;
        }

        public void setData(CmsArtistBo data) {
            this.data = data;
        }
    }
}
