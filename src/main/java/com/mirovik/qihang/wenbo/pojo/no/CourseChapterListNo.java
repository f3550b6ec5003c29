/*
 * Carries a course chapter listing: Data holds an ArrayList of CourseChapterBo, a CourseStateBo
 * named slimCourse and an int total, each set and read on its own.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo;
import com.mirovik.qihang.wenbo.pojo.bo.CourseStateBo;

import java.util.ArrayList;

/** 章节列表 */
public class CourseChapterListNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<CourseChapterBo> list;
        /**
         * A single course-level object kept beside the chapter list; it is not derived from the
         * list, so it can be null while the list is filled.
         */
        private CourseStateBo slimCourse;
        /**
         * Starts at 0 and is never recomputed from the list, so it can differ from list.size().
         */
        private int total;

        public ArrayList<CourseChapterBo> getList() {
            return list;
        }

        public CourseStateBo getSlimCourse() {
            return slimCourse;
        }

        public int getTotal() {
            return total;
        }

        public void setList(ArrayList<CourseChapterBo> list) {
            this.list = list;
        }

        public void setSlimCourse(CourseStateBo slimCourse) {
            this.slimCourse = slimCourse;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
