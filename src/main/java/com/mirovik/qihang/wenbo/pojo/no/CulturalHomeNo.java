/*
 * Gathers the cultural home page's data in one DataBean: a banner carousel, a famous painting
 * list, a painter list and a notice bar, each read back through a getter. The five ITEM_TYPE
 * constants give each home section kind its own integer, 1001 to 1005.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo;

import java.util.List;

public class CulturalHomeNo extends BaseNo{
    public static final int ITEM_TYPE_CUSTOMIZATION = 1001; // 定制创作馆
    public static final int ITEM_TYPE_ELEMENT_PAINTING = 1002; // 因子国风名画
    public static final int ITEM_TYPE_ELEMENT_PAINTER = 1003; // 因子国风画师
    public static final int ITEM_TYPE_ACTIVITY = 1004; // 活动专区
    public static final int ITEM_TYPE_TEMPLATE = 1005; // 模板
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is no setter and no initializer, so the field is null unless set by reflection, and
     * getData can return null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<BannerBo> bannerList; // 轮播图
        private List<CulturalElementBo> famousPaintingList; // 因子国风名画
        private List<CulturalElementBo> designerList; // 因子国风画师
        /**
         * The notice bar uses BannerBo, the same element type as bannerList.
         */
        private List<BannerBo> noticeBar; // 公告栏

        public List<BannerBo> getBannerList() {
            return bannerList;
        }

        public List<CulturalElementBo> getFamousPaintingList() {
            return famousPaintingList;
        }

        public List<CulturalElementBo> getDesignerList() {
            return designerList;
        }

        public List<BannerBo> getNoticeBar() {
            return noticeBar;
        }
    }
}
