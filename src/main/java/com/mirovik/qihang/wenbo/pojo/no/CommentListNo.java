/*
 * Carries comments as a CommentBo list with a total, under the Data payload of the BaseNo
 * envelope.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CommentBo;

import java.util.List;

/**
 * 留言列表接口返回
 */
public class CommentListNo extends BaseNo {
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
        /**
         * Gson reads and writes this field under the JSON key commetList, spelled exactly as
         * given, while Java code uses commentList; without the annotation, Gson would look for the
         * key commentList and leave this field null.
         */
        @SerializedName("commetList")
        private List<CommentBo> commentList;
        private int total;

        public List<CommentBo> getCommentList() {
            return commentList;
        }

        public int getTotal() {
            return total;
        }

        public void setCommentList(List<CommentBo> commentList) {
            this.commentList = commentList;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
