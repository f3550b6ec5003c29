/*
 * Fills a parent ViewGroup with one inflated item per BannerBo, each showing the banner's image,
 * title and subtitle, and forwards taps on an item to a registered MasterItemClickListener.
 * setData rebuilds the parent's children on every call, while the listener is read only when a tap
 * happens, so it may be registered before or after setData.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class MasterScrollAdapter {
    val banners: ArrayList<BannerBo>? = arrayListOf()

    private var listener: MasterItemClickListener? = null

    fun setData(parent: ViewGroup?, list: List<BannerBo>?){
        // Existing children are removed first so a second call does not stack items; a null list
        // then leaves the parent empty.
        parent?.removeAllViews()
        list?.let {
            for (index in 0 until it.size){
                banners?.add(list[index])
                // Requires the parent's context to be a BaseActivity; any other context, or a null
                // parent, makes this cast throw.
                val itemView = (parent?.context as BaseActivity).layoutInflater.inflate(R.layout.scroll_item_home_master,null)
                /*信息*/
                val item_topic_bg = itemView?.findViewById<ImageView>(R.id.item_topic_bg)
                val item_topic_bg_container =
                    itemView?.findViewById<RelativeLayout>(R.id.item_topic_bg_container)
                val item_topic_bg_container_params =
                    item_topic_bg_container?.layoutParams as RelativeLayout.LayoutParams
                val item_topic_title = itemView?.findViewById<TextView>(R.id.item_topic_title)
                val item_topic_subtitle = itemView?.findViewById<TextView>(R.id.item_topic_subtitle)
                //背景图
                item_topic_bg?.let {
                    // The image source is the m value of the MediaDbo parsed from picUrl, or null
                    // when parsing gives nothing.
                    val imageObject = MediaDbo.getInstance().json2Image(list[index].picUrl)?.m
                    loadImage(it,imageObject)
                }
                //标题
                item_topic_title?.text = list[index].title
                //副标题
                item_topic_subtitle?.text = list[index].subtitle
                //item外间距
                when{
                    index>0 ->{
                        // Every item, the first included, gets a 10 dp left margin.
                        item_topic_bg_container_params.leftMargin =
                            ConvertUtils.dp2px(10f)
                    }
                    index==0 ->{
                        item_topic_bg_container_params.leftMargin =
                            ConvertUtils.dp2px(10f)
                    }
                }
                item_topic_bg_container?.layoutParams = item_topic_bg_container_params
                parent.addView(itemView)
                itemView?.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View?) {
                        // The tap reports the item's index in the list passed to setData together
                        // with that list's banner, both captured when the item was built.
                        listener?.onItemClick(index,list[index])
                    }
                })
            }
        }
    }

    private fun loadImage(imageView: ImageView, image: Any?){
        image.let { source ->
           GlideHelper.getRetriever(imageView.context)
                ?.loadObject(source)
                ?.apply(ImageOptions.roundedPlaceholderOptions())
                ?.into(imageView)
        }
    }

    interface MasterItemClickListener{
        fun onItemClick(position:Int,bo: BannerBo?)
    }

    fun setOnMasterItemClickListener(listener: MasterItemClickListener){
        this.listener = listener
    }
}
