/*
 * Shows a full-screen card with a user's creative work, a percentage ranking, a QR code and the
 * current user's avatar and nickname, and lets the user share the card as an image or save it to
 * the gallery. Construction inflates the layout, draws the QR code, starts an asynchronous
 * user-info request and wires the click listeners; setData fills in the work image and texts
 * afterwards. Each share or save click renders the card view into a bitmap at that moment, so the
 * image holds whatever the card shows then, including the avatar only if the request has finished.
 * Share outcomes go to ShareResultHandler, which reports them only through toasts.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gshareutil.lib.share.ShareBuilder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo
import com.mirovik.qihang.wenbo.widget.FullScreenDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader
import com.umeng.socialize.bean.SHARE_MEDIA
import com.uuzuche.lib_zxing.activity.CodeUtils

import java.io.File
import java.io.FileNotFoundException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WorksShareDialog(private val activity: Activity) : FullScreenDialog(activity) {

    /**
     * The init block runs inside the primary constructor, after activity is stored, so initViews
     * can use it; the layout must be set here before any findViewById call, including those in
     * setData.
     */
    init {
        initViews()
    }


    class ShareResultHandler : ShareBuilder.ShareListener {
        override fun onStart(media: SHARE_MEDIA) {
        }

        override fun onResult(media: SHARE_MEDIA) {
            ToastUtils.showShort("分享成功")
        }

        /**
         * Error toasts appear only for the WeChat and QQ platforms listed here; errors from any
         * other platform, such as SINA, show nothing.
         */
        override fun onError(media: SHARE_MEDIA, e: Throwable) {
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE
                    || media == SHARE_MEDIA.WEIXIN_FAVORITE || media == SHARE_MEDIA.QQ
                    || media == SHARE_MEDIA.QZONE) {
                val message = e.message
                if (message != null) {
                    // show only the part after the full-width colon
                    if (message.indexOf("：") > 0) {
                        // For a message like "错误：未安装", indexOf returns 2 and the toast shows
                        // "未安装"; a colon at index 0 fails the > 0 test and shows the generic text
                        // instead.
                        ToastUtils.showLong(message.substring(message.indexOf("：") + 1))
                    } else {
                        ToastUtils.showLong("调起失败")
                    }
                } else {
                    ToastUtils.showLong("调起失败")
                }
            }
        }

        override fun onCancel(media: SHARE_MEDIA) {
            ToastUtils.showShort("取消分享")
        }
    }

    /**
     * Kotlin string concatenation turns a null typeName into the text "null" in both labels, and a
     * null bitmap clears the work image.
     */
    fun setData(typeName: String?, currentBitmap: Bitmap?, percent: Int) {
        findViewById<ImageView>(R.id.ivWorks).setImageBitmap(currentBitmap)
        val tvSubtitle = findViewById<TextView>(R.id.tvSubtitle)
        tvSubtitle.text = "来欣赏一下我创作的文创" + typeName

        val tvPercent = findViewById<TextView>(R.id.tvPercent)
        // SpanUtils applies each style call to the segment appended just before it, so only the
        // percent segment gets the accent colour and the 20dp line height, while both surrounding
        // segments use the dark colour.
        val spannableStringBuilder = SpanUtils()
                .append("您的" + typeName + "艺术成分超过了").setFontSize(19, true)
                .setForegroundColor(ContextCompat.getColor(context, R.color.c_333333))
                .append("$percent%").setFontSize(19, true)
                .setLineHeight(SizeUtils.dp2px(20f))
                .setForegroundColor(ContextCompat.getColor(context, R.color.c_ddbf85))
                .append("的创作者。").setFontSize(19, true)
                .setForegroundColor(ContextCompat.getColor(context, R.color.c_333333))
                .create()
        tvPercent.text = spannableStringBuilder
    }

    private fun initViews() {
        setContentView(R.layout.dialog_cultural_works_share)

        // qrcode
        val ivQR = findViewById<ImageView>(R.id.ivQR)
        // The 57dp size is converted to pixels and used as both width and height, giving a square
        // QR code with the launcher icon drawn as its centre logo.
        val qrHeight = SizeUtils.dp2px(57f)
        val qrLogo = BitmapLoader.decodeResource(activity, R.mipmap.ic_launcher)
        val qrBitmap = CodeUtils.createImage(WebUrls.downloadUrl, qrHeight, qrHeight, qrLogo)
        ivQR.setImageBitmap(qrBitmap)

        // The request only starts here; its result is delivered later on the main thread, so the
        // avatar and nickname may still be empty if the user shares quickly.
        loadUserInfo()
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<View>(R.id.llShareTimeline).setOnClickListener {
            // A null bitmap means the card has not been laid out yet, and the click then does
            // nothing.
            val bitmap = getCardBitmap()
            bitmap?.also { shareMedia(it, SHARE_MEDIA.WEIXIN_CIRCLE) }
        }
        findViewById<View>(R.id.llShareWechat).setOnClickListener {
            val bitmap = getCardBitmap()
            bitmap?.also { shareMedia(it, SHARE_MEDIA.WEIXIN) }
        }
        findViewById<View>(R.id.llShareQQ).setOnClickListener {
            val bitmap = getCardBitmap()
            bitmap?.also { shareMedia(it, SHARE_MEDIA.QQ) }
        }
        findViewById<View>(R.id.llShareWeibo).setOnClickListener {
            val bitmap = getCardBitmap()
            bitmap?.also { shareMedia(it, SHARE_MEDIA.SINA) }
        }
        findViewById<View>(R.id.llSave).setOnClickListener {
            val bitmap = getCardBitmap()
            if (bitmap != null) {
                val path = CommonKeys.IMAGE_SAVE_DIR + System.currentTimeMillis() + ".jpg"
                val file = BitmapLoader.saveToFile(bitmap, path)
                saveImage(activity, File(file))
                ToastUtils.showShort("图片保存成功")
            }
        }

    }

    private fun loadUserInfo() {
        ServiceFactory.getInstance().get(NetInterface::class.java).queryECommerceUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetCallback<BaseNo>() {
                    override fun onSuccess(no: BaseNo?) {
                        // The response is cast to UserInfoECommerceNo before binding; a null
                        // response passes through as null.
                        bindUserInfo(no as UserInfoECommerceNo?)
                    }

                    override fun onFail(no: BaseNo?) {
                        handleFail(no as UserInfoECommerceNo?)
                    }
                })
    }

    private fun handleFail(no: UserInfoECommerceNo?) {

    }

    private fun bindUserInfo(no: UserInfoECommerceNo?) {
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvUser = findViewById<TextView>(R.id.tvUser)
        // If the response, its data or its userInfo is null, the views keep their layout defaults.
        no?.data?.also { data ->
            data.userInfo?.also { userInfo ->
                tvUser.text = userInfo.nickName
                val pic = MediaDbo.getInstance().json2Image(userInfo.picUrls)
                // Glide shows a placeholder until the image parsed from picUrls loads, then crops
                // it to a circle.
                GlideHelper.getRetriever(context).loadString(pic.m)
                        .placeholder(ImageOptions.holderDrawable(context))
                        .apply(ImageOptions.baseOptions())
                        .circleCrop()
                        .into(ivAvatar)
            }
        }
    }

    private fun getCardBitmap(): Bitmap? {
        val llCard = findViewById<View>(R.id.llCard)
        // Before layout the width is 0, so null is returned and callers skip the share or save.
        return if (llCard.width > 0) {
            BitmapLoader.fromView(llCard)
        } else null
    }


    private fun shareMedia(bitmap: Bitmap, media: SHARE_MEDIA) {
        // Each share builds a new ShareBuilder with its own ShareResultHandler, so no state
        // carries over between shares.
        ShareBuilder(activity)
                .setBitmap(bitmap)
                .setPlatform(media)
                .share(ShareResultHandler())
    }

    companion object {

        /**
         * Returns at once on a null argument; only paths ending in .png or .jpg are inserted into
         * the MediaStore, using the file name as the title, and a FileNotFoundException is printed
         * rather than thrown.
         */
        fun saveImage(context: Context?, file: File?) {
            if (context == null || file == null) {
                return
            }
            try {
                if (file.absolutePath.endsWith(".png") || file.absolutePath.endsWith(".jpg")) {
                    MediaStore.Images.Media.insertImage(context.contentResolver,
                            file.absolutePath, file.name, null)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        }
    }
}
