/*
 * Declares the personal information page's view and presenter. The presenter queries the user's
 * info and pushes each field to the view. It starts the camera or album for the photo and receives
 * the picked area and date.
 */
package com.mirovik.qihang.wenbo.mine.contract

import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.GenderType
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.dialog.areapick.AreaPickDialog
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog

/**
 * 个人信息：头像、昵称、签名、地区、生日、性别
 */
interface PersonalInformationContract {

    interface View : BaseView<Presenter> {
        fun showNickName(nickName: String?)

        fun showSignature(sign: String?)

        fun showPhoto(mFile: WBFile?)

        fun showBirthday(birthday: String?)

        /**
         * Two ways to show the region: as picked objects, or as three name strings.
         */
        fun showArea(province: Province?, city: City?, area: Area?)

        fun showProvinceCity(province: String?, city: String?, area: String?)

        fun showGender(gender: GenderType?)
    }

    /**
     * The presenter is also the listener of the area and date pickers.
     */
    interface Presenter : AreaPickDialog.OnAreaPickListener, DatePickerDialog.OnDatePickListener {
        fun attachView(view: View?)

        fun detachView()

        /**
         * Both gender clicks take the GenderType, which may be null.
         */
        fun maleClick(type: GenderType?)

        fun femaleClick(type: GenderType?)

        fun queryMyInfo()

        /**
         * Takes a nullable Int type and the current content.
         */
        fun showMineEditInput(type: Int?, content: String?)

        fun startCamera()

        fun startAlbum()
    }
}
