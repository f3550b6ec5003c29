/*
 * Shows a user's address list in a view and sends delete, set-default and list requests through
 * netInterface, running them on the io scheduler and handling results on the main thread. Each
 * request is disposed when the activity reaches DESTROY. attachView stores the view and registers
 * with EventBus, and detachView clears the view and unregisters. setConfig reads an event name
 * from the bundle. When that name is non-empty, defaultAddress2 posts the chosen address under it
 * and closes the view.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.mine.contract.AddressManagerContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.dbo.AddressDbo
import com.mirovik.qihang.wenbo.pojo.no.AddressListNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressManagerPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
        LifecycleNetPresenter<ActivityEvent>(context, provider), AddressManagerContract.Presenter {

    /**
     * Nullable so that network callbacks arriving after detachView reach no view, since every use
     * goes through a safe call.
     */
    private var view: AddressManagerContract.View? = null

    private var eventName: String = ""

    /**
     * Holds the handle returned by EventBus.register in attachView, which detachView needs in
     * order to unregister.
     */
    private var binder: GpolloBinder? = null

    private var addressDbo: AddressDbo = AddressDbo.getInstance()

    override fun detachView() {
        view = null
        EventBus.unregister(binder)
    }

    // Received when a new address is created; no action is taken here.
    @EventSubscribe("event_address_new_address_manager")
    fun onReceiveAddressNew(newAddressStr: String) {

    }

    override fun defaultAddress2(model: AddressBo) {
        // The elvis binds before the comparison. An empty name, left by a missing bundle or key,
        // means nothing is posted and the view stays open.
        if (eventName?.length ?: 0 > 0) {
            EventBus.post(eventName, model)
            view?.close()
        }
    }

    override fun addressDelete(id: Int) {
        netInterface.deleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        // Success and failure both end the same way, so the view always leaves its
                        // deleting state.
                        view?.onDeleteAddressFinished()
                    }

                    override fun onFail(no: EmptyNo?) {
                        view?.onDeleteAddressFinished()
                    }

                })
    }

    override fun addressDefault(id: Int) {
        netInterface.defaultAddress(id, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        view?.onDefaultAddressSet()
                    }

                    override fun onFail(no: EmptyNo?) {

                    }

                })
    }

    override fun queryAddressList() {
        // A plain query is a load in REFRESHING mode.
        loadAddressList(RequestMode.REFRESHING)
    }

    override fun loadAddressList(mode: RequestMode) {
        netInterface.queryAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<AddressListNo>() {
                    override fun onSuccess(no: AddressListNo?) {
                        view?.apply {
                            // The server list may be null at any level, and it is ordered by
                            // AddressDbo before the view shows it.
                            showAddressList(addressDbo.sortAddressList(no?.data?.list))
                        }
                        // finishLoading runs after the list is shown, and also on failure, so
                        // loading always ends.
                        view?.finishLoading()
                    }

                    override fun onFail(no: AddressListNo?) {
                        view?.finishLoading()
                    }

                })
    }

    override fun elementItemClick(model: AddressBo) {
        // Tapping a row makes that address the default, using its userAddreesId.
        addressDefault(model.userAddreesId)
    }

    override fun deleteClick(model: AddressBo) {
        // Deletion is keyed by the same userAddreesId field.
        addressDelete(model.userAddreesId)
    }

    override fun menuOnScroll(isScroll: Boolean) {
    }

    override fun attachView(view: AddressManagerContract.View?) {
        this.view = view
        this.binder = EventBus.register(this)
    }

    override fun setConfig(bundle: Bundle?): String {
        // A null bundle or an absent "event" key stores an empty string, which turns off posting
        // in defaultAddress2.
        eventName = bundle?.getString("event") ?: ""
        return eventName
    }
}
