/*
 * Shows one row per KeyIntValueItemBo in the layout given to the constructor, with its text in
 * tv_day and its value after a plus sign in tv_day_value.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo

class MineWealthMonthAdapter<T : KeyIntValueItemBo>(layoutResId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private var mListener: OnElementItemClickListener? = null

    interface OnElementItemClickListener {
        fun onElementItemClick(itemView: View, bean: UserInfoBo)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        convertItem(helper, item)
    }

    fun convertItem(helper: BaseViewHolder?, bo: T?) {
        helper?.setText(R.id.tv_day, bo?.text)
        // A null item or value gives "+null", since toString on a null value yields the text null.
        helper?.setText(R.id.tv_day_value, "+" + bo?.value.toString())
    }

    fun setOnElementItemClickListener(listener: OnElementItemClickListener) {
        mListener = listener
    }
}
