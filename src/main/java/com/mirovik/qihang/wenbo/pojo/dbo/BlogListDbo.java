/*
 * Builds data for the blog list page in two forms. One is numbered NodeBo lists from artist
 * entries. The other is a two-level filter tree of BlogListFilterBo groups built from a filter
 * response. The filter methods change the items they receive in place, setting item types, texts
 * and children, and return those same objects grouped under headers. Type 0 marks a group header,
 * 2 a leaf entry, 1 an entry that has its own children, and 3 such a child. Every public method
 * first consults PatchProxy.proxy and runs its own body only when that result is not supported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo;
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.no.BlogListFilterNo;
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 博客列表页面dbo
 * </pre>
 */
public class BlogListDbo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the Holder instance, which is created once, when Holder is first accessed.
     */
    public static BlogListDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12068,
                new Class[0], BlogListDbo.class);
        if (proxyResult.isSupported) {
            return (BlogListDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    private BlogListDbo() {
    }

    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static BlogListDbo mInstance = new BlogListDbo();
    }

    /**
     * 将搜索的分类信息转换为列表
     */
    public ArrayList<NodeBo<String, Object>> convertClassifyNodeList(List<CmsArtistBo> searchClassifyBoList) {
        // Counts positions from 1; it is declared before the proxy check.
        int itemIndex = 1;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchClassifyBoList}, this, changeQuickRedirect,
                false, 12069, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> resLists = new ArrayList<>();
        // Null input gives null. Empty input gives an empty list with no trailing node.
        if (searchClassifyBoList == null) {
            return null;
        }
        if (searchClassifyBoList.size() <= 0) {
            return resLists;
        }


        // Each artist becomes a node with code 1001 at positions 1 to n. One more node, with code
        // 1006 and a null value, then takes position n + 1. Example: two artists give positions 1
        // and 2, plus a trailing 1006 node at 3.
        for (CmsArtistBo item : searchClassifyBoList) {
            resLists.add(new NodeBo(1001,
                    itemIndex, "0", item));
            itemIndex++;
        }
        resLists.add(new NodeBo(1006,
                itemIndex, "0", null));
        return resLists;
    }

    /**
     * 将搜索的分类信息转换为列表
     */
    public ArrayList<NodeBo<String, Object>> convertSearchClassifyNodeList(List<CmsArtistBo> searchClassifyBoList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchClassifyBoList}, this, changeQuickRedirect,
                false, 12070, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> resLists = new ArrayList<>();
        // Null gives null and empty gives an empty list. Otherwise each artist becomes a node with
        // code 1017 at positions counting from 1, with no trailing node.
        if (searchClassifyBoList == null) {
            return null;
        }
        if (searchClassifyBoList.size() <= 0) {
            return resLists;
        }

        int itemIndex = 1;
        for (CmsArtistBo item : searchClassifyBoList) {
            resLists.add(new NodeBo(1017,
                    itemIndex, "0", item));
            itemIndex++;
        }
        return resLists;
    }


    /**
     * Builds one header per title, using titles[i] as its text, and fills it from the filter list
     * that matches its index: 0 material, 1 dynasty, 2 usage, 3 source, 4 value level, 5 tag.
     * Titles past index 5 get empty headers, and fewer than six titles leave the later lists
     * unread. titles must be non-null once sourceBo has data. Returns null when sourceBo or its
     * data is null.
     */
    public ArrayList<BlogListFilterBo> mapFilterSourceBo(BlogListFilterNo sourceBo, String[] titles) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceBo, titles}, this, changeQuickRedirect,
                false, 12071, new Class[]{BlogListFilterNo.class, String[].class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }

        ArrayList<BlogListFilterBo> result = null;

        if (sourceBo != null && sourceBo.getData() != null) {

            List<BlogListFilterBo> materialList = sourceBo.getData().getMaterialList();
            List<BlogListFilterBo> dynastyList = sourceBo.getData().getDynastyList();
            List<BlogListFilterBo> usageList = sourceBo.getData().getUsageList();
            List<BlogListFilterBo> sourceList = sourceBo.getData().getSourceList();
            List<BlogListFilterBo> valueLevelList = sourceBo.getData().getValueLevelList();
            List<BlogListFilterBo> tagList = sourceBo.getData().getTagList();

            result = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                BlogListFilterBo titleBo = new BlogListFilterBo();
                titleBo.setTitle(titles[i]);
                titleBo.setItemType(0);

                if (i == 0) {
                    if (materialList != null) {
                        for (BlogListFilterBo item : materialList) {
                            item.setItemType(2);
                            titleBo.addSubItem(item);
                        }
                    }
                } else if (i == 1) {
                    if (dynastyList != null) {
                        for (BlogListFilterBo item : dynastyList) {
                            item.setItemType(2);
                            titleBo.addSubItem(item);
                        }
                    }
                } else if (i == 2) {
                    if (usageList != null) {
                        for (BlogListFilterBo item : usageList) {
                            item.setItemType(2);
                            titleBo.addSubItem(item);
                        }
                    }
                } else if (i == 3) {
                    // Source entries get two levels. Each entry becomes type 1 and takes its own
                    // getList() children, marked type 3, as sub-items before it is added to the
                    // header.
                    if (sourceList != null) {
                        for (BlogListFilterBo item : sourceList) {
                            if (item != null && item.getList() != null) {
                                for (BlogListFilterBo subItem : item.getList()) {
                                    subItem.setItemType(3);
                                    item.addSubItem(subItem);
                                }
                            }
                            item.setItemType(1);
                            titleBo.addSubItem(item);
                        }
                    }
                } else if (i == 4) {
                    if (valueLevelList != null) {
                        for (BlogListFilterBo item : valueLevelList) {
                            item.setItemType(2);
                            titleBo.addSubItem(item);
                        }
                    }
                } else if (i == 5) {
                    if (tagList != null) {
                        for (BlogListFilterBo item : tagList) {
                            item.setItemType(2);
                            titleBo.addSubItem(item);
                        }
                    }
                }

                // The header is added even when its list is null, so the result has one entry per
                // title.
                result.add(titleBo);
            }
        }

        return result;
    }

    /**
     * Turns each entry of the response list into a type 0 group whose text and title come from its
     * getData() text and value. The entry's getList() items become its type 2 children. Returns an
     * empty list, never null, when sourceBo or its data is null.
     */
    public ArrayList<BlogListFilterBo> mapFilterSourceBo(@Nullable BlogListFilterNo sourceBo,
                                                         @Nullable ComplaintTypeNo complaintTypeBo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sourceBo, complaintTypeBo}, this,
                changeQuickRedirect, false, 12072, new Class[]{BlogListFilterNo.class, ComplaintTypeNo.class},
                ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }

        ArrayList<BlogListFilterBo> result = new ArrayList<>();

        if (sourceBo != null && sourceBo.getData() != null) {
            result = new ArrayList<>();
            for (BlogListFilterBo item : sourceBo.getData().getList()) {
                item.setText(item.getData().getText());
                item.setTitle(item.getData().getValue());
                item.setItemType(0);
                if (item.getList() != null) {
                    for (BlogListFilterBo dataItem : item.getList()) {
                        dataItem.setItemType(2);

                        String insertStr = dataItem.getText();
                        // This applies only to the group whose data text equals
                        // cms_artist_search_condition_4. There, a child whose text contains one of
                        // the listed region names is shortened to that name alone. Every check
                        // tests the original text in order, so if the text contains several names,
                        // the last match wins.
                        if (item.getData().getText().equals("cms_artist_search_condition_4")) {

                            if (insertStr.contains("香港")) {
                                dataItem.setText("香港");
                            }

                            if (insertStr.contains("澳门")) {
                                dataItem.setText("澳门");
                            }

                            if (insertStr.contains("内蒙古")) {
                                dataItem.setText("内蒙古");
                            }

                            if (insertStr.contains("广西")) {
                                dataItem.setText("广西");
                            }

                            if (insertStr.contains("西藏")) {
                                dataItem.setText("西藏");
                            }

                            if (insertStr.contains("宁夏")) {
                                dataItem.setText("宁夏");
                            }

                            if (insertStr.contains("新疆")) {
                                dataItem.setText("新疆");
                            }
                        }
                        // Each child stores its parent group's data text as its dict code.
                        dataItem.setDictCode(item.getData().getText());
                        item.addSubItem(dataItem);
                    }
                }
                result.add(item);
            }
        }

        return result;
    }

}
