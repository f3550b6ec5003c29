/*
 * Shows the message centre as four tappable rows (comment, notify, deal and service) and passes
 * each tap to the presenter. Only the comment, notify and service rows carry a count badge; the
 * deal row has none. Nothing is loaded at creation. Each time the screen appears it asks the
 * presenter for the unread counts. The presenter answers through the three show…Point calls, and
 * all of them go through showPoint.
 */
package com.mirovik.qihang.wenbo.message.ui.activity

import android.graphics.Typeface
import android.view.View
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.message.contract.MessageContract
import com.mirovik.qihang.wenbo.message.presenter.MessagePresenter
import com.mirovik.qihang.wenbo.util.BadgeHelper
import q.rorbin.badgeview.Badge

/**
 * 消息中心
 */
class MessageActivity : BaseAppCompatActivity(), MessageContract.View {

    private var presenter: MessageContract.Presenter? = null
    private var commentBadge: Badge? = null
    private var notifyBadge: Badge? = null
    private var serviceBadge: Badge? = null

    override fun getLayoutID(): Int = R.layout.activity_message

    override fun initPresenter() {
        presenter = MessagePresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        (findViewById<GNavigationBar>(R.id.titleBar)?.tvTitle)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // Each badge is created once here and reused for every later count, so showPoint only
        // changes its number or hides it.
        commentBadge = BadgeHelper.getInstance().createCountBadge(findViewById(R.id.tvComment))
        notifyBadge = BadgeHelper.getInstance().createCountBadge(findViewById(R.id.tvNotify))
        serviceBadge = BadgeHelper.getInstance().createCountBadge(findViewById(R.id.tvService))
    }

    override fun setEventAfterInit() {
        findViewById<View>(R.id.rlComment)?.setOnClickListener { presenter?.onCommentClick() }
        findViewById<View>(R.id.rlNotify)?.setOnClickListener { presenter?.onNotifyClick() }
        findViewById<View>(R.id.rlDeal)?.setOnClickListener { presenter?.onDealClick() }
        findViewById<View>(R.id.rlService)?.setOnClickListener { presenter?.onServiceClick() }
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
        // The counts change while the entries are open, so they are read again on every return.
        presenter?.queryUnreadCount()
    }

    override fun viewWillDisappear() {
    }

    override fun showCommentPoint(count: Int) {
        showPoint(commentBadge, count)
    }

    override fun showNotifyPoint(count: Int) {
        showPoint(notifyBadge, count)
    }

    override fun showServicePoint(count: Int) {
        showPoint(serviceBadge, count)
    }

    /**
     * A positive count shows its number, so 4 shows 4, while zero or a negative count hides the
     * badge. If the badge is still null because initialize has not run, both branches do nothing.
     */
    private fun showPoint(badge: Badge?, count: Int) {
        if (count > 0) {
            badge?.setBadgeNumber(count)
        } else {
            badge?.hide(false)
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
