/*
 * Fills a plain ViewGroup with one inflated scroll_item_user view per user, rather than acting as
 * a RecyclerView adapter. Each item shows the avatar image parsed by MediaDbo, the nickname and a
 * follow box whose checked state comes from followType. Tapping the avatar opens that user's page
 * through AppRouter. Tapping the box is handed to whichever OnFollowCheckListener is set at that
 * moment.
 */
package com.mirovik.qihang.wenbo.global.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 横向滚动的推荐用户：头像打开用户主页，关注框交给监听者处理
 */
class UserScrollAdapter {
    /**
     * Collects every user passed to setData. setData removes the old views but does not clear this
     * list, so after two calls it holds both batches while only the second batch is on screen.
     */
    private var mUserBos: ArrayList<UserInfoBo>? = ArrayList()
    private var mListener: OnFollowCheckListener? = null

    /**
     * Returns the live list itself, so callers see later additions.
     */
    fun getUserBos(): ArrayList<UserInfoBo>? {
        return mUserBos
    }

    fun setData(viewGroup: ViewGroup?, users: List<UserInfoBo>?) {
        // Views are removed before the null check, so passing null users leaves the row empty.
        viewGroup?.removeAllViews()
        if (viewGroup == null || users == null) {
            return
        }
        for (user in users) {
            mUserBos?.add(user)
            val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.scroll_item_user, viewGroup, false)
            val ivAvatar = itemView.findViewById<ImageView>(R.id.ivAvatar)
            GlideHelper.getRetriever(viewGroup.context)
                .loadString(MediaDbo.getInstance().json2Image(user.picUrls)?.s ?: "")
                .apply(ImageOptions.avatarOptions())
                .into(ivAvatar)
            itemView.findViewById<TextView>(R.id.tvName)?.text = user.nickName
            val cbFollow = itemView.findViewById<CheckBox>(R.id.cbFollow)
            // A follow type of 0 means the user is not followed yet.
            cbFollow?.isChecked = user.followType != 0
            // By the time this runs, the CheckBox has already toggled itself, so the listener
            // receives the box in its new state and can set it back.
            cbFollow?.setOnClickListener {
                mListener?.onFollowCheck(cbFollow, user)
            }
            ivAvatar?.setOnClickListener {
                AppRouter.getInstance().openMinePublishedDetail(user)
            }
            viewGroup.addView(itemView)
        }
    }

    /**
     * Can be called after setData, because each click reads mListener at the moment of the click.
     */
    fun setOnFollowCheckListener(listener: OnFollowCheckListener?) {
        mListener = listener
    }

    interface OnFollowCheckListener {
        fun onFollowCheck(box: CheckBox, bo: UserInfoBo)
    }
}
