/*
 * Banner response entity whose data can carry a list of BannerBo and, separately, a single
 * BannerBo in message.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;

import java.util.List;

/**
 * Banner实体类
 */
public class BannerNo extends BaseNo {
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
        private List<BannerBo> list;

        /**
         * message is independent of list; both start null and change only through their setters
         * here.
         */
        private BannerBo message;

        public BannerBo getMessage() {
            return message;
        }

        public void setMessage(BannerBo message) {
            this.message = message;
        }

        public List<BannerBo> getList() {
            return list;
        }

        public void setList(List<BannerBo> list) {
            this.list = list;
        }

    }

}
