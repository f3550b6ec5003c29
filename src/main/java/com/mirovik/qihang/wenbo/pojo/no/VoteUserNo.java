/*
 * Carries a payload object that wraps one vote-related user record together with redirect details,
 * the user's info and an activity value, all reached through getData() and then the inner Data
 * accessors. Nothing here validates or derives values. Each field keeps whatever its setter last
 * stored, and unset fields stay null or 0.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;
import com.mirovik.qihang.wenbo.pojo.bo.VoteUserBo;

public class VoteUserNo extends BaseNo {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until setData runs, so callers reading getData().getX() must check for null first.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }

        /**
         * Data is an inner, non-static class, so each instance is bound to an enclosing
         * VoteUserNo. Outside code builds one with outer.new Data().
         */
        public class Data{

            /**
             * Holds the nested record, so the name getData() appears at both levels: outside it
             * returns Data, inside it returns VoteUserBo.
             */
            private VoteUserBo data;
            private String redirectItemId;//重定向地址资源唯一标识
            private int redirectType;   //重定向跳转地址类型
            private String redirectUrl; //重定向地址


            private UserInfoBo userInfo; //用户信息
            private String value; //用户活动值
            public VoteUserBo getData() {
                return data;
            }

            public String getRedirectItemId() {
                return redirectItemId;
            }

            public int getRedirectType() {
                return redirectType;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public UserInfoBo getUserInfo() {
                return userInfo;
            }

            public String getValue() {
                return value;
            }

            public void setData(VoteUserBo data) {
                this.data = data;
            }

            public void setRedirectItemId(String redirectItemId) {
                this.redirectItemId = redirectItemId;
            }

            public void setRedirectType(int redirectType) {
                this.redirectType = redirectType;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            public void setUserInfo(UserInfoBo userInfo) {
                this.userInfo = userInfo;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
