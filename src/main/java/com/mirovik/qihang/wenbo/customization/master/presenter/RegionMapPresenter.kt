/*
 * Presenter for a region map screen. It loads the region list over the network, puts an "all"
 * entry in front and hands the converted nodes to the view as popup data. Picking a region stores
 * it in a shared filter map and posts the whole map as JSON on the EventBus. It then looks up
 * matching map drawables on an IO thread and sends each resource id to the view on the main
 * thread. attachView registers with the EventBus and detachView unregisters it and drops the view.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.customization.master.contract.MasterMapListContract
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RegionBo
import com.mirovik.qihang.wenbo.pojo.dbo.MasterDbo
import com.mirovik.qihang.wenbo.pojo.no.RegionNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RegionMapPresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>)
    : LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider)
    , MasterMapListContract.Presenter {

    private var view: MasterMapListContract.View2? = null
    private var disposable: GpolloBinder? = null
    /**
     * Starts empty and is replaced on each successful load, so getPopData returns the latest
     * converted list.
     */
    private var popData: ArrayList<NodeBo<String, Any>> = arrayListOf()
    /**
     * Keeps keys across calls, so each post carries every filter set so far, not only the one just
     * changed.
     */
    private var parMap: HashMap<String, String> = hashMapOf()

    override fun getPopData(): List<NodeBo<String, Any>>? {
        return popData
    }

    override fun detachView() {
        this.view = null
        // Uses the token returned by EventBus.bind in attachView; it stays null if attachView was
        // never called.
        EventBus.unbind(disposable)
    }

    override fun refresh() {
        loadRegionList()
    }

    override fun setRegion(region: String) {
        putParMapWithPost("region", region)
    }

    private fun putParMapWithPost(key: String, value: String) {
        this.parMap[key] = value
        EventBus.post("eventmaster_filter_update", GsonUtils.getInstance().mapToJson(this.parMap))
    }

    override fun filterByRegion(bean: RegionBo) {
        // A null region becomes "", the same value the root "全部" node uses, so both clear the
        // region filter.
        setRegion(bean.region ?: "")

        // Looks up the map drawable of the chosen region among the "artisan_distribution_" resources
        Observable.create<Int> { emitter ->
            R.drawable::class.java.declaredFields
                    ?.map {
                        it.name
                    }
                    ?.filter {
                        // An empty or null pinyin matches every drawable with the prefix, because
                        // contains("") is true. The root node's pinyin "all" matches any such name
                        // containing "all".
                        it != null && it.startsWith("artisan_distribution_") && it.contains(bean.regionNamePinyin
                                ?: "")
                    }
                    ?.forEach {
                        // getIdentifier returns 0 when no drawable is found, and a missing context
                        // also gives 0.
                        var resId = context?.resources?.getIdentifier(it, "drawable", context?.packageName)
                                ?: 0
                        // Any name containing "all" is mapped to the fixed whole-map drawable,
                        // whatever id the lookup returned.
                        if (it.contains("all")) {
                            resId = R.drawable.artisan_distribution_map_all
                        }
                        // Emits once per matching field, so the view may get several setivFg calls
                        // for one selection.
                        emitter.onNext(resId)
                    }
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Int> {
            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Int) {
                view?.setivFg(t)
            }

            override fun onComplete() {

            }

        })
    }

    override fun attachView(view: MasterMapListContract.View2?) {
        this.view = view
        this.disposable = EventBus.bind(this)
    }

    private fun loadRegionList() {
        netInterface?.queryRegionList()!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<RegionNo>(){

                    override fun onSuccess(no: RegionNo) {
                        onRegionSuccess(no)
                    }

                    override fun onFail(no: RegionNo?) {
                        onRegionFail(no)
                    }

                    private fun onRegionSuccess(no: RegionNo?) {
                        // Shows the total count after "全部", falling back to 0 when the response
                        // has no data.
                        this@RegionMapPresenter.view?.setFilterText("全部     ${no?.data?.totalQuantity
                                ?: 0}")
                        val rootNode = RegionBo()
                        rootNode.setQuantity(no?.data?.totalQuantity ?: 0)
                        rootNode.setRegionName("全部")
                        rootNode.setRegion("")
                        rootNode.setRegionNamePinyin("all")
                        // Inserts the root at index 0 so it becomes the first popup entry. Nothing
                        // is added when the list is null.
                        no?.data?.list?.add(0, rootNode)
                        this@RegionMapPresenter.popData = MasterDbo.getInstance().convertMasterMapPopList2Node(no?.data?.list)
                        this@RegionMapPresenter.view?.showTipPopData(this@RegionMapPresenter.popData)
                    }

                    private fun onRegionFail(no: RegionNo?) {

                    }

                })
    }

}
