/*
 * Builds a custom-order form inside the header of a RecyclerView and keeps a presenter in step
 * with every choice the user makes. The form has five tag groups (size, material, image source,
 * photos and package type), two remark fields, a three-part deadline date, a quantity, a phone
 * number and a pay button. The presenter pushes data in through the contract's view methods:
 * showCreativeList builds the tag adapters, showUserCustomization restores a saved order onto
 * them, and showPhotoTags and showSubmitTitle update single parts. Text watchers and tag taps send
 * each change straight back to the presenter, and the pay button ends with submit. Much of the
 * state lives in the tags' isChecked flags, which the photo taps read to decide which picker to
 * open.
 */
package com.mirovik.qihang.wenbo.customization.master.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.reflect.TypeToken
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.master.adapter.CustomPlaceOrderScrollAdapter
import com.mirovik.qihang.wenbo.customization.master.contract.CustomPlaceOrderContract
import com.mirovik.qihang.wenbo.home.adapter.CustomCreativeAdapter
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserCustomizationBo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.mirovik.qihang.wenbo.widget.dialog.date.DatePickerDialog.DatePickerBuilder
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.wheelpicker.date.WheelDatePicker
import com.mirovik.qihang.wenbo.customization.master.presenter.CustomPlaceOrderPresenter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Acts as the View side of CustomPlaceOrderContract, so the presenter created in initPresenter can
 * call the show methods below.
 */
class CustomPlaceOrderActivity : BaseAppCompatActivity(), CustomPlaceOrderContract.View {

    /**
     * Created in initPresenter. Every use goes through ?., so a call made before that method has
     * run does nothing.
     */
    private var presenter: CustomPlaceOrderContract.Presenter? = null
    /**
     * The adapter starts with an empty NodeBo list and carries the whole order form as its header
     * view.
     */
    private var adapter: CustomCreativeAdapter<NodeBo<String, Any>>? = null
    /**
     * Created in getHeaderView. It fills itemLayout from the customization item list and marks the
     * saved item in showUserCustomization.
     */
    private var scrollAdapter: CustomPlaceOrderScrollAdapter? = null
    /**
     * The container inside the header that scrollAdapter draws its items into.
     */
    private var itemLayout: LinearLayout? = null

    // 尺寸
    private var sizeFlowLayout: LFTagLayout? = null
    // 材质
    private var materialFlowLayout: LFTagLayout? = null
    // 图片来源
    private var imageSourceFlowLayout: LFTagLayout? = null
    // 照片
    private var photoFlowLayout: LFTagLayout? = null
    // 包装类型
    private var packageFlowLayout: LFTagLayout? = null
    // 尺寸自定义
    private var sizeRemarkEditText: EditText? = null
    // 材质自定义
    private var materialRemarkEditText: EditText? = null

    /**
     * Only cleanSize touches this field, so it is emptied each time a size tag is tapped.
     */
    private var heightEditText: EditText? = null
    // 截稿时间
    private var yearTextView:TextView? = null
    /**
     * The year, month and day views each show one part of the single date passed to
     * showDatePicked.
     */
    private var monthTextView : TextView? = null
    private var dayTextView: TextView? = null

    // 下单数量
    private var countEditText: EditText? = null

