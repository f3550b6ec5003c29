/*
 * Binds each favorited subject to a list row that shows a cover, title, subtitle and time inside a
 * SlideLayout, which can slide open to show a cancel button. convert fills the row's content, then
 * wires its sliding and clicks. Each row's SlideLayout is stored by adapter position, so a touch
 * on any row first closes every row that is open. A row click goes to the subject listener. The
 * cancel button is wired only when the user set through setUserInfo matches the logged-in user.
 * The listeners and user info are read at bind time, so rows already bound do not see later
 * changes.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.lang.ref.WeakReference

class FavoriteSubjectAdapter(layoutId: Int, data: List<GoodsClassifyBo>)
    : BaseQuickAdapter<GoodsClassifyBo, BaseViewHolder>(layoutId, data) {

    /**
     * Weak references to SlideLayouts, keyed by adapter position, so closeAll can reach rows on
     * screen without keeping recycled views alive.
     */
    private val scrollArray = SparseArray<WeakReference<SlideLayout>>()
    private var subjectClickListener: OnSubjectClickListener? = null
    private var subjectFavoriteCancelListener: OnSubjectFavoriteCancelListener? = null

    private var userInfoBo: UserInfoBo? = null

    override fun convert(helper: BaseViewHolder, item: GoodsClassifyBo) {
        setSubjectInfo(helper, item)
        setSliding(helper, item)
    }

    private fun setSubjectInfo(helper: BaseViewHolder, bo: GoodsClassifyBo) {
        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        ivCover?.run {
            // A null cover URL becomes an empty string before it is turned into an image object,
            // and Glide loads that object's m field.
            val image = MediaDbo.getInstance().json2Image(bo.coverUrl ?: "")
            GlideHelper.getRetriever(mContext)
                    .load(image?.m)
                    .apply(ImageOptions.baseOptions())
                    .into(this)
        }
        helper.setText(R.id.tvTitle, bo.title ?: "")
        helper.setText(R.id.tvSummary, bo.subtitle ?: "")
        helper.setText(R.id.tvTime, bo.publishTime ?: "")
    }

    private fun setSliding(helper: BaseViewHolder, bo: GoodsClassifyBo) {
        val slideLayout = helper.getView<SlideLayout>(R.id.slide_layout)
        val container = helper.getView<RelativeLayout>(R.id.sl_container)
        val cancel = helper.getView<TextView>(R.id.tvCancel)

        slideLayout?.run {
            // A recycled holder bound to a new position adds a new key here, and the entry for its
            // old position still points to the same layout.
            scrollArray.put(helper.adapterPosition, WeakReference(this))
        }

        // The container's layout params must be MarginLayoutParams for this cast to work.
        val marginLP = container?.layoutParams as ViewGroup.MarginLayoutParams
        // Sets the row width to the screen width minus its own margins, for example 1080 − 16 − 16
        // = 1048 px.
        marginLP.width = ScreenUtils.getScreenWidth() - marginLP.leftMargin - marginLP.rightMargin
        container.layoutParams = marginLP

        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Turns off clicks for 1000 ms so that a quick second tap cannot open the subject
                // twice.
                container.isClickable = false
                container.postDelayed(object : Runnable {
                    override fun run() {
                        container.isClickable = true
                    }
                }, 1000)
                //打开专题
                subjectClickListener?.onSubjectClick(helper, bo)
            }
        })

        helper.getView<View>(R.id.sl_container)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Consumes the down event only if some row was open and got closed, so that
                    // tap closes the rows and does not also open a subject.
                    return closeAll()
                } else
                    if (event.action == MotionEvent.ACTION_MOVE) {
                        //展开出删除菜单就接收事件不再向下传递
                        if (slideLayout?.isOpened == true) {
                            return true
                        }
                    }
                return false
            }
        })


        slideLayout?.setOnScrollChangeListener { _, _, _, _, _ -> }

        // Without user info, or when the two ids differ, this bind sets no click listener on
        // cancel.
        userInfoBo?.run {
            //当前用户才设置取消收藏按钮的点击事件
            val userId = this.userId
            val user = UserManager.getInstance().getUserInfo()
            var userId2 = if (user != null) {
                // If no user is logged in, the comparison is made against null.
                user.userId?.toInt()
            } else {
                null
            }

            if (userId == userId2) {
                cancel?.setOnClickListener {
                    slideLayout?.close()
                    subjectFavoriteCancelListener?.onSubjectFavoriteCancel(helper, bo)
                }
            }
        }
    }

    private fun closeAll(): Boolean {
        var result = false
        // On an empty array the range is 0..-1, so the loop does not run and the result is false.
        for (i in 0..(scrollArray.size() - 1)) {
            // Entries whose layout has been garbage-collected return null here and are skipped.
            val slideLayout = scrollArray[scrollArray.keyAt(i)].get()
            slideLayout?.run {
                if (this.isOpened) {
                    this.close()
                    result = true
                }
            }
        }
        return result
    }

    fun update(data: List<GoodsClassifyBo>?) {
        // Replaces the whole list, where addData appends to it.
        setNewData(data)
    }

    fun addData(data: List<GoodsClassifyBo>) {
        super.addData(data)
    }

    fun setOnSubjectClickListener(listener: OnSubjectClickListener?) {
        this.subjectClickListener = listener
    }

    fun setOnSubjectFavoriteCancelListener(listener: OnSubjectFavoriteCancelListener?) {
        subjectFavoriteCancelListener = listener
    }

    interface OnSubjectClickListener {
        fun onSubjectClick(helper: BaseViewHolder, bo: GoodsClassifyBo)
    }

    interface OnSubjectFavoriteCancelListener {
        fun onSubjectFavoriteCancel(helper: BaseViewHolder, bo: GoodsClassifyBo)
    }

    /**
     * Read only when rows bind, so call this before data is set or refreshed.
     */
    fun setUserInfo(userInfoBo: UserInfoBo?) {
        this.userInfoBo = userInfoBo
    }
}
