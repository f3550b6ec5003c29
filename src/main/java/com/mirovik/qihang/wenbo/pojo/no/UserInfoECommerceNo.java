/*
 * Holds a user summary response as a Data object: a dozen int counters and flags, a UserInfoBo, a
 * List of Message2Bo and an ECommerceMessageStatisticsBo. Every member is a plain getter or setter
 * with no validation or derivation, so no field is computed from another; for example,
 * shoppingCartNum is whatever was stored, not a count taken from any list here. The outer class
 * stores the Data in a field that is both public and wrapped by getData and setData.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ECommerceMessageStatisticsBo;
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

import java.util.List;

public class UserInfoECommerceNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public as well as wrapped by accessors, so code can read or replace it directly without
     * going through setData.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each Data is tied to an enclosing UserInfoECommerceNo and is
     * built from outside with outer.new Data().
     */
    public  class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each int counter defaults to 0 when never set, so a stored 0 cannot be told apart from a
         * missing value.
         */
        private int browseNum;
        private int collectingNum;
        private int createdDays;
        private int fansTotal;
        private int feedCount;
        private int followBrandNum;
        private int followTotal;
        /**
         * Kept as an int rather than a boolean; the code gives no meaning to particular values.
         */
        private int hasNewMessage;
        private int shoppingCartNum;
        /**
         * The three reference fields stay null until set, unlike the int counters.
         */
        private UserInfoBo userInfo;
        /**
         * Stored by reference in setUserMsgList, so later changes to the caller's list show
         * through getUserMsgList.
         */
        private List<Message2Bo> userMsgList;
        private ECommerceMessageStatisticsBo userSta;
        /**
         * Independent of the other counters; no total here is summed from the others.
         */
        private int viewRelicTotal;

        public int getBrowseNum() {
            return browseNum;
        }

        public int getCollectingNum() {
            return collectingNum;
        }

        public int getCreatedDays() {
            return createdDays;
        }

        public int getFansTotal() {
            return fansTotal;
        }

        public int getFeedCount() {
            return feedCount;
        }

        public int getFollowBrandNum() {
            return followBrandNum;
        }

        public int getFollowTotal() {
            return followTotal;
        }

        public int getHasNewMessage() {
            return hasNewMessage;
        }

        public int getShoppingCartNum() {
            return shoppingCartNum;
        }

        public UserInfoBo getUserInfo() {
            return userInfo;
        }

        public List<Message2Bo> getUserMsgList() {
            return userMsgList;
        }

        public ECommerceMessageStatisticsBo getUserSta() {
            return userSta;
        }

        public int getViewRelicTotal() {
            return viewRelicTotal;
        }

        public void setBrowseNum(int browseNum) {
            this.browseNum = browseNum;
        }

        public void setCollectingNum(int collectingNum) {
            this.collectingNum = collectingNum;
        }

        public void setCreatedDays(int createdDays) {
            this.createdDays = createdDays;
        }

        public void setFansTotal(int fansTotal) {
            this.fansTotal = fansTotal;
        }

        public void setFeedCount(int feedCount) {
            this.feedCount = feedCount;
        }

        public void setFollowBrandNum(int followBrandNum) {
            this.followBrandNum = followBrandNum;
        }

        public void setFollowTotal(int followTotal) {
            this.followTotal = followTotal;
        }

        public void setHasNewMessage(int hasNewMessage) {
            this.hasNewMessage = hasNewMessage;
        }

        public void setShoppingCartNum(int shoppingCartNum) {
            this.shoppingCartNum = shoppingCartNum;
        }

        public void setUserInfo(UserInfoBo userInfo) {
            this.userInfo = userInfo;
        }

        public void setUserMsgList(List<Message2Bo> userMsgList) {
            this.userMsgList = userMsgList;
        }

        public void setUserSta(ECommerceMessageStatisticsBo userSta) {
            this.userSta = userSta;
        }

        public void setViewRelicTotal(int viewRelicTotal) {
            this.viewRelicTotal = viewRelicTotal;
        }
    }
}
