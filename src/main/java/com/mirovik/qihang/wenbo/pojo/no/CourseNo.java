/*
 * Maps a reply shaped as data.detail to a CourseBo; callers go through getData then getDetail, and
 * either may return null.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CourseBo;

/**
 * Detail of a course.
 */
public class CourseNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CourseBo detail;

        public CourseBo getDetail() {
            return detail;
        }
    }
}
