/*
 * Presenter for a master customization list screen that loads two sets of data from the network
 * and pushes them into the attached view. queryData starts both requests; each runs on the IO
 * scheduler, delivers on the main thread, and is dropped once the activity reaches DESTROY. The
 * master list from a successful load is kept in masterList, and getMasterBanners and
 * getTagBannerByPosition read from it. attachView should come first, since results reach the view
 * only while one is attached.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.customization.master.contract.MasterListContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MasterDbo
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo
import com.mirovik.qihang.wenbo.pojo.no.MasterNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MasterListPresenter constructor(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider),
        MasterListContract.Presenter{
    private var view: MasterListContract.View? = null
    /**
     * Stays null until the first successful master load, and each later success replaces it.
     */
    private var masterList:List<MasterBo>? = null
    /**
     * Kept so that detachView can pass the same binder to unbind.
     */
    private var gpollo: GpolloBinder? = null
    override fun attachView(view: MasterListContract.View?) {
        this.view = view
        gpollo = Gpollo.bind(this)
    }

    override fun getMasterBanners(): List<MasterBo>? {
        return masterList
    }

    override fun detachView() {
        view = null
        Gpollo.unbind(gpollo)
    }

    /**
     * A null list or null tag falls back to "". A position outside a non-null list throws from
     * List.get.
     */
    override fun getTagBannerByPosition(position:Int):ArrayList<NodeBo<String, Any>> {
        return MasterDbo.getInstance().convertTagList2Node(masterList?.get(position)?.tag?:"")
    }

    override fun queryData() {
        // The two requests are independent, so banners and tabs may arrive in either order.
        getMasterCustomizationList()
        getCategoryList()
    }
    override fun serviceClick() {
        AppRouter.getInstance().openChat(AppConfigManager.getInstance().serviceId)
    }
    override fun getCategoryList(){
        var queryMap = HashMap<String,String>()
        queryMap["parentCode"] = "cont_artwork_category"
        netInterface.getComplaintType(queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<ComplaintTypeNo>(){
                    // Failures are ignored, so the tabs stay as they were.
                    override fun onFail(no: ComplaintTypeNo?) {
                    }
                    override fun onSuccess(no: ComplaintTypeNo?) {
                        // The tabs start with a fixed entry of value "0", then the first group's
                        // items. If the response has no group, the view gets only that entry.
                        var list = ArrayList<DictionaryBo>()
                        list.add(DictionaryBo().apply {
                            dictName = "全部"
                            dictValue = "0"
                        })
                        list.addAll(no?.data?.data?.firstOrNull()?.list?: arrayListOf())
                        view?.setTabs(list)
                    }
                })
    }

    override fun getMasterCustomizationList() {
        // If netInterface is null, nothing is requested.
        netInterface?.queryMasterCustomizationList()
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                ?.subscribe(object : NetCallback<MasterNo>(){
                    override fun onFail(no: MasterNo?) {
                    }
                    override fun onSuccess(no: MasterNo?) {
                        // A null list leaves the stored list and the view unchanged, but an empty
                        // list still replaces them.
                        no?.data?.list?.let {
                            // This is stored before setBannerData, so view code that calls
                            // getMasterBanners sees the new list.
                            masterList = no.data?.list
                            view?.setBannerData(it)
                        }
                    }
                })
    }
}
