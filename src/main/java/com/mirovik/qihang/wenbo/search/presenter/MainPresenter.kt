/*
 * Drives the main screen: it restores saved check marks for filter items, loads the filter tree
 * and the matching collection total over the network, checks for a new app version, and reacts to
 * bus events by switching tabs or opening the blog. attachView must come first, since it stores
 * the view and registers this object on EventBus; detachView clears the view and unregisters it.
 * Network calls run on the io scheduler, deliver on the main thread through a loading transformer,
 * and stop when the activity pauses. checkVersion stores the version so that a later confirm event
 * can download its url.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.common.filter.FilterParamBuilder
import com.mirovik.qihang.wenbo.global.contract.MainContract
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterSourceBo
import com.mirovik.qihang.wenbo.pojo.bo.FilterTitleBo
import com.mirovik.qihang.wenbo.pojo.no.CollectionNo
import com.mirovik.qihang.wenbo.pojo.no.FilterNo
import com.mirovik.qihang.wenbo.receiver.ApkDownloadReceiver
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainPresenter : BaseAppCompatPresenter<ActivityEvent>, MainContract.Presenter {

    /**
     * Nullable, so every callback that arrives after detachView does nothing through the safe
     * calls.
     */
    private var view: MainContract.View? = null
    /**
     * Handle returned by EventBus.register in attachView and passed back to unregister in
     * detachView.
     */
    private var disposable: GpolloBinder? = null
    /**
     * Set by checkVersion and read by onDialogConfirm for the download url. If confirm comes
     * before any version is stored, null is passed and downloadApk returns early.
     */
    private var appVersion: AppVersionBo? = null
    /**
     * Maps filter item text to its saved checked flag. Only entries present here override an
     * item's isCheck in applyCheckedState.
     */
    private var checkedMap: HashMap<String, Boolean> = HashMap()

    constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) : super(context, provider) {
        // restore the saved checked state of the filter items
        try {
            val json = SPUtils.getInstance().getString("sp_filter_checked")
            // A null parse result leaves the empty map in place, and a non-null one is copied into
            // a new HashMap. Any exception is printed, and the map also stays empty.
            GsonUtils.getInstance().parseMap<Boolean>(json)?.let { checkedMap = HashMap(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun attachView(view: MainContract.View?) {
        this.view = view
        disposable = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(disposable)
    }

    override fun queryCollectionCount(filters: List<FilterTitleBo>) {
        val params = FilterParamBuilder.buildParams(context, filters)
        // Only the total is read from the response, so one row of page one is enough.
        params["pageSize"] = "1"
        params["pageIndex"] = "1"

        netInterface.queryCollectionList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<CollectionNo, CollectionNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(object : NetCallback<CollectionNo>() {
                override fun onSuccess(no: CollectionNo?) {
                    val count = no?.data?.total
                    // A missing response, data or total is shown as 0.
                    view?.setCollectionCount(count ?: 0)
                }

                override fun onFail(no: CollectionNo?) {
                }
            })
    }

    override fun getFilter() {
        netInterface.getFilter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<FilterNo, FilterNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(object : NetCallback<FilterNo>() {
                override fun onSuccess(no: FilterNo?) {
                    val materials = no?.data?.materialList
                    val dynasties = no?.data?.dynastyList
                    val usage = no?.data?.usageList
                    val sources = no?.data?.sourceList
                    val valueLevels = no?.data?.valueLevelList
                    val tags = no?.data?.tagList

                    // The array needs at least six entries, since indexes 0 to 5 are read. ground
                    // holds one title group for each of these six, in order.
                    val titles: Array<String> = context.resources.getStringArray(R.array.collection_filter)

                    val ground = arrayListOf(FilterTitleBo(titles[0]), FilterTitleBo(titles[1]),
                        FilterTitleBo(titles[2]), FilterTitleBo(titles[3]),
                        FilterTitleBo(titles[4]), FilterTitleBo(titles[5]))

                    ground.forEach {
                        // Groups are matched by comparing their title text with the array entries.
                        // If two entries share the same text, both groups take the branch of the
                        // first match.
                        when (it.title) {
                            titles[0] -> {
                                materials?.map { _ ->
                                }
                            }
                            titles[1] -> {
                                // Each dynasty item is cast to FilterBo and gets its saved checked
                                // flag before it is added as a child of the group.
                                dynasties?.map { dynasty ->
                                    it.addSubItem(applyCheckedState(dynasty as FilterBo))
                                }
                            }
                            titles[2] -> {
                                usage?.map { _ ->
                                }
                            }
                            titles[3] -> {
                                tags?.map { _ ->
                                }
                            }
                            titles[4] -> {
                                valueLevels?.map { _ ->
                                }
                            }
                            titles[5] -> {
                                // Elements that are FilterSourceBo get their own list items as
                                // children, with the checked state applied, and are then added to
                                // the group. All other elements are dropped.
                                sources?.map { source ->
                                    if (source is FilterSourceBo) {
                                        // Only areaType "1" or "2" adds children from source.list.
                                        // With any other value, the source is still added, but
                                        // with no children.
                                        when (source.areaType) {
                                            "1" -> source.list?.map { prov ->
                                                applyCheckedState(prov)?.let { it1 -> source.addSubItem(it1) }
                                            }
                                            "2" -> source.list?.map { coun ->
                                                applyCheckedState(coun)?.let { it2 -> source.addSubItem(it2) }
                                            }
                                        }
                                        it.addSubItem(source)
                                    }
                                }
                            }
                        }
                    }

                    // All six groups are handed to the view even when the response had no data. In
                    // that case, the groups have no children.
                    view?.setFilterList(ground)
                }

                override fun onFail(no: FilterNo?) {
                }
            })
    }

    override fun preloadComplaintType() {
        // Called with a null listener, so this presenter does nothing with the result.
        AppConfigManager.getInstance().getComplaintType(null)
    }

    override fun checkVersion() {
        AppConfigManager.getInstance().getAppVersion(object: AppConfigManager.IAppVersionListener {
            override fun onSuccess(appVersionBo: AppVersionBo?) {
                if(appVersionBo == null) {
                    return
                }
                appVersion = appVersionBo

                // Each instruction is followed by a newline, so ["Fix A", "Fix B"] gives "Fix
                // A\nFix B\n", trailing newline included.
                val appNewsContent = StringBuilder()
                appVersionBo.instructions?.map {
                    appNewsContent.append(it + "\n")
                }
                view?.showAppVersion(appVersionBo, appNewsContent.toString())
            }

            override fun onError(e: Throwable?) {
            }
        })
    }

    override fun downloadApk(url: String?) {
        // Null or empty urls stop here, which covers a confirm that arrives before any version was
        // stored.
        if(TextUtils.isEmpty(url)) {
            return
        }

        ApkDownloadReceiver.startDownload(context.applicationContext, url)
    }

    private fun applyCheckedState(bo: FilterBo): FilterBo {
        // Items missing from the map keep the isCheck they came with. A stored entry replaces it,
        // and a null lookup is read as false.
        if(checkedMap.containsKey(bo.text)) {
            bo.isCheck = checkedMap[bo.text] ?: false
        }
        return bo
    }

    @EventSubscribe("event_dialog_cancel_main")
    fun onDialogCancel() {

    }

    @EventSubscribe("event_dialog_confirm_main")
    fun onDialogConfirm() {
        // Downloads the url of the version stored by checkVersion.
        downloadApk(appVersion?.url)
    }

    @EventSubscribe("event_start_blog")
    fun onStartBlog(pos: Int) {
        view?.openBlog()
    }

    @EventSubscribe("event_start_blog_community")
    fun onStartBlogCommunity() {
        view?.openBlog()
    }

    @EventSubscribe("event_switch_main2_home")
    fun onSwitchHome() {
        // Tab indexes used by these handlers: 0 home, 1 collection, 2 goods classify. The blog is
        // opened through openBlog instead.
        view?.switchTab(0)
    }

    @EventSubscribe("event_switch_main2_collection")
    fun onSwitchCollection() {
        view?.switchTab(1)
    }

    @EventSubscribe("event_switch_main2_goods_classify")
    fun onSwitchGoodsClassify() {
        view?.switchTab(2)
    }

    @EventSubscribe("event_switch_main2_blog")
    fun onSwitchBlog(position: Int) {
        view?.openBlog()
        // The blog tab picks its own child page from the position.
        EventBus.post("event_switch_main2_blog_child", position)
    }

    @EventSubscribe("event_main_message_point_main2")
    fun onMessagePoint() {
        view?.showMessagePoint()
    }

    override fun closeView() {
        // The click is tracked first. The tracker call runs even after detachView, while close is
        // skipped then.
        ClickTracker.trackOpenCommerce()
        view?.close()
    }
}
