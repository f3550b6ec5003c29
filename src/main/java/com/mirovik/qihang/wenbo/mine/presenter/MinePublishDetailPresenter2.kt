/*
 * Acts as the presenter for a screen showing a user's profile and their published documents: it
 * loads the user by id or nickname, pages the document list, and sends favorite, praise, follow
 * and delete requests. Each request runs on the IO scheduler, delivers on the main thread and is
 * dropped at the activity's DESTROY event. Results go to the attached view, which attachView sets
 * and detachView clears, so callbacks that finish after detaching do nothing. The fields userId,
 * type and page carry state between calls, and userInfoBo holds the last user loaded or read from
 * the bundle.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.mine.contract.MinePublishDetailContract.MinePublishPresenterApi
import com.mirovik.qihang.wenbo.mine.contract.MinePublishDetailContract.MinePublishView
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MinePublishBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.dbo.MinePublishDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MinePublishListNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoNo
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import java.util.ArrayList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MinePublishDetailPresenter2(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
	LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider), MinePublishPresenterApi {
	private var view: MinePublishView? = null
	private var direction = 0
	private var type = 0
	private var eventHandle: GpolloBinder? = null
	private var page = 1
	private var publishDbo = MinePublishDbo.getInstance()
	private var userId = 1
	private var userInfoBo: UserInfoBo? = UserInfoBo()
	/**
	 * Flips between 1 and -1, and a starting 0 becomes 1; for example 0 gives 1, then -1, then 1.
	 */
	private fun toggleDirection(): Int {
		direction = if (direction == 1) -1 else 1
		return direction
	}

	override val userInfo3: UserInfoBo?
		get() = userInfoBo

	/**
	 * A null user selects the logged-in user and mine mode; a known user with userId 0 is looked
	 * up by nickname instead.
	 */
	override fun loadUserInfo() {
		if (userInfo3 == null) {
			view?.showMineMode(true)
			fetchUserInfo(UserManager.getInstance()?.getLoginUser()?.getUserId()?.toInt(), type)
		} else {
			if (userInfo3?.userId == 0) {
				fetchUserInfoByName(userInfo3?.nickName, type)
			} else {
				fetchUserInfo(userInfo3?.userId, type)
			}
			view?.showMineMode(false)
		}
	}

	/**
	 * Uses the same lookup order as loadUserInfo but leaves the mine-mode flag alone and passes
	 * the new type through.
	 */
	override fun allOriginalSwitchClick(type: Int) {
		if (userInfo3 == null) {
			fetchUserInfo(UserManager.getInstance()?.getLoginUser()?.getUserId()?.toInt(), type)
		} else {
			if (userInfo3?.userId == 0) {
				fetchUserInfoByName(userInfo3?.nickName, type)
			} else {
				fetchUserInfo(userInfo3?.userId, type)
			}
		}
	}

	override fun detachView() {
		view = null
		Gpollo.unbind(eventHandle)
	}

	override fun favorite(bo: MinePublishBo?, direction: Int?) {
		if (direction != null) {
			// A missing feed id is sent as "0"; the reply is ignored by EmptyNetCallback.
			netInterface.feedFavorite((bo?.feedInfo?.feedId ?: 0).toString(), direction).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).compose(
					lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)
				).subscribe(EmptyNetCallback())
		}
	}

	override fun previewHeadImage() {
		var bo: ImageBo? = MediaDbo.getInstance().json2Image(
			if (userInfoBo != null && userInfoBo?.picUrls != null) userInfoBo?.picUrls else ""
		)
		// A failed parse falls back to an empty ImageBo. Without an o value the empty-head toast
		// shows instead of the preview.
		if (bo == null) {
			bo = ImageBo()
		}
		// The same one-item list is copied into both preview arguments, and preview starts at
		// index 0.
		val dataList: MutableList<String> = ArrayList()
		if (bo != null && !bo.o.isNullOrEmpty()) {
			dataList.add(bo.o ?: "")
			AppRouter.getInstance().openPhotoPreview(0, ArrayList(dataList), ArrayList(dataList))
		} else {
			ToastUtils.showLong(context.resources.getString(R.string.error_head_empty))
		}
	}

	override fun openUserProfile() {
		AppRouter.getInstance().openMinePublishedDetail(userInfo3)
	}

	/**
	 * Uses the stored userId, which fetchUserInfo or fetchUserInfoByName sets, so one of them
	 * should run first.
	 */
	override fun queryDocumentList(mode: RequestMode?, bo: UserInfoBo?, type: Int) {
		this.type = type
		queryDocumentList(userId, mode, bo, type)
	}

	override fun queryDocumentList(userId: Int?, mode: RequestMode?, bo: UserInfoBo?, type: Int) {
		// Only a refresh resets paging; a load-more request uses whatever page the previous
		// success left.
		if (mode?.operate == RequestMode.REFRESHING.operate) {
			page = 1
		}
		// Requests 20 items per page.
		netInterface.userPublishDocumentList("" + userId, 20, page, type).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()
		).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
			NetCallback<MinePublishListNo>() {
			override fun onSuccess(no: MinePublishListNo?) {
				view?.showTotal(no?.data?.total ?: 0)
				// After refresh, page 1 was fetched, so the next load-more asks for page 2; each
				// further non-empty load adds one (2, 3, 4...).
				if (mode?.operate == RequestMode.REFRESHING.operate) {
					page = 2
					view?.setLoadMoreEnable(true)
					view?.setNewData(
						publishDbo?.sortDocumentType(
							no?.data?.list ?: ArrayList()
						),
						bo
					)
					view?.finishRefresh(bo)
				} else if (mode?.operate == RequestMode.LOADING.operate) {
					val movieList = no?.data?.list
					val tempList = no?.data?.list
					// An empty or missing list turns load-more off and keeps page unchanged.
					if (movieList == null || tempList == null || tempList.isEmpty()) {
						view?.setLoadMoreEnable(false)
					} else {
						page++
						view?.addData(
							publishDbo?.sortDocumentType(
								no?.data?.list ?: ArrayList()
							),
							bo
						)
					}
					view?.finishLoadMore(bo)
				}
			}

			// Both finish calls run on failure, so whichever indicator is showing stops.
			override fun onFail(no: MinePublishListNo?) {
				view?.finishRefresh(bo)
				view?.finishLoadMore(bo)
			}
		})
	}

	/**
	 * Both paging entry points reuse the stored type and userInfoBo, so they follow the last user
	 * and type loaded.
	 */
	override fun onLoadMore() {
		queryDocumentList(RequestMode.LOADING, userInfoBo, type)
	}

	override fun onFocusClick() {
		follow10(userInfoBo?.userId)
	}

	override fun onRefresh() {
		queryDocumentList(
			RequestMode.REFRESHING,
			userInfoBo,
			type
		)
	}

	/**
	 * Event-bus handler, reached only while attachView's binding is active.
	 */
	@EventSubscribe("event_mine_article_delete_confirm")
	fun onArticleDeleteConfirm(ids: String?) {
		batchDelete(ids)
	}

	override fun openFansList() {
		// 1 opens the fans list and 0 the focus list, both for the current userInfoBo.
		AppRouter.getInstance().openMineFocusFans(1, userInfoBo)
	}

	override fun openFocusList() {
		AppRouter.getInstance().openMineFocusFans(0, userInfoBo)
	}

	override fun fetchUserInfoByName(nickName: String?, type: Int) {
		this.type = type
		// Looks the user up with id 0 and the nickname.
		netInterface.getUserInfo(0, nickName).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()
		).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
			NetCallback<UserInfoNo>() {
			override fun onSuccess(no: UserInfoNo?) {
				// A returned userId of 0 means no such user, and the screen closes without
				// changing stored state.
				if (no?.data?.userId == 0) {
					view?.close()
					return
				}
				// userId is set before the view update, so paging uses the found user.
				userId = no?.data?.userId ?: 0
				view?.showUserInfo(no?.data)
				userInfoBo = no?.data
			}

			override fun onFail(no: UserInfoNo?) {
				view?.onUserInfoFail()
			}
		})
	}

	override fun attachView(view: MinePublishView?) {
		this.view = view
		// Binding must precede any event handler; detachView undoes it.
		eventHandle = Gpollo.bind(this)
	}

	override fun unFollow10(userId: Int?) {
		netInterface.unFollow(userId ?: 0).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()
		).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
			NetCallback<EmptyNo>() {
			override fun onSuccess(no: EmptyNo?) {
				view?.onUnFollowSuccess()
			}

			override fun onFail(no: EmptyNo?) {}
		})
	}

	override fun onFavoriteClick(
		isFavorite: Boolean?,
		newBo: NodeBo<String?, Any?>?,
		entity: MultiItemEntity,
		holder: BaseViewHolder?
	) {
		// True gives 1; false or null gives -1.
		val direction = if (isFavorite != null && isFavorite) 1 else -1
		// The request is sent and the view updated at once, without waiting for the server.
		if (entity is MinePublishBo) {
			favorite(
				entity,
				direction
			)
			view?.refreshFavorite(newBo, entity, direction, holder)
		}
	}

	override fun onPraiseClick(
		isPraise: Boolean?,
		newBo: NodeBo<String?, Any?>?,
		entity: MultiItemEntity,
		holder: BaseViewHolder?
	) {
		val direction = if (isPraise != null && isPraise) 1 else -1
		if (entity is MinePublishBo) {
			praise(
				entity,
				direction
			)
			view?.refreshPraise(newBo, entity, direction, holder)
		}
	}

	override fun readUserInfoFromBundle(args: Bundle?) {
		// A missing "data" entry parses an empty string; whatever the parse returns, null
		// included, replaces userInfoBo, and null makes loadUserInfo use the logged-in user.
		val singleJson = args?.getString("data") ?: ""
		val userInfoBo = GsonUtils.getInstance().fromJson(
			singleJson,
			UserInfoBo::class.java
		)
		this.userInfoBo = userInfoBo
	}

	override fun batchDelete(ids: String?) {
		netInterface.deleteFeed(ids).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()
		).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
			NetCallback<EmptyNo>() {
			override fun onSuccess(no: EmptyNo?) {
				// A null body reports nothing to the view.
				if (no != null) {
					view?.onDeleteSuccess(no)
				}
			}

			override fun onFail(no: EmptyNo?) {
				view?.onDeleteFail()
			}
		})
	}

	override fun praise(bo: MinePublishBo?, direction: Int?) {
		if (direction != null) {
			netInterface.voteFeed((bo?.feedInfo?.feedId ?: 0).toString(), direction).subscribeOn(Schedulers.io()).observeOn(
				AndroidSchedulers.mainThread()
			).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
				NetCallback<EmptyNo>() {
				override fun onSuccess(no: EmptyNo?) {}
				// Failure flips the direction field, not the item's count shown by the view.
				override fun onFail(no: EmptyNo?) {
					toggleDirection()
				}
			})
		}
	}

	override fun fetchUserInfo(userId: Int?, type: Int) {
		this.type = type
		// A null id is stored and sent as 0.
		this.userId = if (userId == null) 0 else userId
		netInterface.getUserInfo(userId ?: 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(
			lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)
		).subscribe(object : NetCallback<UserInfoNo>() {
			// The view gets the data before userInfoBo changes, and a null body clears userInfoBo.
			override fun onSuccess(no: UserInfoNo?) {
				view?.showUserInfo(no?.data)
				userInfoBo = no?.data
			}

			override fun onFail(no: UserInfoNo?) {
				view?.onUserInfoFail()
			}
		})
	}

	@EventSubscribe("event_dialog_cancel_published_detail2")
	fun onDialogCancel() {
		view?.showBatchEdit(false)
	}

	@EventSubscribe("event_dialog_confirm_published_detail2")
	fun onDialogConfirm() {
		// Selected items are deleted before batch-edit mode is turned off.
		view?.deleteSelected()
		view?.showBatchEdit(false)
	}

	override fun follow10(userId: Int?) {
		// A null id is sent as 0; failures are silent and the view is only told on success.
		netInterface.follow(userId ?: 0).subscribeOn(Schedulers.io()).observeOn(
			AndroidSchedulers.mainThread()
		).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object :
			NetCallback<EmptyNo>() {
			override fun onSuccess(no: EmptyNo?) {
				view?.onFollowSuccess()
			}

			override fun onFail(no: EmptyNo?) {}
		})
	}

	/**
	 * 空回调
	 *
	 */
	internal class EmptyNetCallback : NetCallback<EmptyNo>() {
		/**
		 * Both outcomes are ignored, for fire-and-forget requests such as favorite.
		 */
		override fun onSuccess(data: EmptyNo?) {}
		override fun onFail(data: EmptyNo?) {}
	}
}
