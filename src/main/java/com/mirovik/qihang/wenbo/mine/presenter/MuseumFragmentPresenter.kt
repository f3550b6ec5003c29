/*
 * Drives one museum list tab. It reads the tab key from a bundle, maps it to a numeric museum
 * type, fetches pages of nine items through netInterface on an IO thread, and hands converted node
 * lists to the view on the main thread. attachView registers the presenter with EventBus so the
 * two @EventSubscribe handlers can fire, and detachView clears the view and unregisters. The
 * fields pages and lastPages hold the paging state: queryGoodsWithViewList sets them from a
 * refresh, and loadPage moves them forward or back and restores them on failure. A tip is shown
 * only when the view's tab position matches this presenter's tab key.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import android.view.View
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.MuseumFragmentContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.MuseumDbo
import com.mirovik.qihang.wenbo.pojo.no.MuseumListNo
import com.mirovik.qihang.wenbo.widget.dialog.common.IRightButtonClickListener
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MuseumFragmentPresenter constructor(context: Context, provider: LifecycleProvider<FragmentEvent>) :
        BaseAppCompatPresenter<FragmentEvent>(context, provider), MuseumFragmentContract.Presenter {

  /**
   * Nullable, so responses that arrive after detachView make every view call through a safe call a
   * no-op.
   */
  private var view: MuseumFragmentContract.View? = null
  /**
   * Handle returned by EventBus.register; detachView passes it back to unregister.
   */
  private var autoDisposable: GpolloBinder? = null

  /**
   * Page number of the current or pending request; loadPage sets it to 0 after a short page so the
   * next "next" click asks for page 1.
   */
  private var pages = 0
  /**
   * Last page shown through loadPage or a refresh; 0 marks the first page or a failed load, and
   * onPageRefresh only reloads when it is 0.
   */
  private var lastPages = pages
  private var museumDbo: MuseumDbo? = MuseumDbo.getInstance()
  private var tab: String? = ""

  override fun getTab(): String? {
    return tab
  }

  /**
   * Creation and collection tabs show a dialog whose right button does the routing, the manual tab
   * opens the detail at once, and any other tab does nothing; the item id comes from the first
   * list entry, or 0 when it is null.
   */
  override fun onItemClick(data: MuseumListNo.Data) {
    if (tab == "type_museum_creation") {
      view?.showDialog("提示", "亲手定制你的第一个手机壳，即可解锁您首个文创馆收藏！", "关闭提示", "去定制", UrlRedirectListener(data))
    } else if (tab == "type_museum_manual") {
      AppRouter.getInstance().openCollectionDetail(if (data.list?.get(0)?.redirectItemId != null) {data.list?.get(0)?.redirectItemId!!.toInt()} else 0)
    } else if (tab == "type_museum_collection") {
      view?.showDialog("提示", "打开神秘文物，点击“VR体验”。即可解锁您首个藏品馆收藏！", "关闭提示", "打开文物", ItemRedirectListener(data))
    }
  }

  /**
   * The broadcast position matches this tab only for the pairs 0 to creation, 1 to manual, 2 to
   * collection and 3 to master.
   */
  @EventSubscribe("event_museum_list_activity_page_changed")
  fun onPageChanged(position: Int?) {
    if (position == 0 && tab == "type_museum_creation") {
      view?.showTip()
    }
    if (position == 1 && tab == "type_museum_manual") {
      view?.showTip()
    }
    if (position == 2 && tab == "type_museum_collection") {
      view?.showTip()
    }
    if (position == 3 && tab == "type_museum_master") {
      view?.showTip()
    }
  }

  override fun setConfig(bundle: Bundle?) {
    // tab becomes null when the bundle or its "tab" key is missing, and the adapter then receives
    // "".
    tab = bundle?.getString("tab")
    view?.adapter?.setTab(tab ?: "")
  }

  override fun onRefresh() {
    queryGoodsWithViewList(RequestMode.REFRESHING)
  }

  override fun onPreviousClick(data: MuseumListNo.Data) {
    // Reports size minus one rows removed from index 0, so with 5 rows it reports 4; with no
    // adapter data the count is 0.
    view?.adapter?.notifyItemRangeRemoved(0, (view?.adapter?.data?.size ?: 1) - 1)
    loadPage(false, data)
  }

  @EventSubscribe("event_museum_list_fragment_notify_refresh")
  fun onPageRefresh() {
    if (lastPages == 0) {
      onRefresh()
    }
  }

  override fun onNextClick(data: MuseumListNo.Data) {
    // Same row-removal notice as onPreviousClick, then loads the following page.
    view?.adapter?.notifyItemRangeRemoved(0, (view?.adapter?.data?.size ?: 1) - 1)
    loadPage(true, data)
  }

  override fun onLoadMore() {
  }

  override fun attachView(mvpView: MuseumFragmentContract.View?) {
    this.view = mvpView
    autoDisposable = EventBus.register(this)
  }

  override fun detachView() {
    this.view = null
    EventBus.unregister(autoDisposable)
  }

  override fun queryGoodsWithViewList(mode: RequestMode) {
    // The contract's entry point always starts from page 1.
    queryGoodsWithViewList(mode, 1)
  }

  private fun loadPage(isNext: Boolean, data: MuseumListNo.Data?) {
    // Clicks on this item stay disabled until onFail turns them back on.
    data?.isEnableClick = false
    // Kept so onFail can put pages back to its value before the step.
    val startPages = pages
    if (isNext) {
      pages++
    } else {
      // Going back starts from the last shown page and never goes below 1: lastPages 3 gives page
      // 2, and lastPages 1 or 0 gives page 1.
      pages = lastPages
      if (pages > 1) {
        --pages
      } else {
        pages = 1
      }
    }
    view?.adapter?.notifyDataSetChanged()
    // museum type expected by the server for the current tab
    val type = when (tab) {
      "type_museum_master" -> 4
      "type_museum_creation" -> 1
      "type_museum_manual" -> 2
      "type_museum_collection" -> 3
      else -> 0
    }
    netInterface.queryMuseumList(pages, 9, type).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).
        subscribe(object : NetCallback<MuseumListNo>() {

        override fun onSuccess(no: MuseumListNo?) {
          // Any non-zero returnCode steps pages back by one, before the list itself is checked.
          if (no?.returnCode != 0) {
            pages--
          }
          var nodeBoList: ArrayList<NodeBo<String, Any>>? = null
          val list = no?.data?.list
          // a first item with id -1 is handled like an empty list
          if (list != null && list.isNotEmpty() && list.getOrNull(0)?.id != -1) {
            if (view != null) {
              nodeBoList = museumDbo?.setMuseum2NodeList(no?.data, tab ?: "", pages)
              view?.setDataList(nodeBoList)
            }
            if (view?.getTabPosition() == 0 && tab == "type_museum_creation") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 1 && tab == "type_museum_manual") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 2 && tab == "type_museum_collection") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 3 && tab == "type_museum_master") {
              view?.showTip()
            }
          } else {
            if (view != null) {
              nodeBoList = museumDbo?.setMuseum2NodeList(no?.data, tab ?: "", pages)
              view?.setDataList(nodeBoList)
            }
            // An empty or placeholder result still goes to the view, then paging restarts at page
            // 1.
            pages = 1
          }
          // Recorded before the short-page check below, so lastPages keeps the shown page even
          // when pages drops to 0.
          lastPages = pages
          // With 4 items on page 3, lastPages stays 3 and pages becomes 0, so the next "next"
          // click requests page 1; setHasMore is not called for a short page.
          if ((no?.data?.list?.size ?: 0) >= 9) {
            view?.setHasMore(true)
          } else {
            pages = 0
          }
        }

        override fun onFail(no: MuseumListNo?) {
          // Clearing lastPages lets the next refresh broadcast reload page 1.
          lastPages = 0
          pages = startPages
          view?.hideLoading()
          view?.finishRefresh()
          data?.isEnableClick = true
          view?.adapter?.notifyDataSetChanged()
        }
      })
  }


  /**
   * Only REFRESHING mode updates the view; for any other mode the response only sets pages.
   */
  fun queryGoodsWithViewList(mode: RequestMode, page: Int) {
    // museum type expected by the server for the current tab
    val type = if (tab != null) {
      when (tab) {
        "type_museum_master" -> 4
        "type_museum_creation" -> 1
        "type_museum_manual" -> 2
        "type_museum_collection" -> 3
        else -> 0
      }
    } else {
      0
    }
    netInterface.queryMuseumList(page, 9, type).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY)).
        subscribe(object : NetCallback<MuseumListNo>() {

        override fun onSuccess(no: MuseumListNo?) {
          pages = page

          no?.data?.isEnableClick = true
          if (mode.operate == RequestMode.REFRESHING.operate) {
            // Page 1 stores 0, so onPageRefresh will still reload this tab.
            lastPages = if (page > 1) page else 0
            if (view != null) {
              view?.finishRefresh()
              val nodeBoList = museumDbo?.setMuseum2NodeList(no?.data, tab ?: "", page)
              view?.setDataList(nodeBoList)
            }
            view?.hideLoading()

            if (view?.getTabPosition() == 0 && tab == "type_museum_creation") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 1 && tab == "type_museum_manual") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 2 && tab == "type_museum_collection") {
              view?.showTip()
            }
            if (view?.getTabPosition() == 3 && tab == "type_museum_master") {
              view?.showTip()
            }

            // More is offered for a full page or any page past the first; page 1 with 5 items
            // turns it off.
            if ((no?.data?.list?.size ?: 0) >= 9) {
              view?.setHasMore(true)
            } else if (page > 1) {
              view?.setHasMore(true)
            } else {
              view?.setHasMore(false)
            }
          }
        }

        override fun onFail(no: MuseumListNo?) {
          // Unlike loadPage, a failure here leaves pages and lastPages untouched.
          view?.hideLoading()
          view?.finishRefresh()
        }
      })
  }


  /**
   * Right button of the creation dialog: opens a web view with the first entry's redirectUrl.
   */
  private class UrlRedirectListener : IRightButtonClickListener {
    private var data: MuseumListNo.Data? = null

    constructor(data: MuseumListNo.Data?) {
      this.data = data
    }

    override fun onClick(view: View?) {
      AppRouter.getInstance().openCommonWebView(JsCallData(data?.list?.get(0)?.redirectUrl))
    }
  }

  /**
   * Right button of the collection dialog: opens the collection detail for the first entry's
   * redirectItemId, or id 0 when it is null.
   */
  private class ItemRedirectListener : IRightButtonClickListener {

    var data: MuseumListNo.Data? = null

    constructor(data: MuseumListNo.Data?) {
      this.data = data
    }

    override fun onClick(view: View?) {
      AppRouter.getInstance().openCollectionDetail(if (data?.list?.get(0)?.redirectItemId != null) {data?.list?.get(0)?.redirectItemId!!.toInt()} else 0)
    }
  }
}
