/*
 * Shows one user's cultural elements in a two-column staggered grid under a profile header, driven
 * by a presenter through the CulturalPainterContract view callbacks. The base activity's hooks
 * create and attach the presenter, then build the adapter and header, then read the id from the
 * bundle and request the first page. Pull-to-refresh and load-more reuse that stored id. The
 * presenter pushes results back through setListData, addListData, setData, canLoadMore and
 * loadFinish, and the follow checkbox reports the user's toggles to it. Each method first calls
 * PatchProxy.proxy and returns without running its body when the result reports isSupported.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.adapter.CulturalElementAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPainterContract
import com.mirovik.qihang.wenbo.customization.cultural.presenter.CulturalPainterPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.divider.GridSpaceDecoration
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_cultural_painter.*

class CulturalPainterActivity : BaseAppCompatActivity(), CulturalPainterContract.View {

    companion object {
        /**
         * Read by every PatchProxy.proxy guard in this class, including those inside the anonymous
         * refresh listener and the checkbox lambda, which resolve to this companion field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var mPresenter: CulturalPainterContract.Presenter? = null
    private var mAdapter: CulturalElementAdapter? = null
    private var mHeaderView: View? = null
    // Id taken from the launch bundle, 0 when there is no bundle or key; it is stored so refresh
    // and load-more query the same id as the first load.
    private var mId = 0

    // Header views are looked up once in initialize and filled in by setData; they stay null
    // before that, hence the safe calls everywhere.
    private var ivHead: ImageView? = null
    private var tvEra: TextView? = null
    private var tvName: TextView? = null
    private var tvCount: TextView? = null
    private var tvUsedCount: TextView? = null
    private var checkbox: CheckBox? = null
    // Keeps the checkbox's checked state, text colour, border, fill and label in step, so
    // setFollow, setUnFollow and setData all render the follow state the same way.
    private fun setFollowChecked(follow: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (follow) 1 else 0).toByte()), this, changeQuickRedirect, false, 3343, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        if (follow) {
            checkbox?.isChecked = true
            checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_999999))
            // The cast requires the checkbox background to be a GradientDrawable; a null checkbox
            // or any other drawable type throws here.
            val background = checkbox?.background as GradientDrawable
            background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(this@CulturalPainterActivity, R.color.c_999999))
            background.setColor(ContextCompat.getColor(this@CulturalPainterActivity, R.color.c_ffffff))
            // The same drawable is assigned back after its stroke and colour are changed in place.
            checkbox?.background = background
            checkbox?.text = "已关注"
        } else {
            checkbox?.isChecked = false
            checkbox?.setTextColor(ContextCompat.getColor(this, R.color.c_ffffff))
            // Same cast precondition as the followed branch; here the border and fill share one
            // colour.
            val background = checkbox?.background as GradientDrawable
            background.setStroke(ConvertUtils.dp2px(0.5f), ContextCompat.getColor(this@CulturalPainterActivity, R.color.c_caaa76))
            background.setColor(ContextCompat.getColor(this@CulturalPainterActivity, R.color.c_caaa76))
            checkbox?.background = background
            checkbox?.text = "+关注"
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_painter
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3331, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        // The activity is passed twice, once as the presenter's context argument and once as its
        // view, and attachView must follow before any loading.
        mPresenter = CulturalPainterPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3332, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        // Starts with an empty mutable list so later setNewData and addData calls have a list to
        // replace or extend.
        mAdapter = CulturalElementAdapter(R.layout.recycler_item_cultural_element, mutableListOf())
        mAdapter?.showSubtitle = false
        mAdapter?.bindToRecyclerView(recycler)
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.addItemDecoration(GridSpaceDecoration(this, 11))
        // Inflated without a parent because the adapter places it as a header row, so it scrolls
        // with the grid.
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.recycler_item_cultural_painter_header, null, false)
        ivHead = mHeaderView?.findViewById(R.id.ivHead)
        tvName = mHeaderView?.findViewById(R.id.tvName)
        tvEra = mHeaderView?.findViewById(R.id.tvEra)
        tvCount = mHeaderView?.findViewById(R.id.tvCount)
        tvUsedCount = mHeaderView?.findViewById(R.id.tvUsedCount)
        checkbox = mHeaderView?.findViewById(sdo.com.lib.R.id.checkbox)
        // Added only after all header child views are resolved, so setData can fill them directly.
        mAdapter?.addHeaderView(mHeaderView)
    }

    override fun queryDataWhenCreate() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3335, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        // A missing bundle or a missing id key both leave mId at 0, and that 0 is still sent to
        // the presenter.
        mId = getBundle()?.getInt("id") ?: 0
        // true asks for a fresh first page rather than the next one.
        mPresenter?.loadElements(mId.toString(), true)
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3334, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        // Lets the presenter drop its view reference when the base activity tears down.
        mPresenter?.detachView()
    }

    override fun viewWillAppear() {

    }

    override fun viewWillDisappear() {

    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3333, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3348, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
                // A pull-down refresh repeats the first-page request with the stored id.
                mPresenter?.loadElements(mId.toString(), true)
            }

            override fun onLoadMore() {
                if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3347, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
                // false requests the following page, which the presenter hands back through
                // addListData.
                mPresenter?.loadElements(mId.toString(), false)
            }
        })
        // tvJoin shares the single JoinClickListener object rather than a per-activity instance.
        tvJoin.setOnClickListener(JoinClickListener)
    }

    override fun setFollow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3338, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        setFollowChecked(true)
    }

    override fun setUnFollow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3339, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        setFollowChecked(false)
    }

    override fun canLoadMore(canLoadMore: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (canLoadMore) 1 else 0).toByte()), this, changeQuickRedirect, false, 3342, arrayOf(Boolean::class.java), Void.TYPE).isSupported) return
        // Enables or disables pull-up loading, so no further load-more requests happen once the
        // presenter reports no more data.
        refreshLayout.setCanPullUp(canLoadMore)
    }

    override fun setListData(data: List<CulturalElementBo>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 3340, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return
        // Replaces all list rows while keeping the header; a null list leaves the current rows
        // untouched.
        data?.run { mAdapter?.setNewData(this) }
    }

    override fun addListData(data: List<CulturalElementBo>?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 3341, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return
        // Appends the next page after the existing rows; null adds nothing.
        data?.run { mAdapter?.addData(this) }
    }

    override fun setData(element: CulturalElementBo?, userInfoBo: UserInfoBo?, userMaterialCount: Int) {
        if (PatchProxy.proxy(arrayOf(element, userInfoBo, userMaterialCount), this, changeQuickRedirect, false, 3337, arrayOf(CulturalElementBo::class.java, UserInfoBo::class.java, Integer.TYPE), Void.TYPE).isSupported) return
        // A null element returns before any header view is touched, so the header keeps its
        // previous contents.
        if (element == null) return
        ivHead?.run {
            // user头像
            val image = MediaDbo.getInstance().json2Image(userInfoBo?.getPicUrls() ?: "")
            GlideHelper.getRequestManager(this@CulturalPainterActivity).load(image?.m ?: "")
                .error(ImageOptions.avatarDrawable(this@CulturalPainterActivity))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(this)
        }
        tvName?.text = userInfoBo?.nickName
        tvEra?.text = userInfoBo?.signature
        tvCount?.text = userMaterialCount.toString()
        tvUsedCount?.text = element.usedCount.toString()
        // followType 1 or 3 renders as followed; any other value, or a null userInfoBo, renders as
        // not followed.
        if ((userInfoBo?.followType == 1) || (userInfoBo?.followType == 3)) {
            setFollowChecked(true)
        } else {
            setFollowChecked(false)
        }
        // The listener is attached after the initial state is set, so the first programmatic
        // setFollowChecked call does not reach the presenter.
        checkbox?.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (PatchProxy.proxy(arrayOf<Any>(compoundButton, (if (isChecked) 1 else 0).toByte()), this, changeQuickRedirect, false, 3346, arrayOf<Class<*>>(CompoundButton::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) return@setOnCheckedChangeListener
            // Forwards the new checked state, and the presenter can answer through setFollow or
            // setUnFollow to restyle the checkbox.
            mPresenter?.onFollowChanged(isChecked)
        }
    }

    override fun loadFinish() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3336, arrayOfNulls<Class<*>?>(0), Void.TYPE).isSupported) return
        // Ends the refresh or load-more indicator once the presenter has delivered its results.
        refreshLayout.finishLoading()
    }
}
