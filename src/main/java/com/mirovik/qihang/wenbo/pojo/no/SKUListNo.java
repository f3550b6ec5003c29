/*
 * Carries a list of SKUOptionBo plus three string-keyed maps inside an inner Data object beside
 * the BaseNo fields. Two of the maps hold string arrays and one holds SKUBo values. Nothing here
 * builds the maps or checks them against the option list; they are stored exactly as set.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.SKUBo;
import com.mirovik.qihang.wenbo.pojo.bo.SKUOptionBo;

import java.util.HashMap;
import java.util.List;

public class SKUListNo extends BaseNo {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private List<SKUOptionBo> optionList;
        /**
         * Typed as HashMap, so the setters reject other Map types; get on a missing key returns
         * null, and the arrays handed out are the stored ones, not copies.
         */
        private HashMap<String, String[]> opIndex;
        private HashMap<String, String[]> skuIndex;
        private HashMap<String, SKUBo> skuDic;

        public List<SKUOptionBo> getOptionList() {
            return optionList;
        }

        public HashMap<String, String[]> getOpIndex() {
            return opIndex;
        }

        public HashMap<String, String[]> getSkuIndex() {
            return skuIndex;
        }

        public HashMap<String, SKUBo> getSkuDic() {
            return skuDic;
        }

        public void setOptionList(List<SKUOptionBo> optionList) {
            this.optionList = optionList;
        }

        public void setOpIndex(HashMap<String, String[]> opIndex) {
            this.opIndex = opIndex;
        }

        public void setSkuIndex(HashMap<String, String[]> skuIndex) {
            this.skuIndex = skuIndex;
        }

        public void setSkuDic(HashMap<String, SKUBo> skuDic) {
            this.skuDic = skuDic;
        }
    }
}
