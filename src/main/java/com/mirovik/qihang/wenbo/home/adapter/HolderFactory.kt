/*
 * Gives the banner library a new MediaBannerView for each holder it creates.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.gbanner.holder.BannerHolderCreator

object HolderFactory : BannerHolderCreator<MediaBannerView> {
    override fun createHolder(): MediaBannerView {
        return MediaBannerView()
    }
}
