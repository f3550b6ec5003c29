/*
 * Turns artist, artwork, goods and list-page data into flat lists of NodeBo entries, each built
 * with a numeric code as its first argument. Most converters map each input element to one node in
 * input order and return an empty list for null input. convert2ArtistDetailData and
 * convert2RelicListData instead return null when they build nothing. convert2NodeList adds two
 * header nodes and then appends the output of convert2ArtistList. Every public method first
 * consults PatchProxy.proxy and uses its result when that result is supported; otherwise it runs
 * its own body on the shared instance.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.ArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.RelicListNo;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 艺术家相关数据服务
 * </pre>
 */
public class ArtistDbo {
    /**
     * Passed to each PatchProxy.proxy call in this class, together with a numeric id for each
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the single instance held by Holder, which the JVM creates the first time Holder is
     * touched.
     */
    public static ArtistDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12054,
                new Class[0], ArtistDbo.class);
        if (proxyResult.isSupported) {
            return (ArtistDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private ArtistDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ArtistDbo mInstance = new ArtistDbo();
    }

    /**
     * Builds the profile rows in a fixed order. First comes a header node carrying the whole
     * ArtistBo, then a catalog node. Then come eight labelled content rows: name, gender, nation,
     * birthplace, resume, achievement, evaluation and hash, giving ten nodes in all. Returns null,
     * not an empty list, when data is null.
     */
    public ArrayList<NodeBo<String, Object>> convert2ArtistDetailData(ArtistBo data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12062,
                new Class[]{ArtistBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> dataSet = null;
        if (data != null) {
            dataSet = new ArrayList<>();
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_HEADER, "", "0", data));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CATALOG, "", "0", "档案信息"));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "姓名", "0", data.getFullName()));
            // Only a gender of exactly 1 shows 男; every other value shows 女.
            if (data.getGender() == 1) {
                dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "性别", "0", "男"));
            } else {
                dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "性别", "0", "女"));
            }
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "民族", "0", data.getNation()));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "籍贯", "0", data.getBirthPlace()));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "履历", "0", data.getResume()));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "主要成就", "0", data.getAchievement()));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "业内评价", "0", data.getEvaluation()));
            dataSet.add(new NodeBo<>(ArtistBo.ITEM_TYPE_CONTENT, "指纹", "0", data.getArtistHash()));
        }
        return dataSet;
    }

    /**
     * Wraps each ArtistBo in a node with code 1005 and label "1", in input order. Elements are
     * passed as they are, and a null list gives an empty list.
     */
    public List<NodeBo<String, Object>> convert2ArtistList(ArrayList<ArtistBo> cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12056, new Class[]{ArrayList.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // trans artist list
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        if (cmsArtistBo != null) {
            for (ArtistBo item : cmsArtistBo) {
                mHeirList.add(new NodeBo<>(1005,
                        "1", "0", item));
            }
        }
        return mHeirList;
    }


    /**
     * Same shape as convert2ArtistList, but for news items, with code 1007.
     */
    public List<NodeBo<String, Object>> convert2ArtistList2(ArrayList<ContemporaryArtistNewsBo> cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12061, new Class[]{ArrayList.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // trans artist list
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        if (cmsArtistBo != null) {
            for (ContemporaryArtistNewsBo item : cmsArtistBo) {
                mHeirList.add(new NodeBo<>(1007,
                        "1", "0", item));
            }
        }
        return mHeirList;
    }

    /**
     * Unlike the other list converters, the second argument here is a running position starting at
     * 1. It is passed as an int through a raw NodeBo, so three goods get positions 1, 2 and 3.
     */
    public List<NodeBo<String, Object>> convert2GoodsList(List<GoodsBo> cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12060, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        if (cmsArtistBo != null) {
            int index = 1;
            for (GoodsBo item : cmsArtistBo) {
                mHeirList.add(new NodeBo(1006,
                        index, "0", item));
                index++;
            }
        }
        return mHeirList;
    }

    /**
     * Always returns exactly one node with code 1008, even when cmsArtistBo is null, so callers
     * get a one-element list and never an empty one.
     */
    public List<NodeBo<String, Object>> convert2HeaderList(CmsArtistBo cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12058, new Class[]{CmsArtistBo.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        mHeirList.add(new NodeBo<>(1008,
                "1", "0", cmsArtistBo));
        return mHeirList;
    }

    /**
     * Each CmsArtistBo becomes a node with code 1009; null input gives an empty list.
     */
    public List<NodeBo<String, Object>> convert2HeirList(List<CmsArtistBo> cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12057, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // trans artist list
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        if (cmsArtistBo != null) {
            for (CmsArtistBo item : cmsArtistBo) {
                mHeirList.add(new NodeBo<>(1009,
                        "1", "0", item));
            }
        }
        return mHeirList;
    }

    /**
     * Uses code 1005, the same code convert2ArtistList uses. The wildcard lets a list of any
     * ContemporaryArtworkBo subtype be passed.
     */
    public List<NodeBo<String, Object>> convert2WorkList(List<? extends ContemporaryArtworkBo> cmsArtistBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo}, this, changeQuickRedirect, false,
                12059, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> mHeirList = new ArrayList<>();
        if (cmsArtistBo != null) {
            for (ContemporaryArtworkBo item : cmsArtistBo) {
                mHeirList.add(new NodeBo<>(1005,
                        "1", "0", item));
            }
        }
        return mHeirList;
    }


    /**
     * Places two nodes, coded 1001 and 1002 and both wrapping the same cmsArtistBo, ahead of the
     * artist nodes. Example: a non-null header with two artists gives four nodes. A null header
     * with a null list gives an empty list.
     */
    public ArrayList<NodeBo<String, Object>> convert2NodeList(CmsArtistBo cmsArtistBo,
                                                              ArrayList<ArtistBo> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cmsArtistBo, list}, this, changeQuickRedirect,
                false, 12055, new Class[]{CmsArtistBo.class, ArrayList.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> resLists = new ArrayList<>();
        if (cmsArtistBo != null) {
            resLists.add(new NodeBo<>(1001,
                    "1", "0", cmsArtistBo));
            resLists.add(new NodeBo<>(1002,
                    "1", "0", cmsArtistBo));
        }
        // Goes through the public convert2ArtistList, so that method's own proxy check and null
        // handling apply; a null list appends nothing.
        resLists.addAll(convert2ArtistList(list));
        return resLists;
    }

    /**
     * 将列表数据 转换为node list
     *
     * @param detail 列表数据
     * @return ArrayList
     */
    public ArrayList<NodeBo<String, Object>> convert2RelicListData(RelicListNo.Data detail,
                                                                   int source) {
        // The int is boxed because the proxy takes its arguments as an Object array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail, new Integer(source)}, this,
                changeQuickRedirect, false, 12063, new Class[]{RelicListNo.Data.class, int.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> mResultArray = null;

        // 轮播图
        if (source == 2 && detail != null && detail.getCarouselList() != null &&
                detail.getCarouselList().size() > 0) {
            mResultArray = new ArrayList<>();

            mResultArray.add(new NodeBo<>(
                    1005, "", "0", detail.getCarouselList()));
        }

        // A non-null but empty custom list still creates the result, so that case returns an empty
        // list. Null is returned only when neither branch ran.
        if (detail != null && detail.getCustomList() != null) {
            if (mResultArray == null) {
                mResultArray = new ArrayList<>();
            }

            // Each custom artwork becomes its own node with code 1022, placed after the carousel
            // node if one was added.
            for (CustomArtworkBo item : detail.getCustomList()) {
                mResultArray.add(new NodeBo<>(
                        1022, "", "0", item));
            }

        }

        return mResultArray;
    }

}
