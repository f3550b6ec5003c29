/*
 * Shows a user's published posts under a profile header and lets the viewer select several posts
 * and delete them together. The activity is the view side of a presenter: initPresenter creates
 * MinePublishDetailPresenter, initialize builds the list and its inflated header,
 * queryDataWhenCreate asks for the user, and the presenter answers through setUserInfo,
 * setDocumentList, addDocumentList and the like and praise updaters. The header widgets are looked
 * up once in getHeaderView and kept in fields, so the listeners in setEventAfterInit reach them
 * only when initialize has already run. Selection state lives on each MinePublishBo's isCheck flag
 * inside the adapter data: showHideCheckBox clears it, isCheckCount counts it and deleteMyBlog
 * turns it into an id string.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.ArticleAdapter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.MinePublishedDetail2Contract
import com.mirovik.qihang.wenbo.mine.presenter.MinePublishDetailPresenter
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.MoneyUtils
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.dialog.common2.WBGlobalDialog.WBGlobalDialogBuilder
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

import kotlinx.android.synthetic.main.activity_mine_published_detail2.*

class MinePublishedDetail2Activity : BaseAppCompatActivity(),
        MinePublishedDetail2Contract.PublishView {
    // Header widgets stay null until getHeaderView fills them, which is why every access below
    // goes through ?.
    private var tvFansTotal: TextView? = null
    private var tvLikeTotal: TextView? = null
    private var tvNickname: TextView? = null
    private var ivHead: ImageView? = null
    private var cbIsFocus: CheckBox? = null
    // Set to 0 for rbAll and 1 for rbOriginal, and passed to every reload, so the chosen filter
    // survives refreshes, follow changes and deletes.
    private var mAllOriginalType = 0
    override fun getLayoutID(): Int {
        return R.layout.activity_mine_published_detail2
    }

    override fun initPresenter() {
        // When PatchProxy reports the call as supported, the body is skipped, or its result is
        // returned instead. The same guard opens most methods and listeners below.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9941, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // mPresenter must be set before initialize, since restoreUserInfo and every listener go
        // through it. With a null presenter, each of those calls is skipped without any error.
        val presenter = MinePublishDetailPresenter(this, this)
        mPresenter = presenter
        presenter.attachView(this)
    }

    // Mirrors selection mode. Only setCheckMode writes it, and onKeyDown reads it to decide
    // whether Back leaves selection mode or the page.
    private var mIsCheck = false
    private var mPresenter: MinePublishedDetail2Contract.PublishPresenterApi? = null
    // Rows are NodeBo items. Only rows whose bean is a MinePublishBo can be selected, counted,
    // deleted or have their like and praise totals changed.
    private var mAdapter: ArticleAdapter<NodeBo<String, Any>>? = null
    private var mHeaderView: View? = null

    // Inflates the header against the recycler's parent with attachToRoot false, so the parent
    // supplies layout params but does not receive the view. The adapter adds it as a header in
    // initialize. The header's children are then cached in the fields.
    private fun getHeaderView(): View? {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9964, arrayOfNulls<Class<*>>(0), View::class.java)
        if (patch.isSupported) {
            return patch.result as View?
        }
        val inflater = layoutInflater

        val view = inflater.inflate(R.layout.recycler_item_mine_publish_detail_header, recycler?.parent as ViewGroup, false)
        rlAllHead = view?.findViewById(R.id.rlAllHead)
        llStatistics = view?.findViewById(R.id.llStatistics)
        rlLike = view?.findViewById(R.id.rlLike)
        rlFocus = view?.findViewById(R.id.rlFocus)
        rlFans = view?.findViewById(R.id.rlFans)
        tvSignature = view?.findViewById(R.id.tvSignature)
        tvViewTotal = view?.findViewById(R.id.tvViewTotal)
        tvCrossTotal = view?.findViewById(R.id.tvCrossTotal)
        tvFocusTotal = view?.findViewById(R.id.tvFocusTotal)
        tvFansTotal = view?.findViewById(R.id.tvFansTotal)
        tvLikeTotal = view?.findViewById(R.id.tvLikeTotal)
        tvNickname = view?.findViewById(R.id.tvNickname)
        ivHead = view?.findViewById(R.id.ivHead)
        cbIsFocus = view?.findViewById(R.id.cbIsFocus)
        return view
    }

    // Filled only by getHeaderView, and null if the header was never inflated.
    private var rlAllHead: RelativeLayout? = null
    private var llStatistics: LinearLayout? = null
    private var rlFans: RelativeLayout? = null
    private var rlFocus: RelativeLayout? = null
    private var rlLike: RelativeLayout? = null
    private var tvSignature: TextView? = null
    private var tvViewTotal: TextView? = null
    private var tvFocusTotal: TextView? = null
    private var tvCrossTotal: TextView? = null
    // restoreUserInfo reads the intent extras before anything is loaded. The adapter starts with
    // an empty list, and the header is added after the adapter is set on the recycler. Checking
    // rbAll here starts a reload only if the listener from setEventAfterInit is already attached.
    override fun initialize() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9942, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.restoreUserInfo(intent.extras)
        mAdapter = ArticleAdapter(ArrayList())
        mAdapter?.setTypeface(TypefaceUtils.getInstance().typeface)
        recycler?.setLayoutManager(LinearLayoutManager(this))
        // This first divider uses a different drawable from the one setCheckMode installs later.
        // mDividerPadding is already 14 here because property initializers run at construction.
        recycler?.addItemDecoration(LinearDividerDecoration(this, R.drawable.divider_f4f4f4_height4_min, mDividerPadding, 1))
        recycler?.setAdapter(mAdapter)
        mHeaderView = getHeaderView()
        mAdapter?.addHeaderView(mHeaderView)
        mHeaderView?.findViewById<RadioGroup>(R.id.rgRadioGroup)?.check(R.id.rbAll)
        // Shown while the adapter holds no rows.
        mAdapter?.setEmptyView(R.layout.layout_no_data_article, recycler)
    }

    // The first load asks only for the user. setUserInfo then requests the first page of posts.
    override fun queryDataWhenCreate() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9943, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.loadUserInfo()
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9944, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // Pull gestures go straight to the presenter, not to this activity's onRefresh and
        // onLoadMore.
        refreshLayout?.setPullToRefreshListener(mPresenter)
        titleBar?.getIvRightTwo()?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9973, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // With an empty list, the tap does nothing, so selection mode can never open on
                // zero posts.
                if (adapterDataSize > 0) {
                    showHideCheckBox(true)
                }
            }
        })
        titleBar?.getTvRightOne()?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9975, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // isCheckCount's own body never returns null. The ?: 0 covers a null from its
                // PatchProxy path.
                val count = isCheckCount ?: 0
                if (count > 0) {
                    // The dialog cannot be dismissed by touching outside it, and its message
                    // carries the count, for example "确认删除3条？" for three checked posts. The two
                    // event names are passed as button texts, and no request is sent from this
                    // listener.
                    WBGlobalDialogBuilder(this@MinePublishedDetail2Activity)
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
        })
        // Each header tap calls a presenter method with no arguments, so the presenter acts on the
        // user it already holds.
        ivHead?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9976, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mPresenter?.previewHeadImage()
            }
        })
        rlLike?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9977, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mPresenter?.shareUserInfo()
            }
        })
        rlFocus?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9978, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mPresenter?.navigateToProfile()
            }
        })
        rlFans?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9979, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mPresenter?.navigateToChat()
            }
        })

        //判断滚到顶部
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            public override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, dx, dy), this, changeQuickRedirect, false, 9981, arrayOf<Class<*>?>(RecyclerView::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                    return
                }
                // The cast holds because initialize installs a LinearLayoutManager. The recycler
                // passed in is the same view as recycler.
                val linearLayoutManager = recycler?.getLayoutManager() as LinearLayoutManager
                //获取第一个可见view的位置
                val firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
                // Position 0 is the header, so any first visible position above 0 means the whole
                // header has left the screen. The compact rlHead bar then shows only if the
                // presenter has a user, and the title bar turns opaque with a grey close icon.
                if (firstItemPosition > 0) { //说明顶部被滚动出屏幕
                    if (mPresenter?.getUserInfo2() == null) {
                        findViewById<View>(R.id.rlHead)?.setVisibility(View.GONE)
                    } else {
                        findViewById<View>(R.id.rlHead)?.setVisibility(View.VISIBLE)
                    }
                    // mutate() gives this title bar its own drawable state, so changing the alpha
                    // does not affect other views that share the same drawable resource.
                    titleBar?.getBackground()?.mutate()?.setAlpha(255)
                    (titleBar?.getIvBack() as ImageView).setImageDrawable(ContextCompat.getDrawable(this@MinePublishedDetail2Activity, R.drawable.btn_icon_close_grey))
                } else { //说明顶部没有被滚动出屏幕
                    // At the top, the header itself shows the profile, so the compact bar is
                    // hidden and the title bar turns fully transparent with a white icon.
                    findViewById<View>(R.id.rlHead)?.setVisibility(View.GONE)
                    titleBar?.getBackground()?.mutate()?.setAlpha(0)
                    (titleBar?.getIvBack() as ImageView).setImageDrawable(ContextCompat.getDrawable(this@MinePublishedDetail2Activity, R.drawable.btn_icon_close_white))
                }
            }

            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Nothing happens here apart from the guard.
                if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 9980, arrayOf<Class<*>?>(RecyclerView::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                    return
                }
            }
        })
        // Tapping the compact bar follows the current user through the presenter.
        findViewById<View>(R.id.rlHead)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9982, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                mPresenter?.followCurrentUser()
            }
        })
        // A CheckBox toggles before its click listener runs, so isChecked is already the new
        // state. Checked means follow, unchecked means unfollow, and both use the presenter's user
        // id.
        cbIsFocus?.setOnClickListener(object : LoginRequiredClickListener() {
            public override fun onLoggedInClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9983, arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (cbIsFocus?.isChecked() == true) {
                    mPresenter?.follow9(mPresenter?.getUserInfo2()?.userId)
                } else {
                    mPresenter?.unFollow9(mPresenter?.getUserInfo2()?.userId)
                }
            }
        })
        // These casts require the presenter to implement both adapter listener interfaces. A
        // non-null presenter that lacks either one throws ClassCastException here.
        mAdapter?.setOnLikeClickListener(mPresenter as ArticleAdapter.OnLikeClickListener?)
        mAdapter?.setOnPraiseClickListener(mPresenter as ArticleAdapter.OnPraiseClickListener?)
        mHeaderView?.findViewById<RadioGroup>(R.id.rgRadioGroup)?.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            public override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(group, checkedId), this, changeQuickRedirect, false, 9974, arrayOf<Class<*>?>(RadioGroup::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                    return
                }
                // Any other checked id leaves mAllOriginalType unchanged, but the reload below
                // still runs.
                when (checkedId) {
                    R.id.rbAll -> {
                        mAllOriginalType = 0
                    }
                    R.id.rbOriginal -> {
                        mAllOriginalType = 1
                    } //原创
                }
                mPresenter?.loadUserInfoWithType(mAllOriginalType)
            }
        })
    }

    // Every isCheck flag is cleared on entry and on exit, so a new selection always starts empty.
    // In selection mode, the title bar trades its icon for the "确认" text. Leaving selection mode
    // reverses that.
    override fun showHideCheckBox(isCheck: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isCheck), this, changeQuickRedirect, false, 9956, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        adapterData?.let {
            for (bo in it) {
                if (bo?.bean is MinePublishBo) {
                    val publishBo: MinePublishBo = bo.bean as MinePublishBo
                    publishBo.isCheck = false
                }
            }
        }
        if (isCheck) {
            titleBar?.getIvRightTwo()?.setVisibility(View.GONE)
            titleBar?.getTvRightOne()?.setVisibility(View.VISIBLE)
            titleBar?.getTvRightOne()?.setText("确认")
            titleBar?.getTvRightOne()?.setTextColor(resources.getColor(R.color.c_90725b, null))
            setCheckMode(true)
        } else {
            titleBar?.getIvRightTwo()?.setVisibility(View.VISIBLE)
            titleBar?.getTvRightOne()?.setVisibility(View.GONE)
            setCheckMode(false)
        }
    }

    // Null only before the adapter exists. Otherwise it is the adapter's own list, so writes
    // through it change what the adapter shows.
    private val adapterData: MutableList<NodeBo<String, Any>?>?
        private get() = if (mAdapter == null) {
            null
        } else mAdapter?.getData()
    // Treated as 0 when there is no adapter.
    private val adapterDataSize: Int
        private get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9958, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
            if (patch.isSupported) {
                return patch.result as Int
            }
            return if (adapterData == null) 0 else adapterData!!.size
        }
    // Collects the checked MinePublishBo rows only to return how many there are. For example,
    // three publish rows with two checked give 2, and rows with other beans never count.
    private val isCheckCount: Int?
        private get() {
            val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9957, arrayOfNulls<Class<*>>(0), Int::class.javaObjectType)
            if (patch.isSupported) {
                return patch.result as Int?
            }
            val list: MutableList<Any?> = ArrayList()
            if (adapterData == null) {
                return list.size
            }
            for (bo in adapterData!!) {
                if (bo?.bean is MinePublishBo) {
                    val publishBo: MinePublishBo = bo.bean as MinePublishBo
                    if (publishBo.isCheck) {
                        list.add(publishBo)
                    }
                }
            }
            return list.size
        }

    // delete true returns the title bar to normal, with the icon shown and the text hidden. false
    // hides the icon and blanks the text to two spaces, leaving the text's visibility as it was.
    override fun setDeleteUI(delete: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(delete), this, changeQuickRedirect, false, 9968, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        titleBar?.getTvRightOne()?.setText("确认")
        if (delete) {
            titleBar?.getIvRightTwo()?.setVisibility(View.VISIBLE)
            titleBar?.getTvRightOne()?.setVisibility(View.GONE)
        } else {
            titleBar?.getIvRightTwo()?.setVisibility(View.GONE)
            titleBar?.getTvRightOne()?.setText("  ")
        }
    }

    // Stores the mode, toggles the adapter's checkboxes, then removes the existing item
    // decorations and installs a divider for the new mode.
    private fun setCheckMode(isCheck: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(isCheck), this, changeQuickRedirect, false, 9946, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        mIsCheck = isCheck
        mAdapter?.setVisibleCheckbox(isCheck)

        val itemDecorationCount: Int = recycler?.getItemDecorationCount() ?: 0
        for (i in 0 until itemDecorationCount) {
            recycler?.removeItemDecorationAt(i)
        }
        if (isCheck) {
            recycler?.addItemDecoration(LinearDividerDecoration(this, R.drawable.divider_c0aea4_min, mDividerPadding, 1))
        } else {
            recycler?.addItemDecoration(LinearDividerDecoration(this, R.drawable.divider_c0aea4_min, mDividerPadding, 1))
        }
    }

    // Joins masterId_documentType_documentId for each checked publish row. For example, rows (5,
    // 2, 10) and (5, 1, 11) give "5_2_10,5_1_11". With nothing checked, an empty string is passed
    // to batchDelete.
    override fun deleteMyBlog() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9959, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        var ids = ""
        adapterData?.let {
            for (bo in it) {
                if (bo?.bean is MinePublishBo) {
                    val publishBo: MinePublishBo = bo.bean as MinePublishBo
                    if (publishBo.isCheck) {
                        // Only the first id is added without a leading comma, because ids is still
                        // empty at that point.
                        ids += if (ids == "") publishBo.masterId.toString() + "_" + publishBo.documentType + "_" + publishBo.documentId else "," + publishBo.masterId.toString() + "_" + publishBo.documentType + "_" + publishBo.documentId
                    }
                }
            }
        }
        mPresenter?.batchDelete(ids)
    }

    // These lifecycle hooks of the view contract are left empty.
    override fun viewWillAppear() {}
    override fun onResume2() {}
    override fun viewWillDisappear() {}
    public override fun closePage() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9955, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        finish()
    }

    public override fun detachView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9945, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.detachView()
    }

    // A null list is ignored, keeping the current rows and the adapter's user. Otherwise the user
    // is stored first, and then the rows are replaced.
    override fun setDocumentList(documentList: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(documentList, userInfoBo), this, changeQuickRedirect, false, 9950, arrayOf<Class<*>?>(MutableList::class.java, UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (documentList == null) {
            return
        }
        mAdapter?.setUserInfo(userInfoBo)
        mAdapter?.setNewData(null)
        mAdapter?.setNewData(documentList)
    }

    // Both completion callbacks only stop the refresh indicator, and neither uses userInfoBo.
    public override fun onRefreshComplete(userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoBo), this, changeQuickRedirect, false, 9947, arrayOf<Class<*>?>(UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        refreshLayout?.finishRefresh()
    }

    public override fun onLoadComplete(userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoBo), this, changeQuickRedirect, false, 9948, arrayOf<Class<*>?>(UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        refreshLayout?.finishRefresh()
    }

    // After a batch delete, the logged-in user's list is reloaded with the current filter. With no
    // logged-in user, the id passed is null.
    public override fun onBatchDelete(emptyNo: EmptyNo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(emptyNo), this, changeQuickRedirect, false, 9962, arrayOf<Class<*>?>(EmptyNo::class.java), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.loadUserInfoById(UserManager.getInstance().getLoginUser()?.getUserId()?.toInt(), mAllOriginalType)
    }

    // The user is updated even for an empty page. A null or empty page appends nothing.
    public override fun addDocumentList(documentList: List<NodeBo<String, Any>>?, userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(documentList, userInfoBo), this, changeQuickRedirect, false, 9951, arrayOf<Class<*>?>(MutableList::class.java, UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        mAdapter?.setUserInfo(userInfoBo)
        if (documentList == null || documentList.size <= 0) {
            return
        }
        mAdapter?.addData(documentList)
    }

    // A null flag counts as false, which disables pull-up loading.
    public override fun setLoadMoreEnabled(canLoadMore: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canLoadMore), this, changeQuickRedirect, false, 9949, arrayOf<Class<*>?>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        refreshLayout?.setCanPullUp(canLoadMore ?: false)
    }

    // onRefresh and onLoadMore both reload the user. The page that follows comes from setUserInfo.
    public override fun onRefresh() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9961, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.loadUserInfo()
    }

    public override fun onLoadMore() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9960, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.loadUserInfo()
    }

    // Missing follow, fan and like counts are shown as 0. The signature falls back to an empty
    // text after its label.
    public override fun setUserInfo(userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(userInfoBo), this, changeQuickRedirect, false, 9952, arrayOf<Class<*>?>(UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        tvFocusTotal?.setText("" + (if (userInfoBo?.followTotal == null) 0 else userInfoBo?.followTotal))
        tvFansTotal?.setText("" + (if (userInfoBo?.fansTotal == null) 0 else userInfoBo?.fansTotal))
        tvLikeTotal?.setText("" + if (userInfoBo?.likedTotal == null) 0 else userInfoBo?.likedTotal)
        tvNickname?.setText(userInfoBo?.nickName)
        tvSignature?.setText("签名：" + (userInfoBo?.signature ?: ""))
        tvCrossTotal?.setText("" + userInfoBo?.createdDays + "天")
        tvViewTotal?.setText("" + userInfoBo?.viewRelicTotal + "件文物")
        // followType 1 or 3 shows "已关注" and makes tvFocus unclickable. Every other value only
        // changes the text.
        if (userInfoBo != null && userInfoBo.followType == 3 || userInfoBo != null && userInfoBo.followType == 1) {
            findViewById<TextView>(R.id.tvFocus)?.setText("已关注")
            findViewById<TextView>(R.id.tvFocus)?.setClickable(false)
        } else {
            findViewById<TextView>(R.id.tvFocus)?.setText("+关注")
        }
        // picUrls is parsed as JSON into an ImageBo. A null result is replaced by an empty
        // ImageBo, so both avatar views are still loaded.
        val imageBo: ImageBo? = MediaDbo.getInstance()!!.json2Image(userInfoBo?.picUrls)
        loadUserHead(ivHead, if (imageBo == null) ImageBo() else imageBo)
        loadUserHead(findViewById(R.id.ivUserHead), if (imageBo == null) ImageBo() else imageBo)
        // Every call reloads the first post page in REFRESHING mode with the current filter. As a
        // result, a follow change that rereads the user also refreshes the list.
        mPresenter?.loadPublishPage(RequestMode.REFRESHING, userInfoBo, mAllOriginalType)
        // The follow box is hidden only when the presenter's user id equals the logged-in user's
        // id, or when the presenter has no user. With no one logged in, the ids differ and the box
        // shows.
        if (mPresenter?.getUserInfo2() != null && UserManager.getInstance()?.getLoginUser()?.getUserId()?.toInt() != mPresenter?.getUserInfo2()?.userId) {
            cbIsFocus?.setVisibility(View.VISIBLE)
            if (userInfoBo != null) {
                initFollowing(cbIsFocus, userInfoBo.followType)
            }
        } else {
            cbIsFocus?.setVisibility(View.GONE)
        }
    }

    // followType 1 and 3 give a checked box labelled "取消关注", and any other value gives an
    // unchecked "+关注". The checked state matters because the click handler reads it after
    // toggling.
    private fun initFollowing(view: CheckBox?, followType: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, followType), this, changeQuickRedirect, false, 9953, arrayOf<Class<*>?>(CheckBox::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        when (followType) {
            1 -> {
                view?.setTextColor(getResources().getColor(R.color.c_ffffff, null))
                view?.setText("取消关注")
                view?.setChecked(true)
            }
            3 -> {
                view?.setTextColor(getResources().getColor(R.color.c_ffffff, null))
                view?.setText("取消关注")
                view?.setChecked(true)
            }
            else -> {
                view?.setTextColor(getResources().getColor(R.color.c_ffffff, null))
                view?.setText("+关注")
                view?.setChecked(false)
            }
        }
    }

    // Negative totals leave the label unchanged. Otherwise the count is formatted by
    // MoneyUtils.formatCompactNumber into "全部博文(…)".
    override fun setTotal(total: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(total), this, changeQuickRedirect, false, 9967, arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        if (total >= 0) {
            mHeaderView?.findViewById<TextView>(R.id.tvSubjectTotal)?.setText("全部博文(" + MoneyUtils.formatCompactNumber(total.toString()) + ")")
        }
    }

    // Does nothing for a null view. Otherwise it loads imageBo.m, with "" when absent, as a circle
    // crop, using the avatar drawable as placeholder.
    private fun loadUserHead(view: ImageView?, imageBo: ImageBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, imageBo), this, changeQuickRedirect, false, 9954, arrayOf<Class<*>?>(ImageView::class.java, ImageBo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (view != null) {
            GlideHelper.getRequestManager(this).loadString(imageBo?.m ?: "").placeholder(ImageOptions.avatarDrawable(this)).apply(ImageOptions.baseOptions()).circleCrop().into(view)
        }
    }

    // status 1 adds one to likeTotal and any other status subtracts one, with a null total taken
    // as 0. For example, 4 becomes 5 on status 1. helper is unused, and the whole list is redrawn.
    override fun updateLike(nodeBo: NodeBo<String, Any>?, publishBo: MinePublishBo, status: Int, helper: BaseViewHolder?) {
        if (PatchProxy.proxy(arrayOf<Any?>(nodeBo, publishBo, status, helper), this, changeQuickRedirect, false, 9966, arrayOf<Class<*>?>(NodeBo::class.java, MinePublishBo::class.java, Int::class.javaPrimitiveType, BaseViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        if (mAdapter == null || nodeBo == null) {
            return
        }
        val index = adapterData?.indexOf(nodeBo) ?: -1
        if (status == 1) {
            publishBo.feedInfo?.feedSta?.likeTotal = (publishBo.feedInfo?.feedSta?.likeTotal ?: 0) + 1
        } else {
            publishBo.feedInfo?.feedSta?.likeTotal = (publishBo.feedInfo?.feedSta?.likeTotal ?: 0) - 1
        }
        publishBo.feedInfo?.setIsLike(status)
        // 改变当前数据
        if (index >= 0) adapterData?.set(index, nodeBo)
        mAdapter?.notifyDataSetChanged()
    }

    // Works like updateLike, but on favoriteTotal and the favorited flag.
    override fun updatePraise(nodeBo: NodeBo<String, Any>?, publishBo: MinePublishBo, status: Int, helper: BaseViewHolder?) {
        if (PatchProxy.proxy(arrayOf<Any?>(nodeBo, publishBo, status, helper), this, changeQuickRedirect, false, 9965, arrayOf<Class<*>?>(NodeBo::class.java, MinePublishBo::class.java, Int::class.javaPrimitiveType, BaseViewHolder::class.java), Void.TYPE).isSupported) {
            return
        }
        if (mAdapter == null || nodeBo == null) {
            return
        }
        val index = adapterData?.indexOf(nodeBo) ?: -1
        if (status == 1) {
            publishBo.feedInfo?.feedSta?.favoriteTotal = (publishBo.feedInfo?.feedSta?.favoriteTotal ?: 0) + 1
        } else {
            publishBo.feedInfo?.feedSta?.favoriteTotal = (publishBo.feedInfo?.feedSta?.favoriteTotal ?: 0) - 1
        }
        publishBo.feedInfo?.setIsFavorited(status)
        // 改变当前数据
        if (index >= 0) adapterData?.set(index, nodeBo)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * The user is read again, which refreshes the counters and the follow box.
     */
    override fun onFollowSuccess() {
        mPresenter?.loadUserInfo()
    }

    // Same reread as onFollowSuccess, so the counters and the follow box reflect the unfollow.
    override fun onUnFollowSuccess() {
        mPresenter?.loadUserInfo()
    }

    // Shows a short toast and leaves selection state unchanged.
    override fun showDeleteFailed() {
        ToastUtils.showShort("删除失败")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // The left and right padding argument given to every divider decoration.
    private val mDividerPadding = 14
    // Back in selection mode only leaves selection mode and consumes the event. In every other
    // case, the key goes to the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val patch = PatchProxy.proxy(arrayOf<Any?>(keyCode, event), this, changeQuickRedirect, false, 9963, arrayOf<Class<*>?>(Int::class.javaPrimitiveType, KeyEvent::class.java), Boolean::class.javaPrimitiveType)
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) { //判断返回键
            if (mIsCheck) {
                showHideCheckBox(false)
                return true
            } else if (adapterDataSize > 0) {
                return super.onKeyDown(keyCode, event)
            }
            if (mIsCheck) {
                showHideCheckBox(false)
                return true
            } else if (adapterDataSize > 0) {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}
