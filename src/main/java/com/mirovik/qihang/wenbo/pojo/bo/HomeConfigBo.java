/*
 * Groups the home-page configuration lists: carousel banners, two artist lists sharing the
 * CmsArtistBo element type, and custom config entries.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class HomeConfigBo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every list is null until set, and the getters hand back the stored reference. Callers must
     * null-check, and any change they make to a returned list also changes this object.
     */
    private List<CmsArtistBo> artistList;
    private List<BannerBo> carouselList;
    private List<CmsArtistBo> contemporaryArtistList;
    private List<HomeCustomConfigBo> customConfigList;

    public HomeConfigBo() {
    }

    public List<CmsArtistBo> getArtistList() {
        return this.artistList;
    }

    public List<BannerBo> getCarouselList() {
        return this.carouselList;
    }

    public List<CmsArtistBo> getContemporaryArtistList() {
        return this.contemporaryArtistList;
    }

    public List<HomeCustomConfigBo> getCustomConfigList() {
        return this.customConfigList;
    }

    public void setArtistList(List<CmsArtistBo> list) {
        this.artistList = list;
    }

    public void setCarouselList(List<BannerBo> list) {
        this.carouselList = list;
    }

    public void setContemporaryArtistList(List<CmsArtistBo> list) {
        this.contemporaryArtistList = list;
    }

    public void setCustomConfigList(List<HomeCustomConfigBo> list) {
        this.customConfigList = list;
    }
}
