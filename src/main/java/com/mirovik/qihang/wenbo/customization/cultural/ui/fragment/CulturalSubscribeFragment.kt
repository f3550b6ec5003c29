/*
 * Shows one material's title and exchange price in a dialog and asks its presenter to exchange it
 * on confirm. The material arrives as JSON in the arguments: newInstance sets it and onCreate
 * parses it. initialize reads it to fill the texts, and the confirm click reads its id. The
 * fragment serves as its presenter's lifecycle provider, and a successful exchange shows a toast
 * and dismisses the dialog.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalSubscribeContract
import com.mirovik.qihang.wenbo.customization.cultural.presenter.CulturalSubscribePresenter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

/**
 * 素材兑换弹框：显示素材与所需积分，确认后兑换
 */
class CulturalSubscribeFragment : BaseAppCompatDialogFragment(), CulturalSubscribeContract.View {

    private var presenter: CulturalSubscribeContract.Presenter? = null
    /**
     * When null, the texts fall back to an empty title and a price of 0, and confirm sends
     * nothing.
     */
    private var elementBo: CulturalElementBo? = null

    override fun getLayoutID(): Int = R.layout.fragment_cultural_subscribe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        elementBo = GsonUtils.getInstance().fromJson(arguments?.getString("data"), CulturalElementBo::class.java)
    }

    override fun initPresenter() {
        presenter = CulturalSubscribePresenter(requireContext(), this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = elementBo?.title ?: ""
        // activityType 2 is sold at the discount price, as on the detail screen.
        val price = if (elementBo?.activityType == 2) elementBo?.discountPrice else elementBo?.price
        // Example: activityType 2 with discountPrice 30 and price 50 shows 30; any other type
        // shows 50.
        view?.findViewById<TextView>(R.id.tvPrice)?.text = getString(R.string.cultural_subscribe_price, price ?: 0)
    }

    override fun setEventAfterInit() {
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            // Each tap sends a new request, and the dialog stays open until one succeeds.
            elementBo?.let { presenter?.subscribe(it.id) }
        }
    }

    override fun onSubscribed() {
        ToastUtils.showShort(R.string.cultural_subscribe_success)
        dismiss()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * json is a serialized CulturalElementBo, stored under "data".
         */
        fun newInstance(json: String?): CulturalSubscribeFragment {
            val bundle = Bundle()
            bundle.putString("data", json)
            val fragment = CulturalSubscribeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
