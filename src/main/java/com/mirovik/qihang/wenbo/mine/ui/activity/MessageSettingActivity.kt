/*
 * Edits local message settings with no presenter. initialize loads a MessageSetting from
 * MessageSettingDbo and sets the four checkboxes from it. One shared click listener copies all
 * four boxes back into that object and saves the whole object on every click. collectionRecommend
 * is treated as a bit field, and this screen changes only its 0x02 bit.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.pojo.dbo.MessageSettingDbo
import com.mirovik.qihang.wenbo.pojo.po.MessageSetting
import kotlinx.android.synthetic.main.activity_message_setting.*

/**
 * 消息设置：推送、声音、震动与藏品推荐，只保存在本地
 */
class MessageSettingActivity : BaseAppCompatActivity() {

    // Null until initialize loads it; the click listener writes into this object.
    private var messageSetting: MessageSetting? = null

    override fun getLayoutID(): Int = R.layout.activity_message_setting

    override fun initPresenter() {
    }

    override fun initialize() {
        // Loaded once when the screen is set up.
        val setting = MessageSettingDbo.getInstance().loadStatus()
        messageSetting = setting
        cbNotification?.isChecked = setting.notification
        cbSound?.isChecked = setting.sound
        cbSnake?.isChecked = setting.snake
        // Bit 0x02 of collectionRecommend is the one the splash screen reads.
        cbCollectionRecommend?.isChecked = (setting.collectionRecommend.toInt() and 0x02) == 0x02
    }

    /**
     * Every change writes the whole setting back at once.
     */
    override fun setEventAfterInit() {
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks before the setting is loaded are ignored.
                val setting = messageSetting ?: return
                setting.notification = cbNotification.isChecked
                setting.sound = cbSound.isChecked
                setting.snake = cbSnake.isChecked
                // Only bit 0x02 changes and the other bits are kept, e.g. 0x05 checked becomes
                // 0x07 and 0x07 unchecked becomes 0x05.
                val recommend = if (cbCollectionRecommend.isChecked) {
                    setting.collectionRecommend.toInt() or 0x02
                } else {
                    setting.collectionRecommend.toInt() and 0x02.inv()
                }
                setting.collectionRecommend = recommend.toByte()
                MessageSettingDbo.getInstance().saveStatus(setting)
            }
        }
        // The same listener is on all four boxes, so any click saves all four values.
        cbNotification?.setOnClickListener(listener)
        cbSound?.setOnClickListener(listener)
        cbSnake?.setOnClickListener(listener)
        cbCollectionRecommend?.setOnClickListener(listener)
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
