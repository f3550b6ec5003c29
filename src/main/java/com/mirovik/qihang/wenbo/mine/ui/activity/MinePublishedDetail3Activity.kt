/*
 * Shows a user's profile header above that user's posts in a refreshable list, either for one's
 * own page or for another user's. MinePublishDetailPresenter2 reads the user from the extras in
 * initialize. loadUserInfo then answers through showMineMode and showUserInfo, and showUserInfo
 * starts the first page of posts, which arrives through setNewData, addData and showTotal. Follow,
 * like, favorite, single delete and batch delete all go to the presenter; its answers either
 * change counters in place or reload the user or the list. mIsEdit ties the title bar, the row
 * check boxes and the back key together while posts are picked for deleting.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MinePublishDetailContract
import com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter2
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog.WBGlobalDialogBuilder
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_mine_published_detail2.*

/**
 * 用户主页："data" 为要看的用户（UserInfoBo 的 JSON），没有时为自己的主页，可批量删除博文
 */
@Suppress("UNCHECKED_CAST")
class MinePublishedDetail3Activity : BaseAppCompatActivity(), MinePublishDetailContract.MinePublishView {

    // Set in initPresenter, and the refresh layout also uses it as its pull listener, so it must
    // exist before setEventAfterInit.
    private var mPresenter: MinePublishDetailContract.MinePublishPresenterApi? = null
    private var mAdapter: ArticleAdapter<NodeBo<String, Any>>? = null
    // Inflated once in initialize and added above the list; every counter, the follow box and the
    // tab group are looked up inside it.
    private var mHeaderView: View? = null
    // The post filter passed to the presenter on each tab change and on every reload in
    // showUserInfo, so a reload keeps the chosen tab.
    private var mType = 0
    // True while the delete check boxes are shown; only showBatchEdit sets it, and onKeyDown reads
    // it.
    private var mIsEdit = false

    override fun getLayoutID(): Int = R.layout.activity_mine_published_detail2

