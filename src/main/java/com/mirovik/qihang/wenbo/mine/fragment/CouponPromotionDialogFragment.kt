/*
 * Shows a promotional image in a dialog that the user can close or tap. newInstance puts the data
 * string into the arguments, and initialize hands that bundle to the presenter. The presenter then
 * drives the view through loadImage and dismissDialog, and image taps are forwarded to it. Every
 * presenter call is null-checked, so calls made before initPresenter assigns it do nothing.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.mine.contract.CouponPromotionDialogContract
import com.mirovik.qihang.wenbo.mine.presenter.CouponPromotionPresenterImpl
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlinx.android.synthetic.main.fragment_coupon_promotion_dialog.*

class CouponPromotionDialogFragment : BaseAppCompatDialogFragment(), CouponPromotionDialogContract.View {

    private var presenter: CouponPromotionDialogContract.Presenter? = null
    private var tab: String? = null

    override fun initPresenter() {
        // The fragment is passed to the presenter both as its constructor argument and through
        // attachView.
        presenter = CouponPromotionPresenterImpl(appContext, this)
        presenter?.attachView(this)
    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_coupon_promotion_dialog
    }

    override fun initialize() {
        presenter?.initialize(arguments)
    }

    override fun setEventAfterInit() {
        // The synthetic view references can be null when no layout is inflated, so listeners
        // attach only when the views exist. The click is recorded before the dialog is dismissed.
        ivClose?.setOnClickListener {
            ClickTracker.trackClick()
            dismissDialog()
        }
        ivImage?.setOnClickListener { presenter?.onImageClick() }
    }


    override fun loadImage(imageBo: ImageBo?) {
        if (ivImage != null) {
            // A null imageBo gives Glide a null model here.
            GlideHelper.getRequestManager(this).asBitmap()
                    .load(imageBo?.m).into(ivImage)
        }
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }

    companion object {
        /**
         * 创建 CouponPromotionDialogFragment 对象
         */
        fun newInstance(data: String): CouponPromotionDialogFragment {
            val bundle = Bundle()
            // Stored under the key "data". The whole bundle reaches the presenter through
            // initialize.
            bundle.putString("data", data)

            val dialog = CouponPromotionDialogFragment()
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun detachView() {
        // Gives the presenter its chance to drop its reference to this view.
        presenter?.detachView()
    }

}
