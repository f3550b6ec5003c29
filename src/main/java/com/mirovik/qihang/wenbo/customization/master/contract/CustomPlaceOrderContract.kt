/*
 * Declares the form screen for creating or editing a customization request. The view pushes each
 * field into the presenter through its own setter, with every value passed as a String.
 * getCustomRequirementBo returns the presenter's requirement object, which may be null. The
 * presenter is also the date picker's listener, and the view has showDatePicked for showing a
 * picked date. setConfig takes the launch bundle.
 */
package com.mirovik.qihang.wenbo.customization.master.contract

import android.os.Bundle
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CustomRequirementBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import java.util.Date

/**
 * 定制下单：新建或修改一条定制需求
 */
interface CustomPlaceOrderContract {

    interface View : BaseView<Presenter> {
        fun showSubmitTitle(submitTitle: String)

        fun showCreativeList(nodeList: CustomCreativeListNo?)

        fun showUserCustomization(userCustomizationBo: UserCustomizationBo?)

        fun showDatePicked(picker: WheelDatePicker?, date: Date?)

        /**
         * Takes a mutable ArrayList, unlike the List parameters of the presenter's image methods.
         */
        fun showPhotoTags(photos: ArrayList<Tag>)
    }

    interface Presenter : DatePickerDialog.OnDatePickListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun submit()

        /**
         * The return type is nullable, so callers must handle the case where there is no
         * requirement object.
         */
        fun getCustomRequirementBo(): CustomRequirementBo?

        fun setId(id: String)

        fun setManualCustomizeId(manualCustomizeId: String)

        fun setItemTitle(itemTitle: String)

        fun setItemCoverUrl(itemCoverUrl: String)

        fun setSize(size: String)

        fun setSizeRemark(sizeRemark: String)

        fun setMaterial(material: String)

        fun setMaterialRemark(materialRemark: String)

        fun setOfficialImgUrls(officialImgUrls: String)

        fun setReferenceImgUrls(referenceImgUrls: String)

        fun setDesignService(isDesignService: String)

        fun setPackageType(packageType: String)

        fun setDeliveryDate(deliveryDate: String)

        fun setQuantity(quantity: String)

        fun setPhone(phone: String)

        fun setImgSelectedType(imgSelectedType: String)

        fun switchImageData(type: String?)

        fun skipPhotoPreview(datas: List<Tag>?, i: Int, type: String?)

        fun skipNetworkAlbum(datas: List<Tag>?)

        fun skipPhotoAlbum(datas: List<Tag>?)
    }
}
