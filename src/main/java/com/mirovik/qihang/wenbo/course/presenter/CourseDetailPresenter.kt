/*
 * Presenter for a course detail screen. It takes a course id and a "data" flag from the launch
 * bundle, fetches the course detail, caches it as courseBo and pushes it to the view. attachView
 * must run first: before it, view is null and updates are dropped, and it also registers for login
 * and subscribe events. Each display of the course posts its JSON on
 * "event_course_subscribe_data". detachView reverses attachView and, when the flag was set, stops
 * audio and hides the floating player.
 */
package com.mirovik.qihang.wenbo.course.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.course.contract.CourseDetailContract
import com.mirovik.qihang.wenbo.course.manager.AudioFloatManager
import com.mirovik.qihang.wenbo.course.manager.AudioManager2
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.CourseNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog.ShareActivityDialog
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.socialize.UMShareAPI
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CourseDetailPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), CourseDetailContract.Presenter {

    /**
     * Null until the first successful query, so getCourseBo may return null and share falls back
     * to empty strings.
     */
    private var courseBo: CourseBo? = null
    /**
     * Empty when the bundle has no "id"; the query is then sent with that empty id.
     */
    private var courseId: String = ""

    private var busRegistration: GpolloBinder? = null
    private var view: CourseDetailContract.View? = null

    /**
     * Gates both the loading indicator in setConfig and the audio shutdown in detachView.
     */
    private var fromData = false

    override fun setConfig(bundle: Bundle?) {
        courseId = bundle?.getString("id") ?: ""
        fromData = bundle?.getBoolean("data") ?: false
        if (fromData) {
            // Has no effect unless attachView already ran.
            view?.showLoading()
        }
    }

    private fun getCourseDetailsObservable(): Observable<out BaseNo> {
        return netInterface.queryCourseDetail(courseId)
    }

    /**
     * 从网络请求数据
     */
    override fun queryData(isInit: Boolean) {
        getCourseDetailsObservable()?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.compose<BaseNo>(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                ?.subscribe(object : NetCallback<BaseNo?>() {
                    override fun onSuccess(no: BaseNo?) {
                        // Other response types and onFail leave courseBo unchanged.
                        if (no is CourseNo) {
                            val courseDetailData = no.data
                            // A CourseNo without data or detail sets the cache to null, and null
                            // is passed to the view.
                            courseBo = courseDetailData?.detail
                            view?.showDetailInfo(courseBo, isInit)
                            EventBus.post("event_course_subscribe_data", GsonUtils.getInstance().toJson2(courseBo))
                        }
                    }

                    override fun onFail(no: BaseNo?) {

                    }
                })
    }

    override fun attachView(view: CourseDetailContract.View?) {
        this.view = view
        // Kept so detachView unregisters exactly this registration.
        busRegistration = EventBus.register(this)
    }

    override fun detachView() {
        this.view = null
        EventBus.unregister(busRegistration)
        UMShareAPI.get(context).release()
        if (fromData) {
            AudioManager2.getInstance().stopOrPauseWithSave()
            AudioFloatManager.getInstance().dismissAudioFloat()
        }
    }

    override fun getId(): String {
        return courseId
    }

    @EventSubscribe("event_login_success")
    fun onLogin() {
        // Passing false marks this as a refresh, not the first load.
        queryData(false)
    }

    @EventSubscribe("event_course_subscribe")
    fun onSubscribe(subscribe: Int?) {
        // A null payload is stored as 0; with no course loaded nothing is stored, yet the view is
        // still redrawn and the event posted.
        courseBo?.subscribed = subscribe ?: 0
        view?.showDetailInfo(courseBo, false)
        EventBus.post("event_course_subscribe_data", GsonUtils.getInstance().toJson2(courseBo))
    }


    override fun getCourseBo(): CourseBo? {
        return courseBo
    }

    override fun share(): ShareActivityDialog.Builder? {
        // With no course loaded, the formatted id is the text "null".
        val shareUrl = String.format(WebUrls.courseDetailUrl, courseBo?.courseId)
        // The thumbnail is the m field of the image parsed from coverUrl.
        val imageBo = MediaDbo.getInstance().json2Image(courseBo?.coverUrl ?: "")
        return ShareActivityDialog.Builder()
                .setTitle(courseBo?.title ?: "")
                .setSourceType(ItemType.COURSE.value.toString())
                .setContent(courseBo?.description ?: "文物加好友 文创品生活")
                .setThumbUrl(imageBo?.m ?: "")
                .setUrl(shareUrl)
                .setId(courseBo?.courseId)
                .setType("${ItemType.COURSE.value}")
                ?.setContext(context)
    }

}
