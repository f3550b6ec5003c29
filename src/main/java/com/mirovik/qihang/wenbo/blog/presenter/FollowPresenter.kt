/*
 * Connects a follow-feed view to network calls for liking, favoriting and loading subscribed
 * topics. Each request runs on the io scheduler, delivers its result on the main thread, and is
 * bound to the fragment lifecycle, so it is dropped at DESTROY or, for favorites, at DESTROY_VIEW.
 * Results reach the view only between attachView and detachView. The tab comes from the config
 * bundle, and a failed like flips the like state held here.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogFollow2Contract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.HotTopicListNo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowPresenter(context: Context, lifecycle: LifecycleProvider<FragmentEvent>) :
    LifecycleNetPresenter<FragmentEvent>(context, lifecycle),
    BlogFollow2Contract.Presenter {
    /**
     * Nullable so detachView can release it; callbacks reach it through view?. and are silently
     * ignored once it is detached.
     */
    private var view: BlogFollow2Contract.View? = null
    private var tab: String? = null
    private var mode: String? = null
    /**
     * Starts at 0, so the first reversal yields 1 and later ones alternate -1, 1, -1.
     */
    private var like: Int? = 0

    override fun setMode(mode: String?) {
        this.mode = mode
    }

    override fun getTab(): String? = tab

    /**
     * A null bundle leaves tab unchanged, while a bundle without the "tab" key sets it to an empty
     * string.
     */
    override fun setConfig(config: Bundle?) {
        config?.let {
            tab = config.getString("tab") ?: ""
        }
    }

    // Toggles the local like state between 1 and -1
    private fun reverseLikeStatus(): Int {
        like = if (like == 1) -1 else 1
        return like!!
    }

    /**
     * Nothing is sent when position is null; position is passed to voteFeed as its second
     * argument, and a null itemBo or feedId sends a null id.
     */
    override fun likeFeed(itemBo: Article2Bo?, position: Int?) {
        position?.let {
            getNetInterface()
                .voteFeed(itemBo?.feedId?.toString(), it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {

                    }

                    // A failed vote reverses the local like state once.
                    override fun onFail(no: EmptyNo?) {
                        reverseLikeStatus()
                    }
                })
        }
    }

    override fun favorite(itemBo: Article2Bo?, position: Int?) {
        position?.let {
            // Unbinds at DESTROY_VIEW, which comes earlier than the DESTROY used by the other
            // requests.
            getNetInterface().feedFavorite(itemBo?.feedId?.toString(), it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(FavoriteCallback())
        }
    }

    class FavoriteCallback : NetCallback<EmptyNo>() {
        override fun onSuccess(no: EmptyNo?) {

        }

        override fun onFail(no: EmptyNo?) {
        }
    }

    override fun topicSubscribeClick(itemBo: TopicBo?) {
        // The click is tracked before the topic screen is opened.
        ClickTracker.track()
        AppRouter.getInstance().openTopic(itemBo)
    }

    override fun subscribeTopicList() {
        // Requests only page 1, with 10 items.
        getNetInterface()
            .subscriptionTopicList(1, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<HotTopicListNo>() {
                override fun onSuccess(no: HotTopicListNo?) {
                    // A null response, data or list is passed to the view as null.
                    view?.onSubscribeTopicList(no?.data?.list)
                }

                override fun onFail(no: HotTopicListNo?) {
                }
            })
    }

    override fun attachView(view: BlogFollow2Contract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

}
