/*
 * Passes a delete confirmation back to whoever opened the dialog. init reads the item id and the
 * event name from the dialog's arguments, and confirmDelete posts that id under that event name
 * and then dismisses the dialog. init has to run before confirmDelete, or an empty event name and
 * id are posted.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.DeleteDialogContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

/**
 * 删除确认：确认后把要删除的 id 以 event 事件发给发起方，由发起方去删除
 */
class DeleteDialogPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) :
    BaseAppCompatPresenter<FragmentEvent>(context, provider), DeleteDialogContract.Presenter {

    private var view: DeleteDialogContract.View? = null
    private var id = ""
    private var event = ""

    override fun attachView(view: DeleteDialogContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun init(bundle: Bundle?) {
        // A missing bundle or key leaves the value as an empty string, never null.
        id = bundle?.getString("id") ?: ""
        event = bundle?.getString("event") ?: ""
    }

    override fun confirmDelete() {
        // The dialog deletes nothing itself; the handler subscribed to this event name does the
        // deleting.
        EventBus.post(event, id)
        view?.dismissDialog()
    }
}
