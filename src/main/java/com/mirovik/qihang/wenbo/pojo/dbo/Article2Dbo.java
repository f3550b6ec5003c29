/*
 * Turns article business objects and comment lists into flat lists of NodeBo entries that list
 * adapters render. Each NodeBo carries a display type, an id string, a second id and a payload.
 * Feed methods pick one type per item from its forwarded reference, video flag and feed type.
 * Detail methods parse the article's JSON content blocks, image and video JSON and forwarded item
 * into ordered nodes, and comment methods interleave each comment with at most three replies. One
 * lazily created instance is reached through getInstance, and every method first hands its
 * arguments to PatchProxy with the static changeQuickRedirect field, returning the proxied result
 * whenever it reports isSupported.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.RegexUtils;
import com.lfflowlayout.lib.Tag;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter;
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.AssociatedContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo;
import com.mirovik.qihang.wenbo.pojo.bo.TextBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No;
import com.mirovik.qihang.wenbo.pojo.po.Article;
import com.mirovik.qihang.wenbo.pojo.po.Node;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class has no instance fields: all data comes through arguments, and the only shared state is
 * the static redirect field, so the single instance can serve every caller.
 */
public class Article2Dbo {

    /**
     * Private so that the only instance is the one created by Holder.
     */
    private Article2Dbo() {
    }

