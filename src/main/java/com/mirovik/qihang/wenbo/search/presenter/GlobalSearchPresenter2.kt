/*
 * Presenter for a two-pane category search screen: the left pane lists top-level categories from
 * queryNavigationList(0), and picking one fills the right pane with either specials or the goods
 * under that category. attachView must run before any query so that results reach a view, and
 * detachView clears the view and releases the event-bus registration. currentLeftItem is shared
 * state: it is set to the first category when the left list loads and to each clicked item, then
 * read for the tab name in jumpToCategory. Results are delivered on the main thread and stop at
 * activity DESTROY.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import com.mirovik.qihang.wenbo.pojo.dbo.GoodsClassifyDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyListNo
import com.mirovik.qihang.wenbo.pojo.no.SpecialListNo
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch5Contract
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @description: 全局搜索
 */
class GlobalSearchPresenter2(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, provider), GlobalSearch5Contract.Presenter {

    /**
     * Nullable, so responses that arrive after detachView are dropped by the safe calls.
     */
    private var view: GlobalSearch5Contract.View? = null
    private var goodsClassifyDbo: GoodsClassifyDbo = GoodsClassifyDbo.getInstance()
    private var gpolloBinder: GpolloBinder? = null
    /**
     * Last selected left category; null until the left list loads or an item is clicked.
     */
    private var currentLeftItem: GoodsClassifyBo? = null
    /**
     * Stays empty unless setConfig finds a "mode" entry; passed on to openGlobalSearch6.
     */
    private var mode = ""
    override fun attachView(view: GlobalSearch5Contract.View?) {
        this.view = view
        gpolloBinder = Gpollo.register(this)
    }

    override fun setConfig(bundle: Bundle?) {
        bundle?.let {
            // A missing key gives null here, which falls back to "".
            mode = it.getString("mode") ?: ""
        }
    }

    override fun searchClick() {
        Tracker.ClickTracker.trackSearchClick()
        AppRouter.getInstance().openGlobalSearch6(mode, "")
    }

    override fun classifyListClick(originItem: GoodsClassifyBo?, currentItem: GoodsClassifyBo?) {
        this.currentLeftItem = currentItem
        // Unchecks the old item before checking the new one, so if both arguments are the same
        // item it still ends checked.
        originItem?.setChecked(0)
        currentItem?.setChecked(1)
        // category id -99 is the special list entry
        if (currentItem?.categoryId == -99) {
            querySpecialList()
        } else {
            // A null item queries id 0, the same id queryNavigateList uses for the left list.
            querySearchGoodsList(currentItem?.categoryId ?: 0)
        }
        Tracker.ClickTracker.trackClassifyClick()
    }

    override fun classifyRightListClick(specialBo: SpecialBo?) {
        AppRouter.getInstance().openSpecialDetail(specialBo?.id?.toString())
        Tracker.ClickTracker.trackClassifyRightClick()
    }

    override fun jumpToCategory(bo: GoodsClassifyBo?) {
        // A null serialization becomes "" so ShellBo always gets a data string.
        val boStr = GsonUtils.getInstance().toJson2(bo) ?: ""
        val shelBo = ShellBo()
        // The tab label comes from the selected left category, not from bo; it is null if nothing
        // is selected yet.
        shelBo.setTab(currentLeftItem?.categoryName)
        shelBo.setData(boStr)
        shelBo.setMode("category")
        AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name, GsonUtils.getInstance().toJson2(shelBo))
        Tracker.ClickTracker.trackClassifyRightClick()
    }

    override fun querySearchClassifyList() {
        queryNavigateList()
    }

    override fun querySearchGoodsList(classifyId: Int) {
        netInterface.queryNavigationList(classifyId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<GoodsClassifyListNo>() {
                override fun onSuccess(no: GoodsClassifyListNo?) {
                    // Failures are ignored, so the previous right list stays on screen.
                    view?.showRightList(goodsClassifyDbo.convertGoods2NodeList(no?.data?.list))
                }

                override fun onFail(no: GoodsClassifyListNo?) {
                }
            })
    }

    override fun querySpecialList() {
        // Fixed empty keyword, page 1, page size 20; each result is held back by 100 ms before it
        // is delivered.
        netInterface.searchSeriesSpecialList("", 1, 20).delay(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<SpecialListNo>() {
                override fun onSuccess(no: SpecialListNo?) {
                    view?.showRightList(goodsClassifyDbo.convertSpecial2NodeList(no?.data?.list))
                }

                override fun onFail(no: SpecialListNo?) {
                }
            })
    }

    override fun queryNavigateList() {
        netInterface.queryNavigationList(0).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<GoodsClassifyListNo>() {
                override fun onSuccess(no: GoodsClassifyListNo?) {
                    view?.showClassifyList(goodsClassifyDbo.convertGoods2NodeList(no?.data?.list))
                    // Selects row 0 to match currentLeftItem being set to the first raw item; an
                    // empty or null list leaves currentLeftItem null.
                    view?.selectClassifyPosition(0)
                    currentLeftItem = no?.data?.list?.firstOrNull()
                }

                override fun onFail(no: GoodsClassifyListNo?) {
                }
            })
    }

    override fun detachView() {
        view = null
        // Pairs with the register call in attachView; calling detachView without attachView passes
        // a null binder.
        Gpollo.unregister(gpolloBinder)
    }
}
