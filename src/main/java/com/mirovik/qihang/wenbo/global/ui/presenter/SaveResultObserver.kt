/*
 * Observer for draft-save results: it ignores completion, subscription and errors, and passes each
 * emitted Boolean to onSaved, which does nothing unless overridden.
 */
package com.mirovik.qihang.wenbo.global.ui.presenter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open class SaveResultObserver internal constructor() : Observer<Boolean> {
    open fun onSaved(save: Boolean) {}
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: Boolean) {
        onSaved(t)
    }

    override fun onError(e: Throwable) {
    }
}