    /**
     * The JVM initializes this nested class on first access to mInstance, so the instance is built
     * lazily and class initialization makes its creation happen once even with concurrent callers.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static Article2Dbo mInstance = new Article2Dbo();
    }

    /**
     * Passes an empty argument array, a null receiver and the static flag to PatchProxy; unless a
     * proxied instance is supported, the holder's single instance is returned.
     */
    public static Article2Dbo getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 12032, new Class[]{}, Article2Dbo.class);
        if (result.isSupported) {
            return (Article2Dbo) result.result;
        } else {
            return Holder.mInstance;
        }
    }



    /**
     * 标签分析
     */
    @Nullable
    public ArrayList<Tag> getTags(String tags) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, 12033, new Class[]{String.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<Tag>) result.result;
        } else {
            // A null string gives null rather than an empty list, which is why the method is
            // marked Nullable.
            if (tags == null) {
                return null;
            }
            // The character class splits on both the fullwidth and the ASCII comma, so
            // "art，history,tech" yields three pieces; String.split keeps empty pieces between
            // adjacent commas but drops trailing ones.
            String[] tag = tags.split("[，,]");
            ArrayList<Tag> tagData = new ArrayList<>();

            for (String s : tag) {
                // Each piece is passed as both the first and second Tag argument, with false as
                // the third.
                tagData.add(new Tag(s, s, false));
            }

            return tagData;
        }
    }

    /**
     * 查找原数据首条在新数据中的下标
     */
    public int getUpdateCount(List<NodeBo<String, Object>> data, List<NodeBo<String, Object>> tempData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, tempData}, this, changeQuickRedirect, false, 12034, new Class[]{List.class, List.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // False means the first element of data is the one searched for in tempData.
            return getUpdateCount(data, tempData, false);
        }
    }

    /**
     * 查找原数据首条（isCheckID为true时取第二条）在新数据中的下标
     */
    public int getUpdateCount(List<NodeBo<String, Object>> data, List<NodeBo<String, Object>> tempData, boolean isCheckID) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, tempData, new Byte(isCheckID ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12035, new Class[]{List.class, List.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Nothing changes id, so it is always the 0 returned in the no-match case below.
            int id = 0;
            if (tempData != null && tempData.size() > 0) {
                for (int i = 0; i < tempData.size(); i++) {
                    // The reference index is 1 when isCheckID is true and 0 otherwise, and data
                    // must hold more elements than that index for any match. Feed ids are compared
                    // with ==, and the first matching index in tempData is returned. For example,
                    // if data's head has feedId 42 and tempData's feedIds are 50, 48, 42, the
                    // result is 2: two new items sit before the old head. data must be non-null,
                    // and both lists must hold Article2Bo beans or the casts fail.
                    if (data.size() > (isCheckID ? 1 : 0) &&
                            ((Article2Bo) data.get(isCheckID ? 1 : 0).getBean()).getFeedId() ==
                                    ((Article2Bo) tempData.get(i).getBean()).getFeedId()) {
                        return i;
                    }
                }
            }
            // With no match, a non-empty data or a null tempData yields 0 and an empty data yields
            // the whole tempData size.
            return data.size() > 0 || tempData == null ? id : tempData.size();
        }
    }

    /**
     * 对数据进行分类
     */
    public List<NodeBo<String, Object>> sortArticleType(@Nullable List<Article2Bo> mDataBos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mDataBos}, this, changeQuickRedirect, false, 12037, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<NodeBo<String, Object>>) result.result;
        } else {
            // Delegates with an adapter built on a new empty list and a null category. The
            // adapter-size test in the three-argument overload is meant to settle the condition
            // before the null category is read.
            return sortArticleType(mDataBos, new ArticleAdapter<NodeBo<String, Object>>(new ArrayList<>()), null);
        }
    }

    /**
     * 设置首页数据的展示类型
     */
    public List<Article2Bo> sortArticleTypeForHome(@Nullable List<Article2Bo> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 12036, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<Article2Bo>) result.result;
        } else if (list == null) {
            return null;
        } else {
            // Items are changed in place and the same list is returned; null entries are skipped.
            for (Article2Bo data : list) {
                if (data != null) {
                    // Feed type 3 becomes SAMPLE when it has more than one cover meta and
                    // SAMPLE_SINGLE otherwise, so getCoverUrlsMeta must be non-null for these
                    // items. Feed types 1 and 2 become LONG, and any other feed type keeps the
                    // type it already had.
                    if (data.getFeedType() == 3) {
                        if (data.getCoverUrlsMeta().size() > 1) {
                            data.setType(Article2Bo.SAMPLE);
                        } else {
                            data.setType(Article2Bo.SAMPLE_SINGLE);
                        }
                    } else if (data.getFeedType() == 1 || data.getFeedType() == 2) {
                        data.setType(Article2Bo.LONG);
                    }

                    //视频
                    if (data.getWithVideo() == 1) {
                        data.setType(Article2Bo.VIDEO);
                    }
                }
            }
            return list;
        }
    }

    /**
     * 处理话题列表
     */
    public List<NodeBo<String, Object>> sortTopicListType(@Nullable List<Article2Bo> mDataBos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mDataBos}, this, changeQuickRedirect, false, 12038, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<NodeBo<String, Object>>) result.result;
        } else if (mDataBos == null) {
            return null;
        } else {
            // nCopies fills every slot with one shared NodeBo instance. Each item's node then
            // replaces its slot through set, and any slot that no branch writes keeps that shared
            // placeholder.
            ArrayList<NodeBo<String, Object>> data = new ArrayList<>(Collections.nCopies(mDataBos.size(), new NodeBo<>()));
            //置顶数量
            int stick = 0;
            //节点编号
            int updateCount = 1;
            //已遍历条数
            int count = 0;
            //写入的下标
            int position = 0;

            for (Article2Bo tData : mDataBos) {
                count++;

                //前三条中有话题排序的置顶
                if (count <= 3 && tData.getFeefRefTopicSeq() > 0) {
                    tData.setStickyType(2);
                    stick++;
                } else {
                    tData.setStickyType(0);
                }

                if (position == -1) {
                    position = 0;
                }

                //置顶之后的第一条前加分隔
                if (count == stick + 1 && tData.getStickyType() != 2) {
                    createNodeBo(data, Article2Bo.ITEM_TYPE_DIVIDER_NEW, updateCount + "", "0", null);
                    createNodeBo(data, Article2Bo.ITEM_TYPE_DIVIDER_NEW, updateCount + "", "0", tData, position);
                    position++;
                }

                //转发
                if (tData.getRefItem().getRefId() != null && tData.getRefItem().getRefType() != 0) {
                    if (tData.getRefItem().getWithVideo() == 1) {
                        //视频转发
                        createNodeBo(data, Article2Bo.VIDEO_FORWARDING, updateCount + "", "0", tData, position);
                    } else if (tData.getRefItem().getRelic() != null && tData.getRefItem().getRefType() == 1) {
                        //收藏转发
                        createNodeBo(data, Article2Bo.COLLECTION_FORWARDING, updateCount + "", "0", tData, position);
                    } else if (tData.getRefItem().getRefType() == 3) {
                        if (tData.getRefItem().getRefFeedType() == 3) {
                            //转发校验feedType
                            createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, updateCount + "", "0", tData, position);
                        } else if (tData.getRefItem().getRefFeedType() == 1 || tData.getRefItem().getRefFeedType() == 2) {
                            //长文章的转发
                            createNodeBo(data, Article2Bo.LONG_FORWARDING, updateCount + "", "0", tData, position);
                        }
                    } else if (tData.getRefItem().getRefType() != 2) {
                        createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, updateCount + "", "0", tData, position);
                    }
                }
                //普通视频
                else if (tData.getWithVideo() == 1) {
                    createNodeBo(data, Article2Bo.VIDEO, (updateCount) + "", "0", tData, position);
                }
                //图文
                else if (tData.getFeedType() == 3) {
                    createNodeBo(data, Article2Bo.SAMPLE, (updateCount) + "", "0", tData, position);
                } else if (tData.getFeedType() == 1 || tData.getFeedType() == 2) {
                    createNodeBo(data, Article2Bo.LONG, (updateCount) + "", "0", tData, position);
                }

                // Both counters advance for every item, even one that wrote no node. The id string
                // is therefore the item's 1-based order, and the next item gets its own slot.
                updateCount++;
                position++;
            }
            return data;
        }
    }

    /**
     * 对数据进行分类
     *
     * @param mDataBos             原数据
     * @param plazaCategoryConfBo  广场类目的bo
     */
    public List<NodeBo<String, Object>> sortArticleType(@Nullable List<Article2Bo> mDataBos, PlazaCategoryBo plazaCategoryConfBo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mDataBos, plazaCategoryConfBo}, this, changeQuickRedirect, false, 12039, new Class[]{List.class, PlazaCategoryBo.class}, List.class);
        if (result.isSupported) {
            return (List<NodeBo<String, Object>>) result.result;
        } else {
            ArrayList<NodeBo<String, Object>> data = new ArrayList<>();

            //广场类目 头部
            if (!(plazaCategoryConfBo.getCategoryId() == -999 || plazaCategoryConfBo.getCategoryId() == -998)) {
                Article2Bo bo = new Article2Bo();
                if (mDataBos == null || mDataBos.size() <= 0) {
                    createNodeBo(data, Article2Bo.ITEM_TYPE_EMPTY_HEADER, "" + 1, "0", bo);
                    return data;
                } else {
                    createNodeBo(data, Article2Bo.ITEM_TYPE_HEADER, "" + 1, "0", bo);
                }
            }

            // Reached with a null list only for categories -999 and -998, which then get an empty
            // list.
            if (mDataBos == null) {
                return data;
            }

            int updateCount = 1;
            // Unlike the slot-based overloads, nodes are appended here, so items without a
            // matching type leave no gap. Null items are skipped before updateCount grows, so for
            // items a, null, b the ids are "1" and "2".
            for (Article2Bo tData : mDataBos) {
                if (tData == null) {
                    continue;
                }
                //转发
                if (tData.getRefItem().getRefId() != null && tData.getRefItem().getRefType() != 0) {
                    if (tData.getRefItem().getWithVideo() == 1) {
                        //视频转发
                        createNodeBo(data, Article2Bo.VIDEO_FORWARDING, "" + updateCount, "0", tData);
                    } else if (tData.getRefItem().getRelic() != null && tData.getRefItem().getRefType() == 1) {
                        //收藏转发
                        createNodeBo(data, Article2Bo.COLLECTION_FORWARDING, (updateCount) + "", "0", tData);
                    } else if (tData.getRefItem().getRefType() == 3) {
                        if (tData.getRefItem().getRefFeedType() == 3) {
                            //转发校验feedType
                            createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, (updateCount) + "", "0", tData);
                        } else if (tData.getRefItem().getRefFeedType() == 1 || tData.getRefItem().getRefFeedType() == 2) {
                            //长文章的转发
                            createNodeBo(data, Article2Bo.LONG_FORWARDING, (updateCount) + "", "0", tData);
                        }
                    } else if (tData.getRefItem().getRefType() != 2) {
                        createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, (updateCount) + "", "0", tData);
                    }
                }
                //普通视频
                else if (tData.getWithVideo() == 1) {
                    createNodeBo(data, Article2Bo.VIDEO, (updateCount) + "", "0", tData);
                }
                //图文
                else if (tData.getFeedType() == 3) {
                    createNodeBo(data, Article2Bo.SAMPLE, (updateCount) + "", "0", tData);
                } else if (tData.getFeedType() == 1 || tData.getFeedType() == 2) {
                    createNodeBo(data, Article2Bo.LONG, (updateCount) + "", "0", tData);
                }

                updateCount++;
            }

            return data;
        }
    }

    /**
     * 对数据进行分类
     *
     * @param mDataBos 原数据
     * @param adapter  适配器
     */
    public List<NodeBo<String, Object>> sortArticleType(@Nullable List<Article2Bo> mDataBos, ArticleAdapter<NodeBo<String, Object>> adapter, PlazaCategoryBo plazaCategoryConfBo) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{mDataBos, adapter, plazaCategoryConfBo}, this, changeQuickRedirect, false, 12040, new Class[]{List.class, ArticleAdapter.class, PlazaCategoryBo.class}, List.class);
        if (result.isSupported) {
            return (List<NodeBo<String, Object>>) result.result;
        } else {
            if (mDataBos == null) {
                return null;
            }
            ArrayList<NodeBo<String, Object>> data = null;
            //推荐用户节点的随机插入位置
            int insertPosition = -1;
            int i = 0;

            // A recommended-user node is inserted only when the adapter is non-null, holds 21 to
            // 39 items, and the category is neither -999 nor -998. A null adapter or a size
            // outside that range settles the condition before the category is read; otherwise the
            // category must be non-null.
            if (adapter == null || adapter.getData().size() <= 20 || adapter.getData().size() >= 40 ||
                    (plazaCategoryConfBo.getCategoryId() == -999 || plazaCategoryConfBo.getCategoryId() == -998)) {
                //new 集合
                data = new ArrayList<>(Collections.nCopies(mDataBos.size(), new NodeBo<>()));
            } else {
                // nextInt(size + 1) gives a slot from 0 to size inclusive. The list is one longer
                // than the input, so the recommend node fits even in the last slot.
                insertPosition = new Random().nextInt(mDataBos.size() + 1);
                //new 集合
                data = new ArrayList<>(Collections.nCopies(mDataBos.size() + 1, new NodeBo<>()));
                data.set(insertPosition, new NodeBo<>(Article2Bo.USER_RECOMMEND, "" + 1, "0", new Article2Bo()));
            }

            int updateCount = 1;
            for (Article2Bo tData : mDataBos) {
                // The write index jumps over the recommend slot so no item overwrites it. With
                // three items and insertPosition 1, the items land in slots 0, 2 and 3. An
                // insertPosition of -1 never matches.
                if (i == insertPosition) {
                    i++;
                }

                //转发
                if (tData.getRefItem().getRefId() != null && tData.getRefItem().getRefType() != 0) {
                    // The continue skips the shared increments at the bottom, so it repeats them
                    // here first; the net effect on updateCount and i is the same as for other
                    // branches.
                    if (tData.getRefItem().getWithVideo() == 1) {
                        //视频转发
                        createNodeBo(data, Article2Bo.VIDEO_FORWARDING, "" + updateCount, "0", tData, i);
                        updateCount++;
                        i++;
                        continue;
                    } else if (tData.getRefItem().getRelic() != null && tData.getRefItem().getRefType() == 1) {
                        //收藏转发
                        createNodeBo(data, Article2Bo.COLLECTION_FORWARDING, (updateCount) + "", "0", tData, i);
                    } else if (tData.getRefItem().getRefType() == 3) {
                        if (tData.getRefItem().getRefFeedType() == 3) {
                            //转发校验feedType
                            createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, (updateCount) + "", "0", tData, i);
                        } else if (tData.getRefItem().getRefFeedType() == 1 || tData.getRefItem().getRefFeedType() == 2) {
                            //长文章的转发
                            createNodeBo(data, Article2Bo.LONG_FORWARDING, (updateCount) + "", "0", tData, i);
                        }
                    } else if (tData.getRefItem().getRefType() != 2) {
                        createNodeBo(data, Article2Bo.SAMPLE_FORWARDING, (updateCount) + "", "0", tData, i);
                    }
                } else //普通视频
                {
                    if (tData.getWithVideo() == 1) {
                        createNodeBo(data, Article2Bo.VIDEO, (updateCount) + "", "0", tData, i);
                        updateCount++;
                        i++;
                        continue;
                    } else //图文
                    {
                        if (tData.getFeedType() == 3) {
                            createNodeBo(data, Article2Bo.SAMPLE, (updateCount) + "", "0", tData, i);
                        } else if (tData.getFeedType() == 1 || tData.getFeedType() == 2) {
                            createNodeBo(data, Article2Bo.LONG, (updateCount) + "", "0", tData, i);
                        }
                    }
                }
                // Every item advances both counters, so an item whose type matches no branch
                // leaves its slot holding the shared placeholder from nCopies.
                updateCount++;
                i++;
            }
            return data;
        }
    }

    /**
     * 设置节点数据内容
     *
     * @param data     集合
     * @param type     类型
     * @param id       id
     * @param position 要改变的下标
     */
    public void createNodeBo(ArrayList<NodeBo<String, Object>> data, int type, String id, Object id2, Article2Bo mData, int position) {
        // position must be below the list size, or ArrayList.set throws IndexOutOfBoundsException;
        // the existing element is replaced, not shifted.
        if (PatchProxy.proxy(new Object[]{data, new Integer(type), id, id2, mData, new Integer(position)}, this, changeQuickRedirect, false, 12042, new Class[]{ArrayList.class, Integer.TYPE, String.class, Object.class, Article2Bo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            data.set(position, new NodeBo(type, id, id2, mData));
        }
    }

    /**
     * 设置节点数据内容
     *
     * @param data 集合
     * @param type 类型
     * @param id   id
     */
    public void createNodeBo(ArrayList<NodeBo<String, Object>> data, int type, String id, Object id2, Article2Bo mData) {
        // Appends at the end, so the node's index is the list's size before the call.
        if (PatchProxy.proxy(new Object[]{data, new Integer(type), id, id2, mData}, this, changeQuickRedirect, false, 12041, new Class[]{ArrayList.class, Integer.TYPE, String.class, Object.class, Article2Bo.class}, Void.TYPE).isSupported) {
            return;
        } else {
            data.add(new NodeBo(type, id, id2, mData));
        }
    }

    /**
     * 解析分析评论数量
     */
    public NodeBo<String, Object> analysisCommentCount(Integer count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 12051, new Class[]{Integer.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo<String, Object>) result.result;
        } else {
            // The count itself becomes the payload of a COMMENT_HEADER node with an empty id.
            return new NodeBo<>(NodeBo.COMMENT_HEADER, "", "0", count);
        }
    }

    /**
     * 解析文章
     *
     * @param data 文章
     */
    public ArrayList<NodeBo<String, Object>> convertArticle2NodeList(Article2Bo data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12043, new Class[]{Article2Bo.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        } else {
            ArrayList<NodeBo<String, Object>> nodeBoArrayList = new ArrayList<>();

            // A null article returns null, not the empty list created above.
            if (data == null) {
                return null;
            }

            // Any exception stops the remaining steps, and whatever was added so far is returned.
            // If content parsing throws after the header, the result is the header alone. The
            // order is: header, content blocks, images (feed type 3 only), the first video, then
            // the forwarded item.
            try {
                //头
                nodeBoArrayList.add(new NodeBo<>(Article2Bo.ITEM_TYPE_HEADER, "0", "0", data));

                //内容
                JSONArray content = JsonUtils2.toJsonArray(data.getContent());
                // The article's own nodes are built with id "0" and second id "0"; forwarded-item
                // nodes get id "1" in convertArticleRef2NodeList.
                convertContent2NodeList(content, nodeBoArrayList, "0");

                //图片
                if (data.getFeedType() == 3 && data.getImageData() != null) {
                    for (String imgJson : data.getImageData()) {
                        if (imgJson != null) {
                            ImageMeta imageMeta = new ImageMeta();
                            ImageBo imageBo = GsonUtils.getInstance().fromJson(imgJson, ImageBo.class);
                            imageMeta.setContent(imageBo);
                            nodeBoArrayList.add(new NodeBo<>(NodeBo.IMAGE, "0", "0", imageMeta));
                        }
                    }
                }

                //视频
                if (data.getWithVideo() == 1 && data.getVideoData() != null && data.getVideoData().size() > 0) {
                    // Only the first entry of the video data is parsed; any further entries are
                    // ignored.
                    VideoBo videoBo = GsonUtils.getInstance().fromJson(data.getVideoData().get(0), VideoBo.class);
                    nodeBoArrayList.add(new NodeBo<>(Article2Bo.VIDEO, "0", "0", videoBo));
                }


                //关联文章
                convertArticleRef2NodeList(data.getRefItem(), nodeBoArrayList, "0");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return nodeBoArrayList;
        }

    }

    /**
     * 解析文章评论
     *
     * @param data 文章评论
     */
    public ArrayList<NodeBo<String, Object>> analysisCommentNodeList(CommentList2No data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12052, new Class[]{CommentList2No.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        } else {
            // A null argument gives an empty list rather than null; otherwise data.getData() must
            // be non-null.
            if (data == null) {
                return new ArrayList<>();
            }

            return analysisCommentNodeList(data.getData().getList(), data);
        }

    }

    /**
     * 解析文章评论
     *
     * @param list 文章评论
     */
    public ArrayList<NodeBo<String, Object>> analysisCommentNodeList(List<Comment2Bo> list, CommentList2No data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, data}, this, changeQuickRedirect, false, 12053, new Class[]{List.class, CommentList2No.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList<NodeBo<String, Object>>) result.result;
        } else {
            ArrayList<NodeBo<String, Object>> nodeBoArrayList = new ArrayList<>();

            // A null or empty list produces a single COMMENT_EMPTY node whose payload is an empty
            // string.
            if (list != null && list.size() > 0) {
                for (Comment2Bo comment : list) {
                    //评论列表
                    nodeBoArrayList.add(new NodeBo<>(NodeBo.COMMENT, "1", "0", comment));

                    //子评论列表
                    List<Comment2Bo> refCommentList = comment.getRefCommentList();
                    int num = 0;
                    if (refCommentList != null) {
                        for (Comment2Bo refComment : refCommentList) {
                            // At most three replies follow each comment, and lastOne marks the
                            // final one shown. With five replies the third is marked; with two
                            // replies the second is marked.
                            if (num < 3) {
                                //子评论最多取3条，标记最后一条
                                if (num == 3 - 1 || (refCommentList.size() < 3 && num == refCommentList.size() - 1)) {
                                    refComment.setLastOne(true);
                                } else {
                                    refComment.setLastOne(false);
                                }
                                //子评论使用父评论的id和评论数
                                refComment.setId(comment.getId());
                                refComment.setCommentCount(comment.getCommentCount());
                                nodeBoArrayList.add(new NodeBo<>(NodeBo.ITEM_TYPE_COMMENT_REPLY, "1", "0", refComment));
                            } else {
                                break;
                            }
                            num++;
                        }
                    }

                }
            } else {
                nodeBoArrayList.add(new NodeBo<>(NodeBo.COMMENT_EMPTY, "1", "0", ""));
            }

            return nodeBoArrayList;
        }
    }

    /**
     * 解析正文内容，然后给NodeList添加对应节点
     *
     * @param data 正文内容
     */
    private void convertContent2NodeList(JSONArray data, ArrayList<NodeBo<String, Object>> nodeBoArrayList, String articlePosition) {
        if (PatchProxy.proxy(new Object[]{data, nodeBoArrayList, articlePosition}, this, changeQuickRedirect, false, 12045, new Class[]{JSONArray.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            Node node;
            // data must be non-null, since its length is read directly.
            for (int i = 0; i < data.length(); i++) {
                JSONObject block = JsonUtils2.getJsonObjectAt(data, i);
                node = null;

                //1文本 2图片 3商品 5藏品 6课程 7章节
                int type = JsonUtils2.getInt(block, "type");
                if (type == 1) {
                    TextBo textMeta = new TextBo();
                    textMeta.setAlign(JsonUtils2.getString(block, "align"));
                    textMeta.setType(JsonUtils2.getInt(block, "type"));
                    textMeta.setSizeType(JsonUtils2.getInt(block, "sizeType"));
                    textMeta.setContent(JsonUtils2.getString(block, "content"));

                    node = new NodeBo<>(NodeBo.TEXT, "0", articlePosition, textMeta);
                } else if (type == 2) {
                    node = analysisImageContent(articlePosition, block, null);
                    if (node != null) {
                        // The helpers build nodes with an empty id; main-article content is given
                        // id "0" here.
                        node.setId("0");
                    }
                } else if (type == 3) {
                    node = analysisGoodsContent(articlePosition, block, null);
                    if (node != null) {
                        node.setId("0");
                    }
                } else if (type == 5) {
                    node = analysisCollectionContent(articlePosition, block, null);
                    if (node != null) {
                        node.setId("0");
                    }
                } else if (type == 6) {
                    node = analysisCourseContent(articlePosition, block, null);
                    if (node != null) {
                        node.setId("0");
                    }
                } else if (type == 7) {
                    node = analysisChapterContent(articlePosition, block, null);
                    if (node != null) {
                        node.setId("0");
                    }
                }

                // A null node means the block had no meta string or no usable image URL, so
                // nothing is added for it.
                if (node != null) {
                    ((ArrayList) nodeBoArrayList).add(node);
                }
            }
        }
    }

    /**
     * 解析转发的对象列表
     *
     * @param no 文章关联内容
     */
    private void convertArticleRef2NodeList(AssociatedContentBo no, ArrayList<NodeBo<String, Object>> nodeBoArrayList, String articlePosition) {
        if (PatchProxy.proxy(new Object[]{no, nodeBoArrayList, articlePosition}, this, changeQuickRedirect, false, 12044, new Class[]{AssociatedContentBo.class, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (no == null) {
                return;
            }

            // 顶部
            if (no.getUserInfo() != null || no.getSummary() != null) {
                TextBo textMeta = new TextBo();
                textMeta.setAlign("left");
                textMeta.setType(1);

                StringBuilder refText = new StringBuilder();
                if (no.getUserInfo() != null) {
                    refText.append("@").append(no.getUserInfo().getNickName()).append("\n");
                }
                refText.append(no.getSummary() != null ? no.getSummary() : "");
                textMeta.setContent(refText.toString());

                nodeBoArrayList.add(new NodeBo<>(NodeBo.TEXT, "1", articlePosition, textMeta));
            }

            // 图片
            if (no.getRefFeedType() == 3 && no.getImageData() != null) {
                for (String imgJson : no.getImageData()) {
                    if (imgJson != null) {
                        ImageMeta imageMeta = new ImageMeta();
                        ImageBo imageBo = GsonUtils.getInstance().fromJson(imgJson, ImageBo.class);
                        imageMeta.setContent(imageBo);
                        nodeBoArrayList.add(new NodeBo<>(NodeBo.IMAGE, "1", articlePosition, imageMeta));
                    }
                }
            }

            // 视频
            if (no.getWithVideo() == 1 && no.getVideoData() != null && no.getVideoData().size() > 0) {
                VideoBo videoBo = GsonUtils.getInstance().fromJson(no.getVideoData().get(0), VideoBo.class);
                nodeBoArrayList.add(new NodeBo<>(Article2Bo.VIDEO, "1", articlePosition, videoBo));
            }

            // 封面
            if ((no.getRefFeedType() == 1 || no.getRefFeedType() == 2) &&
                    no.getCoverUrlsMeta() != null && no.getCoverUrlsMeta().size() > 0) {

                ImageMeta imageMeta = new ImageMeta();
                ImageBo imageBo = new ImageBo();
                imageBo.setM(no.getCoverUrlsMeta().get(0));
                imageMeta.setContent(imageBo);

                nodeBoArrayList.add(new NodeBo<>(NodeBo.IMAGE, "1", articlePosition, imageMeta));
            }

            // 底部
            if (no.getUserInfo() != null || no.getSummary() != null) {
                // This empty text node is added under the same condition as the header, so the
                // forwarded block always has either both or neither.
                nodeBoArrayList.add(new NodeBo<>(NodeBo.TEXT, "1", articlePosition, new TextBo()));
            }
        }
    }

    /**
     * 解析图片
     *
     * @param articlePosition 文章位置
     * @param block            图片内容
     * @param node           图片节点
     */
    private NodeBo analysisImageContent(String articlePosition, JSONObject block, NodeBo node) {
        // The URL is found in stages. First the content field is read as a string. If that string
        // is not a URL, it is parsed through MediaDbo.json2Image and its o value is taken. If
        // content gives no string, content.m is read. A URL found by any stage is used for all
        // four sizes, along with the block title and meta fields. Otherwise the node argument,
        // which callers pass as null, is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articlePosition, block, node}, this, changeQuickRedirect, false, 12046, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        } else {
            // 首先去content字段解析图片
            String imageUrl = JsonUtils2.getString(block, "content");
            // content不是链接时按图片json解析
            if (imageUrl != null) {
                if (!RegexUtils.isURL(imageUrl)) {
                    ImageBo imageBo = MediaDbo.getInstance().json2Image(imageUrl);
                    if (imageBo != null) {
                        imageUrl = imageBo.getO();
                    }
                }
            }
            // 尝试去content.m字段解析图片
            if (imageUrl == null) {
                imageUrl = JsonUtils2.getString(JsonUtils2.getJsonObject(block, "content"), "m");
            }

            if (RegexUtils.isURL(imageUrl)) {
                ImageMeta imgMeta = new ImageMeta();
                ImageBo imageBo = new ImageBo();

                imageBo.setO(imageUrl);
                imageBo.setM(imageUrl);
                imageBo.setL(imageUrl);
                imageBo.setS(imageUrl);
                imgMeta.setContent(imageBo);
                imgMeta.setTitle(JsonUtils2.getString(block, "title"));

                JSONObject metaJson = JsonUtils2.getJsonObject(block, "meta");
                imgMeta.getMeta().setTitle(JsonUtils2.getString(metaJson, "title"));
                imgMeta.getMeta().setMimeType(JsonUtils2.getString(metaJson, "mimeType"));
                imgMeta.getMeta().setAlign(JsonUtils2.getString(metaJson, "align"));

                node = new NodeBo<>(NodeBo.IMAGE, "", articlePosition, imgMeta);
            }
            return node;
        }
    }

    /**
     * 解析商品
     *
     * @param articlePosition 文章位置
     * @param block            商品内容
     * @param node           商品节点
     */
    private NodeBo analysisGoodsContent(String articlePosition, JSONObject block, NodeBo node) {
        // The meta field is read as a string and parsed by Gson into GoodsBo; without a meta
        // string the node argument comes back unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articlePosition, block, node}, this, changeQuickRedirect, false, 12048, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        } else {
            String contentGoodsRaw = JsonUtils2.getString(block, "meta");
            if (contentGoodsRaw != null) {
                GoodsBo contentGoods = GsonUtils.getInstance().fromJson(contentGoodsRaw, GoodsBo.class);
                node = new NodeBo<>(NodeBo.ITEM_TYPE_GOODS, "", articlePosition, contentGoods);
            }
            return node;
        }
    }

    /**
     * 解析课程
     *
     * @param articlePosition 文章位置
     * @param block            课程内容
     * @param node           课程节点
     */
    private NodeBo analysisCourseContent(String articlePosition, JSONObject block, NodeBo node) {
        // Same pattern as goods: the meta string is parsed into CourseBo and wrapped as a COURSE
        // node.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articlePosition, block, node}, this, changeQuickRedirect, false, 12049, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        } else {
            String contentCourseRaw = JsonUtils2.getString(block, "meta");
            if (contentCourseRaw != null) {
                CourseBo contentCourse = GsonUtils.getInstance().fromJson(contentCourseRaw, CourseBo.class);
                node = new NodeBo<>(NodeBo.COURSE, "", articlePosition, contentCourse);
            }
            return node;
        }
    }

    /**
     * 解析章节
     *
     * @param articlePosition 文章位置
     * @param block            章节内容
     * @param node           章节节点
     */
    private NodeBo analysisChapterContent(String articlePosition, JSONObject block, NodeBo node) {
        // Chapter blocks parse their meta string into an Article and become an ARTICLE node.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articlePosition, block, node}, this, changeQuickRedirect, false, 12050, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        } else {
            String contentArticleRaw = JsonUtils2.getString(block, "meta");
            if (contentArticleRaw != null) {
                Article contentArticle = GsonUtils.getInstance().fromJson(contentArticleRaw, Article.class);
                node = new NodeBo<>(NodeBo.ARTICLE, "", articlePosition, contentArticle);
            }
            return node;
        }
    }

    /**
     * 解析藏品
     *
     * @param articlePosition 文章位置
     * @param block            藏品内容
     * @param node           藏品节点
     */
    private NodeBo analysisCollectionContent(String articlePosition, JSONObject block, NodeBo node) {
        // Collection blocks parse their meta string into CollectionDetailBo and become a
        // COLLECTION node.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{articlePosition, block, node}, this, changeQuickRedirect, false, 12047, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (result.isSupported) {
            return (NodeBo) result.result;
        } else {
            String contentCollectRaw = JsonUtils2.getString(block, "meta");
            if (contentCollectRaw != null) {
                CollectionDetailBo contentCollect = GsonUtils.getInstance().fromJson(contentCollectRaw, CollectionDetailBo.class);
                node = new NodeBo<>(NodeBo.COLLECTION, "", articlePosition, contentCollect);
            }
            return node;
        }
    }

    /**
     * Every PatchProxy call in this class, including the static getInstance, reads this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
