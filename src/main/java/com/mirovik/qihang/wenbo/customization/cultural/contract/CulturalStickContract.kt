/*
 * Pairs the sticker editor view with a presenter that loads style data, looks up settings by
 * product type and submits the edited bitmap with its material id, type, background color and
 * optional sku and reference info.
 */
package com.mirovik.qihang.wenbo.customization.cultural.contract

import android.graphics.Bitmap
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.CustomizedStyleBo
import com.mirovik.qihang.wenbo.pojo.bo.CustomizedTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.PhoneStyleBo
import com.mirovik.qihang.wenbo.pojo.po.StickCompound
import com.mirovik.qihang.wenbo.widget.sticker.ImageEditorView

/**
 * 文创 DIY 编辑：帆布袋、手机壳、T恤的贴纸编辑与提交
 */
interface CulturalStickContract {

    interface View : BaseView<Presenter> {
        /**
         * The editor may be null.
         */
        fun getCurrentEditor(): ImageEditorView?

        fun refreshAllStyle(style: CustomizedStyleBo)

        fun refreshPhoneStyle(brands: List<String>, types: List<List<PhoneStyleBo.TypesBean>>)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadData()

        fun getTypeData(type: Int): CustomizedTypeBo?

        fun commitData(materialId: String, type: Int, bitmap: Bitmap, bgColor: Int, sku: StickCompound.SkuBean?, refInfo: StickCompound.RefInfoBean?)
    }
}
