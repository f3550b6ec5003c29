/*
 * Opens the route of one fixed banner when the banner library reports an item click.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.gbanner.listener.BannerItemClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo

class BannerSelectCallback(private val banner: BannerBo) : BannerItemClickListener {
    /**
     * position is ignored, because each instance serves a single banner.
     */
    override fun onItemClick(position: Int) {
        AppRouter.getInstance().openRouter(banner)
    }
}
