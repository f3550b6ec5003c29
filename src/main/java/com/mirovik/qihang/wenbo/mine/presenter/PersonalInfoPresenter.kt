/*
 * Loads the signed-in user's profile and pushes each field to the view. It also turns edits into
 * partial update calls to the server. Edits arrive from three places: the contract callbacks
 * (gender, date picker, area picker), EventBus messages (nickname, signature, cropped photo) and
 * the photo upload callback. Each edit updates the view first and then calls updateMyInfo. That
 * call fills every field it does not change with the "\\0" marker, or -1 for gender. A negative
 * return code or a failed request calls queryMyInfo again, so the view goes back to the server's
 * values. attachView must run before detachView, because detaching unregisters the binder saved
 * while attaching.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.contract.PersonalInformationContract
import com.mirovik.qihang.wenbo.photo.picker.UploadCallback
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.GenderType
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.crop.PhotoCropper
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import io.reactivex.schedulers.Schedulers

class PersonalInfoPresenter(context: Context, lifecycleProvider: LifecycleProvider<ActivityEvent>) :
    LifecycleNetPresenter<ActivityEvent>(context, lifecycleProvider), PersonalInformationContract.Presenter {
    /**
     * Null before attachView and after detachView, so every view call below is guarded by a null
     * check.
     */
    private var view: PersonalInformationContract.View? = null
    private var gpollo: GpolloBinder? = null
    override fun attachView(view: PersonalInformationContract.View?) {
        this.view = view
        gpollo =
            EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(gpollo)
    }

    /**
     * maleClick and femaleClick behave the same way: the GenderType passed in decides what is
     * sent, not which method was called.
     */
    override fun maleClick(type: GenderType?) {
        // Submit Changes to Server
        submitGender(type)
    }

    override fun femaleClick(type: GenderType?) {
        // Submit Changes to Server
        submitGender(type)
    }

    /**
     * Fetches the profile on the io scheduler and delivers it on the main thread. The stream is
     * bound to the activity's DESTROY event, so no callback arrives after the screen is destroyed.
     * This is also the rollback path for failed updates and uploads.
     */
    override fun queryMyInfo() {
        netInterface.queryECommerceUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                lifecycleProvider.bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(o: Any) {
                    // The emission arrives as Any and is cast to the profile type before the view
                    // is filled.
                    handleUserInfo((o as UserInfoECommerceNo?)!!)
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    /**
     * Every view call is checked for null separately, and each missing server field gets a
     * fallback. Nickname may be null, signature falls back to a fixed label, birthday and
     * province/city fall back to empty strings, and gender falls back to -1.
     */
    private fun handleUserInfo(no: UserInfoECommerceNo) {
        if (view != null) {
            view!!.showNickName(no.data?.userInfo?.nickName)
        }
        if (view != null) {
            view!!.showSignature(if (no.data?.userInfo?.signature != null) no.data?.userInfo?.signature else "个性签名")
        }
        // When the stored picture JSON gives no image, an empty ImageBo is used, so showPhoto
        // still receives a WBFile.
        val userInfoBo =
            MediaDbo.getInstance().json2Image(no.data?.userInfo?.picUrls)
                ?: ImageBo()
        val wbFile = WBFile()
        wbFile.path = userInfoBo.m
        if (view != null) {
            view!!.showPhoto(wbFile)
        }
        if (view != null) {
            view!!.showBirthday(no.data?.userInfo?.birthday?:"")
        }
        if (view != null) {
            // The third argument is always an empty string; the server data here carries only
            // province and city.
            view!!.showProvinceCity(no.data?.userInfo?.province?:"",
                no.data?.userInfo?.city?:"","")
        }
        if (view != null) {
            // A missing gender becomes -1 before lookup, so getTypeByValue decides how an unknown
            // value is shown.
            view!!.showGender(
                GenderType.getTypeByValue(
                    no.data?.userInfo?.gender?:-1
                )
            )
        }
    }


    override fun onConfirm(picker: WheelDatePicker?, date: Date?) {
    }

    /**
     * Formats the chosen date as four-digit year, then two-digit month and day, separated by
     * dashes. The result is stored in the birthday field before submitBirthday, which reads that
     * field instead of taking a parameter.
     */
    override fun onDatePickSelect(picker: WheelDatePicker?, date: Date?) {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        birthday = TimeUtils.date2String(date, formatter)
        if (view != null) {
            view!!.showBirthday(birthday)
        }
        submitBirthday()
    }

    override fun onDatePickDismiss() {}

    /**
     * Input From EventBus
     * @param content
     */
    @EventSubscribe("event_mine_info_edit_nickname")
    fun onReceiveEditMineNickName(content: String) {
        // Submit Changes to Server
        submitNickName(content)
        // The view shows the new nickname straight away. If the update fails, the info is
        // queried again so the view shows the server values.
        if (view != null) {
            view!!.showNickName(content)
        }
    }

    /**
     * Input From EventBus
     * @param content
     */
    @EventSubscribe("event_mine_info_edit_sign")
    fun onReceiveEditMineSign(content: String) {
        // Submit Changes to Server
        submitSignature(content)
        // The view shows the new signature at once; a failed update reloads the server value
        // through queryMyInfo.
        if (view != null) {
            view!!.showSignature(content)
        }
    }



    /**
     * Show the edit input for a field
     * @param type
     * @param content
     */
    override fun showMineEditInput(type: Int?, content: String?) {
        // A null type is sent to the router as Int.MIN_VALUE.
        AppRouter.getInstance().showInfoEditDialog(type?:Int.MIN_VALUE, content, context)
    }

    /**
     * These fields hold the last confirmed picker values, so the submit methods read them after
     * they are set. Area is kept and shown but never submitted.
     */
    private var province: Province? = null
    private var city: City? = null
    private var area: Area? = null
    private var birthday: String? = null
    override fun onAreaPickSelect(province: Province?, city: City?, area: Area?) {
    }

    /**
     * The fields must be assigned before submitProvinceCity, which reads province and city from
     * them.
     */
    override fun onAreaConfirm(province: Province?, city: City?, area: Area?) {
        this.province = province
        this.city = city
        this.area = area
        if (view != null) {
            view!!.showArea(province, city, area)
        }
        submitProvinceCity()
    }

    override fun onAreaPickDismiss() {

    }
    /**
     * Start Camera
     */
    override fun startCamera() {
        // Old crop output is cleared before the picker opens. The event name passed here is the
        // one onPhotoTailor subscribes to, so the cropped result comes back to this presenter.
        cleanCache()
        AppRouter.getInstance().openPhotoSelect("event_photo_tailor_personalInformation", "camera")
    }

    /**
     * Start Album
     */
    override fun startAlbum() {
        cleanCache()
        AppRouter.getInstance().openPhotoSelect("event_photo_tailor_personalInformation", "albums")
    }

    /**
     * After Photo Tailor, Update Views & submit photos to Server
     * @param file
     */
    @EventSubscribe("event_photo_tailor_personalInformation")
    fun onPhotoTailor(file: WBFile?) {
        // The upload and the preview start together; if the upload fails, queryMyInfo restores the
        // server photo.
        uploadPhoto(file?.path)
        if (view != null) {
            view!!.showPhoto(file)
        }
    }

    /**
     * Submit New Nickname to Server
     * @param nickName
     */
    private fun submitNickName(nickName: String?) {
        // Only the nickname carries a real value; every other text field is "\\0" and gender is
        // -1, which updateMyInfo treats as unchanged.
        updateMyInfo(nickName, "\\0", "\\0", -1, "\\0", "\\0", "\\0")
    }

    /**
     * Submit New Signature to Server
     * @param signature
     */
    private fun submitSignature(signature: String?) {
        updateMyInfo("\\0", signature, "\\0", -1, "\\0", "\\0", "\\0")
    }

    /**
     * Submit New Gender to Server
     * @param type
     */
    private fun submitGender(type: GenderType?) {
        updateMyInfo("\\0", "\\0", "\\0", type?.value?:-1, "\\0", "\\0", "\\0")
    }

    /**
     * Submit New Photo To UserInfo
     */
    private fun submitPhotos() {
        // Sends the image string saved by the upload callback; it is only called after
        // uploadedPhotos has been set.
        updateMyInfo("\\0", "\\0", uploadedPhotos.toString(), -1, "\\0", "\\0", "\\0")
    }

    /**
     * Submit New Province & City
     */
    private fun submitProvinceCity() {
        // A missing province or city is sent as an empty string, not as the "\\0" marker.
        updateMyInfo("\\0", "\\0", "\\0", -1, province?.name?:"", city?.name?:"", "\\0")
    }

    /**
     * Submit New Birthday
     */
    private fun submitBirthday() {
        updateMyInfo("\\0", "\\0", "\\0", -1, "\\0", "\\0", birthday)
    }

    /**
     * Calls Server API to Change Part of User's Info
     * Fields that don't change are passed as "\0"
     * @param nickName
     * @param signature
     * @param gender
     */
    private fun updateMyInfo(
        nickName: String?,
        signature: String?,
        photo: String?,
        gender: Int?,
        province: String?,
        city: String?,
        birthday: String?
    ) {
        // Gender null is turned into -1 again here. doOnNext runs before the observer: a negative
        // returnCode calls queryMyInfo, and so does any error. The stream ends at the activity's
        // DESTROY event.
        netInterface.updateMyInfo(
            nickName,
            signature,
            photo,
            gender?:-1,
            province,
            city,
            birthday
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                lifecycleProvider.bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .doOnNext { if (it.returnCode < 0) queryMyInfo() }
            .doOnError { queryMyInfo() }
            .subscribe(UpdateInfoObserver())
    }

    /**
     * Receives the update result and casts it to EmptyNo. Success gets no further handling because
     * the view was already updated before the request.
     */
    internal class UpdateInfoObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(o: Any) {
            handleUpdateResult(o as EmptyNo)
        }

        private fun handleUpdateResult(no: EmptyNo) {
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    /**
     * Holds the first image string from the latest successful upload; submitPhotos reads it.
     */
    private var uploadedPhotos: String? = null
    // Upload photo to Server
    /**
     * Upload user's cropped photo to server
     * @param path
     */
    private fun uploadPhoto(path: String?) {
        // Uploads one JPEG from the crop path under the "avatar" scenario with compression on.
        // Progress and per-file callbacks are ignored; only overall success and failure are
        // handled.
        UploadTask.Builder()
            .setContext(context.applicationContext)
            .addFile(WBFile(path, "image/jpeg"))
            .setScenario("avatar")
            .setCode(1)
            .setCompress(true)
            .setCallback(object : UploadCallback {
                override fun onPrepare() {}
                override fun onFileStart(index: Int) {}
                override fun onProgress(index: Int, percent: Double) {}
                override fun onFileError(index: Int, th: Throwable?) {}
                override fun onFileSuccess(index: Int, medias: java.util.ArrayList<ServerMediaBo?>?) {}
                // Converts the server media to image strings. The first one is submitted only when
                // the list is non-null and not empty; for example, a list of two entries submits
                // entry 0.
                override fun onSuccess(medias: ArrayList<ArrayList<ServerMediaBo?>?>?) {
                    val imageBoList: ArrayList<String>? = imageDbo?.Media2Images(medias)
                    val size = if (imageDbo == null || imageBoList == null) 0 else imageBoList.size
                    if (size > 0) {
                        uploadedPhotos = imageDbo?.Media2Images(medias)?.get(0)
                        submitPhotos()
                    }
                    // Nothing is submitted when the upload returned no images.
                }

                // A failed upload reloads the profile so the optimistic preview is replaced by the
                // stored photo.
                override fun onError(th: Throwable?) {
                    queryMyInfo()
                }
            }).build().startUpload()
    }

    /**
     * Cached on construction; onSuccess treats a null instance as zero images.
     */
    private val imageDbo: MediaDbo? = MediaDbo.getInstance()

    /**
     * Clean Crop Cache
     */
    private fun cleanCache() {
        // A missing or unreadable directory gives an empty list, so the stream completes without
        // deleting anything.
        val imageFiles: List<File> =
            FileUtils.listFilesInDir(PhotoCropper.OUTPUT_DIR) ?: ArrayList()
        Observable.fromIterable<File>(imageFiles)
            .compose(
                lifecycleProvider.bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CropCleanObserver())
    }

    /**
     * Receives each file from the crop directory one by one on the main thread.
     */
    internal class CropCleanObserver : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(o: Any) {
            deleteCropFile(o as File)
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}

        companion object {
            /**
             * Only files whose name contains "WB_CROP" are deleted; anything else in the directory
             * is kept.
             */
            private fun deleteCropFile(file: File) {
                val name: String? = file.name
                if (name != null && name.contains("WB_CROP")) {
                    FileUtils.delete(file)
                }
            }
        }
    }
}
