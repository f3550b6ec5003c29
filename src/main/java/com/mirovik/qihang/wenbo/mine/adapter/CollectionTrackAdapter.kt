/*
 * Shows collected items in a single layout, filling in each row's title, dynasty, museum, a
 * friendly-formatted view time and an image. convert passes each item to bindItem. Taps on the
 * collection icon go to the listener set through setOnElementItemClickListener, together with the
 * row position. After a tap the icon stays unclickable for 1000 ms, until ClickableResetRunnable
 * re-enables it.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionWithViewBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

class CollectionTrackAdapter<T : CollectionWithViewBo>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private var mListener: OnElementItemClickListener? = null

    override fun convert(holder: BaseViewHolder?, item: T?) {
        bindItem(holder, item)
    }

    fun bindItem(helper: BaseViewHolder?, item: T?) {
        helper?.setText(R.id.tvItemName, item?.product?.title ?: "")
        helper?.setText(R.id.tvProductYear, item?.product?.dynastyName ?: "")
        helper?.setText(R.id.tvMuseum, item?.product?.museumName ?: "")
        helper?.setText(R.id.tvTime, DateUtils.getFriendlyTime(item?.viewTime))
        var image = MediaDbo.getInstance().json2Image(item?.product?.firstPicUrls)
        // An empty ImageBo is used when the JSON cannot be turned into an image, so reading its l
        // field below yields an empty URL instead of a null image.
        image = image ?: ImageBo()
        val ivProductImg = helper?.getView<ImageView>(R.id.ivImage)
        ivProductImg?.let {
            GlideHelper.getRetriever(mContext).loadString(image?.l ?: "").into(ivProductImg)
        }
        helper?.setOnClickListener(R.id.ivCollection, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Disabling the view and re-enabling it one second later drops repeated taps, so
                // one press does not reach the listener twice.
                v?.isClickable = false
                v?.postDelayed(ClickableResetRunnable(v), 1000)
                mListener?.onElementClick(item, helper.adapterPosition, helper.getView(R.id.ivCollection))
            }
        })
    }


    private var mShowCheckBox = false

    fun setVisibleCheckbox(isShowCheckBox: Boolean) {
        mShowCheckBox = isShowCheckBox
        // Every row is rebound after the flag changes.
        notifyDataSetChanged()
    }

    fun setOnElementItemClickListener(listener: OnElementItemClickListener) {
        mListener = listener
    }

    private class ClickableResetRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }

    interface OnElementItemClickListener {
        fun onElementClick(item: CollectionWithViewBo?, position: Int, view: View?)
    }
}