    // 尺寸标签适配器
    private var sizeTagAdapter: LFTagAdapter<Tag>? = null
    // 材质标签适配器
    private var materialTagAdapter: LFTagAdapter<Tag>? = null
    // 图片来源标签适配器
    private var imageSourceTagAdapter: LFTagAdapter<Tag>? = null
    // 照片标签适配器
    private var photoTagAdapter: LFTagAdapter<Tag>? = null
    // 包装类型标签适配器
    private var packageTypeTagAdapter: LFTagAdapter<Tag>? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_custom_place_order
    }

    /**
     * Wraps rlRoot with a loading layout and an error layout. showLoading later shows that loading
     * layout through mGDirector.
     */
    override fun initGDirector() {
        val statusBuilder = StatusLayoutManager.Builder(findViewById<RelativeLayout>(R.id.rlRoot))
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
        mGDirector = statusBuilder.build()
    }

    /**
     * The activity is passed both to the constructor and to attachView. detachView releases it
     * again.
     */
    override fun initPresenter() {
        this.presenter = CustomPlaceOrderPresenter(this, this)
        this.presenter?.attachView(this)
    }

    /**
     * The presenter gets the launch bundle first. The header is then built and added before the
     * adapter is set on the RecyclerView, so its fields are already assigned at that point.
     */
    override fun initialize() {
        presenter?.setConfig(bundle)

        val list = ArrayList<NodeBo<String, Any>>()
        adapter = CustomCreativeAdapter(list)

        adapter?.addHeaderView(getHeaderView())

        var recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    /**
     * Asks the presenter to load the data the form is built from.
     */
    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    /**
     * All three date views open the same dialog. Each watcher below sends the whole current text,
     * with null turned into "", on every change.
     */
    override fun setEventAfterInit() {
        // 选择截稿年份
        yearTextView?.setOnClickListener { showDateDialog() }
        // 选择截稿月份
        monthTextView?.setOnClickListener { showDateDialog() }
        // 选择截稿时间
        dayTextView?.setOnClickListener { showDateDialog() }
        // 添加尺寸自定义备注
        sizeRemarkEditText?.addTextChangedListener(object : TextWatcher{
            // afterTextChanged also fires on setText. So when showUserCustomization restores the
            // remark or cleanSize clears it, the presenter receives the new value as well.
            override fun afterTextChanged(editable: Editable?) {
                presenter?.setSizeRemark(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 添加材质自定义备注
        materialRemarkEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                presenter?.setMaterialRemark(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 设置手机号
        findViewById<EditText>(R.id.etPhone)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                presenter?.setPhone(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 修改下单数量
        countEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
                // The quantity is sent as raw text, so parsing it and handling an empty field is
                // left to setQuantity.
                presenter?.setQuantity(editable?.toString() ?: "")
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // 支付
        findViewById<TextView>(R.id.tvPay)?.setOnClickListener {
            presenter?.submit()
        }
    }

    /**
     * The picker argument is not read. Each view gets its own pattern and suffix, so a day in the
     * ninth month shows "09月" because MM pads to two digits.
     */
    override fun showDatePicked(picker: WheelDatePicker?, date: Date?) {
        yearTextView?.text = "${TimeUtils.date2String(date, SimpleDateFormat("yyyy"))}年"
        monthTextView?.text = "${TimeUtils.date2String(date, SimpleDateFormat("MM"))}月"
        dayTextView?.text = "${TimeUtils.date2String(date, SimpleDateFormat("dd"))}日"
    }

    /**
     * Hides the keyboard before the loading overlay covers the form.
     */
    override fun showLoading() {
        KeyboardUtils.hideSoftInput(this)
        mGDirector?.showLoading()
    }

    /**
     * Rebuilds every tag adapter from the response on each call, which resets all checked flags to
     * their starting values.
     */
    override fun showCreativeList(nodeList: CustomCreativeListNo?) {
        // 典藏列表
        scrollAdapter?.getData()?.clear()
        // The scroll adapter's old items are cleared first, so the new customization list replaces
        // them instead of being added to them.
        scrollAdapter?.setData(itemLayout, nodeList?.data?.data?.customizationItemList)

        // 尺寸
        var list = ArrayList<Tag>()
        // The size string is split on commas into one unchecked tag per entry. For example, "A,B"
        // gives two tags, while a null or empty size gives one tag with an empty name, because
        // splitting "" returns a single empty string.
        var lists = nodeList?.data?.data?.size ?: ""
        lists.split(",").forEach {
            list.add(Tag(it, "", false))
        }
        // A new adapter is built on every showCreativeList, so any earlier size choice is lost.
        sizeTagAdapter = object : LFTagAdapter<Tag>(list) {
            // Checked tags get white text on the filled shape, and unchecked tags get dark text on
            // the grey shape. Each redraw after notifyDataChanged repaints from isChecked.
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val layoutView = view.findViewById<View>(R.id.rlItem) as RelativeLayout
                val tvItem = view.findViewById<View>(R.id.tvItem) as TextView

                if (tag.isChecked) {
                    tvItem.setTextColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_ffffff))
                    // 已被选中
                    tvItem.background = ContextCompat.getDrawable(this@CustomPlaceOrderActivity,
                            R.drawable.shape_round_ddbf85_solid_13radius)
                } else {
                    tvItem.setTextColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_333333))
                    // 未被选中
                    tvItem.background = ContextCompat.getDrawable(this@CustomPlaceOrderActivity,
                            R.drawable.shape_round_eeeeee_solid_13radius)
                }

                layoutView.setOnClickListener {
                    // Single choice: every tag from getData() is unchecked, then only the tapped tag is
                    // checked before the presenter is told.
                    this.getData()?.forEach {
                        item -> item?.isChecked = false
                    }
                    tag.isChecked = true
                    // The presenter receives the tapped tag's name, or "" if that name is null.
                    presenter?.setSize(tag.name ?: "")
                    notifyDataChanged();
                    // 每次切换尺寸应清空自定义数据
                    cleanSize();
                }

                tvItem.text = tag.name ?: ""

                return layoutView
            }

        }

        sizeFlowLayout?.adapter = sizeTagAdapter

        // 尺寸自定义显示隐藏
        if (nodeList?.data?.data?.sizeAllowRemark == 1) {
            sizeRemarkEditText?.visibility = View.VISIBLE
        } else {
            sizeRemarkEditText?.visibility = View.GONE
        }

        // 材质
        list = ArrayList()
        // Material uses the same comma split as size, so an empty material string also yields one
        // tag with an empty name.
        var mlists = nodeList?.data?.data?.material ?: ""
        mlists.split(",").forEach {
            list.add(Tag(it, "", false))
        }

        materialTagAdapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val layoutView = view.findViewById<View>(R.id.rlItem) as RelativeLayout
                val tvItem = view.findViewById<View>(R.id.tvItem) as TextView

                if (tag.isChecked) {
                    tvItem.setTextColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_ffffff))
                    // 已被选中
                    tvItem.background = ContextCompat.getDrawable(this@CustomPlaceOrderActivity,
                            R.drawable.shape_round_ddbf85_solid_13radius)
                } else {
                    tvItem.setTextColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_333333))
                    // 未被选中
                    tvItem.background = ContextCompat.getDrawable(this@CustomPlaceOrderActivity,
                            R.drawable.shape_round_eeeeee_solid_13radius)
                }

                // This is the same single-choice tap as for size, but the material remark is not
                // cleared when the material changes.
                layoutView.setOnClickListener {
                    this.getData()?.forEach {
                        item -> item?.isChecked = false
                    }
                    tag.isChecked = true
                    presenter?.setMaterial(tag.name ?: "")
                    notifyDataChanged();
                }

                tvItem.text = tag.name ?: ""

                return layoutView
            }

        }

        materialFlowLayout?.adapter = materialTagAdapter

        // 材质自定义显示隐藏
        if (nodeList?.data?.data?.materialAllowRemark == 1) {
            materialRemarkEditText?.visibility = View.VISIBLE
        } else {
            materialRemarkEditText?.visibility = View.GONE
        }

        // 图片来源
        list = ArrayList()
        // The ids "1" to "3" are matched by the when blocks below and by showUserCustomization, so their
        // order and values must stay fixed.
        list.add(Tag("官方图库", "1", true))
        list.add(Tag("参考图片", "2", false))
        list.add(Tag("设计服务", "3", false))
        // The label above each image-source tag depends on its id: 1 shows "选择", 2 shows "上传" and
        // 3 shows "预约". Any other id leaves the label as inflated.
        imageSourceTagAdapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
                val tvBtm = view.findViewById<TextView>(R.id.tvBtm)
                val tvTop = view.findViewById<TextView>(R.id.tvTop)

                when (tag.id) {
                    "1" -> {
                        tvTop?.text = "选择"
                    }
                    "2" -> {
                        tvTop?.text = "上传"
                    }
                    "3" -> {
                        tvTop?.text = "预约"
                    }
                }

                val flBord = view.findViewById<FrameLayout>(R.id.flBord)
                // The checked tag gets the border drawable and a gold-tinted image background. The
                // others lose the border and get a grey tint.
                if (tag.isChecked) {
                    flBord?.background = view.context?.let { ContextCompat.getDrawable(it, R.drawable.solide_border) }
                    ivPhoto?.setBackgroundColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_4dddbf85))
                } else {
                    flBord?.background = null
                    ivPhoto?.setBackgroundColor(ContextCompat.getColor(this@CustomPlaceOrderActivity, R.color.c_4dcacaca))
                }

                tvBtm?.text = tag.name ?: ""

                // After all tags are unchecked, ids 1 and 2 check the tapped tag and show the
                // photo area, while id 3 checks it and hides the area. The presenter is told to
                // switch its image data and the selected type before the redraw.
                ivPhoto.setOnClickListener {
                    this.getData()?.forEach {
                        item ->
                        item?.isChecked = false
                    }

                    when (tag.id) {
                        "1" -> {
                            tag.isChecked = true
                            photoFlowLayout?.visibility = View.VISIBLE
                        }
                        "2" -> {
                            tag.isChecked = true
                            photoFlowLayout?.visibility = View.VISIBLE
                        }
                        "3" -> {
                            tag.isChecked = true
                            photoFlowLayout?.visibility = View.GONE
                        }
                    }
                    presenter?.switchImageData(tag.id)
                    presenter?.setImgSelectedType(tag.id ?: "")
                    notifyDataChanged()
                }

                // The whole inflated view is returned here. The size and material adapters return
                // only the rlItem child.
                return view
            }

        }

        imageSourceFlowLayout?.adapter = imageSourceTagAdapter
        // Index 0 is the official gallery tag, which starts checked, so the presenter's image type
        // matches what is drawn.
        presenter?.setImgSelectedType(imageSourceTagAdapter?.getData()?.get(0)?.id ?: "")

        // 照片
        list = ArrayList()
        // A single Tag with no name serves as the empty slot. getView draws it with the
        // choose-picture placeholder.
        list.add(Tag())
        photoTagAdapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
                // A tag with a non-empty name is loaded into the slot with Glide. A null or empty
                // name shows the placeholder instead.
                if (tag.name != null && tag.name.isNotEmpty()) {
                    GlideApp.with(this@CustomPlaceOrderActivity)
                            .load(tag.name)
                            .apply(ImageOptions.baseOptions())
                            .into(ivPhoto)
                } else {
                    ivPhoto.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.cangpinfabu_btn_choosepic_nor))
                }


                // The action depends on which image-source tag is checked. With id 1, a filled
                // slot opens the preview with the network-album delete key and an empty slot opens
                // the network album. With id 2, the same choice is made with the local album and
                // its own delete key. With id 3, tapping does nothing.
                ivPhoto.setOnClickListener {
                    imageSourceTagAdapter?.getData()?.forEach {
                        item ->
                        item ?: return@forEach

                        if (item.isChecked) {
                            when (item.id) {
                                "1" -> {
                                    // 官方图库
                                    if (tag.name != null && tag.name.isNotEmpty()) {
                                        // 已选图片，点击删除
                                        presenter?.skipPhotoPreview(this.getData(), position, "selected_network_album_del")
                                    } else {
                                        // 未选图片，调起选择
                                        presenter?.skipNetworkAlbum(this.getData())
                                    }

                                }
                                "2" -> {
                                    // 上传图片
                                    if (tag.name != null && tag.name.isNotEmpty()) {
                                        // 已选图片，点击删除
                                        presenter?.skipPhotoPreview(this.getData(), position, "selected_custom_place_order_del")
                                    } else {
                                        // 未选图片，调起选择
                                        presenter?.skipPhotoAlbum(this.getData())
                                    }

                                }
                            }
                        }
                    }
                }
                return view
            }
        }

        // This adapter is replaced in showUserCustomization, and showPhotoTags writes to whichever
        // photo adapter is current.
        photoFlowLayout?.adapter = photoTagAdapter

        // 包装类型
        list = ArrayList()
        // The ids "1" to "3" are compared as numbers with packageType in showUserCustomization. "1" starts
        // checked.
        list.add(Tag("通用包装", "1", true))
        list.add(Tag("礼盒包装+logo", "2", false))
        list.add(Tag("包装设计服务", "3", false))
        // Every package tag shares the pack_type background. Only the border shows which tag is
        // checked.
        packageTypeTagAdapter = object : LFTagAdapter<Tag>(list) {
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
                val tvItem = view.findViewById<TextView>(R.id.tvItem)
                tvItem?.text = tag.name

                var flBord = view.findViewById<FrameLayout>(R.id.flBord)
                // For the ids "1" to "3" every branch checks the tapped tag. Any other id would
                // leave all tags unchecked while still sending that id to setPackageType.
                ivPhoto.setOnClickListener {
                    this.getData()?.forEach {
                        item -> item?.isChecked = false
                    }

                    when (tag.id) {
                        "1" -> {
                            tag.isChecked = true
                        }
                        "2" -> {
                            tag.isChecked = true
                        }
                        "3" -> {
                            tag.isChecked = true
                        }
                        else -> {
                            tag.isChecked = false
                        }
                    }
                    presenter?.setPackageType(tag.id ?: "")
                    notifyDataChanged()
                }

                if (tag.isChecked) {
                    flBord?.background = view.context?.let { ContextCompat.getDrawable(it, R.drawable.solide_border) }
                } else {
                    flBord?.background = null
                }

                ivPhoto?.setBackgroundResource(R.drawable.pack_type)
                return view
            }
        }

        packageFlowLayout?.adapter = packageTypeTagAdapter
        // As for the image type: the presenter begins with the package type the UI shows checked.
        presenter?.setPackageType(packageTypeTagAdapter?.getData()?.get(0)?.id ?: "")
    }

    /**
     * Puts a saved customization onto the adapters that showCreativeList built, and pushes the
     * restored image, remark, quantity and phone values into the presenter.
     */
    override fun showUserCustomization(userCustomizationBo: UserCustomizationBo?) {
        scrollAdapter?.setChecked(itemLayout, userCustomizationBo)

        //尺寸
        sizeTagAdapter?.getData()?.forEach {
            tag ->
            tag ?: return@forEach
            // Sizes are matched by exact string equality with the saved size. This only sets flags
            // to true, relying on showCreativeList having left every tag unchecked.
            if (tag.name != null && tag.name == userCustomizationBo?.size) {
                tag?.isChecked = true
                sizeTagAdapter?.notifyDataChanged()
            }
        }
        // 尺寸备注
        sizeRemarkEditText?.setText(userCustomizationBo?.sizeRemark ?: "")
        // 材质
        materialTagAdapter?.getData()?.forEach {
            tag ->
            tag ?: return@forEach
            // Material uses the same exact-name match as size. Its remark is restored next, which
            // the watcher forwards to setMaterialRemark.
            if (tag.name != null && tag.name == userCustomizationBo?.material) {
                tag?.isChecked = true
                materialTagAdapter?.notifyDataChanged()
            }
        }
        // 材质备注
        materialRemarkEditText?.setText(userCustomizationBo?.materialRemark ?: "")
        //图片来源
        var list = ArrayList<Tag>()
        // The TypeToken keeps the generic ArrayList<ImageBo> type, so Gson builds ImageBo elements
        // and not plain maps.
        var imageType = object : TypeToken<ArrayList<ImageBo>>() {}.type
        // officialImgUrls is parsed when it is non-empty, and referenceImgUrls only when it is
        // null or empty. The string is read as a JSON array of ImageBo, and a null or empty result leaves
        // imageList with no entries.
        var officialUrl = userCustomizationBo?.officialImgUrls?.takeIf { it.isNotEmpty() } ?: userCustomizationBo?.referenceImgUrls ?: ""
        var imageList = GsonUtils.getInstance().fromJson<ArrayList<ImageBo>>(officialUrl, imageType)
        // An empty add slot is put first when there are fewer than five images. For example, 3
        // saved images give 4 tags with the slot at index 0, while 5 or more give no slot.
        if ((imageList?.size ?: 0) < 5) {
            list.add(Tag())
        }
        imageList?.forEach {
            // Each ImageBo's o value becomes a tag name, and a null element or value becomes "".
            bo -> list.add(Tag(bo?.o ?: "", "", false))
        }

        // All image-source flags are cleared before exactly one of the branches below checks a
        // tag.
        imageSourceTagAdapter?.getData()?.forEach {
            tag ->
            tag ?: return@forEach
            tag?.isChecked = false
        }

        if (!userCustomizationBo?.officialImgUrls.isNullOrEmpty()) {
            // Indices 0, 1 and 2 are the official gallery, reference picture and design service
            // tags, in the order showCreativeList added them. This method must therefore run after
            // showCreativeList has built imageSourceTagAdapter, or these calls do nothing.
            imageSourceTagAdapter?.getData()?.get(0)?.isChecked = true
            presenter?.setImgSelectedType(imageSourceTagAdapter?.getData()?.get(0)?.id ?: "")
            presenter?.setOfficialImgUrls(userCustomizationBo?.officialImgUrls ?: "")
            presenter?.setReferenceImgUrls("")

            // The official gallery wins when both URL lists are present, and the reference list
            // sent to the presenter is then emptied.
            photoFlowLayout?.visibility = View.VISIBLE
        } else if (!userCustomizationBo?.referenceImgUrls.isNullOrEmpty()) {
            imageSourceTagAdapter?.getData()?.get(1)?.isChecked = true
            presenter?.setImgSelectedType(imageSourceTagAdapter?.getData()?.get(1)?.id ?: "")
            presenter?.setReferenceImgUrls(userCustomizationBo?.referenceImgUrls ?: "")
            presenter?.setOfficialImgUrls( "")

            photoFlowLayout?.visibility = View.VISIBLE
        } else {
            // With neither URL list set, the design-service tag is checked and the photo area is
            // hidden, matching what tapping that tag does.
            imageSourceTagAdapter?.getData()?.get(2)?.isChecked = true
            presenter?.setImgSelectedType(imageSourceTagAdapter?.getData()?.get(2)?.id ?: "")
            presenter?.setOfficialImgUrls( "")
            presenter?.setReferenceImgUrls("")

            photoFlowLayout?.visibility = View.GONE
        }

        imageSourceTagAdapter?.notifyDataChanged()

        // 照片区
        photoTagAdapter = object : LFTagAdapter<Tag>(list) {
            // This replaces the photo adapter from showCreativeList, so the next showPhotoTags
            // call updates this list of restored images.
            override fun getView(layout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
                // The rules are the same as for the first photo adapter, but this one is built
                // from the URLs restored in showUserCustomization.
                if (tag.name != null && tag.name.isNotEmpty()) {
                    GlideApp.with(this@CustomPlaceOrderActivity)
                            .load(tag.name)
                            .apply(ImageOptions.baseOptions())
                            .into(ivPhoto)
                } else {
                    ivPhoto.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.cangpinfabu_btn_choosepic_nor))
                }


                ivPhoto.setOnClickListener {
                    imageSourceTagAdapter?.getData()?.forEach {
                        item ->
                        item ?: return@forEach

                        if (item.isChecked) {
                            when (item.id) {
                                "1" -> {
                                    // 官方图库
                                    if (tag.name != null && tag.name.isNotEmpty()) {
                                        // 已选图片，点击删除
                                        presenter?.skipPhotoPreview(this.getData(), position, "selected_network_album_del")
                                    } else {
                                        // 未选图片，调起选择
                                        presenter?.skipNetworkAlbum(this.getData())
                                    }

                                }
                                "2" -> {
                                    // 上传图片
                                    if (tag.name != null && tag.name.isNotEmpty()) {
                                        // 已选图片，点击删除
                                        presenter?.skipPhotoPreview(this.getData(), position, "selected_custom_place_order_del")
                                    } else {
                                        // 未选图片，调起选择
                                        presenter?.skipPhotoAlbum(this.getData())
                                    }

                                }
                            }
                        }
                    }
                }
                return view
            }
        }

        photoFlowLayout?.adapter = photoTagAdapter

        // Each tag is unchecked and then compared as a number. For example, a packageType of 2
        // matches the tag "2", and a null packageType leaves every tag unchecked.
        packageTypeTagAdapter?.getData()?.forEach {
            tag ->
            tag?.isChecked = false
            if (tag?.id?.toInt() == userCustomizationBo?.packageType) {
                tag?.isChecked = true
                packageTypeTagAdapter?.notifyDataChanged()
            }
        }

        // 截稿时间
        var time = userCustomizationBo?.applyTime ?: ""
        // applyTime is parsed with TimeUtils' default pattern and sent through showDatePicked with
        // no picker.
        showDatePicked(null, TimeUtils.string2Date(time))
        // A null quantity is shown as "0", and the watcher then sends "0" to setQuantity.
        countEditText?.setText("${userCustomizationBo?.quantity ?: 0}")
        findViewById<EditText>(R.id.etPhone)?.setText(userCustomizationBo?.phone ?: "")
    }

    /**
     * The list is handed to the current photo adapter as it is, so the caller decides whether it
     * includes an empty add slot.
     */
    override fun showPhotoTags(photos: ArrayList<Tag>) {
        photoTagAdapter?.setData(photos)
    }

    override fun showSubmitTitle(submitTitle: String) {
        findViewById<TextView>(R.id.tvPay)?.setText(submitTitle)
    }

    /**
     * Clearing the size remark here also sends "" to setSizeRemark through its watcher.
     */
    private fun cleanSize() {
        sizeRemarkEditText?.setText("")
        heightEditText?.setText("")
    }

    /**
     * Unchecks every size tag and redraws once at the end.
     */
    private fun cleanSizeTags() {
        sizeTagAdapter?.getData()?.forEach {
            tag ->
            tag ?: return@forEach
            tag?.isChecked = false
        }
        sizeTagAdapter?.notifyDataChanged()
    }

    /**
     * The keyboard is hidden first. Years run from the current year to the next one. The presenter
     * is the selection listener, so a picked date goes to it and not directly to showDatePicked.
     */
    private fun showDateDialog() {
        KeyboardUtils.hideSoftInput(this)
        DatePickerBuilder()
                .setFragmentManager(supportFragmentManager)
                .setStartYear(Calendar.getInstance().get(Calendar.YEAR))
                .setEndYear(Calendar.getInstance().get(Calendar.YEAR) + 1)
                .setOnDateSelectedListener(presenter)
                .build().show()
    }

    /**
     * This must run before setEventAfterInit and showCreativeList, since it assigns every form
     * field those methods use.
     */
    private fun getHeaderView(): View? {
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // layout params without attaching it there.
        var view = layoutInflater.inflate(R.layout.recycler_item_custom_place_order_header, findViewById<RecyclerView>(R.id.recycler).parent as ViewGroup, false)
        itemLayout = view?.findViewById(R.id.llScrollItem)
        sizeFlowLayout = view?.findViewById(R.id.flowLayout)
        materialFlowLayout = view?.findViewById(R.id.flowLayout2)
        imageSourceFlowLayout = view?.findViewById(R.id.flowLayout3)
        photoFlowLayout = view?.findViewById(R.id.flowLayout4)
        packageFlowLayout = view?.findViewById(R.id.flowLayout5)

        sizeRemarkEditText = view?.findViewById(R.id.etNote1)
        materialRemarkEditText = view?.findViewById(R.id.etNote2)

        heightEditText = view?.findViewById(R.id.etHeight)
        yearTextView = view?.findViewById(R.id.tvYear)
        monthTextView = view?.findViewById(R.id.tvMonth)
        dayTextView = view?.findViewById(R.id.tvDay)
        countEditText = view?.findViewById(R.id.etCount)

        scrollAdapter = CustomPlaceOrderScrollAdapter()
        // Tapping a scrolled item sends its title and cover URL to the presenter, with null values
        // sent as "".
        scrollAdapter?.setOnManualItemClickListener(object : CustomPlaceOrderScrollAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, bo: GoodsClassifyBo?) {
                presenter?.setItemTitle(bo?.title ?: "")
                presenter?.setItemCoverUrl(bo?.coverUrl ?: "")
            }
        })

        return view
    }

    /**
     * Loads any source Glide accepts with the rounded options, unlike the photo slots, which use
     * baseOptions.
     */
    private fun loadImage(imageView: ImageView, any: Any) {
        GlideApp.with(this)
                .load(any)
                .apply(ImageOptions.roundedOptions())
                .into(imageView)
    }


}
