/*
 * Shows the signed-in user's profile (avatar, nickname, signature, address, birthday and gender)
 * and lets the user change each item. A PersonalInfoPresenter is created and attached in
 * initPresenter, and queryDataWhenCreate asks it for the data. The presenter then fills the rows
 * through the show* callbacks. Row clicks open one of two popups built in initialize, open an area
 * or date dialog whose listener is the presenter, or pass an edit request to the presenter. The
 * popup fields stay null until initialize runs, and every use of them is null-safe, so clicks
 * before that do nothing.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.mine.contract.PersonalInformationContract
import com.mirovik.qihang.wenbo.mine.presenter.PersonalInfoPresenter
import com.mirovik.qihang.wenbo.pojo.bo.GenderType
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.widget.dialog.areapick.AreaPickDialog
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog
import com.mirovik.qihang.wenbo.widget.popupwindow.WBPopupWindow
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.util.Calendar

/**
 * @desc 个人信息
 */
class PersonalInformationActivity : BaseAppCompatActivity(), PersonalInformationContract.View {

    /**
     * Created in initPresenter and released in detachView. Every call goes through ?. so calls
     * made while it is null do nothing.
     */
    private var mPresenter: PersonalInformationContract.Presenter? = null
    private var mHeadWBPopupWindow: WBPopupWindow? = null
    private var mGenderWBPopupWindow: WBPopupWindow? = null
    private var mProvince: Province? = null
    private var mCity: City? = null
    private var mArea: Area? = null
    /**
     * Starts empty, so the signature editor gets "" until showSignature runs. The signature row shows a
     * placeholder, so the real value is kept here.
     */
    private var mSign: String? = ""

    override fun getLayoutID(): Int {
        return R.layout.activity_mine_personal_information
    }

    override fun initPresenter() {
        mPresenter = PersonalInfoPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // In the avatar popup, the top row opens the album and the middle row opens the camera.
        initHeadWBPopupWindow("相册", "拍摄")

        // The gender popup reuses the avatar popup's layout. The top row is female and the middle
        // row is male, which matches the listeners set in initGenderWBPopupWindow.
        initGenderWBPopupWindow("女", "男")
    }

    override fun queryDataWhenCreate() {
        mPresenter?.queryMyInfo()
    }

