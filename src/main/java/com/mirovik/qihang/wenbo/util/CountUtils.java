/*
 * Reports view, play, click and share counts to the server. Each public method picks a type string
 * and, through count or directly, has params build the request map, which send posts on the IO
 * scheduler while ignoring the reply. Shares come in two families: a total typed share_N with id
 * and bid, and a per-platform count typed share_N_platform with id and platform. One shared
 * instance serves both the instance share methods and the static counters.
 */
package com.mirovik.qihang.wenbo.util;

import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.network.config.NetInterface;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * 计数统计：浏览、播放、分享等次数上报到服务端（api/v1/common/increase）。
 * 参数：type 计数项，id 内容 id，bid 所属内容 id，platform 分享平台（1 QQ，2 微信，3 微博），title 标题。
 * 上报不影响页面，失败即丢弃。
 */
public class CountUtils {

    /**
     * The share methods are instance methods reached through this field, while the view, play and
     * click counters are static and delegate to the same object, which keeps no state between
     * calls.
     */
    public static final CountUtils instance = new CountUtils();

    /**
     * Parameter names sent with each report; changing one changes the request for every counter.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_BID = "bid";
    private static final String KEY_PLATFORM = "platform";
    private static final String KEY_TITLE = "title";

    private CountUtils() {
    }

    /**
     * Returns nothing, and the outcome is known only inside send, so callers cannot react to a
     * failed report.
     */
    private void count(String type, String id, String bid, String platform) {
        send(params(type, id, bid, platform));
    }

