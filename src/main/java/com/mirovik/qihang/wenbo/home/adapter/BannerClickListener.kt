package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

/**
 * This is the same action as BannerSelectCallback, but for a plain view click.
 */
class BannerClickListener(private val banner: BannerBo) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppRouter.getInstance().openBanner(banner)
    }
}
