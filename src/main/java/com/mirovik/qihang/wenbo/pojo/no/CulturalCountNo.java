/*
 * Holds three CulturalCountBo blocks and three int counts as public fields, read for example as
 * no.data.famous or no.data.extralFamouseNum.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CulturalCountBo;

public class CulturalCountNo extends BaseNo {

    public DataBean data;

    public static class DataBean {
        public int extralCustomizationNum;
        public int extralFamouseNum;
        public int extralCustomizeNum;
        public CulturalCountBo customize;
        public CulturalCountBo famous;
        public CulturalCountBo customization;


    }
}