    /**
     * type is always put, even when null, while id, bid and platform are added only when non-null,
     * so the map carries just the filled keys. Example: countBlog("42") yields {type=blog_view,
     * id=42}, and countShare() yields only {type=topic_share}.
     */
    private Map<String, String> params(String type, String id, String bid, String platform) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_TYPE, type);
        if (id != null) {
            params.put(KEY_ID, id);
        }
        if (bid != null) {
            params.put(KEY_BID, bid);
        }
        if (platform != null) {
            params.put(KEY_PLATFORM, platform);
        }
        return params;
    }

    /**
     * Each report builds the service again and runs the request on an IO thread, off the caller's
     * thread. The response is ignored and an error is only printed, so a failed count is dropped
     * with no retry.
     */
    private void send(Map<String, String> params) {
        ServiceFactory.getInstance().create(NetInterface.class)
                .count(params)
                .subscribeOn(Schedulers.io())
                .subscribe(no -> {
                }, Throwable::printStackTrace);
    }

    // 分享次数：countShareTypeN 计入类型 N 的分享总数，countShareTypeNPlatform 计入该类型在某平台的分享数

    private void countShareTotal(String type, String id, String bid) {
        // Example: countShareType7("9", "3") sends {type=share_7, id=9, bid=3}; a total never
        // carries a platform.
        count("share_" + type, id, bid, null);
    }

    private void countSharePlatform(String type, String id, String platform) {
        // A platform count never carries bid. Example: countShareType4Platform("9", "2") sends
        // {type=share_4_platform, id=9, platform=2}.
        count("share_" + type + "_platform", id, null, platform);
    }

    public void countShareType1(String id, String bid) {
        countShareTotal("1", id, bid);
    }

    public void countShareType1Platform(String id, String platform) {
        countSharePlatform("1", id, platform);
    }

    public void countShareType2(String id, String bid) {
        countShareTotal("2", id, bid);
    }

    public void countShareType2Platform(String id, String platform) {
        countSharePlatform("2", id, platform);
    }

    public void countShareType3Platform(String id, String platform) {
        countSharePlatform("3", id, platform);
    }

    /**
     * 类型 4 与 5 共用一个总数
     */
    public void countShareType4Or5(String id, String bid) {
        // The total's type joins both numbers as share_4_5, while each platform count keeps its
        // own type, share_4_platform or share_5_platform.
        countShareTotal("4_5", id, bid);
    }

    public void countShareType4Platform(String id, String platform) {
        countSharePlatform("4", id, platform);
    }

    public void countShareType5Platform(String id, String platform) {
        countSharePlatform("5", id, platform);
    }

    public void countShareType6Platform(String id, String platform) {
        countSharePlatform("6", id, platform);
    }

    public void countShareType7(String id, String bid) {
        countShareTotal("7", id, bid);
    }

    public void countShareType7Platform(String id, String platform) {
        countSharePlatform("7", id, platform);
    }

    public void countShareType8Platform(String id, String platform) {
        countSharePlatform("8", id, platform);
    }

    public void countShareType10Platform(String id, String platform) {
        countSharePlatform("10", id, platform);
    }

    public void countShareType11Platform(String id, String platform) {
        countSharePlatform("11", id, platform);
    }

    public void countShareType12(String id, String bid) {
        countShareTotal("12", id, bid);
    }

    public void countShareType12Platform(String id, String platform) {
        countSharePlatform("12", id, platform);
    }

    /**
     * 类型 13 与 14 共用一个总数
     */
    public void countShareType13Or14(String id, String bid) {
        // Sent as share_13_14, while the platform counts stay share_13_platform and
        // share_14_platform.
        countShareTotal("13_14", id, bid);
    }

    public void countShareType13Platform(String id, String platform) {
        countSharePlatform("13", id, platform);
    }

    public void countShareType14Platform(String id, String platform) {
        countSharePlatform("14", id, platform);
    }

    /**
     * 类型 15 与 16 共用一个总数
     */
    public void countShareType15Or16(String id, String bid) {
        countShareTotal("15_16", id, bid);
    }

    public void countShareType15Platform(String id, String platform) {
        countSharePlatform("15", id, platform);
    }

    public void countShareType16Platform(String id, String platform) {
        countSharePlatform("16", id, platform);
    }

    public void countShareType17(String id, String bid) {
        countShareTotal("17", id, bid);
    }

    public void countShareType18(String id, String bid) {
        countShareTotal("18", id, bid);
    }

    public void countShareType19(String id, String bid) {
        countShareTotal("19", id, bid);
    }

    public void countShareType20(String id, String bid) {
        countShareTotal("20", id, bid);
    }

    public void countShareType21Platform(String id, String platform) {
        countSharePlatform("21", id, platform);
    }

    public void countShareType22Platform(String id, String platform) {
        countSharePlatform("22", id, platform);
    }

    public void countShareType23(String id, String bid) {
        countShareTotal("23", id, bid);
    }

    public void countShareType24(String id, String bid) {
        countShareTotal("24", id, bid);
    }

    // 浏览、点击、播放

    /**
     * 博文浏览
     */
    public static void countBlog(String blogId) {
        // Only the id goes with the type, and a null blogId leaves the id key out entirely.
        instance.count("blog_view", blogId, null, null);
    }

    /**
     * 专题浏览
     */
    public static void countSpecial(String specialId) {
        instance.count("special_view", specialId, null, null);
    }

    /**
     * 话题分享
     */
    public static void countShare() {
        instance.count("topic_share", null, null, null);
    }

    /**
     * @param title 藏品名称
     */
    public static void countCollectionShare(String collectionId, String title) {
        // Builds the map through params instead of count so the title can join the same map before
        // it is sent. A null title is left out like the other optional values.
        Map<String, String> params = instance.params("collection_share", collectionId, null, null);
        if (title != null) {
            params.put(KEY_TITLE, title);
        }
        instance.send(params);
    }

    /**
     * @param chapterId 章节 id
     * @param courseId  课程 id
     */
    public static void countChapterShare(String chapterId, String courseId) {
        // The course id travels under bid, so the request carries the chapter as id and its course
        // as bid.
        instance.count("chapter_share", chapterId, courseId, null);
    }

    public static void countAudioPause(String chapterId, String courseId) {
        // Same layout as chapter_share: chapter as id, course as bid.
        instance.count("audio_pause", chapterId, courseId, null);
    }

    public static void countVideoPlay(String chapterId, String courseId) {
        instance.count("video_play", chapterId, courseId, null);
    }

    public static void recordProductClick(String newsId) {
        instance.count("product_click", newsId, null, null);
    }

    /**
     * 众筹专题点击
     */
    public static void report(String specialId) {
        // Sends type special_click with the given id only.
        instance.count("special_click", specialId, null, null);
    }

    /**
     * Sends the type alone with no id, like countShare.
     */
    public static void onGoodsLevelClick() {
        instance.count("goods_level_click", null, null, null);
    }
}
