/*
 * Turns course, chapter, rich-text and comment data into flat lists of NodeBo items, each tagged
 * with a type code and carrying a payload, ready to be shown in order. Callers reach the single
 * instance through getInstance, and the class keeps no state apart from the shared
 * changeQuickRedirect field, so its methods can be called in any order. convertChapter2NodeList
 * assembles a chapter page from a header, an optional audio or video node, the body parsed by
 * json2RichNodeList (which hands image entries to analysisImageContent) and an optional
 * recommendation node.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.blankj.utilcode.util.RegexUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.pojo.bo.ChapterDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.ChapterRefBo;
import com.mirovik.qihang.wenbo.pojo.bo.ChapterVoiceBo;
import com.mirovik.qihang.wenbo.pojo.bo.Comment2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo;
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo;
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;
import com.mirovik.qihang.wenbo.pojo.bo.TextBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.pojo.bo.VoiceBo;
import com.mirovik.qihang.wenbo.pojo.no.CommentList2No;
import com.mirovik.qihang.wenbo.util.JsonUtils2;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDbo {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns that result and the rest of its body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds an image node from one rich-content entry, or returns last unchanged when no URL is
     * found. The content field is tried as a plain URL, then as serialized image data whose O
     * variant is taken, and finally as a nested object whose m field is read.
     */
    private NodeBo analysisImageContent(String sort, JSONObject object, NodeBo last) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sort, object, last}, this, changeQuickRedirect, false, 12106, new Class[]{String.class, JSONObject.class, NodeBo.class}, NodeBo.class);
        if (proxyResult.isSupported) {
            return (NodeBo) proxyResult.result;
        }
        String img = JsonUtils2.getString(object, "content");
        // If json2Image yields nothing, the original string is kept; if it yields an image without
        // an O value, img becomes null and the fallback below runs.
        if (img != null && !RegexUtils.isURL(img)) {
            ImageBo content = MediaDbo.getInstance().json2Image(img);
            if (content != null) {
                img = content.getO();
            }
        }
        if (img == null) {
            img = JsonUtils2.getString(JsonUtils2.getJsonObject(object, "content"), "m");
        }
        // Only a real URL produces a node, and all four sizes of the ImageBo point at the same
        // address. Otherwise last is returned, which is null when called from json2RichNodeList,
        // so that caller drops the entry.
        if (RegexUtils.isURL(img)) {
            ImageMeta imageMeta = new ImageMeta();
            ImageBo imageBo = new ImageBo();
            imageBo.setO(img);
            imageBo.setM(img);
            imageBo.setL(img);
            imageBo.setS(img);
            imageMeta.setContent(imageBo);
            imageMeta.setTitle(JsonUtils2.getString(object, "title"));
            last = new NodeBo<>(NodeBo.IMAGE, "", sort, imageMeta);
        }
        return last;
    }

    /**
     * Holder's field is created when Holder is first accessed, which happens here unless a patch
     * result is returned first.
     */
    public static CourseDbo getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12103, new Class[0], CourseDbo.class);
        if (proxyResult.isSupported) {
            return (CourseDbo) proxyResult.result;
        }
        return Holder.mInstance;
    }

    public NodeBo<String, Object> analysisCommentCount(Integer count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 12109, new Class[]{Integer.class}, NodeBo.class);
        if (proxyResult.isSupported) {
            return (NodeBo) proxyResult.result;
        }
        return new NodeBo<>(NodeBo.COMMENT_HEADER, "", "0", count);
    }

    public ArrayList<NodeBo<String, Object>> analysisCommentNodeList(CommentList2No no) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{no}, this, changeQuickRedirect, false, 12110, new Class[]{CommentList2No.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // A missing response gives an empty list, not the empty-state node that the two-argument
        // overload adds for missing comments.
        if (no == null) {
            return new ArrayList<>();
        }
        return analysisCommentNodeList(no.getData().getList(), no);
    }

    /**
     * For a paid course a type-1003 node carrying courseBo comes first, then one type-1004 node
     * per chapter carrying its 1-based position. Three chapters with isPaid true give four nodes,
     * with the chapters numbered 1, 2 and 3; the header does not shift the numbering. Null or
     * empty input yields an empty list, never null.
     */
    @NonNull
    public ArrayList<NodeBo<String, Object>> convert2CatalogList(@Nullable ArrayList<CourseChapterBo> chapterVoList, CourseBo courseBo, boolean isPaid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chapterVoList, courseBo, Byte.valueOf(isPaid ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12107, new Class[]{ArrayList.class, CourseBo.class, Boolean.TYPE}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        if (chapterVoList == null) {
            return nodeList;
        }
        if (chapterVoList.size() <= 0) {
            return nodeList;
        }
        int i = 1;
        if (isPaid) {
            nodeList.add(new NodeBo(1003, "", "0", courseBo));
        }
        Iterator<CourseChapterBo> it = chapterVoList.iterator();
        while (it.hasNext()) {
            nodeList.add(new NodeBo(1004, Integer.valueOf(i), "0", it.next()));
            i++;
        }
        return nodeList;
    }

    /**
     * Adds nodes in a fixed order: header, then audio (media type 2) or video (media type 3), then
     * the parsed body, then a recommendation node when a reference exists. A null chapter returns
     * null, not an empty list.
     */
    public ArrayList<NodeBo<String, Object>> convertChapter2NodeList(ChapterDetailBo chapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chapter}, this, changeQuickRedirect, false, 12108, new Class[]{ChapterDetailBo.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (chapter == null) {
            return null;
        }
        // Any exception, such as a parse failure in one of the JSON fields, stops the building but
        // keeps the nodes already added, so the caller may get a partial page holding only the
        // header.
        try {
            itemNodeList.add(new NodeBo(ChapterDetailBo.ITEM_TYPE_HEADER, "0", "0", chapter));
            // voiceUrl must parse as VoiceBo; its duration, URL and size are copied into a
            // ChapterVoiceBo together with the course and chapter titles.
            if (chapter.getMediaType() == 2 && JsonUtils2.isValidJson(chapter.getVoiceUrl())) {
                ChapterVoiceBo voiceBo = new ChapterVoiceBo();
                CourseBo courseBo = chapter.getCourese();
                if (courseBo != null) {
                    voiceBo.setCourseName(courseBo.getTitle());
                }
                voiceBo.setChapterName(chapter.getTitle());
                if (JsonUtils2.isValidJson(chapter.getCoverUrl())) {
                    // Only the S variant of the parsed cover image is kept; when the cover is not
                    // valid JSON it stays unset.
                    voiceBo.setCoverUrl(GsonUtils.getInstance().fromJson(chapter.getCoverUrl(), ImageBo.class).getS());
                }
                VoiceBo voice = GsonUtils.getInstance().fromJson(chapter.getVoiceUrl(), VoiceBo.class);
                voiceBo.setDuration(voice.getDuration());
                voiceBo.setUrl(voice.getUrl());
                voiceBo.setSize(voice.getFileSize());
                voiceBo.setCoverId(chapter.getCourseId());
                itemNodeList.add(new NodeBo(ChapterDetailBo.VOICE, "" + chapter.getId(), "" + chapter.getTitle(), voiceBo));
            }
            // The video node is added only when videoUrl is valid JSON, as the voice node is only
            // when voiceUrl is.
            if (chapter.getMediaType() == 3 && JsonUtils2.isValidJson(chapter.getVideoUrl())) {
                VideoBo bo = GsonUtils.getInstance().fromJson(chapter.getVideoUrl(), VideoBo.class);
                itemNodeList.add(new NodeBo(ChapterDetailBo.VIDEO, "" + chapter.getId(), "" + chapter.getTitle(), bo));
            }
            // json2RichNodeList returns null for a null body, and this check keeps addAll from
            // being called with null, which would throw.
            ArrayList<NodeBo<String, Object>> richNodeList = json2RichNodeList(chapter.getContent());
            if (richNodeList != null) {
                itemNodeList.addAll(richNodeList);
            }
            ChapterRefBo chapterRef = chapter.getChapterRef();
            if (chapterRef != null) {
                itemNodeList.add(new NodeBo(ChapterDetailBo.ITEM_TYPE_RECOMMEND, "0", "0", chapterRef));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemNodeList;
    }

    /**
     * Numbers each course from 1 as a type-1000 node. Null input returns null while an empty list
     * returns an empty list, so callers must handle both.
     */
    public ArrayList<NodeBo<String, Object>> convertCourseNodeList(List<CourseBo> courseList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseList}, this, changeQuickRedirect, false, 12104, new Class[]{List.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> nodeList = new ArrayList<>();
        if (courseList == null) {
            return null;
        }
        if (courseList.size() <= 0) {
            return nodeList;
        }
        int i = 1;
        Iterator<CourseBo> it = courseList.iterator();
        while (it.hasNext()) {
            nodeList.add(new NodeBo(1000, Integer.valueOf(i), "0", it.next()));
            i++;
        }
        return nodeList;
    }

    /**
     * Type 1 entries become text nodes with align, type, size type and content copied, type 2
     * entries become image nodes through analysisImageContent, and any other type is skipped. Null
     * input returns null.
     */
    public ArrayList<NodeBo<String, Object>> json2RichNodeList(String richContent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{richContent}, this, changeQuickRedirect, false, 12105, new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (richContent == null) {
            return null;
        }
        // A parse error or a bad entry ends the loop, and the entries converted before it are
        // still returned.
        try {
            JSONArray array = JsonUtils2.toJsonArray(richContent);
            for (int j = 0; j < array.length(); j++) {
                JSONObject object = JsonUtils2.getJsonObjectAt(array, j);
                NodeBo node = null;
                int itemType = JsonUtils2.getInt(object, "type");
                if (itemType == 1) {
                    TextBo textBo = new TextBo();
                    textBo.setAlign(JsonUtils2.getString(object, "align"));
                    textBo.setType(JsonUtils2.getInt(object, "type"));
                    textBo.setSizeType(JsonUtils2.getInt(object, "sizeType"));
                    textBo.setContent(JsonUtils2.getString(object, "content"));
                    node = new NodeBo(NodeBo.TEXT, "0", "0", textBo);
                } else if (itemType == 2) {
                    // Passing null as last means an entry without a usable image URL yields no
                    // node and is dropped below.
                    node = analysisImageContent("0", object, null);
                    if (node != null) {
                        node.setId("0");
                    }
                }
                if (node != null) {
                    itemNodeList.add(node);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemNodeList;
    }

    private CourseDbo() {
    }

    /**
     * Each comment becomes a node followed by its reply nodes. Null or empty comments give a list
     * with one empty-state node only.
     */
    public ArrayList<NodeBo<String, Object>> analysisCommentNodeList(List<Comment2Bo> comments, CommentList2No no) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{comments, no}, this, changeQuickRedirect, false, 12111, new Class[]{List.class, CommentList2No.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        ArrayList<NodeBo<String, Object>> itemNodeList = new ArrayList<>();
        if (comments == null || comments.size() <= 0) {
            itemNodeList.add(new NodeBo(NodeBo.COMMENT_EMPTY, "1", "0", ""));
        } else {
            for (Comment2Bo comment : comments) {
                itemNodeList.add(new NodeBo(NodeBo.COMMENT, "1", "0", comment));
                List<Comment2Bo> replys = comment.getRefCommentList();
                if (replys != null) {
                    // Show at most three replies; the last one shown is flagged as such
                    int i = 0;
                    for (Comment2Bo reply : replys) {
                        if (i < 3) {
                            // With five replies, indexes 0 and 1 are not last, index 2 is, and the
                            // break skips the rest; with two replies, index 1 is last because it
                            // equals size - 1.
                            if (i == 2 || (replys.size() < 3 && i == replys.size() - 1)) {
                                reply.setLastOne(true);
                            } else {
                                reply.setLastOne(false);
                            }
                            // The reply objects in the caller's list are modified in place to
                            // carry the parent comment's id and comment count.
                            reply.setId(comment.getId());
                            reply.setCommentCount(comment.getCommentCount());
                            itemNodeList.add(new NodeBo(NodeBo.ITEM_TYPE_COMMENT_REPLY, "1", "0", reply));
                            i++;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return itemNodeList;
    }

    /**
     * Its static initializer creates the one CourseDbo when mInstance is first read.
     */
    private static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CourseDbo mInstance = new CourseDbo();
    }
}
