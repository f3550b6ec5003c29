/*
 * Click handler that, whenever clicked, asks AppRouter to open the manual customization question
 * screen for the item it was built with.
 */
package com.mirovik.qihang.wenbo.customization.manual.adapter

import android.view.View
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo

class CustomServiceClickListener(private val mData: UserCustomizationBo?) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppRouter.getInstance().openCustomManualQuestion(mData)
    }

}
