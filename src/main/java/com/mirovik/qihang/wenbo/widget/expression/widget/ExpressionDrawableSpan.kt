package com.mirovik.qihang.wenbo.widget.expression.widget

import android.text.style.DynamicDrawableSpan

/**
 * 以图片显示的一段文字（如渲染成图片的话题）；图片由子类的 getDrawable 给出，与文字底部对齐
 */
abstract class ExpressionDrawableSpan : DynamicDrawableSpan(ALIGN_BOTTOM)