    override fun initPresenter() {
        mPresenter = MinePublishDetailPresenter2(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // The presenter must hold the user from the extras before queryDataWhenCreate calls
        // loadUserInfo.
        mPresenter?.readUserInfoFromBundle(intent.extras)
        mAdapter = ArticleAdapter(ArrayList())
        recycler?.layoutManager = LinearLayoutManager(this)
        recycler?.adapter = mAdapter
        // Inflated against the list's parent with attachToRoot false, so its layout params fit
        // that parent while the adapter does the adding.
        mHeaderView = layoutInflater.inflate(R.layout.recycler_item_mine_publish_detail_header, recycler?.parent as ViewGroup, false)
        mAdapter?.addHeaderView(mHeaderView)
        // Keeps the header visible above the empty view when the user has no posts.
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEmptyView(R.layout.layout_no_data_article, recycler)
        // 确认 shows only while posts are picked for deleting
        titleBar?.getTvRightOne()?.visibility = View.GONE
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadUserInfo()
    }

    override fun setEventAfterInit() {
        // The presenter handles both pull to refresh and pull up for more.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        mHeaderView?.findViewById<ImageView>(R.id.ivHead)?.setOnClickListener { mPresenter?.previewHeadImage() }
        mHeaderView?.findViewById<View>(R.id.rlFocus)?.setOnClickListener { mPresenter?.openFocusList() }
        mHeaderView?.findViewById<View>(R.id.rlFans)?.setOnClickListener { mPresenter?.openFansList() }
        findViewById<View>(R.id.rlHead)?.setOnClickListener { mPresenter?.onFocusClick() }
        val cbIsFocus = mHeaderView?.findViewById<CheckBox>(R.id.cbIsFocus)
        val focusListener = object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                cbIsFocus?.toggle()
                if (cbIsFocus?.isChecked == true) {
                    // The id comes from the presenter's current user, so the call acts on the
                    // page's user; on success the user is reloaded, which sets the box from the
                    // server again.
                    mPresenter?.follow10(mPresenter?.userInfo3?.userId)
                } else {
                    mPresenter?.unFollow10(mPresenter?.userInfo3?.userId)
                }
            }
        }
        // The click has already toggled the box; it is put back so a tap while logged out (which
        // only opens login) leaves it unchanged, and toggled again above once logged in.
        cbIsFocus?.setOnClickListener { v ->
            cbIsFocus.toggle()
            focusListener.onClick(v)
        }
        mHeaderView?.findViewById<RadioGroup>(R.id.rgRadioGroup)?.setOnCheckedChangeListener { _, checkedId ->
            // All posts or only original ones.
            mType = if (checkedId == R.id.rbOriginal) 1 else 0
            mPresenter?.allOriginalSwitchClick(mType)
        }
        // Delete mode opens only when the adapter holds at least one row; the header is not
        // counted in data.
        titleBar?.getIvRightTwo()?.setOnClickListener {
            if ((mAdapter?.data?.size ?: 0) > 0) {
                showBatchEdit(true)
            }
        }
        titleBar?.getTvRightOne()?.setOnClickListener {
            // The count is taken at the moment of the tap, and with nothing checked the tap does
            // nothing.
            val count = selectedPublishes().size
            if (count > 0) {
                // Nothing is deleted in this listener; the dialog's buttons are given event names
                // through setPositiveText and setNegativeText.
                WBGlobalDialogBuilder(this)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage("确认删除" + count + "条？")
                        .setSubtitle("取消")
                        .setDescription("确认")
                        .setPositiveText("event_dialog_cancel_published_detail2")
                        .setNegativeText("event_dialog_confirm_published_detail2")
                        .build()
                        .show()
            }
        }
        mAdapter?.setOnLikeClickListener(object : ArticleAdapter.OnLikeClickListener {
            override fun onLikeClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
                // The adapter's rows are NodeBo<String, Any>, and this cast only widens them to
                // the nullable type arguments the presenter takes, which is why the class
                // suppresses unchecked casts.
                mPresenter?.onFavoriteClick(checked, nodeBo as NodeBo<String?, Any?>?, item, helper)
            }
        })
        mAdapter?.setOnPraiseClickListener(object : ArticleAdapter.OnPraiseClickListener {
            override fun onPraiseClick(checked: Boolean?, nodeBo: NodeBo<String, Any>?, item: MultiItemEntity, helper: BaseViewHolder?) {
                mPresenter?.onPraiseClick(checked, nodeBo as NodeBo<String?, Any?>?, item, helper)
            }
        })
        mAdapter?.setOnDeleteClickListener(object : ArticleAdapter.OnDeleteClickListener {
            override fun onDeleteClick(bo: MinePublishBo?) {
                // The confirm posts "masterId_documentType_documentId" to the presenter's delete.
                AppRouter.getInstance().showDeleteDialog("${bo?.masterId}_${bo?.documentType}_${bo?.documentId}",
                        "event_mine_article_delete_confirm", this@MinePublishedDetail3Activity)
            }
        })
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * Only one's own page can delete posts; another user's page can be followed instead.
     */
    override fun showMineMode(isMine: Boolean) {
        titleBar?.getIvRightTwo()?.visibility = if (isMine) View.VISIBLE else View.GONE
        mHeaderView?.findViewById<View>(R.id.cbIsFocus)?.visibility = if (isMine) View.GONE else View.VISIBLE
        tvFocus?.visibility = if (isMine) View.GONE else View.VISIBLE
    }

    /**
     * Fills the header, then loads the posts of this user.
     */
    override fun showUserInfo(userInfoBo: UserInfoBo?) {
        // Missing counts show as 0, and a null user fills every field with defaults instead of
        // leaving the old values.
        mHeaderView?.findViewById<TextView>(R.id.tvFocusTotal)?.text = "" + (userInfoBo?.followTotal ?: 0)
        mHeaderView?.findViewById<TextView>(R.id.tvFansTotal)?.text = "" + (userInfoBo?.fansTotal ?: 0)
        mHeaderView?.findViewById<TextView>(R.id.tvLikeTotal)?.text = "" + (userInfoBo?.likedTotal ?: 0)
        mHeaderView?.findViewById<TextView>(R.id.tvNickname)?.text = userInfoBo?.nickName ?: ""
        mHeaderView?.findViewById<TextView>(R.id.tvSignature)?.text = "签名：" + (userInfoBo?.signature ?: "")
        mHeaderView?.findViewById<TextView>(R.id.tvCrossTotal)?.text = "" + (userInfoBo?.createdDays ?: 0) + "天"
        mHeaderView?.findViewById<TextView>(R.id.tvViewTotal)?.text = "" + (userInfoBo?.viewRelicTotal ?: 0) + "件文物"
        // Follow types 1 and 3 mean the page's user is followed.
        val followed = userInfoBo?.followType == 1 || userInfoBo?.followType == 3
        val cbIsFocus = mHeaderView?.findViewById<CheckBox>(R.id.cbIsFocus)
        // Setting isChecked from code does not fire the click listener, so this refresh sends no
        // follow request.
        cbIsFocus?.isChecked = followed
        cbIsFocus?.text = if (followed) "取消关注" else "+关注"
        tvFocus?.text = if (followed) "已关注" else "+关注"
        // An empty ImageBo takes the place of a missing image, so both head views are still loaded
        // with the avatar placeholder.
        val imageBo = MediaDbo.getInstance().json2Image(userInfoBo?.picUrls) ?: ImageBo()
        loadUserHead(mHeaderView?.findViewById(R.id.ivHead), imageBo)
        loadUserHead(ivUserHead, imageBo)
        // Every user reload, including the ones after follow or unfollow, also reloads the first
        // page of posts with the current filter.
        mPresenter?.queryDocumentList(RequestMode.REFRESHING, userInfoBo, mType)
    }

    override fun onUserInfoFail() {
        ToastUtils.showShort("获取用户信息失败")
    }

    override fun showTotal(total: Int) {
        // A negative total keeps the previous text; any other total is shown in the compact form
        // from MoneyUtils.
        if (total >= 0) {
            mHeaderView?.findViewById<TextView>(R.id.tvSubjectTotal)?.text =
                    "全部博文(" + MoneyUtils.formatCompactNumber(total.toString()) + ")"
        }
    }

    override fun setLoadMoreEnable(enable: Boolean) {
        // The presenter turns pull up for more on or off.
        refreshLayout?.setCanPullUp(enable)
    }

    override fun setNewData(list: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?) {
        mAdapter?.setUserInfo(userInfoBo)
        // A null list clears the rows and leaves the header and empty view.
        mAdapter?.setNewData(list ?: ArrayList())
    }

    override fun addData(list: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?) {
        mAdapter?.setUserInfo(userInfoBo)
        // A null page adds nothing.
        list?.let {
            mAdapter?.addData(it)
        }
    }

    override fun finishRefresh(userInfoBo: UserInfoBo?) {
        refreshLayout?.finishRefresh()
    }

    override fun finishLoadMore(userInfoBo: UserInfoBo?) {
        refreshLayout?.finishRefresh()
    }

    /**
     * The user is read again, which refreshes the counters and the follow box.
     */
    override fun onFollowSuccess() {
        mPresenter?.loadUserInfo()
    }

    override fun onUnFollowSuccess() {
        mPresenter?.loadUserInfo()
    }

    override fun refreshFavorite(nodeBo: NodeBo<String?, Any?>?, publishBo: MinePublishBo, direction: Int, holder: BaseViewHolder?) {
        val sta = publishBo.feedInfo?.feedSta
        // The count changes by one in place with no reload: direction 1 adds one and any other
        // value takes one away, so 5 favorites with direction 0 becomes 4. When feedSta is
        // missing, nothing changes.
        sta?.favoriteTotal = (sta?.favoriteTotal ?: 0) + if (direction == 1) 1 else -1
        publishBo.feedInfo?.setIsFavorited(direction)
        // The whole list is redrawn, and holder is not used.
        mAdapter?.notifyDataSetChanged()
    }

    override fun refreshPraise(nodeBo: NodeBo<String?, Any?>?, publishBo: MinePublishBo, direction: Int, holder: BaseViewHolder?) {
        val sta = publishBo.feedInfo?.feedSta
        sta?.likeTotal = (sta?.likeTotal ?: 0) + if (direction == 1) 1 else -1
        // The same in-place step as refreshFavorite, applied to likes.
        publishBo.feedInfo?.setIsLike(direction)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onDeleteSuccess(emptyNo: EmptyNo) {
        // After a single or batch delete, the list reloads from the first page.
        mPresenter?.onRefresh()
    }

    override fun onDeleteFail() {
        ToastUtils.showShort("删除失败")
    }

    override fun showBatchEdit(isEdit: Boolean) {
        mIsEdit = isEdit
        // Checks are cleared both when entering and when leaving, so each round of picking starts
        // with nothing checked.
        selectedPublishes().forEach { it.isCheck = false }
        mAdapter?.setVisibleCheckbox(isEdit)
        titleBar?.getIvRightTwo()?.visibility = if (isEdit) View.GONE else View.VISIBLE
        titleBar?.getTvRightOne()?.visibility = if (isEdit) View.VISIBLE else View.GONE
        titleBar?.getTvRightOne()?.text = "确认"
    }

    /**
     * The checked posts go to the server as "masterId_documentType_documentId", comma separated.
     */
    override fun deleteSelected() {
        // Each post becomes masterId_documentType_documentId; masterId 7, documentType 2 and
        // documentId 30 give "7_2_30", and a null field appears as "null".
        val ids = selectedPublishes().joinToString(",") { "" + it.masterId + "_" + it.documentType + "_" + it.documentId }
        mPresenter?.batchDelete(ids)
    }

    private fun selectedPublishes(): List<MinePublishBo> {
        // Only rows whose bean is a MinePublishBo count, other row types are skipped, and with no
        // adapter the list is empty.
        return mAdapter?.data?.mapNotNull { it?.bean as? MinePublishBo }?.filter { it.isCheck } ?: ArrayList()
    }

    private fun loadUserHead(view: ImageView?, imageBo: ImageBo) {
        if (view != null) {
            // A null image address is replaced by an empty one, and the picture is cropped to a
            // circle.
            GlideHelper.getRequestManager(this).load(imageBo.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(this))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(view)
        }
    }

    /**
     * Back leaves the delete mode first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsEdit) {
            showBatchEdit(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
