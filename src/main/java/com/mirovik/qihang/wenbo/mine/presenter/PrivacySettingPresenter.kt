/*
 * Saves and loads the user's privacy settings over the network on behalf of a view that is
 * attached and detached by the caller. Both requests run on the IO scheduler and deliver on the
 * Android main thread. Each request is tied to the activity's DESTROY event. Results go to the
 * view only if one is still attached at that moment.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.mine.contract.PrivacySettingContract
import com.mirovik.qihang.wenbo.pojo.bo.PrivacySetting
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyPrivacySettingNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 隐私设置实现类
 */
class PrivacySettingPresenter : LifecycleNetPresenter<ActivityEvent>,PrivacySettingContract.Presenter{

    /**
     * Set by attachView and cleared by detachView; every callback uses a null-safe call, so a
     * response that arrives after detaching is silently dropped.
     */
    private var view: PrivacySettingContract.View2?=null

    constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) : super(context, provider)

    override fun detachView() {
        this.view= null
    }

    override fun setCollection(privacySetting: PrivacySetting?) {
        // Each setter fills only its own slot and sends PrivacySetting.NOTHING's value in the
        // other.
        saveMyPrivacyConfig(privacySetting?.value,PrivacySetting.NOTHING.value)
    }

    override fun setPraise(privacySetting: PrivacySetting?) {
        saveMyPrivacyConfig(PrivacySetting.NOTHING.value,privacySetting?.value)
    }

    /**
     * 保存我的点赞、收藏配置
     */
    override fun saveMyPrivacyConfig(hideLikedArticle: Int?, hideLikedRelic: Int?) {
        // Null arguments become 0, so setPraise(null) sends (NOTHING.value, 0).
        netInterface.saveMyPrivacyCfg(hideLikedArticle?:0,hideLikedRelic?:0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<EmptyNo> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: EmptyNo) {
                        handleSaveResult(t)
                    }

                    // Failures reach the view through onSaveError, kept separate from load
                    // failures.
                    override fun onError(e: Throwable) {
                        view?.apply {
                            onSaveError(e)
                        }
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     *根据保存的结果执行后续的流程
     */
    private fun handleSaveResult(t: EmptyNo) {
        view?.apply {
            onSaveSuccess(t)
        }
    }

    /**
     * Loads the current settings and passes the response unchanged to onPrivacyLoaded, or passes
     * the error to onPrivacyLoadError.
     */
    override fun myPrivacyConfig() {
        netInterface.getMyPrivacyCfg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<MyPrivacySettingNo>{
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: MyPrivacySettingNo) {

                        handleMyPrivacyConfig(t)

                    }

                    override fun onError(e: Throwable) {
                       view?.onPrivacyLoadError(e)
                    }

                    override fun onComplete() {

                    }


                })
    }

    /**
     * 隐私设置的配置成功
     */

    private fun handleMyPrivacyConfig(t: MyPrivacySettingNo) {
        view?.onPrivacyLoaded(t)
    }

    override fun attachView(view: PrivacySettingContract.View2?) {
        this.view = view
    }
}
