/*
 * Carries a collection-item detail response: Data pairs one CollectionDetailBo item with three
 * related lists, products as GoodsBo, articles as ArticleBo and materials as ItemBo. Callers go
 * through getData() and then the matching getter; each field is a plain stored reference, with no
 * checks or copies.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.ArticleBo;
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo;
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.ItemBo;

import java.util.List;

/** 藏品详情No */
public class CollectionDetail2No extends BaseNo {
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
         * The main record; the three lists below are separate fields and hold no link back to it
         * in this class.
         */
        private CollectionDetailBo item;
        /**
         * Each related list stays null when unset, so callers must handle null apart from an empty
         * list.
         */
        private List<GoodsBo> refProductList;
        private List<ArticleBo> relateArticleList;
        private List<ItemBo> relateMaterialList;

        public CollectionDetailBo getItem() {
            return item;
        }

        public List<GoodsBo> getRefProductList() {
            return refProductList;
        }

        public List<ArticleBo> getRelateArticleList() {
            return relateArticleList;
        }

        public List<ItemBo> getRelateMaterialList() {
            return relateMaterialList;
        }

        public void setItem(CollectionDetailBo item) {
            this.item = item;
        }

        public void setRefProductList(List<GoodsBo> refProductList) {
            this.refProductList = refProductList;
        }

        public void setRelateArticleList(List<ArticleBo> relateArticleList) {
            this.relateArticleList = relateArticleList;
        }

        public void setRelateMaterialList(List<ItemBo> relateMaterialList) {
            this.relateMaterialList = relateMaterialList;
        }
    }
}
