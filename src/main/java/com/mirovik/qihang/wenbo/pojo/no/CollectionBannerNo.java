/*
 * Wraps a banner response whose Data payload splits BannerBo entries into two separate lists,
 * carousel and nav, each read and written on its own.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;

import java.util.List;

/** banner no */
public class CollectionBannerNo extends BaseNo {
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
        /**
         * Both lists start null, and the setters keep the passed reference, so a list changed
         * after setCarousel or setNav shows the change through the getters too.
         */
        private List<BannerBo> carousel;
        private List<BannerBo> nav;

        public List<BannerBo> getCarousel() {
            return carousel;
        }

        public List<BannerBo> getNav() {
            return nav;
        }

        public void setCarousel(List<BannerBo> carousel) {
            this.carousel = carousel;
        }

        public void setNav(List<BannerBo> nav) {
            this.nav = nav;
        }
    }
}
