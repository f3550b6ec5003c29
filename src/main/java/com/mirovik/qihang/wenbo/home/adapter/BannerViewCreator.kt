/*
 * Supplies the banner library with holders, building each new BannerHolder around the one
 * RelativeLayout given at construction.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.widget.RelativeLayout
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator

class BannerViewCreator<Holder>(private val relativeLayout: RelativeLayout) : BannerHolderCreator<BannerHolder> {
    override fun createHolder(): BannerHolder {
        return BannerHolder(relativeLayout)
    }
}
