/*
 * Supplies item views for a VCourseView banner from GoodsClassifyBo records. createView inflates
 * one item layout, then bindView fills its cover image and caption and attaches a click that opens
 * that classify by id. The list passed in is kept in the datas field, which setDatas replaces.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lfflowlayout.lib.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.banner.vcourselayout.CourseBannerAdapter
import com.mirovik.qihang.wenbo.widget.banner.vcourselayout.VCourseView
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class VerticalCourseAdapter(datas: List<GoodsClassifyBo>?) : CourseBannerAdapter<GoodsClassifyBo>(datas) {
    /**
     * setDatas reassigns only this field, not the list handed to the superclass constructor.
     */
    private var datas: List<GoodsClassifyBo>? = null

    init {
        this.datas = datas
    }

    fun setDatas(datas: List<GoodsClassifyBo>?) {
        this.datas = datas
    }

    fun getDatas(): List<GoodsClassifyBo>? {
        return datas
    }

    override fun bindView(view: View?, data: GoodsClassifyBo) {
        val ivBg: ImageView? = view?.findViewById(com.mirovik.qihang.wenbo.R.id.ivItem)
        val tvItem = view?.findViewById<TextView>(R.id.tvItem)

        // A missing cover or missing m variant yields an empty path, which still goes to Glide, so
        // the placeholder options apply.
        val image =
            MediaDbo.getInstance().json2Image(data.coverUrl)
        loadImage(ivBg, image?.m ?: "")

        if (tvItem != null) {
            tvItem.text =
                "${(data.skillName ?: "")}非遗传承人 ${data.title ?: ""}入驻"
        }
        // Setting the listener on every bind means a reused view opens the record it currently
        // shows.
        view?.setOnClickListener(CourseClickListener(data))
    }

    override fun createView(parent: VCourseView<GoodsClassifyBo>?): View? {
        val inflater = LayoutInflater.from(parent?.context)
        return inflater.inflate(com.mirovik.qihang.wenbo.R.layout.vcourse_item_custom_manual, null, false)
    }

    class CourseClickListener(private val data: GoodsClassifyBo?) : View.OnClickListener {
        override fun onClick(v: View) {
            // A null record or null id routes to 0.
            AppRouter.getInstance().openGoodsClassify(data?.id?.toInt() ?: 0)
        }
    }

    private fun loadImage(view: ImageView?, path: Any) {
        val context: Context? = view?.context
        // Other contexts and destroyed activities get no image request, since Glide rejects loads
        // for a destroyed activity.
        if (context is BaseAppCompatActivity) {
            if (context.isDestroyed) return
            view?.let {
                GlideHelper.getRequestManager(context).load(path)
                    .apply(ImageOptions.roundedPlaceholderOptions()).into(it)
            }
        }
    }
}
