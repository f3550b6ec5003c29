/*
 * Shows the details of one customization question-and-answer record, with the presenter driving
 * the data. The activity creates the presenter, builds a RecyclerView adapter with an inflated
 * header, and keeps references to the header's views. It asks the presenter for data when created
 * and each time the view appears. The presenter answers through setData and
 * setUpdateButtonEnabled. setData fills labelled text rows, the artist cover, a reformatted
 * delivery time and a flow layout of image thumbnails whose taps open the presenter's photo
 * preview.
 */
package com.mirovik.qihang.wenbo.customization.manual.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.manual.adapter.QuestionDetailListAdapter
import com.mirovik.qihang.wenbo.customization.manual.contract.QuestionDetailContract
import com.mirovik.qihang.wenbo.customization.manual.presenter.QuestionDetailPresenter
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_question_detail.*
import java.text.SimpleDateFormat

/**
 * 定制问答详情
 */
class QuestionDetailActivity : BaseAppCompatActivity(), QuestionDetailContract.View {

    /**
     * Created in initPresenter and attached to this view, then detached in detachView. Every call
     * on it is null-safe, so calls made before it exists do nothing.
     */
    private var mPresenter: QuestionDetailContract.Presenter? = null

    private var mAdapter: QuestionDetailListAdapter<NodeBo<String, Any>>? = null

    /**
     * A named TypeToken subclass keeps the generic element type ArrayList<ImageBo> at runtime, so
     * Gson can build ImageBo elements rather than untyped maps.
     */
    class ImageBoListTypeToken : TypeToken<ArrayList<ImageBo>>()//自定义的类

    override fun getLayoutID(): Int = R.layout.activity_question_detail

    override fun initPresenter() {
        mPresenter = QuestionDetailPresenter(this, this)
        mPresenter?.attachView(this)
    }

    @SuppressLint("RestrictedApi")
    override fun initialize() {
        // Hands the launch bundle to the presenter so that it holds the extras when queryData is
        // later called.
        mPresenter?.setExtraData(getBundle())

        //初始化适配器
        val nodeList = ArrayList<NodeBo<String, Any>>()
        // The adapter starts with an empty node list, and the header gets attached to it before it
        // is set on the recycler.
        mAdapter = QuestionDetailListAdapter(nodeList)
        mAdapter?.addHeaderView(getHeaderView())
        recycler?.adapter = mAdapter

    }

