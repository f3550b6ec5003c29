/*
 * Wraps home-page data into NodeBo lists, with one builder per section and a fixed type code from
 * 9000 upwards for each section. Most builders put the whole list into a single node with point
 * "1" and order "0". The custom and limited-activity builders instead make one node per item,
 * numbered from "1". The feed builder places per-article nodes, typed by each article, between two
 * nodes that hold the full list. Null input yields an empty list, never null. The goods-sale
 * builder stamps the goods with the current time from the shared CountdownManager, and it and the
 * limited-activity builder both reset every registered countdown item afterwards.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.DailyBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.util.CountdownManager;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeDbo {

    public static HomeDbo getInstance() {
        return Holder.mInstance;
    }

    /**
     * 将轮播图列表转为NodeBo列表
     */
    public ArrayList<NodeBo<String, Object>> setCarousel2NodeList(List<BannerBo> bannerList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (bannerList == null) {
            return result;
        }

        // The caller's list object itself becomes the payload, so later changes to that list are
        // seen through the node.
        result.add(new NodeBo<String, Object>(9000, "1", "0", bannerList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setConfig2NodeList(List<? extends BannerBo> navigationList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (navigationList == null) {
            return result;
        }

        result.add(new NodeBo<String, Object>(9001, "1", "0", navigationList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setContemporary2NodeList(List<? extends CmsArtistBo> contemporaryList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (contemporaryList == null) {
            return result;
        }

        result.add(new NodeBo<String, Object>(9002, "1", "0", contemporaryList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setArtistList2NodeList(List<? extends CmsArtistBo> artistBoList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (artistBoList == null) {
            return result;
        }

        result.add(new NodeBo<String, Object>(9003, "1", "0", artistBoList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setCustomHead2NodeList() {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();

        // This header node carries no payload, so only its type code identifies it.
        result.add(new NodeBo<String, Object>(9009, "1", "0", null));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setCustomList2NodeList(List<? extends BannerBo> customList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (customList == null) {
            return result;
        }

        // Points run from "1" up to the list size. For example, three items give "1", "2" and "3",
        // each with type 9008.
        int i = 0;
        for (BannerBo item : customList) {
            i++;
            result.add(new NodeBo<String, Object>(9008, String.valueOf(i), "0", item));
        }
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setMasterList2NodeList(List<? extends CmsArtistBo> cmsArtistBos) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (cmsArtistBos == null) {
            return result;
        }
        result.add(new NodeBo<String, Object>(9010, "1", "0", cmsArtistBos));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setFeed2NodeList(List<? extends Article2Bo> feedList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (feedList == null) {
            return result;
        }

        // For two articles the result holds four nodes: the 9004 node with the full list, one node
        // per article typed by its getItemType(), and the 9006 node with the full list again. All
        // four share point "1".
        result.add(new NodeBo<String, Object>(9004, "1", "0", feedList));

        for (Article2Bo item: feedList) {
            result.add(new NodeBo<String, Object>(item.getItemType(), "1", "0", item));
        }

        result.add(new NodeBo<String, Object>(9006, "1", "0", feedList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setGoodsList2NodeList(List<? extends GoodsBo> goodsList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (goodsList == null) {
            return result;
        }

        // Two nodes are emitted for one list, and both reference the same goodsList object.
        result.add(new NodeBo<String, Object>(9005, "1", "0", goodsList));
        result.add(new NodeBo<String, Object>(9007, "1", "0", goodsList));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setImageHeadList2NodeList(int resId) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();

        // The int resource id is boxed to an Integer and used as the payload. There is no null
        // case here, so this builder always returns one node.
        result.add(new NodeBo<String, Object>(9012, "1", "0", resId));
        return result;
    }

    public ArrayList<NodeBo<String, Object>> setLimitActivityList2NodeList(List<? extends BannerBo> bannerList) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (bannerList == null) {
            return result;
        }

        int i = 0;
        for (BannerBo item : bannerList) {
            i++;
            result.add(new NodeBo<String, Object>(9011, String.valueOf(i), "0", item));
        }

        // The reset runs only after the nodes are built, and it acts on every item held by
        // CountdownManager, not only those from this list.
        refreshCountdown();
        return result;
    }

    /**
     * 将所有倒计时项的上次更新时间重置为-1
     */
    private void refreshCountdown() {
        // Both the value collection and each item are null-checked before lastUpdate is
        // overwritten with -1.
        Collection<CountdownManager.CountdownItem> items = CountdownManager.getInstance().getItems().values();
        if (items != null) {
            for (CountdownManager.CountdownItem item : items) {
                if (item != null) {
                    item.lastUpdate = -1;
                }
            }
        }
    }

    public ArrayList<NodeBo<String, Object>> setGoodsSaleList2NodeList(GoodsBo goodsBo) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (goodsBo == null) {
            return result;
        }

        // This mutates the caller's goodsBo, setting its pause time to the manager's current time
        // before the object is wrapped.
        goodsBo.setPauseTime(CountdownManager.getInstance().now());
        result.add(new NodeBo<String, Object>(9013, "1", "0", goodsBo));

        refreshCountdown();
        return result;
    }

    @Nullable
    public ArrayList<NodeBo<String, Object>> setDailyCourseList2NodeList(@Nullable DailyBo dailyBo) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (dailyBo == null) {
            return result;
        }

        result.add(new NodeBo<String, Object>(9014, "1", "0", dailyBo));

        return result;
    }

    @Nullable
    public ArrayList<NodeBo<String, Object>> setDailyArtistList2NodeList(@Nullable DailyBo dailyBo) {
        ArrayList<NodeBo<String, Object>> result = new ArrayList<>();
        if (dailyBo == null) {
            return result;
        }

        result.add(new NodeBo<String, Object>(9015, "1", "0", dailyBo));
        return result;
    }

    private static class Holder {
        private static HomeDbo mInstance = new HomeDbo();
    }

    private HomeDbo() {
    }
}
