/*
 * Bundles an artist entry, a course, a BannerBo item and a list of latest chapters for one view.
 * Every field starts null and is filled only through its setter.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class DailyBo {
    private GoodsClassifyBo artist;  // 艺匠
    private CourseBo course;  // 课程
    private BannerBo data;  // 每日论语
    private List<ChapterDetailBo> latestChapterList;

    public GoodsClassifyBo getArtist() {
        return artist;
    }

    public CourseBo getCourse() {
        return course;
    }

    public BannerBo getData() {
        return data;
    }

    /**
     * Returns the stored list reference; callers must handle null when it was never set.
     */
    public List<ChapterDetailBo> getLatestChapterList() {
        return latestChapterList;
    }

    public void setArtist(GoodsClassifyBo artist) {
        this.artist = artist;
    }

    public void setCourse(CourseBo course) {
        this.course = course;
    }

    public void setData(BannerBo data) {
        this.data = data;
    }

    public void setLatestChapterList(List<ChapterDetailBo> latestChapterList) {
        this.latestChapterList = latestChapterList;
    }
}
