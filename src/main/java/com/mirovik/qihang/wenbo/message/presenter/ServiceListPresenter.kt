/*
 * Loads the current user's conversations from the message store on an IO thread and sorts them
 * newest first. It then converts them and shows them in the attached view on the main thread.
 * attachView stores the view and binds the event bus, and detachView clears the view and unbinds.
 * onNewMessage reruns the same query, and each query stops delivering at the activity's DESTROY
 * event.
 */
package com.mirovik.qihang.wenbo.message.presenter

import android.content.Context
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.message.contract.ServiceListContract
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.MessageBo
import com.mirovik.qihang.wenbo.pojo.dbo.MessageDbo
import com.mirovik.qihang.wenbo.widget.messagestore.MessageStore
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

class ServiceListPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), ServiceListContract.Presenter{

    private var mGpollo: GpolloBinder? = null

    private var IView: ServiceListContract.View? = null

    /**
     * Accepts every list, including empty ones, so the view is refreshed even when there are no
     * conversations.
     */
    private object MessageNonEmptyFilter : Predicate<ArrayList<MessageBo>>{
        override fun test(t: ArrayList<MessageBo>): Boolean = true
    }

    private object LoadMessagesOnSubscribe : ObservableOnSubscribe<ArrayList<MessageBo>>{
        override fun subscribe(e: ObservableEmitter<ArrayList<MessageBo>>) {
            // Emits exactly one list per subscription and never calls onComplete; subscribeOn
            // below moves this store query onto the IO scheduler.
            e.onNext(MessageStore.getInstance()
                    .queryConversations(UserManager.getInstance().loadUser().userId))
        }
    }

    private object MessageTimeSorter : Function<ArrayList<MessageBo>, ArrayList<MessageBo>> {

        // Newest message first
        private class TimestampComparator : Comparator<MessageBo> {
            /**
             * Arguments are swapped so larger timestamps come first, e.g. timestamps 100 and 200
             * end up ordered 200, 100.
             */
            override fun compare(o1: MessageBo, o2: MessageBo): Int = compareValues(o2.timeStamp, o1.timeStamp)
        }

        override fun apply(t: ArrayList<MessageBo>): ArrayList<MessageBo> = sortByTime(t)

        private fun sortByTime(list: ArrayList<MessageBo>): ArrayList<MessageBo> {
            // Lists of size 0 or 1 are returned as is; otherwise the same list is sorted in place
            // and returned.
            if (list.size > 1){
                list.sortWith(TimestampComparator())
            }

            return list
        }
    }

    override fun attachView(view: ServiceListContract.View?) {
        IView = view
        // The returned binder is kept so detachView can hand it back to unbind.
        mGpollo = Gpollo.bind(this)
    }

    override fun detachView() {
        IView = null
        Gpollo.unbind(mGpollo)
    }


    /**
     * A new chat message changes the last message and the unread count of its brand.
     */
    override fun onNewMessage() {
        queryConversation()
    }

    override fun queryConversation() {
        Observable.create(LoadMessagesOnSubscribe)
                .filter(MessageNonEmptyFilter)
                .map(MessageTimeSorter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<ArrayList<MessageBo>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ArrayList<MessageBo>) {
                        // The safe call drops results that arrive after detachView has cleared the
                        // view.
                        IView?.run {
                            showData(MessageDbo.getInstance().convertMessageNodeList(t))
                        }
                    }

                    // Errors are ignored, so the view keeps whatever data it last showed.
                    override fun onError(e: Throwable) {

                    }
                })
    }
}
