/*
 * Binds user search results into rows that show an avatar, a nickname, an optional title, a
 * signature and a follow check box whose label and color come from followType. The check box is
 * hidden on the row of the signed-in user, comparing user ids as text. Taps on the check box go
 * through LoginRequiredClickListener; they report the new checked state to OnFocusClickListener
 * and update the label in place. Taps on the row go to OnElementItemClickListener, and both
 * listeners are optional and set after construction.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class SearchUserListAdapter<T : UserInfoBo>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    private var mListener: OnElementItemClickListener? = null
    private var mOnFocusClickListener: OnFocusClickListener? = null

    fun setOnElementItemClickListener(listener: OnElementItemClickListener?) {
        mListener = listener
    }

    override fun convert(holder: BaseViewHolder?, item: T?) {
        // Grey is the default here; only followType 0 switches to gold c_c9ab79, so types 1, 2 and
        // 3 and unknown values, including a null item, stay grey.
        holder?.setTextColor(R.id.cbFocus, ContextCompat.getColor(mContext, R.color.c_999999))
        when (item?.followType) {
            //未关注
            0 -> {
                holder?.setTextColor(R.id.cbFocus, ContextCompat.getColor(mContext, R.color.c_c9ab79))
                holder?.setText(R.id.cbFocus, mContext?.getString(R.string.focus_plus))
                holder?.setChecked(R.id.cbFocus, false)
            }
            //已关注
            1 -> {
                holder?.setText(R.id.cbFocus, mContext?.getString(R.string.focused))
                holder?.setChecked(R.id.cbFocus, true)
            }
            //粉丝
            2 -> {
                holder?.setText(R.id.cbFocus, "粉丝")
                holder?.setChecked(R.id.cbFocus, true)
            }
            //互相关注
            3 -> {
                holder?.setText(R.id.cbFocus, mContext.getString(R.string.each_other_focused))
                holder?.setChecked(R.id.cbFocus, true)
            }
            else -> {
                holder?.setText(R.id.cbFocus, mContext.getString(R.string.focus_plus))
                holder?.setChecked(R.id.cbFocus, false)
            }
        }
        holder?.setText(R.id.tvUserName, item?.nickName)


        // Reset first because rows are reused; without it, a title left over from a previous user
        // could stay visible.
        holder?.setVisible(R.id.tvCaTitle,false)

        if (item?.caTitle!=null){
            holder?.setVisible(R.id.tvCaTitle,true)
            holder?.setText(R.id.tvCaTitle,""+item?.caTitle)
        }


        holder?.setText(R.id.tvSgName, "${item?.signature ?: ""}")
        // picUrls is parsed from JSON into an ImageBo; when that gives null an empty ImageBo is
        // used, and a missing m field means loadImage receives an empty string.
        val imageBo = MediaDbo.getInstance().json2Image(item?.picUrls) ?: ImageBo()
        val imageView = holder?.getView<ImageView>(R.id.ivAvatar)
        loadImage(imageBo?.m ?: "", imageView)
        val cbFocus = holder?.getView<CheckBox>(R.id.cbFocus)
        //判断自己的userId是否是关注的userId，则不显示关注图标
        val userInfoBo = UserManager.getInstance().getCurrentUser()
        val userId = userInfoBo?.getUserId()
        // The item's userId is turned into text before the comparison, so a numeric id can match
        // the current user's string id.
        if (userInfoBo != null && (userId != null) && (userId == "${item?.userId}")) {
            cbFocus?.visibility = View.GONE
        } else {
            cbFocus?.visibility = View.VISIBLE
        }
        holder?.setOnClickListener(R.id.cbFocus, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                view?.setBackgroundResource(R.drawable.selector_mine_focus)
                // The CheckBox has already toggled when its click listener runs, so isChecked
                // passed here is the state after the tap.
                mOnFocusClickListener?.onFocusClick(item, cbFocus, cbFocus?.isChecked ?: false, holder.layoutPosition)

                // Label and color follow only the new checked state, so a fan or mutual row that
                // becomes unchecked shows the plain follow label again.
                if (cbFocus?.isChecked == true) {
                    holder?.setTextColor(R.id.cbFocus, mContext.resources.getColor(R.color.c_999999, null))
                    holder?.setText(R.id.cbFocus, mContext?.getString(R.string.focused))
                } else {
                    holder?.setTextColor(R.id.cbFocus, mContext.resources.getColor(R.color.c_c9ab79, null))
                    holder?.setText(R.id.cbFocus, mContext?.getString(R.string.focus_plus))
                }
            }
        })
        holder?.setOnClickListener(R.id.rootLayout, object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onItemClick(item, v)
            }

        })
    }

    /**
     * Does nothing when the row has no avatar view; otherwise loads the url, or an empty string
     * for null, as a circle-cropped image with the avatar placeholder.
     */
    private fun loadImage(url: String?, view: ImageView?) {
        if (view != null) {
            GlideHelper.getRetriever(mContext)
                    .load(url ?: "")
                    .placeholder(ImageOptions.avatarDrawable(mContext))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(view)
        }
    }

    fun setOnFocusClickListener(onFocusClickListener: OnFocusClickListener?) {
        this.mOnFocusClickListener = onFocusClickListener
    }

    interface OnElementItemClickListener {

        /**
         * item点击事件
         */
        fun <T : UserInfoBo?> onItemClick(item: T, view: View?)
    }

    /**
     * position is the holder's layoutPosition at the moment of the click, and isChecked is the
     * state after the toggle.
     */
    interface OnFocusClickListener {

        /**
         * 关注点击事件
         * @param item T
         * @param cb CompoundButton
         * @param isChecked Boolean
         * @param position Int
         */
        fun <T : UserInfoBo?> onFocusClick(item: T, cb: CompoundButton?, isChecked: Boolean, position: Int)
    }
}
