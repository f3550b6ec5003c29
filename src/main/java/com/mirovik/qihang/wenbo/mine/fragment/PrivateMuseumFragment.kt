/*
 * Fills one private-museum hall page from a JSON argument: initialize parses it into museumBo and
 * shows the title, item count and cover, and setEventAfterInit wires the more-link, whose click
 * reads that same field.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.MuseumBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.fragment_private_museum.*

/**
 * 我的私人博物馆的一个展馆，由壳页面打开，"data" 为展馆 MuseumBo 的 JSON
 */
class PrivateMuseumFragment : LazyFragment() {

    private var museumBo: MuseumBo? = null

    override fun getLayoutID(): Int = R.layout.fragment_private_museum

    override fun initialize() {
        // A missing "data" argument is parsed as an empty string; when that yields no hall, the
        // next line ends initialize and the views keep their layout contents.
        museumBo = GsonUtils.getInstance().fromJson(arguments?.getString("data") ?: "", MuseumBo::class.java)
        val bo = museumBo ?: return
        tvTitle?.text = bo.title ?: ""
        tvQuantity?.text = "共" + bo.quantity + "件"
        // Any null along the conversion gives an empty URL, which is still handed to Glide with
        // the base options.
        val cover = MediaDbo.getInstance().json2Image(bo.coverUrl)?.m ?: ""
        ivCover?.let {
            GlideHelper.getRequestManager(this).load(cover).apply(ImageOptions.baseOptions()).into(it)
        }
        // The hall's more-link opens in the web page; a hall without one shows no link.
        tvMore?.visibility = if (bo.redirectUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun setEventAfterInit() {
        tvMore?.setOnClickListener {
            AppRouter.getInstance().openCommonWebView(JsCallData(museumBo?.redirectUrl))
        }
    }
}
