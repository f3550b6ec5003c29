/*
 * Shows the hot topics of one plaza category in a RecyclerView inside a WBRefreshLayout, with the
 * category arriving as JSON in the launching intent. The activity is the view side of
 * HotTopicContract: the presenter built in initPresenter is asked for a refreshing load on create,
 * then replaces the rows through onHotTopicList or appends them through addHotTopicList, and
 * switches pull directions and the empty view. The presenter, adapter and plazaCategory fields are
 * set up early and then read by the later callbacks. Most overrides first call PatchProxy.proxy
 * and return at once when a redirect in changeQuickRedirect handles the call.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.adapter.HotTopicAdapter
import com.mirovik.qihang.wenbo.blog.contract.HotTopicContract
import com.mirovik.qihang.wenbo.blog.presenter.HotTopicPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.PlazaCategoryBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.refresh.WBRefreshLayout

class HotTopicActivity : BaseAppCompatActivity(), HotTopicContract.View {
    private var presenter:HotTopicContract.Presenter? = null
    private var adapter:HotTopicAdapter<TopicBo>? = null

    private var plazaCategory: PlazaCategoryBo? = null

    /**
     * The flag is passed to the proxy as a Byte, 1 for true and 0 for false, because the argument
     * array holds only objects; setPullUpEnable has the same effect.
     */
    override fun canLoadMore(bool: Boolean) {
        if (PatchProxy.proxy(arrayOf(java.lang.Byte.valueOf((if (bool) 1 else 0).toByte())), this, changeQuickRedirect, false, 1472, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }

        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(bool)
    }

    override fun refreshFinish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1473, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // refreshFinish and loadFinish both end by calling the same member d() on the layout.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.d()
    }

    override fun loadFinish() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1474, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.d()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_topic_list
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1466, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // The activity is passed both as the constructor arguments and to attachView, so the
        // presenter can reach it as a context and as the contract view.
        presenter = HotTopicPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1467, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // A missing intent or "data" extra becomes an empty string before parsing, and a null
        // parse result is replaced by a default PlazaCategoryBo, so queryDataWhenCreate never
        // sends a null category once this has run.
        plazaCategory = GsonUtils.getInstance().fromJson(intent?.extras?.getString("data") ?: "", PlazaCategoryBo::class.java) ?: PlazaCategoryBo()
        // The adapter starts with an empty list and is filled only by the presenter's callbacks.
        adapter = HotTopicAdapter(R.layout.recycler_item_hot_topic, ArrayList<TopicBo>())
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler)?.adapter = adapter
    }

    override fun viewWillAppear() {
    }

    override fun queryDataWhenCreate() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1468, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // This relies on initialize having set plazaCategory and on initPresenter having set the
        // presenter; if the presenter is still null, no request is made.
        presenter?.hotTopicList(plazaCategory, RequestMode.REFRESHING)
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1469, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        presenter?.detachView()
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1470, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // The presenter itself handles pull gestures, so if initPresenter has not run yet, a null
        // listener is passed.
        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setPullToRefreshListener(presenter)
        adapter?.setOnTopicItemClickListener(TopicClickListener())
    }

    override fun onHotTopicList(plazaCategoryBos: List<TopicBo>?) {
        if (PatchProxy.proxy(arrayOf(plazaCategoryBos), this, changeQuickRedirect, false, 1471, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }

        // The whole list is replaced, which suits a refresh, while addHotTopicList appends pages
        // and ignores a null list.
        adapter?.setNewData(plazaCategoryBos)
    }

    override fun addHotTopicList(t: List<TopicBo>?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 1475, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }

        if (t != null) {
            adapter?.addData(t)
        }
    }

    override fun setPullUpEnable(b: Boolean) {
        if (PatchProxy.proxy(arrayOf(java.lang.Byte.valueOf((if (b) 1 else 0).toByte())), this, changeQuickRedirect, false, 1477, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }

        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullUp(b)
    }

    override fun setEmptyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 1478, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // The no-data layout is attached to the same RecyclerView that the adapter fills.
        adapter?.setEmptyView(R.layout.layout_no_data, findViewById<RecyclerView>(R.id.recycler))
    }

    override fun setPullDownEnable(b: Boolean) {
        if (PatchProxy.proxy(arrayOf(java.lang.Byte.valueOf((if (b) 1 else 0).toByte())), this, changeQuickRedirect, false, 1476, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
            return
        }

        findViewById<WBRefreshLayout>(R.id.refreshLayout)?.setCanPullDown(b)
    }

    /**
     * The class is nested, not inner, so it holds no reference to the activity and passes the
     * clicked topic straight to AppRouter; the position is not used.
     */
    private class TopicClickListener : HotTopicAdapter.OnTopicItemClickListener {
        override fun onTopicItemClick(position: Int, topicBo: TopicBo?) {
            if (PatchProxy.proxy(arrayOf(Integer.valueOf(position), topicBo), this, changeQuickRedirect, false, 1481, arrayOf<Class<*>>(java.lang.Integer.TYPE, TopicBo::class.java), Void.TYPE).isSupported) {
                return
            }
            AppRouter.getInstance().openTopic(topicBo)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
