/*
 * Collects and saves a shipping address. setConfig reads the event name and, when editing, the
 * stored address and shows it; onAreaConfirm records the picked region; saveAddress validates the
 * form, builds the display text and region codes, then adds or updates depending on whether an
 * address was loaded; onSaved posts the result and closes the page. For a new address,
 * onAreaConfirm must run before saveAddress.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.AddressContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.no.AddressAddNo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 新增或编辑收货地址。"data" 带着要编辑的地址，保存后把地址发给 "event" 的订阅者并关闭页面。
 */
class AddressPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), AddressContract.Presenter {

    private var view: AddressContract.View? = null
    private var eventName: String = ""
    /**
     * Non-null means edit mode: saveAddress updates this address instead of adding one, and a
     * region pick becomes optional.
     */
    private var addressBo: AddressBo? = null
    /**
     * Set only by onAreaConfirm and null until a region is confirmed; in that case an edited
     * address keeps its old region.
     */
    private var province: Province? = null
    private var city: City? = null
    private var area: Area? = null

    override fun attachView(view: AddressContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setConfig(bundle: Bundle?) {
        // With no event name, onSaved posts nothing and only closes the page.
        eventName = bundle?.getString("event") ?: ""
        val data = bundle?.getString("data")
        if (!data.isNullOrEmpty()) {
            addressBo = GsonUtils.getInstance().fromJson(data, AddressBo::class.java)
        }
        addressBo?.let {
            view?.showAddress(it)
        }
    }

    /**
     * Scrolling the picker stores nothing; only onAreaConfirm keeps a region, so a dismissed
     * picker leaves the earlier choice in place.
     */
    override fun onAreaPickSelect(province: Province?, city: City?, area: Area?) {
    }

    override fun onAreaConfirm(province: Province?, city: City?, area: Area?) {
        this.province = province
        this.city = city
        this.area = area
        view?.showArea(province, city, area)
    }

    override fun onAreaPickDismiss() {
    }

    /**
     * The picked region goes in front of the street in the shown address. An edited address whose
     * region is not picked again keeps its region's names and codes.
     */
    override fun saveAddress(userName: String?, telephone: String?, streetAddress: String?, isDefault: Boolean) {
        // Checks run in order, and the first failure shows its toast and returns before any
        // request is sent.
        if (userName.isNullOrEmpty()) {
            ToastUtils.showShort("请输入收货人姓名")
            return
        }
        if (!RegexUtils.isMobileExact(telephone)) {
            ToastUtils.showShort(context.getString(R.string.error_phone))
            return
        }
        // A new address needs a picked region; an edited one may keep its stored region.
        if (province == null && addressBo == null) {
            ToastUtils.showShort("请选择所在地区")
            return
        }
        if (streetAddress.isNullOrEmpty()) {
            ToastUtils.showShort("请输入详细地址")
            return
        }
        val provinceName = province?.name ?: ""
        val cityName = city?.name ?: ""
        val areaName = area?.name ?: ""
        // Example: stored display "PCAS1" with stored street "S1" and new street "S2":
        // removeSuffix leaves "PCA" and the result is "PCAS2". If the stored display does not end
        // with the old street, it is kept whole and the new street is appended.
        val displayAddress = if (province == null) (addressBo?.displayAddress ?: "").removeSuffix(addressBo?.streetAddress ?: "") + streetAddress
            else provinceName + cityName + areaName + streetAddress
        // Each code falls back on its own: the picked value, else the edited address's code, else
        // an empty string.
        val provinceCode = province?.code ?: addressBo?.provinceCode ?: ""
        val cityCode = city?.code ?: addressBo?.cityCode ?: ""
        val areaCode = area?.code ?: addressBo?.areaCode ?: ""
        val defaultFlag = if (isDefault) 1 else 0
        // Copying addressBo into a local lets the update callback use it as non-null, and it fixes
        // the add-or-update choice for this call.
        val editing = addressBo
        if (editing == null) {
            // Both requests run on the io scheduler, deliver on the main thread and are dropped
            // when the activity reaches DESTROY.
            netInterface.addAddress(userName, telephone, provinceCode, cityCode, areaCode, streetAddress, displayAddress, defaultFlag, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<AddressAddNo>() {
                    override fun onSuccess(no: AddressAddNo?) {
                        // The new id comes from the response, with "0" when it is missing.
                        onSaved(no?.data?.id ?: "0", userName, telephone, displayAddress, defaultFlag)
                    }

                    override fun onFail(no: AddressAddNo?) {
                        // The server's message is shown when present, and the page stays open for
                        // another try.
                        ToastUtils.showShort(no?.returnMessage ?: "保存失败")
                    }
                })
        } else {
            netInterface.updateAddress(editing.userAddreesId, userName, telephone, provinceCode, cityCode, areaCode,
                streetAddress, displayAddress, defaultFlag, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(no: EmptyNo?) {
                        onSaved("" + editing.userAddreesId, userName, telephone, displayAddress, defaultFlag)
                    }

                    override fun onFail(no: EmptyNo?) {
                        ToastUtils.showShort(no?.returnMessage ?: "保存失败")
                    }
                })
        }
    }

    /**
     * The saved address goes to the subscriber of the event named by the caller.
     */
    private fun onSaved(id: String, userName: String, telephone: String?, displayAddress: String, isDefault: Int) {
        if (eventName.isNotEmpty()) {
            // The map is round-tripped through JSON, so subscribers receive an AddressBo holding
            // these five values.
            val map = HashMap<String, String>()
            map["userAddreesId"] = id
            map["userName"] = userName
            map["telephone"] = telephone ?: ""
            map["displayAddress"] = displayAddress
            map["isDefault"] = "" + isDefault
            EventBus.post(eventName, GsonUtils.getInstance().fromJson(GsonUtils.getInstance().mapToJson(map), AddressBo::class.java))
        }
        // After a successful save the page closes whether or not an event was posted.
        view?.close()
    }
}
