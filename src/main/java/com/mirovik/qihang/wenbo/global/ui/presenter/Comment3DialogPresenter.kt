/*
 * Presenter for a comment dialog: setConfig reads the target item from a Bundle, and comment sends
 * the text to one of three submit calls chosen by item type. A successful response shows a toast,
 * posts the text on the configured event, closes the dialog and deletes the saved draft. Drafts
 * live in an MMKV store under a key for each user and target; loadCache reads them and saveInput
 * writes them off the main thread. The expected order is attachView, then setConfig, before any
 * comment, loadCache, saveInput or cleanInputCache call, because cacheKey and itemId are only set
 * there; detachView clears the view and releases the EventBus registration.
 */
package com.mirovik.qihang.wenbo.global.ui.presenter

import android.content.Context
import android.os.Bundle
import android.text.Editable
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.global.ui.contract.Comment3DialogContract
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.util.MmkvHelper
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.tencent.mmkv.MMKV
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * Every request is bound to the fragment lifecycle given here, so its callbacks stop once the
 * fragment reaches DESTROY.
 */
class Comment3DialogPresenter(context: Context, lifecycleProvider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, lifecycleProvider), Comment3DialogContract.Presenter {
    /**
     * Null before attachView and after detachView; every callback uses a safe call, so late
     * results on a detached presenter do nothing.
     */
    private var view: Comment3DialogContract.View? = null
    /**
     * Handle returned by EventBus.bind, kept so detachView can unbind the same registration.
     */
    private var disposable: GpolloBinder? = null

    /**
     * Target user of a reply; when set, collection comments are sent with a reply prefix naming
     * this user.
     */
    private var userName: String? = null

    /**
     * Draft key built in setConfig; null until then.
     */
    private var cacheKey: String? = null

    /**
     * -1 means no id was configured, and comment() then returns without doing anything.
     */
    private var itemId = -1

    private var refId = ""

    /**
     * Selects the submit call in comment(); any value other than the special and collection types
     * goes to commentBlog.
     */
    private var itemType = -1

    /**
     * Event name used both to post the submitted text on success and as part of the draft key.
     */
    private var event = ""

    /**
     * Empty text shows a prompt and closes the dialog without sending a request.
     */
    override fun comment(s: String) {
        if (itemId == -1) return
        if (s.isEmpty()) {
            ToastUtils.showShort("请先填写评论信息")
            view?.dismissDialog()
            return
        }
        if (itemType == ItemType.SPECIAL.value) {
            commentSpecial(s, refId, itemId)
        } else if (itemType == ItemType.COLLECTION.value) {
            commentCollection(s, refId, itemId)
        } else {
            commentBlog(s, refId, itemId)
        }
    }

    /**
     * Covers feeds and every type that is neither special nor collection; only the request differs
     * from the other two submitters, and the success path is the same.
     */
    private fun commentBlog(s: String, refId: String, itemId: Int) {
        // A feed is commented through the comment service, which takes the text as a content meta
        val request = if (itemType == ItemType.FEED.value) {
            // The item id and type are sent as strings, and the text is wrapped in a SummaryMeta
            // serialized to JSON, with null as the last argument.
            netInterface.commentFeed(itemId.toString(), itemType.toString(),
                    GsonUtils.getInstance().toJsonExposed(SummaryMeta(s, "")), refId, null)
        } else {
            netInterface.commentBlog(s, refId, itemId)
        }
        // Works on the io scheduler and delivers on the main thread, so the toast and dismiss run
        // on the UI thread.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        // Only returnCode 0 counts as success; other codes or a null body leave
                        // the dialog open and keep the draft.
                        if (no != null && no.returnCode == 0) {
                            ToastUtils.showShort("评论成功")
                            EventBus.post(event, s)
                            view?.dismissDialog()
                            // Removing the draft stops loadCache from restoring text that was
                            // already posted.
                            cleanInputCache()
                        }
                    }

                    override fun onFail(no: EmptyNo?) {

                    }
                })
    }

    /**
     * Same flow as commentBlog, but through the special-item endpoint.
     */
    private fun commentSpecial(s: String, refId: String, itemId: Int) {
        netInterface.commentSpecial(s, refId, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        if (no != null && no.returnCode == 0) {
                            ToastUtils.showShort("评论成功")
                            EventBus.post(event, s)
                            view?.dismissDialog()
                            cleanInputCache()
                        }
                    }

                    override fun onFail(no: EmptyNo?) {

                    }
                })
    }

    private fun commentCollection(s: String, refId: String, itemId: Int) {
        // With userName "li" and text "ok", the request carries "回复@li：ok"; with no name, the text
        // is sent unchanged.
        val comment = if (userName.isNullOrEmpty()) {
            s
        } else {
            "回复@$userName：$s"
        }
        netInterface.commentCollection(comment, refId, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        if (no != null && no.returnCode == 0) {
                            ToastUtils.showShort("评论成功")
                            // Listeners get s without the reply prefix that was sent to the
                            // server.
                            EventBus.post(event, s)
                            view?.dismissDialog()
                            cleanInputCache()
                        }
                    }

                    override fun onFail(no: EmptyNo?) {}
                })
    }

    /**
     * Reads the draft under cacheKey off the main thread and passes it to the view; a missing
     * entry gives an empty string, and if the store cannot be opened, nothing is emitted and
     * setCache is not called.
     */
    override fun loadCache() {
        Observable.create(CommentCacheSource)
                .map(object : Function<MMKV, String> {
                    override fun apply(t: MMKV): String {
                        return t.decodeString(cacheKey) ?: ""
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: String) {
                        view?.setCache(t)
                    }

                    override fun onError(e: Throwable) {

                    }

                })
    }

    /**
     * Runs on the calling thread, unlike loadCache and saveInput; a null store means nothing is
     * removed.
     */
    override fun cleanInputCache() {
        val mmkv = MmkvHelper.getMmkv("sp_comment_input_cache")
        mmkv?.removeValueForKey(cacheKey)
    }

    /**
     * Registers this presenter with EventBus; detachView releases the returned handle, so each
     * attach should be paired with a detach.
     */
    override fun attachView(view: Comment3DialogContract.View?) {
        this.view = view
        disposable = EventBus.bind(this)
    }

    override fun setConfig(itemArgs: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so -1 comes only from a null Bundle.
        itemId = itemArgs?.getInt("id") ?: -1
        refId = itemArgs?.getString("ref_id") ?: ""
        itemType = itemArgs?.getInt("type") ?: -1
        event = itemArgs?.getString("event") ?: ""
        userName = itemArgs?.getString("name")
        // Input cache key: user id, event, ref id and item id
        cacheKey = "${UserManager.getInstance().getUserInfo()?.getUid()}-$event-$refId-$itemId"
    }

    /**
     * Writes the current text under cacheKey on the io thread; the Boolean result goes to a
     * SaveResultObserver that does nothing with it.
     */
    override fun saveInput(text: Editable?) {
        Observable.create(InputCacheSource)
                .map(object : Function<MMKV, Boolean> {
                    override fun apply(t: MMKV): Boolean {
                        return t.encode(cacheKey, text?.toString())
                    }

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SaveResultObserver() {})
    }

    /**
     * Clears the view before unbinding, so callbacks that arrive later no longer reach the dialog.
     */
    override fun detachView() {
        this.view = null
        EventBus.unbind(disposable)
    }

}
