/*
 * Carries a cultural element's detail. DataBean holds the element itself, a list of
 * CulturalElementBo entries, a related CollectionDetailBo, user info with a material count and a
 * material list, and an int named subscribed. The outer class adds four item-kind codes and a
 * read-only getter.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.List;

/** 文创元素详情 */
public class CulturalElementDetailNo extends BaseNo {
    /**
     * Consecutive codes from 1001 to 1004, kept distinct so that a switch can tell cover image,
     * title, description and similar-element items apart.
     */
    public static final int ITEM_TYPE_COVER_IMAGE = 1001;
    public static final int ITEM_TYPE_TITLE = 1002;
    public static final int ITEM_TYPE_DESC = 1003;
    public static final int ITEM_TYPE_SIMILAR_ELEMENT = 1004;

    public static ChangeQuickRedirect changeQuickRedirect;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only getters exist, and nothing in this class writes the fields, so ints read as 0 and
     * objects as null unless something else fills them.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private CulturalElementBo detail;
        private List<CulturalElementBo> list;
        private CollectionDetailBo relic;
        private int subscribed;
        private UserInfoBo userInfo;
        private int userMaterialCount;
        private List<CulturalElementBo> userMaterialList;

        public CulturalElementBo getDetail() {
            return detail;
        }

        public List<CulturalElementBo> getList() {
            return list;
        }

        public CollectionDetailBo getRelic() {
            return relic;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public UserInfoBo getUserInfo() {
            return userInfo;
        }

        public int getUserMaterialCount() {
            return userMaterialCount;
        }

        public List<CulturalElementBo> getUserMaterialList() {
            return userMaterialList;
        }
    }
}
