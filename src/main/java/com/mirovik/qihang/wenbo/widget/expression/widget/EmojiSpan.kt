package com.mirovik.qihang.wenbo.widget.expression.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * 文字中的表情图片，与所在行的文字底部对齐
 */
class EmojiSpan(context: Context, bitmap: Bitmap) : ImageSpan(context, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM)
