/*
 * Drives a user's liked-relic list screen. It fetches pages of 20 items from netInterface,
 * converts them to nodes through CollectionDbo, and hands them to the attached view: refresh
 * replaces the list and load-more appends to it. The page counter is the only paging state, and
 * both requests and their callbacks read and change it. Call attachView and setUserInfo before the
 * first query, because each request uses the uid set at that moment and results are dropped while
 * no view is attached.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.UserCollectionContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.CollectionDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyLikeRelicListNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserCollectionPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
	BaseAppCompatPresenter<FragmentEvent>(context, provider), UserCollectionContract.Presenter {
	private var view: UserCollectionContract.View? = null
	/**
	 * Holds the next page to request. A refresh resets it to 1, and a successful refresh moves it
	 * to 2.
	 */
	private var page = 1
	private var uid: String? = ""
	private val collectionDbo = CollectionDbo.getInstance()

	companion object {
		// Robust hot-patch hook
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

	override fun detachView() {
		view = null
	}

	override fun onLoadMore() {
		// When proxy reports isSupported, the rest of the method is skipped.
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9673, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
			return
		}
		queryMyLikeRelicList(RequestMode.LOADING)
	}

	override fun queryMyLikeRelicList(mode: RequestMode?) {
		if (PatchProxy.proxy(arrayOf<Any?>(mode), this, changeQuickRedirect, false, 9670, arrayOf<Class<*>>(RequestMode::class.java), Void.TYPE).isSupported) {
			return
		}
		// With a null mode, the current page is requested and the success handler updates nothing.
		mode?.run {
			if (this.operate == RequestMode.REFRESHING.operate) {
				page = 1
			}
		}

		// The subscription ends at DESTROY_VIEW, so late responses do not reach a torn-down view.
		netInterface.getMyLikeRelicList(uid, 20, page)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
			.subscribe(object : NetCallback<MyLikeRelicListNo>() {
				override fun onSuccess(no: MyLikeRelicListNo?) {
					if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 9674, arrayOf<Class<*>>(MyLikeRelicListNo::class.java), Void.TYPE).isSupported) {
						return
					}
					// For example, a refresh requests page 1 and then sets page to 2. A load-more
					// then requests page 2 and, if it gets items, sets page to 3. An empty page
					// leaves page unchanged and turns load-more off.
					mode?.apply {
						if (this.operate == RequestMode.REFRESHING.operate) {
							page = 2
							view?.setEnableLoadMore(true)
							view?.run {
								// A missing list becomes an empty one, so a refresh clears stale
								// items from the view.
								setCollectionList(collectionDbo?.collection2NodeList(no?.data?.list ?: arrayListOf()))
							}

							view?.finishRefresh()
						} else if (this.operate == RequestMode.LOADING.operate) {
							if (!no?.data?.list.isNullOrEmpty()) {
								page += 1
								view?.run {
									addCollectionList(collectionDbo?.collection2NodeList(no?.data?.list ?: arrayListOf()))
								}
							} else {
								view?.setEnableLoadMore(false)
							}
							view?.finishLoadMore()
						}
					}


				}

				override fun onFail(no: MyLikeRelicListNo?) {
					if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 9676, arrayOf<Class<*>>(MyLikeRelicListNo::class.java), Void.TYPE).isSupported) {
						return
					}
					// Both indicators are stopped because the failed request's mode is not checked
					// here.
					view?.finishRefresh()
					view?.finishRefresh()
					view?.finishLoadMore()
				}

			})
	}

	override fun unLikeRelic(id: String?) {
		if (PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 9671, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
			return
		}
		netInterface.batchUnLikeRelic(id)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.compose(getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY_VIEW))
			.subscribe(object : NetCallback<EmptyNo>() {
				override fun onSuccess(no: EmptyNo?) {
					if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 9678, arrayOf<Class<*>>(EmptyNo::class.java), Void.TYPE).isSupported) {
						return
					}
					view?.onUnLikeRelicSuccess(no)
					// Reloads from page 1 so the removed item disappears and paging restarts.
					queryMyLikeRelicList(RequestMode.REFRESHING)
				}

				override fun onFail(no: EmptyNo?) {
					if (PatchProxy.proxy(arrayOf<Any?>(no), this, changeQuickRedirect, false, 9680, arrayOf<Class<*>>(EmptyNo::class.java), Void.TYPE).isSupported) {
						return
					}
					view?.onUnLikeRelicFailed()
				}

			})
	}

	override fun onRefresh() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 9672, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
			return
		}
		queryMyLikeRelicList(RequestMode.REFRESHING)
	}

	override fun setUserInfo(uid: String?) {
		// Only stored here, so the new uid takes effect on the next query.
		this.uid = uid
	}

	override fun attachView(view: UserCollectionContract.View?) {
		this.view = view
	}

}
