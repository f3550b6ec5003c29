/*
 * Subscribes to a course for the subscribe dialog with one network call per confirm. The call runs
 * on an IO thread, its answer is handled on the main thread, and it is dropped once the fragment
 * is destroyed.
 */
package com.mirovik.qihang.wenbo.course.presenter

import android.content.Context
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.course.contract.CourseSubscribeContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseSubscribePresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), CourseSubscribeContract.Presenter {

    private var view: CourseSubscribeContract.View? = null

    override fun attachView(view: CourseSubscribeContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * A successful subscription is posted as "event_course_subscribe" with 1, which the detail
     * screen applies to its course.
     */
    override fun subscribe(courseId: String?) {
        // A null id sends nothing and calls back neither way, so the view is left as it was.
        courseId ?: return
        netInterface.subscribeCourse(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    // The event goes out before the view is told, so listeners are updated even if
                    // the view has been detached.
                    EventBus.post("event_course_subscribe", 1)
                    view?.onSubscribed()
                }

                override fun onFail(no: EmptyNo?) {
                    // A failure only reports the network error; no event is posted.
                    view?.showNetworkError()
                }
            })
    }
}
