/*
 * Loads the goods category tabs for a fragment and pushes them to the attached view, and keeps the
 * view's cart count current through an event bus. setConfig reads the bundle first, filling the
 * classify data, mode and tab. On first visibility, onFirstUserVisible picks the plain category
 * request for "normal" mode or the parent-based navigation request for any other mode. Each
 * response becomes a KeyIntValueItemBo tab list for the view, and a failure shows the empty view.
 * attachView and detachView bracket event registration, and requests are bound to fragment
 * lifecycle events.
 */
package com.mirovik.qihang.wenbo.goods.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.goods.contract.GoodsContract
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.KeyIntValueItemBo
import com.mirovik.qihang.wenbo.pojo.dbo.ShoppingCartDbo
import com.mirovik.qihang.wenbo.pojo.no.GoodsClassifyListNo
import com.mirovik.qihang.wenbo.pojo.no.KeyValueGoodsListNo
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class GoodsPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) :
    LifecycleNetPresenter<FragmentEvent>(context, lifecycleProvider), GoodsContract.GoodsContractPresenter {

    /**
     * Null before attachView and after detachView; every view call goes through ?., so a callback
     * arriving then does nothing.
     */
    private var mView: GoodsContract.GoodsContractView? = null
    /**
     * Holds the binder returned by register, because detachView needs it to unregister.
     */
    private var mEventBinder: GpolloBinder? = null
    private var mGoodsClassifyBo: GoodsClassifyBo? = null
    private var mTab: String? = null
    /**
     * "normal" selects the category-list request, "category" forces the tab from the bundle, and
     * any other value, including "", leads to the search request.
     */
    private var mMode: String = ""

    override fun getTab(): String? {
        return mTab
    }

    override fun getMode(): String? {
        return mMode
    }

    override fun attachView(gmView: GoodsContract.GoodsContractView?) {
        mView = gmView
        mEventBinder = EventBus.register(this)
    }

    override fun detachView() {
        mView = null
        EventBus.unregister(mEventBinder)
    }

    @EventSubscribe("event_shopping_cart_num_changed")
    fun onShoppingCartNumChanged() {
        // Reads the count from ShoppingCartDbo on each event rather than taking it from the event.
        mView?.setShoppingCartNum(ShoppingCartDbo.getInstance().readShoppingCartNum())
    }


    override fun setConfig(bundle: Bundle?) {
        bundle ?: return

        // Supplies the parentId and categoryId that querySearchClassifyList and its result handler
        // use.
        mGoodsClassifyBo = JsonUtils3.GsonUtils.getInstance().fromJson(bundle.getString("data") ?: "", GoodsClassifyBo::class.java)
        mMode = bundle.getString("mode") ?: ""
        mTab = mGoodsClassifyBo?.categoryName ?: ""
        // Fall back to the tab passed in the bundle when no category name is available
        if (mTab == "" || mTab == null || mMode == "category") {
            mTab = bundle.getString("tab")
        }

        // Runs on each setConfig call in normal mode, so calling setConfig twice counts twice.
        if (mMode == "normal") {
            CountUtils.onGoodsLevelClick()
        }
    }

    override fun queryNormalClassifyList() {
        netInterface.queryCategoryList().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(object : NetCallback<KeyValueGoodsListNo>() {
                override fun onSuccess(no: KeyValueGoodsListNo?) {
                    // Kotlin picks the KeyValueGoodsListNo overload by argument type, so the two
                    // onLoadSucceeded/onLoadFailed pairs never cross.
                    onLoadSucceeded(no)
                }

                override fun onFail(no: KeyValueGoodsListNo?) {
                    onLoadFailed(no)
                }
            })
    }

    private fun onLoadSucceeded(no: KeyValueGoodsListNo?) {
        mView?.setEmptyView(false)

        // Items are copied as returned, with no leading "all" tab, unlike the search path.
        val tabList: ArrayList<KeyIntValueItemBo> = ArrayList()
        if (no?.data != null) {
            if ((no.data?.list?.size ?: 0) > 0) {
                no.data?.list?.forEach { tabList.add(it) }
            } else {
                // An empty or missing list shows the empty view, but an empty tab list is
                // still pushed.
                mView?.setEmptyView(true)
            }
        } else {
            mView?.setEmptyView(true)
        }

        mView?.setGoodsCategoryList(tabList)
        // Only this normal-mode success path shows the right icon; the search path leaves it
        // untouched.
        mView?.setRightIconVisible(true)
    }

    private fun onLoadFailed(no: KeyValueGoodsListNo?) {
        mView?.setEmptyView(true)
    }

    override fun querySearchClassifyList() {
        // Falls back to parent id 0 when setConfig parsed no classify data.
        netInterface.queryNavigationList(mGoodsClassifyBo?.parentId ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<GoodsClassifyListNo>() {
                override fun onSuccess(no: GoodsClassifyListNo?) {
                    onLoadSucceeded(no)
                }

                override fun onFail(no: GoodsClassifyListNo?) {
                    onLoadFailed(no)
                }
            })
    }

    private fun onLoadSucceeded(no: GoodsClassifyListNo?) {
        mView?.setEmptyView(false)

        val tabList: ArrayList<KeyIntValueItemBo> = ArrayList()
        if (no?.data != null) {
            if ((no.data?.list?.size ?: 0) > 0) {
                // Leading "all" tab that points at the parent category
                val keyIntValueItemBo = KeyIntValueItemBo()
                // The value is the parent id, so this tab stands for the whole parent category.
                keyIntValueItemBo.text = "全部"
                keyIntValueItemBo.value = mGoodsClassifyBo?.parentId ?: 0
                tabList.add(keyIntValueItemBo)
                var i = 0
                while (i < (no.data?.list?.size ?: 0)) {
                    val itemBo = KeyIntValueItemBo()
                    itemBo.value = no.data?.list?.get(i)?.categoryId ?: 0
                    itemBo.text = no.data?.list?.get(i)?.categoryName
                    tabList.add(itemBo)

                    if (mGoodsClassifyBo?.categoryId == no.data?.list?.get(i)?.categoryId) {
                        // The offset of one skips the "all" tab; a match at list index 2 selects
                        // tab 3. If several items match, the last one wins, and with no match
                        // nothing is selected. The call happens inside the loop, before the list
                        // reaches the view at the end of the method.
                        mView?.setCurrentItem(i + 1)
                    }
                    i++
                }
            } else {
                mView?.setEmptyView(true)
            }
        } else {
            mView?.setEmptyView(true)
        }

        mView?.setGoodsCategoryList(tabList)
    }

    private fun onLoadFailed(no: GoodsClassifyListNo?) {
        mView?.setEmptyView(true)
    }

    override fun onFirstUserVisible() {
        // If setConfig got no bundle, mMode stays "", so this takes the search branch with parent
        // id 0.
        if (mMode == "normal") {
            queryNormalClassifyList()
        } else {
            querySearchClassifyList()
        }
    }
}