    override fun viewWillAppear() {
        mPresenter?.queryData()
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun queryDataWhenCreate() {
       mPresenter?.queryData()
    }

    /**
     * These header views stay null until getHeaderView runs, and setData writes only through
     * null-safe calls, so data that arrives earlier is dropped.
     */
    private var tvPerson: TextView? = null
    private var tvTechnology: TextView? = null
    private var tvLevel: TextView? = null
    private var ivItem: ImageView? = null
    private var tvName: TextView? = null
    private var tvContent: TextView? = null
    private var tvProject: TextView? = null
    private var tvSize: TextView? = null
    private var tvMaterial: TextView? = null
    private var tvNote1: TextView? = null
    private var flowLayout: LFTagLayout?=null
    private var tvNote2: TextView? = null
    private var tvCount: TextView? = null
    private var tvTime: TextView? = null
    private var tvRequirement: TextView? = null


    @SuppressLint("InflateParams")
    private fun getHeaderView(): View{
        // The recycler's parent is passed only so the header gets layout params; attachToRoot is
        // false because the adapter adds the header itself.
        val headerView = layoutInflater.inflate(R.layout.recycler_item_question_detail_header, recycler.parent as ViewGroup, false)

        flowLayout = headerView?.findViewById(R.id.flowLayout)
        tvPerson = headerView?.findViewById(R.id.tvPerson)
        tvTechnology = headerView?.findViewById(R.id.tvTechnology)
        tvLevel = headerView?.findViewById(R.id.tvLevel)
        ivItem=headerView?.findViewById(R.id.ivItem)
        tvName = headerView?.findViewById(R.id.tvName)
        tvContent = headerView?.findViewById(R.id.tvContent)
        tvProject = headerView?.findViewById(R.id.tvProject)
        tvSize = headerView?.findViewById(R.id.tvSize)
        tvMaterial = headerView?.findViewById(R.id.tvMaterial)
        tvNote1 = headerView?.findViewById(R.id.tvNote1)
        tvNote2 = headerView?.findViewById(R.id.tvNote2)
        tvCount = headerView?.findViewById(R.id.tvCount)
        tvTime = headerView?.findViewById(R.id.tvTime)
        tvRequirement = headerView?.findViewById(R.id.tvRequirement)
        return headerView
    }

    override fun setData(data: UserCustomizationBo? ) {

        // Each row is a fixed label padded with spaces so the values line up, and a null field or
        // a null data object leaves the label with an empty value.
        tvPerson?.text = StringBuilder().append("委托人/单位：          ")
                .append(data?.userName?:"").toString()
        
        tvTechnology?.text =StringBuilder().append("定制工艺：                ")
                .append(data?.categoryName?:"").toString()

        tvLevel?.text = StringBuilder().append("级别：                        ")
                .append(data?.artist?.levelName?:"").toString()
      
        // The cover URL is parsed by json2Image, and its m value is loaded with rounded corners.
        // An empty string is loaded when the parse gives null.
        ivItem?.let { loadImage(it, MediaDbo.getInstance().json2Image(data?.artist?.coverUrl)?.m?:"") }

        tvName?.text = data?.artist?.title?:""

        tvContent?.text = data?.artist?.summary?:""

        tvProject?.text = StringBuilder().append("级别：                       ")
                .append(data?.itemTitle?:"").toString()

        tvProject?.text = StringBuilder().append("项目：                       ")
                .append(data?.itemTitle?:"").toString()

        tvSize?.text = StringBuilder().append("规格：                       ")
                .append(data?.size?:"").toString()

        tvNote1?.text = StringBuilder().append("备注：                       ")
                .append(data?.sizeRemark?:"").toString()

        tvMaterial?.text =StringBuilder().append("材质：                       ")
                .append(data?.material?:"").toString()

        tvNote2?.text = StringBuilder().append("备注：                       ")
                .append(data?.materialRemark?:"").toString()

        tvCount?.text = StringBuilder().append("定制数量：                 ")
                .append(data?.quantity?:"").toString()

        // The delivery date string is parsed with TimeUtils' default pattern and printed again as
        // year-month-day, which drops the time of day.
        val deliveryDate = data?.deliveryDate
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = TimeUtils.string2Date(deliveryDate)
        val time = TimeUtils.date2String(date, simpleDateFormat)
        tvTime?.text = StringBuilder().append("交付时间：                 ")
                .append(time?:"").toString()
        tvRequirement?.text = StringBuilder().append("包装要求：                 ")
                .append(data?.packageTypeDescription?:"").toString()
        // Each parsed ImageBo becomes a Tag whose name carries its o value. If both URL fields are
        // null, an empty string is parsed, and a null parse result falls back to an empty list, so
        // no tags are shown.
        val list = ArrayList<Tag>()
        // official images take precedence over reference images
        for (bo in GsonUtils.getInstance().fromJson<ArrayList<ImageBo>>(data?.officialImgUrls?.takeIf { it.isNotEmpty() } ?:data?.referenceImgUrls?:"", ImageBoListTypeToken().type) ?: ArrayList<ImageBo>()) {
            list.add(Tag(bo?.o?:"", "", false))
        }
        val adapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(parent: LFFlowLayout, convertView: View, tag: Tag, position: Int): View {
                val ivSingle = convertView.findViewById<ImageView>(R.id.ivItem)
                // A tag with an empty name still gets its view, but no image is loaded into it.
                if(!tag.name.isNullOrEmpty()){
                    GlideHelper.getRequestManager(this@QuestionDetailActivity)
                        .load(tag.name)
                        .apply(ImageOptions.baseOptions())
                        .into(ivSingle)
                }
                ivSingle.setOnClickListener {
                    // Passes the adapter's whole tag list and the tapped index, so the preview can
                    // open at the tapped image.
                    mPresenter?.previewPhoto(getData(), position, "event_photo_preview_not_save")
                }
                return ivSingle
            }
        }
        flowLayout?.setAdapter(adapter)
    }

    /**
     * 是否显示更新按钮
     */
    override fun setUpdateButtonEnabled(show :Boolean?){
        // A null flag counts as false, so the button is hidden unless the presenter sends true.
        if(show == true){
            tvUpdate?.visibility = View.VISIBLE
        }else{
            tvUpdate?.visibility = View.GONE
        }
    }

    override fun setEventAfterInit() {
        // The listener is set once, but it fires only while the presenter keeps the button
        // visible.
        tvUpdate?.setOnClickListener {
            mPresenter?.update()
        }
    }

    /**
     * 加载图片
     */
    private fun loadImage(iv: ImageView, url: Any?) {
        // Used only for the artist cover; the flow layout thumbnails use the base options instead
        // of rounded ones.
        GlideHelper.getRequestManager(this)
                .load(url)
                .apply(ImageOptions.roundedOptions())
                .into(iv)
    }

}
