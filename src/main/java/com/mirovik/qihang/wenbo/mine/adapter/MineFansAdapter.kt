/*
 * Binds one user row: the follow button's label, color, checked state and visibility from
 * followType, an optional title, nickname, signature, and a portrait loaded through Glide from the
 * image parsed out of picUrls. Two optional callbacks, set through the setters, receive
 * follow-button taps and taps on the info area. convert runs on every bind, so it resets the views
 * it changes and installs fresh click listeners for the current item.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class MineFansAdapter<T : UserInfoBo>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    /**
     * Receives info-area taps; stays null until set, in which case taps do nothing.
     */
    private var mOnElementListener: OnElementClickListener? = null

    /**
     * Receives follow-button taps; when null, the button is still restyled.
     */
    private var mOnFocusListener: OnFocusClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: T) {
        // Rows are recycled, so color and visibility are reset before the switch; only cases 0 and
        // 2 override the gray.
        helper?.setTextColor(R.id.btnFollow, ContextCompat.getColor(mContext, R.color.c_999999))
        helper?.setVisible(R.id.btnFollow, true)
        // For example, 1 gives a checked gray button reading focused, 3 a checked gray mutual
        // label, and 0 or 2 an unchecked dark focus-plus button.
        when (item.followType) {
            0, 2 -> {
                helper?.setTextColor(R.id.btnFollow, ContextCompat.getColor(mContext, R.color.c_333333))
                helper?.setText(R.id.btnFollow, mContext?.getString(R.string.focus_plus))
                helper?.setChecked(R.id.btnFollow, false)
            }
            1 -> {
                helper?.setText(R.id.btnFollow, mContext?.getString(R.string.focused))
                helper?.setChecked(R.id.btnFollow, true)
            }
            3 -> {
                helper?.setText(R.id.btnFollow, mContext?.getString(R.string.each_other_focused))
                helper?.setChecked(R.id.btnFollow, true)
            }
            else -> {
                // Unknown follow state: hide the follow button and bind the rest of the row
                helper?.setVisible(R.id.btnFollow, false)
            }
        }
        // Null and empty titles both hide the view, so no blank gap is left in the row.
        if (item.caTitle.isNullOrEmpty()) {
            helper?.setVisible(R.id.tvCaTitle, false)
        } else {
            helper?.setVisible(R.id.tvCaTitle, true)
            helper?.setText(R.id.tvCaTitle, item.caTitle)
        }
        helper?.setText(R.id.tvNickName, item.nickName)
        helper?.setText(R.id.tvSignature, item.signature)
        val mediaImage = MediaDbo.getInstance().json2Image(item.picUrls)
        helper?.getView<ImageView>(R.id.ivPortrait)?.let {
            GlideHelper.getRetriever(mContext)
                    .loadString(mediaImage?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .dontAnimate()
                    .into(it)
        }
        if (helper != null) {
            helper.getView<CheckBox>(R.id.btnFollow)?.let {
                it.setOnClickListener (object : LoginRequiredClickListener() {
                    override fun onLoggedInClick(v: View?) {
                        //外面绑定的关注监听
                        mOnFocusListener?.onFocusClick(item, it, it.isChecked, helper.layoutPosition)
                        //统一处理点击效果
                        if (it.isChecked) {
                            helper.setTextColor(R.id.btnFollow, ContextCompat.getColor(mContext, R.color.c_999999))
                            helper.setText(R.id.btnFollow, mContext?.getString(R.string.focused))
                        } else {
                            helper.setTextColor(R.id.btnFollow, ContextCompat.getColor(mContext, R.color.c_333333))
                            helper.setText(R.id.btnFollow, mContext?.getString(R.string.focus_plus))
                        }
                    }
                })
            }
        }
        helper?.getView<RelativeLayout>(R.id.rlInfoLayout)?.let {
            it.setOnClickListener (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //外面绑定的整行点击事件
                    mOnElementListener?.onElementClick(item, v)
                }
            })
        }
    }

    /**
     * Passing null removes the row-click callback.
     */
    fun setOnElementClickListener(listener: OnElementClickListener?) {
        this.mOnElementListener = listener
    }

    /**
     * Passing null removes the follow callback, but taps still toggle the label.
     */
    fun setOnFocusClickListener(listener: OnFocusClickListener?) {
        this.mOnFocusListener = listener
    }

    interface OnElementClickListener {

        /**
         * The item's own type is passed back, and v is the tapped info layout.
         */
        fun <T: UserInfoBo>onElementClick(item: T, v: View?)

    }

    interface OnFocusClickListener {

        /**
         * focusBtn is the tapped follow CheckBox, and isFocused is its isChecked value.
         */
        fun <T: UserInfoBo>onFocusClick(userBo: T, focusBtn: CheckBox?, isFocused: Boolean, position: Int)

    }

}
