/*
 * Plain holder for a plan: names, titles and a list of CulturalPlanGoodsBo, plus six row-type
 * constants numbered 1001 to 1006 in order.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import java.util.List;

public class CulturalPlanBo {
    public static final int ITEM_TYPE_CONDITION = 1001;
    public static final int ITEM_TYPE_TITLE = 1002;      // 标题
    public static final int ITEM_TYPE_ITEM1 = 1003;
    public static final int ITEM_TYPE_ITEM2 = 1004;
    public static final int ITEM_TYPE_ITEM3 = 1005;
    public static final int ITEM_TYPE_ITEM_BOTTOM = 1006;
    public String planName;
    public String planTitle;
    public List<CulturalPlanGoodsBo> list;
    /**
     * A plain int with no check that it equals one of the ITEM_TYPE constants above.
     */
    public int type;
    public String title;

}
