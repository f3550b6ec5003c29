/*
 * Collects a customization request from a screen and sends it to the server, either as a new
 * request or as an edit of a saved one. setConfig reads the bundle, and a non-empty "data" value
 * switches to edit mode; from then on every setParam, getParam and removeParam call targets
 * mUploadMap instead of mUpdateMap, so setConfig must run before any value is stored. queryData
 * loads the item list and, in edit mode, the saved request, whose fields are copied into the map.
 * Photo choices arrive through EventBus events registered in attachView and fill mLocalPhotos or
 * mNetworkPhotos. submit checks the map, turns the chosen image source into a JSON list and sends
 * submitCustomize or updateCustomize.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import android.os.Bundle
import android.text.Layout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.customization.master.contract.CustomPlaceOrderContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.CustomRequirementBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.UserCustomizationNo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

class CustomPlaceOrderPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider), CustomPlaceOrderContract.Presenter {

    /**
     * Set by attachView and cleared by detachView, so every view call uses ?. and does nothing
     * after detach.
     */
    private var mView: CustomPlaceOrderContract.View? = null

    /**
     * Registration handle returned by EventBus.register, kept only so detachView can unregister
     * the same subscription.
     */
    private var mBinding: GpolloBinder? = null
    /**
     * Filled only after a successful upload in submit; onPhotoDel removes entries from it at the
     * same index as mLocalPhotos.
     */
    private var mPhotoNames: ArrayList<String>? = null
    private var mPhotoPicker: UploadTask? = null
    /**
     * Read from the bundle key "id"; used for the detail query, as manualCustomizeId on submit and
     * when opening the network album.
     */
    private var mId: String? = null
    private var mUpdateId: String? = null // 定制详情的id
    /**
     * Compared against "1", "2" and "3" in submit to pick official images, local uploads or the
     * design service.
     */
    private var mImgSelectedType: String? = null
    private var mUserCustomizationBo: UserCustomizationBo? = null
    /**
     * Replaced by the list delivered in onPhotoSelected, not copied, so it is the same list object
     * the event sender passed.
     */
    private var mLocalPhotos: ArrayList<WBFile> = arrayListOf()
    private var mNetworkPhotos: ArrayList<WBFile> = arrayListOf()

    /**
     * Only the initial empty instance; this class returns it from the getter and never fills it.
     */
    private var mCustomRequirementBo: CustomRequirementBo = CustomRequirementBo()
    /**
     * Holds the parameters used when mUpdateId is null or empty, and is the map sent by
     * submitCustomize.
     */
    private var mUpdateMap: HashMap<String, String> = hashMapOf()
    /**
     * Holds the parameters used when mUpdateId is set, filled from the saved request and sent by
     * updateCustomize.
     */
    private var mUploadMap: HashMap<String, String> = hashMapOf()
    override fun getCustomRequirementBo(): CustomRequirementBo? {
        return mCustomRequirementBo
    }

    override fun queryData() {
        // Only a new request starts with today's date shown; in edit mode the saved date comes
        // from the loaded request.
        if (mUpdateId == null || mUpdateId!!.isEmpty()) {
            mView?.showDatePicked(null, TimeUtils.getNowDate())
        }
        loadManualDetail()
    }

    private fun loadManualDetail() {
        getNetInterface().queryManualDetail(mId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // Shows the item list on the main thread; the value this map passes on is not
                // used, since flatMap starts a new query.
                mView?.showCreativeList(it)
            }
            .observeOn(Schedulers.io())
            .filter {
                // In create mode the chain stops here, so the saved request is never queried.
                !mUpdateId.isNullOrEmpty()
            }
            .flatMap {
                getNetInterface().queryCustomize(mUpdateId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This runs on the main thread after the query. The params are stored before the
                // main-thread callback shows mUserCustomizationBo.
                mUserCustomizationBo = it.data?.data
                buildUserCustomizationParams()
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object: NetCallback<UserCustomizationNo>(){
                override fun onFail(no: UserCustomizationNo?) {
                    // Only this one return code closes the screen; any other failure leaves it
                    // open.
                    if (no != null && no.returnCode == -10250000) {
                        mView?.close()
                    }
                }

                override fun onSuccess(no: UserCustomizationNo?) {
                    mView?.showUserCustomization(mUserCustomizationBo)
                }
            })
    }


    /**
     * 当编辑操作时，已有定制数据存入hashmap
     */
    private fun buildUserCustomizationParams() {
        // Null fields are stored as "" rather than skipped, so in edit mode getParam returns ""
        // and the null checks in submit pass for these keys; for example a saved request with no
        // size still passes the size check.
        setParam("id", mUserCustomizationBo?.id ?: "")
        setParam("manualCustomizeId", mUserCustomizationBo?.manualCustomizeId?:"")
        setParam("itemTitle", mUserCustomizationBo?.itemTitle?:"")
        setParam("itemCoverUrl", mUserCustomizationBo?.itemCoverUrl?:"")
        setParam("size", mUserCustomizationBo?.size?:"")
        setParam("sizeRemark", mUserCustomizationBo?.sizeRemark?:"")
        setParam("material", mUserCustomizationBo?.material?:"")
        setParam("materialRemark", mUserCustomizationBo?.materialRemark?:"")
        setParam("officialImgUrls", mUserCustomizationBo?.officialImgUrls?:"")
        setParam("referenceImgUrls", mUserCustomizationBo?.referenceImgUrls?:"")
        setParam("isDesignService", mUserCustomizationBo?.isDesignService?:"")
        // Numeric fields become text, falling back to "0": a packageType of 2 is stored as "2", a
        // missing one as "0".
        setParam("packageType", mUserCustomizationBo?.packageType?.toString()?:"0")
        setParam("deliveryDate", mUserCustomizationBo?.deliveryDate?:"")
        setParam("quantity", mUserCustomizationBo?.quantity?.toString()?:"0")
        setParam("phone", mUserCustomizationBo?.phone?:"")
    }

    private fun updateCustomization(){
        // Sends mUploadMap, the map setParam writes to whenever mUpdateId is set.
        getNetInterface().updateCustomize(mUploadMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object: NetCallback<EmptyNo>(){
                override fun onFail(no: EmptyNo?) {
                    // Failure only hides the loading state, so the screen stays open and the user
                    // can submit again.
                    mView?.hideLoading()
                }

                override fun onSuccess(no: EmptyNo?) {
                    mView?.hideLoading()
                    mView?.close()
                }
            })
    }


    /**
     * Type 1 reads mUpdateMap; any other type reads mUploadMap. The public getParam picks the type
     * from mUpdateId.
     */
    private fun getParamFromMap(key: String, type: Int): String? {
        return if (type == 1) {
            mUpdateMap[key]
        } else {
            mUploadMap[key]
        }
    }


    private fun removeParamFromMap(key: String, type: Int): String? {
        return if (type == 1) {
            mUpdateMap.remove(key)
        } else {
            mUploadMap.remove(key)
        }
    }


    /**
     * Same rule as the reader: type 1 writes mUpdateMap, any other value writes mUploadMap.
     */
    private fun putIntoMap(key: String, value: String, type: Int) {
        when (type) {
            1 -> {
                mUpdateMap[key] = value
            }
            else -> {
                mUploadMap[key] = value
            }
        }
    }

    private fun submitCustomization(){
        // Edit mode always goes to updateCustomization; only new requests reach submitCustomize
        // below.
        if(!mUpdateId.isNullOrEmpty()){
            updateCustomization()
        }else{
            getNetInterface().submitCustomize(mUpdateMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object: NetCallback<EmptyNo>(){
                    override fun onFail(no: EmptyNo?) {
                        mView?.hideLoading()
                    }

                    override fun onSuccess(no: EmptyNo?) {
                        // Builds a three-part toast: a centered white title, a left-aligned white
                        // body and a centered line in a second color.
                        val builder = SpanUtils()
                        builder.append("文化传承因你继续\n")
                            .setForegroundColor(ContextCompat.getColor(context, R.color.c_ffffff))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                            .setFontSize(17, true)
                        builder.append("      感谢您的定制咨询，我们将会根据您的定\n制需求为您量身定制服务方案，并会在24小时\n内由人工客服与您联系!")
                            .setForegroundColor(ContextCompat.getColor(context, R.color.c_ffffff))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_NORMAL)
                            .setFontSize(13, true)
                        builder.append("\n点击[我的]--[定制咨询]，可以查看和修改详情")
                            .setForegroundColor(ContextCompat.getColor(context, R.color.c_ddbf85))
                            .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                            .setFontSize(13, true)
                        ToastUtils.showLong(builder.create())

                        // The custom service screen is opened before the current screen is closed.
                        AppRouter.getInstance().openCustomService()
                        mView?.hideLoading()
                        mView?.close()
                    }
                })
        }
    }

    override fun submit() {
        // Read before the checks so the pattern check below can accept a request that has the
        // design flag but no photos.
        val isDesignService = getParam("isDesignService")
        if(getParam("itemTitle") == null ){
            ToastUtils.showLong("请选择定制项目")
            return
        }
        if(getParam("size") == null){
            ToastUtils.showLong("请选择尺寸")
            return
        }
        if(getParam("material") == null){
            ToastUtils.showLong("请选择材质")
            return
        }
        // Passes if the design flag key exists with any value, even "", or if at least one network
        // or local photo is chosen.
        if(isDesignService == null && mNetworkPhotos.size <= 0 && mLocalPhotos.size <= 0){
            ToastUtils.showLong("请选择定制图案")
            return
        }
        if(getParam("packageType") == null){
            ToastUtils.showLong("请选择包装要求")
            return
        }
        if(getParam("deliveryDate") == null){
            ToastUtils.showLong("请选择交付时间")
            return
        }
        if(getParam("quantity") == null){
            ToastUtils.showLong("请选择定制数量")
            return
        }
        if(getParam("phone") == null){
            ToastUtils.showLong("请选输入联系电话")
            return
        }
        // Loading is shown before any request; every path that sends a request hides it again in
        // its callbacks.
        mView?.showLoading()
        // Written at submit time so the value sent always matches the current mId.
        setManualCustomizeId(mId ?: "")

        // Values other than "1", "2" and "3" match no branch, so nothing is sent for them.
        if(mImgSelectedType != null && mImgSelectedType == "2"){
           // A copy of mLocalPhotos, so later changes to that list do not change what is being
           // uploaded.
           val files: ArrayList<WBFile> = arrayListOf()
            files.addAll(mLocalPhotos)
            mPhotoPicker = UploadTask.Builder()
                .setContext(context.applicationContext)
                .setFiles(files)
                .setScenario("ilustri")
                .setCompress(true).setCallback(object: PhotoUploadListener{
                    override fun onPrepare() {}

                    override fun onSuccess(medias: ArrayList<ArrayList<ServerMediaBo>>?) {
                        // Converts the server media into image names; each name is then turned by
                        // json2Image into an object for the JSON list.
                        mPhotoNames = MediaDbo.getInstance().Media2Images(medias)

                        val images: ArrayList<Any?> = arrayListOf()
                        mPhotoNames?.let {
                            // map is used only for its side effect of filling images; its result
                            // is discarded.
                            it.map { url ->
                                images.add(MediaDbo.getInstance().json2Image(url ?: ""))
                            }
                        }
                        // Stored through setParam, so it lands in whichever map the current mode
                        // uses before the request is sent.
                        setReferenceImgUrls(GsonUtils.getInstance().toJson(images))
                        submitCustomization()
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtils.showShort("图片上传失败")
                        mView?.hideLoading()
                    }

                    override fun onProgress(total: Int, current: Double) {}
                }).build()
            // With no local photos the upload is skipped and the request is sent straight away.
            if (files.size > 0) {
                mPhotoPicker?.startUpload()
            } else {
                submitCustomization()
            }
        }else if(mImgSelectedType != null && mImgSelectedType == "1"){
            val urls: ArrayList<Any?> = arrayListOf()
            for (i in mNetworkPhotos){
                // Each network photo contributes its mediaUrl, not its path.
                urls.add(MediaDbo.getInstance().json2Image(i?.mediaUrl))
            }
            // With no network photos officialImgUrls keeps any earlier value instead of being
            // cleared.
            if (urls.size > 0) {
                setOfficialImgUrls(GsonUtils.getInstance().toJson(urls))
            }
            submitCustomization()
        }else if(mImgSelectedType != null && mImgSelectedType == "3"){
            // Choosing the design service stores the flag as "1" before sending.
            setDesignService("1")
            submitCustomization()
        }
    }

    override fun setManualCustomizeId(manualCustomizeId: String) {
        setParam("manualCustomizeId", manualCustomizeId)
    }

    override fun setItemTitle(itemTitle: String) {
        setParam("itemTitle", itemTitle)
    }

    override fun setItemCoverUrl(itemCoverUrl: String) {
        setParam("itemCoverUrl", itemCoverUrl)
    }

    override fun setSize(size: String) {
        setParam("size", size)
    }

    override fun setSizeRemark(sizeRemark: String) {
        setParam("sizeRemark", sizeRemark)
    }

    override fun setMaterial(material: String) {
        setParam("material", material)
    }

    override fun setMaterialRemark(materialRemark: String) {
        setParam("materialRemark", materialRemark)
    }

    override fun setOfficialImgUrls(officialImgUrls: String) { // 官方图案
        setParam("officialImgUrls", officialImgUrls)
    }

    override fun setReferenceImgUrls(referenceImgUrls: String) { // 参考图
        setParam("referenceImgUrls", referenceImgUrls)
    }

    override fun setDesignService(isDesignService: String) { // 是否需要设计服务
        setParam("isDesignService", isDesignService)
    }

    override fun setPackageType(packageType: String) {
        setParam("packageType", packageType)
    }

    override fun setDeliveryDate(deliveryDate: String) {
        setParam("deliveryDate", deliveryDate)
    }

    override fun setQuantity(quantity: String) {
        setParam("quantity", quantity)
    }

    override fun setPhone(phone: String) {
        setParam("phone", phone)
    }

    override fun setId(id: String) {
        setParam("id", id)
    }

    override fun onDatePickSelect(picker: WheelDatePicker?, date: Date?) {
        mView?.showDatePicked(picker, date)
        // The picked date is stored as a four-digit year, two-digit month and two-digit day joined
        // by hyphens.
        val shortFormat = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        setDeliveryDate(shortFormat)
    }

    /**
     * Confirming stores the date the same way as a scroll selection, so the last value received
     * wins.
     */
    override fun onConfirm(picker: WheelDatePicker?, date: Date?) {
        mView?.showDatePicked(picker, date)
        val shortFormat = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        setDeliveryDate(shortFormat)
    }


    override fun switchImageData(type: String?) {
        // Each source removes the URL key of the other image source and, for "1" and "2", the
        // design flag, so only one image source is sent.
        if(type == "1"){
            removeParam("referenceImgUrls")
            removeParam("isDesignService")
            removeParam("isDesignService")
            // Redraws the tags from the photos already held, without changing them.
            onNetworkImageSelected(mNetworkPhotos)
        }else if(type == "2"){
            removeParam("officialImgUrls")
            removeParam("isDesignService")
            removeParam("isDesignService")
            onPhotoSelected(mLocalPhotos)
        }else{
            removeParam("referenceImgUrls")
            removeParam("officialImgUrls")
            // Any type other than "1" or "2" clears both URL keys and turns the design service on.
            setParam("isDesignService", "1")
        }
    }

    override fun setImgSelectedType(imgSelectedType: String) {
        mImgSelectedType = imgSelectedType
    }

    override fun onDatePickDismiss() {}

    override fun skipPhotoPreview(datas: List<Tag>?, i: Int, type: String?) {
        val selected: ArrayList<String> = ArrayList()
        // The index is shifted down once for each empty tag before position i, so it points into
        // the list of named tags.
        var index = i
        datas?.let {
            for ((pos, tag) in it.withIndex()) {
                // For example, tags [a, empty, b] with i = 2 give selected [a, b] and index 1.
                if (!tag.name.isNullOrEmpty()) {
                    selected.add(tag.name)
                } else if (pos < i) {
                    index--
                }
            }
        }
        // In edit mode the preview always uses a fixed event key; otherwise the caller's type is
        // passed on as the key.
        if(mUpdateId != null && mUpdateId!!.isNotEmpty()){
           AppRouter.getInstance().openPhotoPreview(
                index,
                selected,
                selected,
                "event_photo_preview_not_save"
            )
        }else{
            AppRouter.getInstance().openPhotoPreview(index, selected, selected, type)
        }
    }

    override fun skipNetworkAlbum(datas: List<Tag>?) {
        // Only tags with a name count as already chosen; the empty add slot is skipped.
        val selected: ArrayList<String?> = ArrayList()
        if (datas != null) {
            for (tag in datas) {
                if (!tag.name.isNullOrEmpty()) {
                    selected.add(tag.name)
                }
            }
        }
        // The album is opened with a limit of 5 and reports back through onNetworkImageSelected.
        AppRouter.getInstance()
            .openNetWorkAlbum(
                mId,
                "event_photo_selected_network_album",
                5,
                selected
            )
    }

    override fun skipPhotoAlbum(datas: List<Tag>?) {
        val selected = arrayListOf<String?>()
        datas?.let {
            for (tag in it) {
                if (!tag.name.isNullOrEmpty()) {
                    selected.add(tag.name)
                }
            }
        }
        // Limited to 5 photos; the result comes back through onPhotoSelected.
        AppRouter.getInstance()
            .openPhotoAlbum(
                "event_photo_selected_custom_place_order",
                5,
                selected
            )
    }

    @EventSubscribe("event_photo_selected_network_album")
    fun onNetworkImageSelected(photos: List<WBFile>) {
        // Keeps the delivered list itself as mNetworkPhotos; the cast requires an ArrayList.
        mNetworkPhotos = photos as ArrayList<WBFile>
        var tags: ArrayList<Tag> = arrayListOf()
        if (photos.isNotEmpty()) {
            for (path in photos) {
                if (path != null) {
                    tags.add(Tag(path.path, null, false))
                }
            }
            // An empty Tag acts as the add slot and is appended only below 5 photos: 3 photos give
            // 4 tags, 5 photos give 5 tags.
            if (tags.size < 5) {
                tags.add(Tag())
            }
        } else {
            // With no photos the view shows just the single add slot.
            tags.add(Tag())
        }
        mView?.showPhotoTags(tags)
    }

    @EventSubscribe("selected_network_album_del")
    fun onNetPhotoDel(photo: String?) {
       // The last entry with a matching path is removed. An unknown path changes nothing.
       val index = mNetworkPhotos.indexOfLast { it.path == photo }
        if (index == -1) return
        mNetworkPhotos.removeAt(index)
        var photos: ArrayList<Tag> = arrayListOf()
        if (mNetworkPhotos.isNotEmpty()) {
            for (path in mNetworkPhotos) {
                photos.add(Tag(path.path, null, false))
            }
            // After a removal the add slot is appended while fewer than 9 tags exist, so 4
            // remaining photos give 5 tags.
            if (photos.size < 9) {
                photos.add(Tag())
            }
        } else {
            photos.add(Tag())
        }
        mView?.showPhotoTags(photos)
    }

    @EventSubscribe("event_photo_selected_custom_place_order")
    fun onPhotoSelected(photos: List<WBFile>) {
        // Keeps the delivered list itself as mLocalPhotos, as in onNetworkImageSelected.
        mLocalPhotos = photos as ArrayList<WBFile>
        var tags: ArrayList<Tag> = arrayListOf()
        if (photos.isNotEmpty()) {
            for (path in photos) {
                if (path != null) {
                    tags.add(Tag(path.path, null, false))
                }
            }
            if (tags.size < 5) {
                tags.add(Tag())
            }
        } else {
            tags.add(Tag())
        }
        mView?.showPhotoTags(tags)
    }

    @EventSubscribe("selected_custom_place_order_del")
    fun onPhotoDel(photo: String?) {
        // The last entry with a matching path is removed; an unknown path leaves both lists and
        // the view unchanged.
        val index = mLocalPhotos.indexOfLast { it.path == photo }
        if (index == -1) return
        mLocalPhotos.removeAt(index)
        // Removes the uploaded name at the same index so mPhotoNames stays aligned with
        // mLocalPhotos; skipped while no upload has happened.
        mPhotoNames?.removeAt(index)
        var photos: ArrayList<Tag> = arrayListOf()
        if (mLocalPhotos.isNotEmpty()) {
            for (path in mLocalPhotos) {
                photos.add(Tag(path.path, null, false))
            }
            // Uses the same 9-tag limit for the add slot as onNetPhotoDel.
            if (photos.size < 9) {
                photos.add(Tag())
            }
        } else {
            photos.add(Tag())
        }
        mView?.showPhotoTags(photos)
    }

    private fun setParam(key: String, value: String) {
        // The map is chosen on every call from the current mUpdateId: null or empty selects
        // mUpdateMap, otherwise mUploadMap.
        val type = if(mUpdateId.isNullOrEmpty()) 1 else 0
        putIntoMap(key, value, type)
    }

    private fun getParam(key: String): String?{
        val type = if(mUpdateId.isNullOrEmpty()) 1 else 0
        return getParamFromMap(key, type)
    }

    private fun removeParam(key: String): String?{
        val type = if(mUpdateId.isNullOrEmpty()) 1 else 0
        return removeParamFromMap(key, type)
    }

    override fun attachView(view: CustomPlaceOrderContract.View?) {
        mView = view
        mBinding = EventBus.register(this)
    }

    override fun setConfig(bundle: Bundle?) {
        mId = bundle?.getString("id")
        // A non-empty "data" value puts the presenter into edit mode for every later call.
        mUpdateId = bundle?.getString("data")
        // The title is shown here, so attachView must already have run for it to appear.
        mView?.showSubmitTitle(
            if(mUpdateId != null && mUpdateId!!.isNotEmpty()) "更新定制需求" else "下定制需求"
        )
    }

    override fun detachView() {
        mView = null
        // Unregisters with the handle from attachView; mView is cleared first so no callback
        // reaches the old view.
        EventBus.unregister(mBinding)
    }

}
