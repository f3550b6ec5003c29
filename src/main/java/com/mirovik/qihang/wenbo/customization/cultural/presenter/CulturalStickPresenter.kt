/*
 * Drives a sticker customization screen. loadData fetches the customization types and the style
 * settings, caches the types in typeMap and pushes styles and phone models to the attached view.
 * On commit, commitData saves the composed bitmap as a JPEG, uploads it, and hands the first
 * uploaded image to submitCulturalDiy. That step needs an attached view, a current editor and a
 * typeMap entry for the chosen type, so it can only go ahead after loadData's type request has
 * succeeded. It serializes the editor's stickers with exportJson, posts everything through
 * addCommonCustom, and on success opens the custom goods page; every callback runs on the main
 * thread and is dropped at DESTROY.
 */
package com.mirovik.qihang.wenbo.customization.cultural.presenter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalStickContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.CustomizedStyleBo
import com.mirovik.qihang.wenbo.pojo.bo.CulturalDiyBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomizedTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.PhoneStyleBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CulturalCustomNo
import com.mirovik.qihang.wenbo.pojo.no.CustomizedStyleNo
import com.mirovik.qihang.wenbo.pojo.no.CustomizedTypeNo
import com.mirovik.qihang.wenbo.pojo.po.StickCompound
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.sticker.ImageEditorView
import com.mirovik.qihang.wenbo.widget.sticker.item.BitmapSticker
import com.mirovik.qihang.wenbo.widget.sticker.item.TextSticker
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.schedulers.Schedulers

class CulturalStickPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>)
    : BaseAppCompatPresenter<ActivityEvent>(context, provider),
        CulturalStickContract.Presenter {

    /**
     * Set to null in detachView, so callbacks that arrive later skip their UI updates through the
     * safe calls.
     */
    private var view: CulturalStickContract.View? = null
    /**
     * Handle returned by EventBus.bind, kept only so detachView can pass it to unbind.
     */
    private var disposable: GpolloBinder? = null

    /**
     * Keyed by local type 1, 2 or 3, not by the server's CustomizedType; it stays empty until the
     * type request in loadData succeeds, and both getTypeData and submitCulturalDiy read it.
     */
    private val typeMap = HashMap<Int, CustomizedTypeBo>()

    /**
     * The view must be attached before loadData's responses arrive, or refreshAllStyle and
     * refreshPhoneStyle go to a null view and are lost.
     */
    override fun attachView(view: CulturalStickContract.View?) {
        this.view = view
        disposable = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(disposable)
    }

    override fun loadData() {
        // The type and style requests run independently with no order between them; a failure of
        // either is ignored, leaving typeMap empty or the style views unrefreshed.
        netInterface.queryCustomizedType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CustomizedTypeNo>() {
                    override fun onSuccess(bo: CustomizedTypeNo?) {
                        if (bo?.data != null) {
                            val value = bo?.data?.value
                            // The TypeToken keeps the generic element type, so Gson builds
                            // CustomizedTypeBo objects instead of maps.
                            val type = object : TypeToken<ArrayList<CustomizedTypeBo>>(){}.type
                            val result = GsonUtils.getInstance().fromJson<ArrayList<CustomizedTypeBo>>(value, type)
                            result?.let {
                                // 服务端定制类型对应本地类型
                                for (index in it) {
                                    // A later entry with the same CustomizedType overwrites an
                                    // earlier one, and codes other than 7, 8 and 9 are dropped;
                                    // for example, an entry with CustomizedType 9 is stored under
                                    // key 1.
                                    when (index.CustomizedType) {
                                        7 -> typeMap[2] = index
                                        8 -> typeMap[3] = index
                                        9 -> typeMap[1] = index
                                    }
                                }
                            }
                        }
                    }

                    override fun onFail(bo: CustomizedTypeNo?) {

                    }
                })

        netInterface.queryCustomizedStyle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : NetCallback<CustomizedStyleNo>() {
                    override fun onSuccess(bo: CustomizedStyleNo?) {
                        if (bo?.data != null) {
                            val value = bo?.data?.value
                            val result = GsonUtils.getInstance().fromJson(value, CustomizedStyleBo::class.java)
                            result?.let { s->
                                view?.refreshAllStyle(s)
                                val phoneTypesUrl = s.phoneTypesUrl
                                // Phone styles are requested only after the style request
                                // succeeds, from the URL that the style config supplies.
                                requestPhoneStyle(phoneTypesUrl)
                            }
                        }
                    }

                    override fun onFail(bo: CustomizedStyleNo?) {

                    }
                })
    }

    private fun requestPhoneStyle(url: String) {
        netInterface.getPhoneStyle(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(object : Observer<PhoneStyleBo> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(bo: PhoneStyleBo) {
                        val brands = bo.brands
                        val types = bo.types
                        // Both lists are needed; if either is null the view is not refreshed, and
                        // onError ignores failures in the same way.
                        if(brands != null && types != null){
                            view?.refreshPhoneStyle(brands, types)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * Returns null for a type with no entry, including every type before the type request has
     * succeeded.
     */
    override fun getTypeData(type: Int): CustomizedTypeBo? {
        if (typeMap.containsKey(type))
            return typeMap[type]
        return null
    }

    override fun commitData(materialId: String, type: Int, bitmap: Bitmap, bgColor: Int, sku: StickCompound.SkuBean?, refInfo: StickCompound.RefInfoBean?) {
        view?.showLoading()
        val current = System.currentTimeMillis()
        val currentTime = current.toString()
        val savePath = CommonKeys.IMG_PATH + currentTime + ".jpg"
        val file = BitmapLoader.saveBitmap(bitmap, savePath)
        UploadTask.Builder()
                .setScenario("custom-common")
                .setContext(context.applicationContext)
                .addFile(WBFile(file, "image/jpeg"))
                .setCode(1)
                .setCompress(true)
                .setCallback(object: PhotoUploadListener {
                    // Loading is hidden here; submitCulturalDiy shows it again only if all of its
                    // checks pass.
                    override fun onSuccess(result: ArrayList<ArrayList<ServerMediaBo>>?) {
                        view?.hideLoading()
                        val instance = MediaDbo.getInstance()
                        instance?.Media2Images(result)
                        // A null or empty result leaves loading hidden and submits nothing.
                        if (result != null && result.size > 0) {
                            //首张图片
                            val dbo = instance?.Media2Image(result[0])
                            val json = GsonUtils.getInstance().toJson2(dbo)
                            // A null JSON result becomes an empty diy string rather than stopping
                            // the submit.
                            val j = json ?: ""
                            submitCulturalDiy(materialId, type, j, bgColor, sku, refInfo)
                        }
                    }

                    override fun onPrepare() {

                    }

                    // An upload failure only hides loading; nothing else is reported to the view.
                    override fun onError(throwable: Throwable?) {
                        view?.hideLoading()
                    }
                })
                .build()
                .startUpload()
    }

    private fun submitCulturalDiy(activityId: String, type: Int, diy: String, bgColor: Int, skuBean: StickCompound.SkuBean?, refInfoBean: StickCompound.RefInfoBean?) {
        // Each check returns silently, with no loading shown and no message: no attached view, no
        // current editor, or no typeMap entry for the type.
        view?.let { v ->
            v.getCurrentEditor()?.let { editorView ->
                if (!typeMap.containsKey(type)) {
                    // return@let leaves only the editor lambda, which ends the method because
                    // nothing follows it.
                    return@let
                }
                val cBo = typeMap[type]
                cBo?.let {
                    view?.showLoading()
                    // 定制类型对应的活动 id
                    var id = 0
                    // For example, type 2 gives id 22 and any other type keeps 0; this id goes
                    // only into the navigation model, while the request's activityId comes from
                    // the cached type entry.
                    when(type) {
                        1 -> id = 24
                        2 -> id = 22
                        3 -> id = 23
                        else -> {}
                    }
                    val cus = CulturalDiyBo()
                    cus.setDiy(diy)
                    val params = HashMap<String, String>()
                    params["refCustomizeMaterialId"] = activityId
                    params["refActivityDetailId"] = "0"
                    params["title"] = it.Title
                    params["activityId"] = it.ActivityId.toString()
                    val json = GsonUtils.getInstance().toJson2(cus)
                    params["content"] = json
                    // A null result from exportJson becomes an empty metadata string.
                    val export = exportJson(type, editorView, bgColor, skuBean, refInfoBean)
                    val ex = export ?: ""
                    params["metadata"] = ex

                    netInterface.addCommonCustom(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(object : NetCallback<CulturalCustomNo>() {
                                override fun onSuccess(bo: CulturalCustomNo?) {
                                    view?.hideLoading()
                                    val model = H5CustomGoodsBo()
                                    // Here "it" is the cached CustomizedTypeBo, so the product id
                                    // comes from the type config, while code and detail id come
                                    // from the response, with the detail id falling back to 0.
                                    model.id = it.ProductId
                                    model.code = bo?.data?.extendData
                                    model.activityDetailId = bo?.data?.id ?: 0
                                    model.type = "0"
                                    model.activityId = id
                                    val navigate = GsonUtils.getInstance().toJson2(model)
                                    AppRouter.getInstance().openCustomerGoods(navigate)
                                }

                                override fun onFail(bo: CulturalCustomNo?) {
                                    view?.hideLoading()
                                }
                            })
                }
            }
        }
    }

    private fun exportJson(type: Int, editorView: ImageEditorView, bgColor: Int, skuBean: StickCompound.SkuBean?, refInfoBean: StickCompound.RefInfoBean?): String? {
        // The mask drops alpha: 0x80FF0000 gives "FF0000", which is parsed back at bgTexture to
        // 16711680, the same value as the masked integer.
        val format = String.format("%06X", 0xFF_FFFF and bgColor)

        val compound = StickCompound()
        // sku and refInfo are only assigned when non-null; otherwise StickCompound keeps its own
        // defaults.
        skuBean?.let {
            compound.sku = it
        }
        refInfoBean?.let {
            compound.refInfo = it
        }
        compound.bgTexture = format.toInt(16)
        compound.items = ArrayList<StickCompound.ItemsBean>()
        compound.type = type
        // Positions are measured inside the on-screen clip area and rescaled to the standard
        // rect's size.
        val areaRect = editorView.getClipRect()
        val standardRect = editorView.getStandardRect()
        val stickers = editorView.getSticks()
        for (sticker in stickers) {
            val item = StickCompound.ItemsBean()
            val rotation = sticker.getRotation()
            val color = sticker.getColor()
            val tintHex = String.format("%06X", 0xFF_FFFF and color)
            val position = sticker.getPosition()
            // 换算到标准尺寸下的坐标
            val standardX = position.x / areaRect.width() * standardRect.width()
            val standardY = position.y / areaRect.height() * standardRect.height()
            item.tint = tintHex.toInt(16)
            item.anchor = StickCompound.ItemsBean.AnchorBean(0.5f, 0.5f)
            item.position = StickCompound.ItemsBean.PositionBean(standardX, standardY)
            // Rotation is stored in radians, so 90 degrees becomes about 1.5708.
            item.rotation = Math.toRadians(rotation.toDouble())
            // The single sticker scale is written to scale, scaleX and scaleY alike.
            val scale = sticker.getScale()
            item.scale = scale
            item.scaleX = scale
            item.scaleY = scale
            // Only an exact match with opaque white gets 2; white with any other alpha gets 1.
            item.fillType = if (color == Color.WHITE) 2 else 1
            // A sticker that is neither kind keeps StickCompound's default type, and a bitmap
            // sticker's getText value goes into texture, not text.
            if (sticker is BitmapSticker) {
                item.type = 1
                item.texture = sticker.getText()
            }
            if (sticker is TextSticker) {
                item.type = 3
                item.text = sticker.getText()
            }
            compound.items.add(item)
        }
        // A default Gson instance is used here, which leaves null fields out of the output.
        return Gson().toJson(compound)
    }

}
