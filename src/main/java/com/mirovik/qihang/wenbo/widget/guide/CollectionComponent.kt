package com.mirovik.qihang.wenbo.widget.guide

import com.mirovik.qihang.guide.lib.model.LayoutComponent
import com.mirovik.qihang.wenbo.pojo.bo.CollectionDetailBo

/**
 * 藏品详情引导页的说明布局。gravities 为 [anchor, fit]，见 [LayoutComponent]。
 * detailBo is the collection the guide is shown for; the layout itself carries the text.
 */
class CollectionComponent(detailBo: CollectionDetailBo?, layoutId: Int, gravities: IntArray) :
    LayoutComponent(layoutId, gravities[0], gravities[1])
