/*
 * A dialog explaining a product's service promises, built from a product passed in as JSON.
 * onCreate parses that JSON into goodsBo and derives unhappyReturnType. initialize then picks
 * three title and content pairs from that type, sets the visibility of rl4 and rl1, and writes the
 * texts into the views. Because initialize reads fields filled in onCreate, it depends on running
 * after it. The close icon dismisses the dialog.
 */
package com.mirovik.qihang.wenbo.crowdfunding.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.goods.contract.ServiceDesDialogContract
import com.mirovik.qihang.wenbo.goods.presenter.ServiceDesDialogPresenter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

class ServiceDesDialogFragment : BaseAppCompatDialogFragment() , ServiceDesDialogContract.View {

    private var presenter: ServiceDesDialogContract.Presenter? = null
    private var goodsBo : GoodsBo? = null
    /**
     * Only 1 and 3 get their own branches in initialize; null and every other value take the
     * default branch.
     */
    private var unhappyReturnType : Int? = null

    override fun getLayoutID(): Int {
        return R.layout.fragment_service_des_dialog
    }

    override fun initPresenter() {
        presenter = ServiceDesDialogPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        var title = ""
        var content = ""
        var title2 = ""
        var content2 = ""
        var title3 = ""
        var content3 = ""
        // Type 1 uses the same texts as the default branch; the only difference is that rl4 is
        // shown here and hidden there.
        if (unhappyReturnType == 1) {
            view?.findViewById<RelativeLayout>(R.id.rl4)?.visibility = View.VISIBLE
            title = "商品包邮"
            content = "本商品免运费，偏远地区除外；不包含海外及港澳台地区"
            title2 = "正品保障"
            content2 = "所有商品均为藏品汇自营，享受正品保障服务，品质有保证。"
            title3 = "品牌授权"
            content3 = "所有品牌合作款商品均取得合作方官方授权，请放心购买。"
        } else if (unhappyReturnType == 3) {
            view?.findViewById<RelativeLayout>(R.id.rl4)?.visibility = View.GONE
            title = "私人定制"
            content = "客户可根据自己的实际需求与客服沟通，专属客服会针对您的需求给出合适的定制方案。"
            title2 = "大师授权"
            content2 = "藏品汇已签约非物质文化遗产传承人亲自操刀，满足您定制类的文化打造诉求。"
            title3 = "品质保障"
            content3 = "所有商品均经过藏品汇官方筛选，品质有保证，请放心购买。"
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl4)?.visibility = View.GONE
            title = "商品包邮"
            content = "本商品免运费，偏远地区除外；不包含海外及港澳台地区"
            title2 = "正品保障"
            content2 = "所有商品均为藏品汇自营，享受正品保障服务，品质有保证。"
            title3 = "品牌授权"
            content3 = "所有品牌合作款商品均取得合作方官方授权，请放心购买。"
        }

        // rl1 shows only when freight.isFree equals 1; a null goodsBo, freight or isFree hides it.
        if (goodsBo?.freight?.isFree == 1) {
            view?.findViewById<RelativeLayout>(R.id.rl1)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl1)?.visibility = View.GONE
        }

        // If view is null, the safe calls skip every assignment without error.
        view?.findViewById<TextView>(R.id.tvTitle)?.text = title
        view?.findViewById<TextView>(R.id.tvContent)?.text = content
        view?.findViewById<TextView>(R.id.tvTitle2)?.text = title2
        view?.findViewById<TextView>(R.id.tvContent2)?.text = content2
        view?.findViewById<TextView>(R.id.tvTitle3)?.text = title3
        view?.findViewById<TextView>(R.id.tvContent3)?.text = content3
    }

    override fun setEventAfterInit() {
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product arrives as JSON under "data", so goodsBo may be null and is read only
        // through safe calls.
        goodsBo =
            GsonUtils.getInstance()
                .fromJson(arguments?.getString("data"), GoodsBo::class.java)
        // Product type 3 picks its service description by the product type itself
        unhappyReturnType = if (goodsBo?.productType == 3) {
            // For example, productType 3 gives 3 whatever unhappyReturnType is, while productType
            // 2 with unhappyReturnType 1 gives 1.
            goodsBo?.productType
        } else {
            goodsBo?.unhappyReturnType
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * The caller passes GoodsBo JSON, which is stored under "data" for onCreate to parse.
         */
        fun newInstance(json: String): ServiceDesDialogFragment {
            val bundle = Bundle()
            bundle.putString("data", json)

            val fragment = ServiceDesDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
