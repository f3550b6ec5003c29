/*
 * Shows three entry panels (customize, customization and famous), each with a title, subtitle, up
 * to three tags, a count line and an image. initPresenter builds the presenter and attaches this
 * view. initialize and every later return to view call queryData, and the presenter answers
 * through refreshCount. Counts and tags are read from JSON text in each panel's extendData by
 * parseCount and parseTags, which turn missing or bad input into 0 or null. Each entry's click
 * listener logs the click and then opens a screen through AppRouter.
 */
package com.mirovik.qihang.wenbo.cultural.ui

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.Utils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalPresenter
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.CulturalCountNo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import kotlinx.android.synthetic.main.fragment_cultural.*
import org.json.JSONObject

class CulturalFragment : LazyFragment(), CulturalContract.View {

    //当前tab
    private var tab: String? = null
    /**
     * Set only in initPresenter; calls made before that are skipped by the safe calls.
     */
    private var presenter: CulturalContract.Presenter? = null

    override fun initPresenter() {
        presenter = CulturalPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        presenter?.queryData()
    }

    override fun setEventAfterInit() {
        tvEnterCultural.setOnClickListener(EnterCulturalClickListener)
        tvEnterManual.setOnClickListener(EnterManualClickListener)
        tvEnterMaster.setOnClickListener(EnterMasterClickListener)
    }

    //初次切换进来才会调用这个办法
    override fun onFirstUserVisible() {

    }

    //切回来就会自动调用这个
    override fun onUserVisible() {
        // Queries again on each return so the counts and texts are refreshed.
        presenter?.queryData()
    }

    override fun onUserInvisible() {
    }

    override fun refreshCount(bean: CulturalCountNo.DataBean) {
        // Here this is the extendData string or null, and parseCount turns null into 0. Only this
        // panel adds extralCustomizeNum: num "12" plus 3 shows "已有15人参与", while a total of 0 or
        // less hides the line.
        bean.customize?.extendData.apply {
            val curAlreadyCount = parseCount(this) + bean.extralCustomizeNum
            if (curAlreadyCount > 0) {
                with(tvNumCultural) {
                    this.text = "已有${curAlreadyCount}人参与"
                    visibility = View.VISIBLE
                }
            } else {
                tvNumCultural.visibility = View.GONE
            }
        }
        // Unlike the customize panel, no extra number is added to this count.
        bean.customization?.extendData.let {item: String? ->
            val curAlreadyCount = parseCount(item)
            if (curAlreadyCount > 0) {
                with(tvNumManual) {
                    this.text = "已完成${curAlreadyCount}个项目"
                    visibility = View.VISIBLE
                }
            } else {
                tvNumManual.visibility = View.GONE
            }
        }
        bean.famous?.extendData.apply {
            val curAlreadyCount = parseCount(this)
            if (curAlreadyCount > 0) {
                with(tvNumMaster) {
                    this.text = "已成交${curAlreadyCount}元"
                    visibility = View.VISIBLE
                }
            } else {
                tvNumMaster.visibility = View.GONE
            }
        }
        //替换文字
        with(bean.customize) {
            tvCulturalTitle.text = this?.title
            tvCulturalTitle.typeface = TypefaceUtils.getInstance().typeface
            tvCulturalSubtitle.text = this?.subtitle
            // Tags only overwrite existing texts: with tag "a,b" the first two tag views are set
            // and the third keeps its earlier text. A null result leaves all three unchanged.
            parseTags(this?.extendData).let {
                if (it != null) {
                    if (!it.isEmpty()) {
                        tvCulturalTag1.text = "·  ${it[0]}"
                    }
                    if (it.size > 1) {
                        tvCulturalTag2.text = "·  ${it[1]}"
                    }
                    if (it.size > 2) {
                        tvCulturalTag3.text = "·  ${it[2]}"
                    }
                }
            }
        }
        with(bean.customization) {
            tvManualTitle.text = this?.title
            tvManualTitle.typeface = TypefaceUtils.getInstance().typeface
            tvManualSubtitle.text = this?.subtitle
            parseTags(this?.extendData).let {
                if (it != null) {
                    if (!it.isEmpty()) {
                        tvManualTag1.text = "·  ${it[0]}"
                    }
                    if (it.size > 1) {
                        tvManualTag2.text = "·  ${it[1]}"
                    }
                    if (it.size > 2) {
                        tvManualTag3.text = "·  ${it[2]}"
                    }
                }
            }
        }
        with(bean.famous) {
            tvMasterTitle.text = this?.title
            tvMasterTitle.typeface = TypefaceUtils.getInstance().typeface
            tvMasterSubtitle.text = this?.subtitle
            parseTags(this?.extendData).let {
                if (it != null) {
                    if (!it.isEmpty()) {
                        tvMasterTag1.text = "·  ${it[0]}"
                    }
                    if (it.size > 1) {
                        tvMasterTag2.text = "·  ${it[1]}"
                    }
                    if (it.size > 2) {
                        tvMasterTag3.text = "·  ${it[2]}"
                    }
                }
            }
        }
        //替换图片
        GlideHelper.getRetriever(Utils.getApp())
            .load(MediaDbo.getInstance().json2Image(bean.customize?.picUrl)?.l ?: "")
            .into(ivCultural)
        // Like the image above: picUrl is JSON text turned into an image object by json2Image, its
        // l field is loaded, and a null result at any step loads an empty string instead.
        GlideHelper.getRetriever(Utils.getApp())
            .load(MediaDbo.getInstance().json2Image(bean.customization?.picUrl)?.l ?: "")
            .into(ivManual)
        GlideHelper.getRetriever(Utils.getApp())
            .load(MediaDbo.getInstance().json2Image(bean.famous?.picUrl)?.l ?: "")
            .into(ivMaster)
    }

