/*
 * Shows a two-button dialog that switches the collection-recommend flag on or off and then closes.
 * Each button does a read-modify-write of the stored setting: it loads the setting, changes one
 * bit of collectionRecommend and saves it back.
 */
package com.mirovik.qihang.wenbo.collection.ui.dialog

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseDialog
import com.mirovik.qihang.wenbo.pojo.dbo.MessageSettingDbo

/**
 * 藏品推荐设置弹框：开启或关闭启动时展示推荐藏品，与消息设置页的“收藏推荐”是同一开关（collectionRecommend 的 0x02 位）
 */
class MessageSettingDialog(context: Context) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message_setting)
        findViewById<TextView>(R.id.tvPositive)?.setOnClickListener {
            saveRecommend(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tvNegative)?.setOnClickListener {
            saveRecommend(false)
            dismiss()
        }
    }

    private fun saveRecommend(open: Boolean) {
        // The other bits of collectionRecommend are kept as they are.
        val setting = MessageSettingDbo.getInstance().loadStatus()
        // With a stored 0x05, opening gives 0x05 or 0x02 = 0x07, and closing 0x07 gives 0x07 and
        // not 0x02 = 0x05. The byte is widened to Int for the bit operation and narrowed back,
        // which keeps the low eight bits.
        val recommend = if (open) {
            setting.collectionRecommend.toInt() or 0x02
        } else {
            setting.collectionRecommend.toInt() and 0x02.inv()
        }
        setting.collectionRecommend = recommend.toByte()
        MessageSettingDbo.getInstance().saveStatus(setting)
    }
}
