/*
 * Binds follow and fan entries to rows of a recycler list, where each node of item type 1000 is
 * drawn from its UserInfoBo bean as a follow toggle, optional title, name, signature and avatar.
 * convert passes each row to convertNode, which picks the binder by item type, and convertUser
 * fills the row and wires two click handlers. The follow toggle updates its own label and colour,
 * then reports its checked state and row position to OnFocusClickListener, while tapping the
 * account area reports the bean to OnElementClickListener. Both listeners are read from fields
 * only when a click happens, so they can be set or replaced at any time.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class MineFocusAdapter<T : NodeBo<String, Any>>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    private var mOnElementListener: OnElementClickListener? = null
    private var mOnFocusListener: OnFocusClickListener? = null
    /**
     * Taken once at construction; its current userInfo decides whether a click restyles the toggle
     * and blocks following oneself.
     */
    private var mPersistentUser: UserManager? = null

    interface OnElementClickListener {
        fun <T : UserInfoBo> onElementClick(bean: T, itemView: View?)
    }

    interface OnFocusClickListener {
        fun <T : UserInfoBo> onFocusClick(
            bean: T?, box: CheckBox?, mIsChecked: Boolean, position: Int
        )
    }

    init {
        mPersistentUser = UserManager.getInstance()

        // 1000: user account item
        addItemType(1000, R.layout.recycler_multi_item_mine_focus_fans)
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        convertNode(helper, item)
    }

    private fun convertNode(helper: BaseViewHolder?, item: T?) {
        val bean = item?.bean
        val type: Int? = item?.itemType
        // A null item gives a null type and binds nothing.
        if (type != null) {
            when (type) {
                1000 -> {
                    convertUser(helper, bean, item)
                }
            }
        }
    }

    private fun convertUser(helper: BaseViewHolder?, bean: Any?, item: T?) {
        // A bean that is not a UserInfoBo returns here before any view is touched.
        if (bean !is UserInfoBo) {
            return
        }
        // Grey is set first as the default for the followed states; only the else branch switches
        // to the darker colour.
        helper?.setTextColor(R.id.btnFocus, ContextCompat.getColor(mContext, R.color.c_999999))

        // followType 1 and 3 both check the toggle with different labels; any other value shows
        // the unfollowed label unchecked.
        when (bean.followType) {
            1 -> {
                // 已关注
                helper?.setText(R.id.btnFocus, mContext?.getString(R.string.focused))
                helper?.setChecked(R.id.btnFocus, true)
            }
            3 -> {
                // 互相关注
                helper?.setText(R.id.btnFocus, mContext?.getString(R.string.each_other_focused))
                helper?.setChecked(R.id.btnFocus, true)
            }
            else -> {
                helper?.setTextColor(R.id.btnFocus, ContextCompat.getColor(mContext, R.color.c_333333))
                // 未关注
                helper?.setText(R.id.btnFocus, mContext?.getString(R.string.focus_plus))
                helper?.setChecked(R.id.btnFocus, false)
            }
        }

        val caTitle = bean.caTitle
        // A null or empty title hides the view instead of showing a blank label.
        if (caTitle.isNullOrEmpty()) {
            helper?.setVisible(R.id.tvCaTitle, false)
        } else {
            helper?.setVisible(R.id.tvCaTitle, true)
            helper?.setText(R.id.tvCaTitle, caTitle)
        }

        helper?.setText(R.id.tvUserName, bean.nickName)
        helper?.setText(R.id.tvUserSignature, bean?.signature)

        //头像Url
        var imageBo = ImageBo()
        // Without picUrls a fresh ImageBo is used rather than parsing, and a null m is passed on
        // as an empty string.
        if (bean?.picUrls != null) {
            imageBo = MediaDbo.getInstance().json2Image(bean.picUrls ?: "")
        }
        val ivUserAvatar: ImageView? = helper?.getView(R.id.ivUserAvatar)
        if (ivUserAvatar != null) {
            GlideHelper.getRetriever(mContext).loadString(imageBo?.m ?: "")
                .placeholder(ImageOptions.avatarDrawable(mContext))
                .apply(ImageOptions.baseOptions())
                .dontAnimate()
                .into(ivUserAvatar)
        }

        // Captured by the click handler below; a CheckBox flips its own checked state before its
        // click listener runs, so the handler sees the new state.
        val btnFocus: CheckBox? = helper?.getView(R.id.btnFocus)
        helper?.setOnClickListener(R.id.btnFocus, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no logged-in user the label is left alone, but the listener below is still
                // called with the toggled state.
                if (mPersistentUser?.userInfo != null) {
                    // a user cannot follow himself
                    if (mPersistentUser?.userInfo?.userId.equals(bean.userId.toString())) {
                        btnFocus?.isChecked = false
                        ToastUtils.showLong("不能关注自己")
                        return
                    }
                    // The label here depends only on the checked state, so a mutual follow that is
                    // unchecked and then checked again shows the plain followed text.
                    if (btnFocus?.isChecked == true) {
                        helper.setTextColor(
                            R.id.btnFocus, ContextCompat.getColor(
                                mContext,
                                R.color.c_999999
                            )
                        )
                        helper.setText(R.id.btnFocus, mContext?.getString(R.string.focused))
                    } else {
                        helper.setTextColor(
                            R.id.btnFocus, ContextCompat.getColor(
                                mContext,
                                R.color.c_333333
                            )
                        )
                        helper.setText(R.id.btnFocus, mContext?.getString(R.string.focus_plus))
                    }
                }

                if (mOnFocusListener != null) {
                    // layoutPosition is read at click time, so it reflects any shift in the row
                    // since binding.
                    mOnFocusListener?.onFocusClick(
                        bean, btnFocus, btnFocus?.isChecked ?: false,
                        helper.layoutPosition
                    )
                }
            }
        }
        )

        helper?.setOnClickListener(R.id.llAccountLayout,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (mOnElementListener != null) {
                        mOnElementListener?.onElementClick(
                            bean, v
                        )
                    }
                }
            }
        )
    }

    /**
     * Passing null clears the listener, so taps on the account area then do nothing.
     */
    fun setOnElementClickListener(listener: OnElementClickListener?) {
        mOnElementListener = listener
    }

    fun setOnFocusClickListener(listener: OnFocusClickListener?) {
        mOnFocusListener = listener
    }

}
