/*
 * Shows a list of months as tappable rows and highlights the selected month's text in c_762314,
 * while other months use c_726a5b. The selected month is kept in mNowMonth and compared with each
 * item's mounth text when a row is bound. mLastMonthText remembers the TextView highlighted last,
 * so a tap can grey it out without rebinding the list. Callers fill the list with initMonth, can
 * move the selection with setNowMonth, and receive taps through OnElementItemClickListener.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.MounthBo

class MineWealthPopupMonthAdapter<T : MounthBo>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    /**
     * Selected month number; it matches an item only when its toString equals the item's mounth
     * text, so 3 matches "3" but not "03".
     */
    private var mNowMonth: Int? = 1
    private var mLastMonthText: TextView? = null
    private var mListener: OnElementItemClickListener? = null

    /**
     * Appends to any rows already present rather than replacing them, and records the selected
     * month after the rows are added.
     */
    fun initMonth(data:List<T>, nowMonth : Int){
        addData(data)
        mNowMonth = nowMonth
    }

    fun setNowMonth(nowMonth : Int) {
        mNowMonth = nowMonth
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder?, item: T) {
        holder?.setText(R.id.tv_month, "${item.mounth}${mContext.resources.getString(R.string.month)}")
        if (item.mounth == mNowMonth?.toString()) {
            holder?.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.c_762314))
            mLastMonthText = holder?.getView(R.id.tv_month)
        } else {
            holder?.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.c_726a5b))
        }

        holder?.setOnClickListener(R.id.llMonth, object : View.OnClickListener {
            override fun onClick(v: View?) {
                holder?.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.c_762314))
                // toInt throws NumberFormatException if mounth is not a plain integer string.
                mNowMonth = item.mounth.toInt()
                mLastMonthText?.setTextColor(ContextCompat.getColor(mContext, R.color.c_726a5b))
                // If the tapped row is the one just greyed out, its highlight is restored.
                if (mLastMonthText == holder?.getView<View>(R.id.tv_month)) {
                    holder?.setTextColor(R.id.tv_month, ContextCompat.getColor(mContext, R.color.c_762314))
                }
                val monthText = holder?.getView<TextView>(R.id.tv_month)
                if (monthText != null) {
                    mListener?.onMonthClick(monthText, item)
                    mLastMonthText = monthText
                }
            }
        })
    }

    /**
     * 设置点击事件监听
     * @param listener OnElementItemClickListener
     */
    fun setOnElementItemClickListener(listener: OnElementItemClickListener?) {
        mListener = listener
    }

    interface OnElementItemClickListener {

        /**
         * item点击事件
         */
        fun onMonthClick(view: View, item: MounthBo)
    }
}
