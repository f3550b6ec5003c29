/*
 * Turns collection, comment, tag and filter data into flat lists of typed NodeBo or item objects
 * for list views, through one shared instance from getInstance. Every public method first calls
 * PatchProxy.proxy and returns its result when isSupported is set; otherwise its own body runs.
 * The only state is mCollectionMap, which groupByDate fills and sortCollectionListWithoutDate
 * reads. Grouped items therefore build up across calls until resetCollectionMap empties the map.
 * Most converters build a new list per call but change fields on the objects passed in, such as
 * item types, reply flags and ids.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionFilterBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionTagBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionWithViewBo;
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.CollectionFilterNo;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class CollectionDbo {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Java initializes this nested class, and so builds the instance, the first time getInstance
     * reaches Holder.mInstance, not when CollectionDbo itself loads.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CollectionDbo mInstance = new CollectionDbo();
    }

    /**
     * All callers share this one instance, and with it one mCollectionMap.
     */
    public static CollectionDbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12075, new Class[0],
                CollectionDbo.class);
        if (result.isSupported) {
            return (CollectionDbo) result.result;
        }
        return Holder.mInstance;
    }

    /**
     * Private, so the Holder instance is the only one.
     */
    private CollectionDbo() {
    }

    // Keys are "yyyy-MM-dd" dates, newest first
    private TreeMap<String, List<CollectionWithViewBo>> mCollectionMap = new TreeMap<>(new Comparator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(Object o, Object o1) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o, o1}, this, changeQuickRedirect, false, 12088,
                    new Class[]{Object.class, Object.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Casts both keys to String and defers to the typed overload; a key of any other type
            // throws ClassCastException here.
            return compare((String) o, (String) o1);
        }

        // The arguments are reversed, parsing str2 first, so later dates sort first. Keys that
        // fail to parse sort after all dates, ordered by reversed text, with null last.
        public int compare(String str, String str2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 12087,
                    new Class[]{String.class, String.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A new formatter is made on each call, so comparisons share no formatter state.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return simpleDateFormat.parse(str2).compareTo(simpleDateFormat.parse(str));
            } catch (Exception e) {
                e.printStackTrace();
                // Example: a parseable key against an unparseable one gives 0 - 1 = -1, so the
                // date sorts first; an unparseable key against null gives 1 - 2 = -1.
                int rank = dateKeyRank(simpleDateFormat, str) - dateKeyRank(simpleDateFormat, str2);
                if (rank != 0) {
                    return rank;
                }
                // Equal ranks mean both keys are null or both are unparseable strings; two nulls
                // compare equal, so items with a null view time share one entry.
                if (str == null || str2 == null) {
                    return 0;
                }
                // Distinct unparseable keys never compare as 0, so each keeps its own group.
                return str2.compareTo(str);
            }
        }
    });

    /** A date key's place in the order: 0 when it parses, 1 when it doesn't, 2 when it is null. */
    static int dateKeyRank(SimpleDateFormat format, String str) {
        if (str == null) {
            return 2;
        }
        try {
            // Only whether parse throws matters; the parsed date is discarded.
            format.parse(str);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Groups the list by view time, then flattens the groups back out in key order, newest date
     * first. Items of one date keep the order they were added in, and each one is retyped to 1000.
     * Because groupByDate adds to the shared map, the result also holds items from earlier calls
     * unless resetCollectionMap ran in between. A null list returns whatever the map already
     * holds.
     */
    public List<CollectionWithViewBo> sortCollectionListWithoutDate(List<CollectionWithViewBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12082,
                new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        TreeMap<String, List<CollectionWithViewBo>> groupByDate = groupByDate(list);
        ArrayList<CollectionWithViewBo> arrayList = new ArrayList<>();
        Set<String> keySet = groupByDate.keySet();
        if (keySet == null) {
            return arrayList;
        }
        for (String date : keySet) {
            List<CollectionWithViewBo> sameDateItems = groupByDate.get(date);
            if (groupByDate == null || sameDateItems == null) {
                break;
            }
            for (int i = 0; i < sameDateItems.size(); i++) {
                sameDateItems.get(i).setItemType(1000);
                arrayList.add(sameDateItems.get(i));
            }
        }
        return arrayList;
    }

    /**
     * Appends each item to the list under its getViewTime key and returns mCollectionMap itself,
     * not a copy. Keys are matched through the date comparator, so two strings that parse to the
     * same day land in one group. Example: A and B on one day and C on a later day give C's group
     * first, holding [C], then a group holding [A, B].
     */
    private TreeMap<String, List<CollectionWithViewBo>> groupByDate(List<CollectionWithViewBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12083,
                new Class[]{List.class}, TreeMap.class);
        if (result.isSupported) {
            return (TreeMap) result.result;
        }
        if (list == null) {
            return this.mCollectionMap;
        }
        for (CollectionWithViewBo collectionWithViewBo : list) {
            String viewTime = collectionWithViewBo.getViewTime();
            List<CollectionWithViewBo> sameDateItems = this.mCollectionMap.get(viewTime);
            if (sameDateItems == null) {
                sameDateItems = new ArrayList<>();
                sameDateItems.add(collectionWithViewBo);
            } else {
                sameDateItems.add(collectionWithViewBo);
            }
            // For a new key this stores the fresh list; for an existing key it puts back the same
            // list object.
            this.mCollectionMap.put(viewTime, sameDateItems);
        }
        return this.mCollectionMap;
    }

    /**
     * Empties the shared map, so the next sortCollectionListWithoutDate sees only the list passed
     * to it.
     */
    public void resetCollectionMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12084, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.mCollectionMap != null && this.mCollectionMap.size() > 0) {
            this.mCollectionMap.clear();
        }
    }

    /**
     * Wraps each collection in a node of type 1019 with a 1-based position, so the first gets 1. A
     * null list yields null while an empty list yields an empty list, so callers must handle both.
     */
    public ArrayList<NodeBo<String, Object>> collection2NodeList(List<CollectionBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12086,
                new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return arrayList;
        }
        int i = 1;
        for (CollectionBo collectionBo : list) {
            arrayList.add(new NodeBo(1019, Integer.valueOf(i), "0", collectionBo));
            i++;
        }
        return arrayList;
    }

    /**
     * Same as collection2NodeList except that the node type is 1007; null and empty input are
     * handled the same way.
     */
    public ArrayList<NodeBo<String, Object>> convertCollection2NodeList(List<CollectionBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12076,
                new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        if (list == null) {
            return null;
        }
        if (list.size() <= 0) {
            return arrayList;
        }
        int i = 1;
        for (CollectionBo collectionBo : list) {
            arrayList.add(new NodeBo(1007, Integer.valueOf(i), "0", collectionBo));
            i++;
        }
        return arrayList;
    }

    /**
     * Builds the detail page in a fixed order: header, title, content, one node per article, then
     * one node holding the whole item list and one holding the whole goods list. The header node
     * is added even when collectionDetailBo is null, and then carries null, while title and
     * content are skipped. Example: a detail with 2 articles, an empty item list and 3 goods gives
     * 6 nodes.
     */
    public ArrayList<NodeBo<String, Object>> convertCollectionDetail2NodeList(CollectionDetailBo collectionDetailBo, List<? extends ArticleBo> articleList, List<? extends ItemBo> itemList, List<? extends GoodsBo> goodsList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionDetailBo, articleList, itemList, goodsList}, this,
                changeQuickRedirect, false, 12077,
                new Class[]{CollectionDetailBo.class, List.class, List.class, List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_HEADER, "1", "0", collectionDetailBo));
        if (collectionDetailBo != null) {
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_TITLE, "1", "0", collectionDetailBo.title));
            // The content node's text is the summary and the body joined by a newline.
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_CONTENT, "1", "0", collectionDetailBo.summary + "\n" + collectionDetailBo.getContent()));
        }
        if (articleList != null) {
            for (ArticleBo articleBo : articleList) {
                arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_ARTICLE, "1", "0", articleBo));
            }
        }
        // Each list goes into a single node rather than one node per element, and only when it is
        // non-empty.
        if (!(itemList == null || itemList.isEmpty())) {
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_RECOMMEND, "1", "0", itemList));
        }
        if (!(goodsList == null || goodsList.isEmpty())) {
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_GOODS, "1", "0", goodsList));
        }
        return arrayList;
    }

    /**
     * The count is stored as its decimal text, so the node carries a String rather than the
     * Integer.
     */
    public NodeBo<String, Object> convertCommentCount2Node(Integer num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 12078,
                new Class[]{Integer.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        }
        return new NodeBo<>(CollectionBo.ITEM_TYPE_COMMENT_HEADER, "1", "0", num + "");
    }

    /**
     * Emits one node per top-level comment, each followed by at most its first three replies. A
     * null or empty list instead yields a single empty-state node carrying an empty string.
     */
    public ArrayList<NodeBo<String, Object>> convertComment2NodeList(List<? extends CommentBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12079,
                new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<NodeBo<String, Object>> arrayList = new ArrayList<>();
        if (list == null || list.size() <= 0) {
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_EMPTY, "1", "0", ""));
            return arrayList;
        }
        for (CommentBo commentBo : list) {
            arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_COMMENT, "1", "0", commentBo));
            List<CommentBo> childList = commentBo.getChildList();
            if (childList != null) {
                int i = 0;
                for (CommentBo reply : childList) {
                    // Replies past the third are still iterated but not added.
                    if (i < 3) {
                        // Marks the reply that closes the shown group: the third, or the last one
                        // when there are fewer than three. Example: 2 replies give false, true; 5
                        // replies give false, false, true, and the other two are dropped.
                        if (i == 2 || childList.size() < 3 && i == childList.size() - 1) {
                            reply.setLastOne(true);
                        } else {
                            reply.setLastOne(false);
                        }
                        // Each shown reply is overwritten with its parent's id and comment count,
                        // so the reply objects passed in are changed.
                        reply.setId(commentBo.getId());
                        reply.setCommentCount(commentBo.getCommentCount());
                        arrayList.add(new NodeBo(CollectionBo.ITEM_TYPE_COMMENT_REPLY, "1", "0", reply));
                        i++;
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Always returns an array of length 7. Tags fill it from index 0 in list order, tags beyond
     * the seventh are dropped, and unfilled slots stay null. Example: 3 tags fill entries 0 to 2
     * and leave nulls at 3 to 6. A null detail or tag list gives seven nulls.
     */
    public String[] splitTagsByCollection(CollectionDetailBo collectionDetailBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionDetailBo}, this, changeQuickRedirect, false,
                12080, new Class[]{CollectionDetailBo.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        String[] tags = new String[7];
        if (collectionDetailBo != null && collectionDetailBo.getTagList() != null) {
            int min = Math.min(7, collectionDetailBo.getTagList().size());
            for (int i = 0; i < min; i++) {
                tags[i] = ((CollectionTagBo) collectionDetailBo.getTagList().get(i)).getContent();
            }
        }
        return tags;
    }

    @NotNull
    public NodeBo<String, Object> convertMaterial2Node(List<? extends ItemBo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12081,
                new Class[]{List.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        }
        return new NodeBo<>(CollectionBo.ITEM_TYPE_RECOMMEND, "1", "0", list);
    }

    /**
     * Builds one group per title, and the title's index picks the filter list: 0 material, 1
     * dynasty, 2 usage, 3 source, 4 value level, 5 tag. Any index from 6 on gets a group with no
     * sub-items. Groups get item type 0 and their sub-items type 2, except sources, which get 1
     * and have their own children at 3. Returns null when the filter or its data is null. The
     * input filter items are retyped and gain sub-items in place.
     */
    public ArrayList<CollectionFilterBo> mapFilterSourceBo(CollectionFilterNo collectionFilterNo, String[] titles) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collectionFilterNo, titles}, this, changeQuickRedirect,
                false, 12085, new Class[]{CollectionFilterNo.class, String[].class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<CollectionFilterBo> arrayList = null;
        if (!(collectionFilterNo == null || collectionFilterNo.getData() == null)) {
            List<CollectionFilterBo> materialList = collectionFilterNo.getData().getMaterialList();
            List<CollectionFilterBo> dynastyList = collectionFilterNo.getData().getDynastyList();
            List<CollectionFilterBo> usageList = collectionFilterNo.getData().getUsageList();
            List<CollectionFilterBo> sourceList = collectionFilterNo.getData().getSourceList();
            List<CollectionFilterBo> valueLevelList = collectionFilterNo.getData().getValueLevelList();
            List<CollectionFilterBo> tagList = collectionFilterNo.getData().getTagList();
            arrayList = new ArrayList<>();
            // titles must be non-null whenever the data is present, or this loop throws.
            for (int i = 0; i < titles.length; i++) {
                CollectionFilterBo collectionFilterBo = new CollectionFilterBo();
                collectionFilterBo.setTitle(titles[i]);
                collectionFilterBo.setItemType(0);
                if (i == 0) {
                    if (materialList != null) {
                        for (CollectionFilterBo material : materialList) {
                            material.setItemType(2);
                            collectionFilterBo.addSubItem(material);
                        }
                    }
                } else if (i == 1) {
                    if (dynastyList != null) {
                        for (CollectionFilterBo dynasty : dynastyList) {
                            dynasty.setItemType(2);
                            collectionFilterBo.addSubItem(dynasty);
                        }
                    }
                } else if (i == 2) {
                    if (usageList != null) {
                        for (CollectionFilterBo usage : usageList) {
                            usage.setItemType(2);
                            collectionFilterBo.addSubItem(usage);
                        }
                    }
                } else if (i != 3) {
                    if (i == 4) {
                        if (valueLevelList != null) {
                            for (CollectionFilterBo valueLevel : valueLevelList) {
                                valueLevel.setItemType(2);
                                collectionFilterBo.addSubItem(valueLevel);
                            }
                        }
                    } else if (i == 5 && tagList != null) {
                        for (CollectionFilterBo tag : tagList) {
                            tag.setItemType(2);
                            collectionFilterBo.addSubItem(tag);
                        }
                    }
                } else if (sourceList != null) {
                    for (CollectionFilterBo source : sourceList) {
                        if (!(source == null || source.getList() == null)) {
                            for (CollectionFilterBo sourceChild : source.getList()) {
                                sourceChild.setItemType(3);
                                source.addSubItem(sourceChild);
                            }
                        }
                        source.setItemType(1);
                        collectionFilterBo.addSubItem(source);
                    }
                }
                arrayList.add(collectionFilterBo);
            }
        }
        return arrayList;
    }
}
