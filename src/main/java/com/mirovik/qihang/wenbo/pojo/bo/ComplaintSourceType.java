/*
 * Lists the kinds of content a complaint can be filed against, each with a numeric code and a
 * string key built from that code. A comment kind's code is its parent's code times ten plus one;
 * for example, BLOG 4 gives BLOG_COMMENT 41. COURSE_CHAPTER_COMMENT 81 has no parent here.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;

public enum  ComplaintSourceType {
    COLLECTION(1,"complaint_source_type_1"),
    PRODUCT(2,"complaint_source_type_2"),
    SPECIAL(3,"complaint_source_type_3"),
    BLOG(4,"complaint_source_type_4"),
    FEED(5,"complaint_source_type_5"),
    CREATION(6,"complaint_source_type_6"),
    PERSONAL_BLOG(7,"complaint_source_type_7"),
    COLLECTION_COMMENT(11,"complaint_source_type_11"),
    PRODUCT_COMMENT(21,"complaint_source_type_21"),
    SPECIAL_COMMENT(31,"complaint_source_type_31"),
    BLOG_COMMENT(41,"complaint_source_type_41"),
    FEED_COMMENT(51,"complaint_source_type_51"),
    CREATION_COMMENT(61,"complaint_source_type_61"),
    PERSONAL_BLOG_COMMENT(71,"complaint_source_type_71"),
    COURSE_CHAPTER_COMMENT(81,"complaint_source_type_81");

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Codes are not ordinals: COLLECTION_COMMENT has ordinal 7 but code 11.
     */
    private int value;
    private String operate;


    private ComplaintSourceType(int value,String operate){
        this.value = value;
        this.operate = operate;
    }

    public String getOperate() {
        return operate;
    }

    public int getValue() {
        return value;
    }
}