    /**
     * Reads "num" as a string and converts it, so {"num":"12"} and {"num":12} both give 12. A
     * missing key, a non-numeric value or malformed JSON gives 0.
     */
    private fun parseCount(panelExtra: String?): Int {
        if (panelExtra == null) {
            return 0
        } else {
            try {
                return JSONObject(panelExtra).getString("num").toInt()
            } catch (e: Exception) {
                return 0
            }
        }
    }

    /**
     * Splits "tag" on commas without trimming, so {"tag":"a, b"} gives "a" and " b". Parse
     * failures give null instead of an empty list.
     */
    private fun parseTags(panelExtra: String?): List<String>? {
        if (panelExtra == null) {
            return null
        } else {
            try {
                return JSONObject(panelExtra).getString("tag").split(",")
            } catch (e: Exception) {
                return null
            }
        }
    }

    /**
     * A singleton holding no fragment state, so one instance serves every fragment.
     */
    object EnterCulturalClickListener: View.OnClickListener {

        override fun onClick(view: View) {
            ClickTracker.clickEnterCultural()
            AppRouter.getInstance().openCulturalList()
        }
    }

    object EnterManualClickListener: View.OnClickListener {

        override fun onClick(view: View) {
            ClickTracker.clickEnterManual()
            AppRouter.getInstance().openCustomManual2()
        }
    }

    object EnterMasterClickListener: View.OnClickListener {

        override fun onClick(view: View) {
            ClickTracker.clickEnterMaster()
            AppRouter.getInstance().openMasterList()
        }
    }

    /**
     * Lets the presenter drop its link to this view.
     */
    override fun detachView() {
        presenter?.detachView()
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_cultural;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored from the arguments set by newInstance; nothing else in this class reads it.
        tab = arguments?.getString("tab")
    }

    companion object {
        /**
         * Puts tab in the arguments bundle rather than a field, so onCreate can read it and it is
         * restored when the system recreates the fragment.
         */
        fun newInstance(tab: String): CulturalFragment {
            return CulturalFragment().apply {
                val bundle = Bundle()
                bundle.putString("tab", tab)
                arguments = bundle
            }
        }
    }
}
