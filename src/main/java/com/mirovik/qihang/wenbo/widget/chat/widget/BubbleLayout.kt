package com.mirovik.qihang.wenbo.widget.chat.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ConvertUtils

/**
 * 聊天气泡：a frame with rounded corners around the message content. A background set in the
 * layout is kept.
 */
class BubbleLayout : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (background == null) {
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = ConvertUtils.dp2px(8f).toFloat()
            }
        }
    }
}
