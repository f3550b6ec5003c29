/*
 * Holds a list of cultural plans in a public DataBean; both levels are null until assigned.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CulturalPlanBo;

import java.util.List;

public class CulturalPlanListNo extends BaseNo{

    public DataBean data;

    public static class DataBean{
        public List<CulturalPlanBo> list;
    }
}
