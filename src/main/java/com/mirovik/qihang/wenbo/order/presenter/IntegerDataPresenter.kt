/*
 * Holds an integer view reference between attachView and detachView, and reads an integer stored
 * under "data" from a bundle, keeping it and returning it to the caller.
 */
package com.mirovik.qihang.wenbo.order.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.order.contract.IntegerDataContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class IntegerDataPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), IntegerDataContract.Presenter {

    private var view: IntegerDataContract.View? = null
    private var data: Int? = null

    override fun attachView(view: IntegerDataContract.View?) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    /**
     * Bundle.getInt yields 0 when the key is absent, so null comes back only when the bundle
     * itself is null.
     */
    override fun setConfig(bundle: Bundle?): Int? {
        this.data =  bundle?.getInt("data")
        return data
    }
}
