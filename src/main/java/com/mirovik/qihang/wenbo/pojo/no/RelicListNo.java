/*
 * Carries two lists in an inner Data object, a carouselList of BannerBo and a customList of
 * CustomArtworkBo, which are set and read independently.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo;

import java.util.List;

public class RelicListNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so building it outside needs an enclosing RelicListNo; each list
     * stays null until its setter runs.
     */
    public class Data {
        private List<BannerBo> carouselList;
        private List<CustomArtworkBo> customList;

        public List<BannerBo> getCarouselList() {
            return carouselList;
        }

        public List<CustomArtworkBo> getCustomList() {
            return customList;
        }

        public void setCarouselList(List<BannerBo> carouselList) {
            this.carouselList = carouselList;
        }

        public void setCustomList(List<CustomArtworkBo> customList) {
            this.customList = customList;
        }
    }
}
