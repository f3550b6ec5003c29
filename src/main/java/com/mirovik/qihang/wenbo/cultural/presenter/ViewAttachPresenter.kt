/*
 * Holds only the attach and detach steps for a cultural plan view. attachView stores the view and
 * binds this presenter to EventBus. detachView clears the view and unbinds the stored binder. Both
 * methods first check PatchProxy and skip their body when a loaded patch handles the call.
 */
package com.mirovik.qihang.wenbo.cultural.presenter

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalPlanContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

class ViewAttachPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), CulturalPlanContract.Presenter {

    private var view: CulturalPlanContract.View? = null
    /**
     * Set by attachView; it is the binder detachView passes to EventBus.unbind.
     */
    private var gpolloBinder: GpolloBinder? = null

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 3236, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        view = null;
        EventBus.unbind(this.gpolloBinder);
    }

    override fun attachView(view: CulturalPlanContract.View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 3234, arrayOf<Class<*>>(CulturalPlanContract.View::class.java), Void.TYPE).isSupported) {
            return
        }
        this.view = view;
        gpolloBinder = EventBus.bind(this);
    }

    companion object {
        // Robust hot-patch hook, looked up by name
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
