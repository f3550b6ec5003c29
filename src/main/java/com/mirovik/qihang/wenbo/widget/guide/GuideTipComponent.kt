package com.mirovik.qihang.wenbo.widget.guide

import android.view.View
import com.mirovik.qihang.guide.lib.model.LayoutComponent

/**
 * 藏馆列表引导的提示布局，放在高亮控件 anchor 一侧，按 fit 对齐。
 * anchorView is the highlighted view the tip belongs to.
 */
class GuideTipComponent(anchorView: View, layoutId: Int, anchor: Int, fit: Int) :
    LayoutComponent(layoutId, anchor, fit)
