/*
 * Click handler that opens the crowdfunding detail screen for its bound item, passing
 * crowdFundingId or an empty string when null.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CrowdFundingBo

class CrowdFundingClickListener(private val crowdFundingBo: CrowdFundingBo) : View.OnClickListener{
    override fun onClick(v: View?) {
        AppRouter.getInstance().openCrowdFundingDetail(crowdFundingBo.crowdFundingId ?: "")
    }
}
