/*
 * Binds collection rows from a multi-type node list, and renders only type 1019 items, whose bean
 * must be a CollectionBo. A shared edit flag, set through setVisibleCheckbox, is read by every
 * bind to show or hide the delete check box and to set the divider's margins. In normal mode a row
 * tap goes to the registered listener with the row image as the shared element. In edit mode the
 * same tap toggles the check box and the item's isCheck.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper

/**
 * @ClassName UserCollectionAdapter
 * @Description 藏品列表
 *
 */
class UserCollectionAdapter<T : NodeBo<String, Any>>(data: List<T>) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    private val dividerPaddingLeftNormal: Float = 10f //正常状态分隔线的左边距
    /**
     * Applied as the right margin in edit mode, so the divider row extends 34dp past its right
     * edge.
     */
    private val dividerPaddingLeftDelete: Float = -34f //删除状态分隔线的左边距
    // 子元素点击监听器
    private var listener: OnElementItemClickListener? = null
    //显示CheckBox
    private var showCheckBox: Boolean = false

    init {
        // Only this type is registered, and convert renders nothing else.
        addItemType(1019,
            R.layout.recycler_multi_item_user_collection)
    }

    /**
     * A null item or any other type leaves the holder untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: T?) {
        val child = item?.bean
        val itemType = item?.getItemType()
        if (null != itemType && itemType == 1019) {
            displayCollection(helper, child)
        }
    }

    private fun displayCollection(helper: BaseViewHolder?, bean: Any?) {
        // A bean of any other class is skipped, so a recycled holder keeps what it last showed.
        if (bean !is CollectionBo) {
            return
        }
        helper?.setText(R.id.tvName, bean.title)
        helper?.setText(
            R.id.tvTag,
            "${bean.dynastyName}   ${bean.valueLevelName}"
        )

        val checkBox = helper?.getView<CheckBox>(R.id.cbDelete)
        // The state is taken from the bean rather than the view because holders are reused across
        // items.
        checkBox?.isChecked = bean.isCheck
        if (bean.newFlag == 1) {
            helper?.setVisible(R.id.ivNew, true)
        } else {
            helper?.setVisible(R.id.ivNew, false)
        }
        //文物浏览、收藏统计
        bean.relicSta?.let {
            // Counters are written only when relicSta exists; otherwise a recycled row keeps its
            // old numbers.
            helper?.setText(R.id.tvView, "${it.getViewTotal()}")
            helper?.setText(R.id.tvLike, "${it.getFavoriteTotal()}")
        }

        // A null parse result falls back to an empty ImageBo, and a null M URL is passed to Glide
        // as an empty string.
        val imageBo = MediaDbo.getInstance().json2Image(bean.firstPicUrls) ?: ImageBo()
        val iv: ImageView? = helper?.getView(R.id.ivCollection)
        if (iv != null) {
            GlideHelper.getRetriever(mContext).loadString(imageBo.getM() ?: "").into(iv)
        }
        if (showCheckBox) {
            checkBox?.visibility = View.VISIBLE
            // In edit mode the margins are right -34dp and left 10dp, converted to pixels; normal
            // mode below uses 10dp on both sides.
            val rlDivider = helper?.getView<View>(R.id.rlDivider) as RelativeLayout
            val layoutParams = rlDivider.layoutParams as RecyclerView.LayoutParams
            layoutParams.rightMargin = ConvertUtils.dp2px(dividerPaddingLeftDelete)
            layoutParams.leftMargin = ConvertUtils.dp2px(dividerPaddingLeftNormal)
            rlDivider.layoutParams = layoutParams
        } else {
            checkBox?.visibility = View.GONE
            val rlDivider = helper?.getView<RelativeLayout>(R.id.rlDivider)
            val layoutParams = rlDivider?.layoutParams as RecyclerView.LayoutParams
            layoutParams.rightMargin = ConvertUtils.dp2px(dividerPaddingLeftNormal)
            layoutParams.leftMargin = ConvertUtils.dp2px(dividerPaddingLeftNormal)
            rlDivider?.layoutParams = layoutParams
        }

        // A new listener is attached on each bind so that it captures this bean, not one from a
        // recycled row.
        checkBox?.setOnClickListener(CheckBoxClickListener(checkBox, bean))

        helper?.setOnClickListener(R.id.rlDivider, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Locks the row for 1000 ms until ClickableResetTask runs, so rapid repeat taps
                // are ignored.
                v?.setClickable(false)
                v?.postDelayed(ClickableResetTask(v), 1000L)
                // Check box visibility decides the mode: hidden means normal mode, and the tap
                // opens the item.
                if (checkBox?.visibility == View.GONE) {
                    if(listener != null){
                        listener?.onItemClick(bean, helper.adapterPosition, helper.getView(R.id.ivCollection))
                    }
                } else {
                    // Edit-mode tap does what CheckBoxClickListener does: it toggles the box and
                    // stores the result in isCheck.
                    checkBox?.isChecked = !(checkBox?.isChecked ?: false)
                    bean.isCheck = checkBox?.isChecked ?: false
                }
            }
        })

        val ivLike = helper?.getView<ImageView>(R.id.ivLikes)
        // Only isLiked equal to 1 shows the selected like icon; any other value shows the normal
        // one.
        if (bean.isLiked == 1) {
            //设置喜欢
            ivLike?.setImageResource(R.drawable.cangpin_xiangqing_btn_like_sel)
        } else {
            //设置不喜欢
            ivLike?.setImageResource(R.drawable.cangpin_xiangqing_btn_like_nor)
        }
    }

    /**
     * 设置编辑状态
     */
    fun setVisibleCheckbox(show: Boolean){
        showCheckBox = show
        // Every row's check box and divider depend on this flag, so all rows are rebound.
        notifyDataSetChanged()
    }

    interface OnElementItemClickListener {
        fun onItemClick(bo: CollectionBo?, position: Int, sharedElement: View?)
    }

    fun setOnElementItemClickListener(listener: OnElementItemClickListener) {
        // Only one listener is kept, and a later call replaces it; with none set, a normal-mode
        // tap only triggers the click lock.
        this.listener = listener
    }
}
