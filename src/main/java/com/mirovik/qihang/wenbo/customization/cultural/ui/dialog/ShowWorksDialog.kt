/*
 * A full-screen dialog that presents a finished work. It shows the work's bitmap, an optional
 * price, a random score and the current user's nickname and avatar. A network request for the user
 * starts during construction, and its result is drawn into the layout on the main thread. setData
 * fills the texts and stores the type name, bitmap and score that the share button later passes
 * on. The listener receives the bitmap and a flag: tvBtn1 sends true and leaves the dialog open,
 * while tvBtn2 and the back key send false.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.UserInfoECommerceNo
import com.mirovik.qihang.wenbo.widget.FullScreenDialog
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random

class ShowWorksDialog(private val activity: Activity) : FullScreenDialog(activity) {
    /**
     * Second argument is true only from tvBtn1.
     */
    private var confirmListener: ((Bitmap?, Boolean) -> Unit)? = null
    private var worksBitmap: Bitmap? = null
    private var typeName: String? = null
    /**
     * Set by setData and reused by the share dialog, so the shared score matches the one
     * displayed.
     */
    private var percent = 0

    init {
        initViews()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super dismisses the dialog first, then the caller is told the work was not confirmed.
        confirmListener?.invoke(worksBitmap, false)
    }

    private fun initViews() {
        setContentView(R.layout.dialog_cultural_show_works)
        val navigationBar = findViewById<GNavigationBar>(R.id.titleBar)
        navigationBar.setIvBackClickListener {
            // This closes the host activity itself, not just this dialog.
            activity.finish()
        }
        navigationBar.setIvRightOneClickListener {
            val shareDialog = WorksShareDialog(activity)
            // Before setData has run, these are null, null and 0.
            shareDialog.setData(typeName, worksBitmap, percent)
            shareDialog.show()
        }
        val tvBtn2 = findViewById<TextView>(R.id.tvBtn2)
        tvBtn2.setOnClickListener {
            dismiss()
            confirmListener?.invoke(worksBitmap, false)
        }
        val tvBtn1 = findViewById<TextView>(R.id.tvBtn1)
        tvBtn1.setOnClickListener {
            // This does not dismiss the dialog; closing it is left to the listener.
            confirmListener?.invoke(worksBitmap, true)
        }
        loadUserInfo()
    }

    private fun loadUserInfo() {
        val factory = ServiceFactory.getInstance().create(NetInterface::class.java)
        factory.queryECommerceUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetCallback<UserInfoECommerceNo>() {
                    // On failure, the name and logo keep whatever the layout shows.
                    override fun onFail(data: UserInfoECommerceNo?) {
                    }

                    override fun onSuccess(data: UserInfoECommerceNo?) {
                        val userInfo: UserInfoBo? = data?.data?.userInfo
                        val ivLogo = findViewById<ImageView>(R.id.ivLogo)
                        val tvName = findViewById<TextView>(R.id.tvName)
                        // A response without user info leaves the views unchanged.
                        if (userInfo != null) {
                            tvName.text = userInfo.nickName
                            val imageBo = MediaDbo.getInstance()
                                    .json2Image(userInfo.picUrls)
                            val retriever = GlideHelper.getRetriever(context)
                            retriever.loadString(imageBo.m)
                                .placeholder(ImageOptions.holderDrawable(context))
                                .apply(ImageOptions.baseOptions())
                                .circleCrop()
                                .into(ivLogo)
                        }
                    }
                })
    }

    fun setData(typename: String, bitmap: Bitmap?, price: Int) {
        typeName = typename
        worksBitmap = bitmap
        findViewById<ImageView>(R.id.ivWorks).setImageBitmap(bitmap)
        // A price of zero or less leaves tvPrice as it was.
        if (price > 0) {
            // The price is in cents. For example, 1999 / 100F gives "19.99".
            val pricePrefix = String.format("%.2f", price / 100F)
            val priceStr = SpanUtils()
                    .append("￥$pricePrefix/件")
                    .setFontSize(15, true)
                    .setForegroundColor(ContextCompat.getColor(context, R.color.c_a40000))
                    .append("(包邮)")
                    .setFontSize(12, true)
                    .create()
            findViewById<TextView>(R.id.tvPrice).text = priceStr
        }
        findViewById<TextView>(R.id.tvSubtitle).text = "来欣赏一下我创作的文创$typename"
        val tvPercent = findViewById<TextView>(R.id.tvPercent)
        // displayed score, a random value from 80 to 99
        percent = Random().nextInt(99) % 20 + 80
        // Worked example for percent: nextInt(99) yields 0–98; 57 % 20 = 17, and 17 + 80 = 97.
        val percentStr = SpanUtils()
                .append("AI分析结果：您的${typename}艺术成分超过了 ").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(context, R.color.c_333333))
                .append("$percent%").setFontSize(23, true).setForegroundColor(ContextCompat.getColor(context, R.color.c_ddbf85))
                .append(" 的创作者").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(context, R.color.c_333333))
                .create()
        tvPercent.text = percentStr
    }

    /**
     * Exposes the llParent container so callers can reach the whole laid-out content.
     */
    val view: View
        get() = findViewById(R.id.llParent)

    /**
     * Despite the name, this registers the confirm listener used by both buttons and the back key.
     */
    fun setOnSelectListener(listener: ((Bitmap?, Boolean) -> Unit)) {
        confirmListener = listener
    }
}