    override fun setEventAfterInit() {

        findViewById<RelativeLayout>(R.id.rlHeader)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                // Both popups are anchored to the root layout with an x offset of 4 and no y
                // offset.
                showHeadPopupWindow(findViewById<LinearLayout>(R.id.rlRoot), 4, 0)
            }
        })

        findViewById<RelativeLayout>(R.id.rlNickName)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                // This reads the shown text, so when showNickName has put "未填写" in the row, that
                // placeholder is what reaches the editor.
                val curText = findViewById<TextView>(R.id.tvNickName)?.text?.toString()
                // 0 selects the nickname editor, and 1 is used for the signature below.
                mPresenter?.showMineEditInput(0, curText)
            }
        })

        findViewById<RelativeLayout>(R.id.rlSignature)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                // This passes the stored value, not the row text, so the signature placeholder
                // never reaches the editor.
                mPresenter?.showMineEditInput(1, mSign)
            }
        })

        findViewById<RelativeLayout>(R.id.rlAddress)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                showAreaDialog()
            }
        })

        findViewById<RelativeLayout>(R.id.rlBirthday)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                showDateDialog()
            }
        })

        findViewById<RelativeLayout>(R.id.rlGender)?.setOnClickListener(object :
                View.OnClickListener {
            override fun onClick(v: View?) {
                showGenderPopupWindow(findViewById<LinearLayout>(R.id.rlRoot), 4, 0)
            }
        })

    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * 初始化相册相机PopupWindow
     */
    private fun initHeadWBPopupWindow(topText: String?, middleText: String?) {
        mHeadWBPopupWindow = WBPopupWindow(this)
                .setContentView(R.layout.popupwindow_personal_information_head)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(0)
                .setBackgroundAlpha(1.0f)
                .setBackgroundColor(resources.getColor(R.color.transparent, null))
                .create()

        // The cast keeps a null result as null instead of throwing, so the text and listener steps
        // are skipped if the view is missing.
        val tvTop = mHeadWBPopupWindow?.findViewById(R.id.tvTop) as TextView?
        tvTop?.text = topText

        val tvMiddle = mHeadWBPopupWindow?.findViewById(R.id.tvMiddle) as TextView?
        tvMiddle?.text = middleText

        mHeadWBPopupWindow?.findViewById<RelativeLayout>(R.id.rlCancle)?.apply {
            (this as RelativeLayout?)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mHeadWBPopupWindow?.dismiss()
                }
            })
        }

        tvMiddle?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                // The presenter call runs first, and then both popups are closed.
                mPresenter?.startCamera()
                dismissPopupWindow()
            }
        })
        tvTop?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.startAlbum()
                dismissPopupWindow()
            }
        })
    }

    private fun initGenderWBPopupWindow(topText: String?, middleText: String?) {

        mGenderWBPopupWindow = WBPopupWindow(this)
                .setContentView(R.layout.popupwindow_personal_information_head)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(0)
                .setBackgroundAlpha(1.0f)
                .setBackgroundColor(resources.getColor(R.color.transparent, null))
                .create()

        val tvTop = mGenderWBPopupWindow?.findViewById(R.id.tvTop) as TextView?
        tvTop?.text = topText

        val tvMiddle = mGenderWBPopupWindow?.findViewById(R.id.tvMiddle) as TextView?
        tvMiddle?.text = middleText

        mGenderWBPopupWindow?.findViewById<RelativeLayout>(R.id.rlCancle)?.apply {
            (this as RelativeLayout?)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mGenderWBPopupWindow?.dismiss()
                }
            })
        }

        tvMiddle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The MALE value goes through the value lookup. The same GenderType goes to the
                // presenter and to showGender, so the row updates at once without waiting for the
                // presenter.
                val curGender = GenderType.getTypeByValue(GenderType.MALE.value)
                mPresenter?.maleClick(curGender)
                showGender(curGender)
                dismissPopupWindow()
            }
        })
        tvTop?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The female choice uses the same steps as the male choice, with FEMALE and
                // femaleClick.
                val curGender = GenderType.getTypeByValue(GenderType.FEMALE.value)
                mPresenter?.femaleClick(curGender)
                showGender(curGender)
                dismissPopupWindow()
            }
        })

    }

    /**
     * Closes any open popup, then shows the avatar popup at the anchor.
     */
    private fun showHeadPopupWindow(anchor: View?, xOffset: Int?, yOffset: Int?) {
        dismissPopupWindow()
        // Both popups are already closed at this point, so a null anchor still closes any open
        // popup and then shows nothing.
        anchor ?: return
        // A null offset becomes 0.
        mHeadWBPopupWindow?.show(anchor, xOffset ?: 0, yOffset ?: 0)
    }

    /**
     * This works like showHeadPopupWindow but shows the gender popup, so only one of the two is
     * open at a time.
     */
    private fun showGenderPopupWindow(anchor: View?, xOffset: Int?, yOffset: Int?) {
        dismissPopupWindow()
        anchor ?: return
        mGenderWBPopupWindow?.show(anchor, xOffset ?: 0, yOffset ?: 0)
    }

    private fun dismissPopupWindow() {
        // Each popup is closed only if it is showing, and either may be null before initialize.
        if (mHeadWBPopupWindow?.isShowing() == true) {
            mHeadWBPopupWindow?.dismiss()
        }
        if (mGenderWBPopupWindow?.isShowing() == true) {
            mGenderWBPopupWindow?.dismiss()
        }
    }

    override fun showNickName(nickName: String?) {
        // Both null and "" show the "未填写" placeholder.
        if (!nickName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvNickName)?.text = nickName
        } else {
            findViewById<TextView>(R.id.tvNickName)?.text = "未填写"
        }
    }

    @SuppressLint("CheckResult")
    override fun showPhoto(mFile: WBFile?) {
        // The image is loaded from the file path and cropped to a circle. The placeholder drawable
        // is shown while it loads.
        GlideHelper.getRequestManager(this)
                .load(mFile?.path)
                .placeholder(ImageOptions.holderDrawable(this))
                .apply(ImageOptions.baseOptions())
                .circleCrop()
                .into(findViewById<ImageView>(R.id.ivHeader))
    }

    override fun showBirthday(birthday: String?) {
        // Null or empty input shows "未设置".
        if (!birthday.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvBirthday)?.text = birthday
        } else {
            findViewById<TextView>(R.id.tvBirthday)?.text = "未设置"
        }
    }

    override fun showArea(province: Province?, city: City?, area: Area?) {
        // The three values are stored before the null check, so they are replaced even when the
        // placeholder is shown.
        mProvince = province
        mCity = city
        mArea = area
        // The text shows only province and city, separated by a space. For names "A" and "B" it is
        // "A B". The area is stored but never shown.
        val mAddress = province?.name + " " + city?.name
        // Only province and city must be non-null. A null area still shows the address.
        if (mProvince == null || mCity == null) {
            findViewById<TextView>(R.id.tvAddress)?.text = "未填写"
        } else {
            findViewById<TextView>(R.id.tvAddress)?.text = mAddress
        }
    }

    override fun showProvinceCity(province: String?, city: String?, area: String?) {
        // Both names must be non-empty. The area argument is ignored, and the placeholder here is
        // "未设置", not the "未填写" used by showArea.
        if (!province.isNullOrEmpty() && !city.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvAddress)?.text = "$province $city"
        } else {
            findViewById<TextView>(R.id.tvAddress)?.text = "未设置"
        }
    }

    override fun showGender(gender: GenderType?) {
        // A null gender clears the row to "".
        findViewById<TextView>(R.id.tvGender)?.text = gender?.operate ?: ""
    }

    override fun showSignature(sign: String?) {
        // The value is stored before the empty check, so a null or empty signature is what the
        // editor gets next.
        mSign = sign
        if (!sign.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvSignature)?.text = sign
        } else {
            findViewById<TextView>(R.id.tvSignature)?.text = "未填写"
        }
    }

    private fun showAreaDialog() {
        // The soft keyboard is hidden before the dialog opens. showDateDialog does the same.
        KeyboardUtils.hideSoftInput(this)
        // The presenter is the dialog's listener, so the picked values go to it and not to this
        // activity.
        AreaPickDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setListener(mPresenter)
                .setLevel(2)
                .build()
                .show()
    }

    private fun showDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        DatePickerDialog.Builder()
                .setFragmentManager(supportFragmentManager)
                .setListener(mPresenter)
                .setYear(Calendar.getInstance().get(Calendar.YEAR))
                .build()
                .show()
    }

}
