/*
 * Drives an editor screen for decorating a canvas bag, phone case or T-shirt, one pager page per
 * product, where each page's views are found through the tags "editor_N", "bg_N" and "scene_N" for
 * the current page index. The presenter loads style data, and refreshAllStyle spreads it to the
 * style and element dialogs and to the colour swatch list. Changing tab points the colour list at
 * the visible editor's selection and applies that product's default background. Submitting goes
 * through the phone-model dialog for phone cases only, then the works dialog, whose confirm calls
 * commitData; commitData needs a background colour already stored in mBgColorMap for that product.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.customization.cultural.adapter.StickerAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalStickContract
import com.mirovik.qihang.wenbo.customization.cultural.presenter.CulturalStickPresenter
import com.mirovik.qihang.wenbo.customization.cultural.ui.dialog.SelectElementDialog
import com.mirovik.qihang.wenbo.customization.cultural.ui.dialog.SelectPhoneDialog
import com.mirovik.qihang.wenbo.customization.cultural.ui.dialog.SelectStyleDialog
import com.mirovik.qihang.wenbo.customization.cultural.ui.dialog.ShowWorksDialog
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.CustomizedStyleBo
import com.mirovik.qihang.wenbo.pojo.bo.PhoneStyleBo
import com.mirovik.qihang.wenbo.pojo.po.StickCompound
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.sticker.ImageEditorView
import com.mirovik.qihang.wenbo.widget.sticker.item.BitmapSticker
import com.mirovik.qihang.wenbo.widget.sticker.item.Sticker
import com.mirovik.qihang.wenbo.widget.sticker.item.TextSticker
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader
import kotlinx.android.synthetic.main.activity_cultural_sticker.*
import java.util.HashMap

/**
 * 自定义文创的编辑页面
 */
class CulturalStickerActivity : BaseAppCompatActivity(), CulturalStickContract.View {
    /**
     * Created in initPresenter; every call goes through ?. so calls made before then do nothing.
     */
    private var mPresenter: CulturalStickContract.Presenter? = null
    private var mStyleData: CustomizedStyleBo? = null
    private var mColorAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    /**
     * The colour marked as selected in the swatch list and given to new text stickers; parseColor
     * also returns it for a null input. Starts as 0 until a sticker or swatch sets it.
     */
    private var mCurrentColor = 0
    /**
     * Set by the phone dialog's listener and read when building the SKU for a phone-case commit.
     */
    private var mPhoneType: PhoneStyleBo.TypesBean? = null

    companion object {
        const val TYPE_BAG = 1  //帆布袋
        const val TYPE_PHONE = 2 //手机壳
        const val TYPE_TSHIRT = 3 //T恤
    }

    /**
     * Indexed by pager position and kept parallel to typeNames, so position 1 maps to TYPE_PHONE
     * and "手机壳".
     */
    private val typeIds = arrayOf(TYPE_BAG, TYPE_PHONE, TYPE_TSHIRT)
    private val typeNames = arrayOf("帆布袋", "手机壳", "T恤")
    private fun initTabLayout() {
        // 添加选择事件
        val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Styles the tab as selected, then works on the editor of the pager's current page
            // rather than on the page of the tab argument. It re-registers the select listener so
            // colour-list updates follow the visible editor.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val ivIndicator = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvName = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvName?.setTextColor(ContextCompat.getColor(this@CulturalStickerActivity, R.color.c_333333))
                ivIndicator?.visibility = View.VISIBLE
                tvName?.textSize = 17f
                val editor = getCurrentEditor()
                refreshUIBySticker(editor?.getTouchedSticker())
                refreshStyleByTypeId(editor?.getType())
                editor?.setOnSelectListener(object : ImageEditorView.OnSelectListener {
                    override fun onSelect(sticker: Sticker?) {
                        refreshUIBySticker(sticker)
                    }
                })
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val ivIndicator = tab?.customView?.findViewById<ImageView>(R.id.ivBottom)
                val tvName = tab?.customView?.findViewById<TextView>(R.id.tvTab)
                tvName?.setTextColor(ContextCompat.getColor(this@CulturalStickerActivity, R.color.c_999999))
                ivIndicator?.visibility = View.INVISIBLE
                tvName?.textSize = 14f
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
        // Registered before the mediator attaches, so the first-tab styling done inside the
        // mediator below uses this same listener.
        tabLayout.setOnTabSelectedListener(tabListener)
        viewPager.adapter = StickerAdapter(typeIds)
        // With three pages, a limit of 2 keeps every page alive from any position, so tag lookups
        // such as "editor_2" in setElement can find views on pages that are not shown.
        viewPager.offscreenPageLimit = 2
        // Builds each custom tab view; tab 0 is styled as selected and the rest as unselected,
        // giving the initial look before any selection event happens.
        TabLayoutMediator(tabLayout, viewPager, TabLayoutMediator.TabConfigurationStrategy { tab, i ->
            val tabView = LayoutInflater.from(this@CulturalStickerActivity)
                    .inflate(R.layout.tablayout_item_common, tabLayout, false)
            tabView?.findViewById<TextView>(R.id.tvTab)?.text = typeNames[i]
            tab.customView = tabView
            if (i == 0) {
                tabListener.onTabSelected(tab)
            } else {
                tabListener.onTabUnselected(tab)
            }
        }).attach()

        // 设定默认select
        val defaultSelect = if (mBundle != null) mBundle!!.getInt("tab") else 0
        // The start tab comes from the bundle's "tab" int or defaults to 0, and is set without
        // animation.
        viewPager.setCurrentItem(defaultSelect,false)
    }

    /**
     * Clears the current editor's selection, then asks BitmapLoader for a bitmap of the current
     * scene view; null when there is no scene view.
     */
    private val currentBitmap: Bitmap?
        get() {
            getCurrentEditor()?.deselectAll()
            return BitmapLoader.getBitmap(currentScene)
        }

    /**
     * Example: "0xFF8800" becomes "#FF8800" and parses to that colour; text that cannot be parsed
     * falls back to Color.WHITE, and null falls back to mCurrentColor.
     */
    private fun parseColor(color: String?): Int {
        if (color == null) return mCurrentColor

        return try {
            Color.parseColor(color.replace("0x", "#"))
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    /**
     * Example: on page 2 these look up "bg_2", "scene_2" and "editor_2"; they return null if no
     * view in the pager carries the tag.
     */
    private val currentEditorBg: ImageView?
        get() = viewPager.findViewWithTag("bg_" + viewPager.getCurrentItem())
    private val currentScene: View?
        get() = viewPager.findViewWithTag("scene_" + viewPager.getCurrentItem())

    override fun getCurrentEditor(): ImageEditorView? {
        return viewPager.findViewWithTag("editor_" + viewPager.getCurrentItem())
    }

    private fun getPrice(): Int {
        // Returns 0 when there is no presenter or no data for the current type.
        return mPresenter?.getTypeData(type)?.Price ?: 0
    }

    private val type: Int
        get() = typeIds[viewPager.currentItem]
    private val typeName: String
        get() = typeNames[viewPager.currentItem]

    override fun getLayoutID(): Int {
        return R.layout.activity_cultural_sticker
    }

    override fun initPresenter() {
        mPresenter = CulturalStickPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // Tabs come first because the colour list and setElement both look up pages of the pager.
        initTabLayout()
        initColorList()
        setElement()
    }

    private fun initColorList() {
        rvColor.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        // Each swatch shows the check mark when its colour equals mCurrentColor, and a stroke only
        // for white. A click stores the colour, recolours the editor's selection and rebinds every
        // row so the check mark moves.
        mColorAdapter = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_cultural_select_color) {
            override fun convert(helper: BaseViewHolder, item: String) {
                val ivBqc = helper.getView<ImageView>(R.id.ivColor)
                val ivSelected = helper.getView<ImageView>(R.id.ivSelected)
                val ivStroke = helper.getView<ImageView>(R.id.ivStroke)
                val swatchColor = parseColor(item)
                ivSelected.visibility = if (mCurrentColor == swatchColor) View.VISIBLE else View.GONE
                ivStroke.visibility = if (swatchColor == Color.WHITE) View.VISIBLE else View.GONE
                (ivBqc.background as GradientDrawable).setColor(swatchColor)
                helper.itemView.setOnClickListener {
                    mCurrentColor = swatchColor
                    getCurrentEditor()?.setColor(swatchColor)
                    notifyDataSetChanged()
                }
            }

        }

        rvColor.setAdapter(mColorAdapter)
        rvColor.setNestedScrollingEnabled(false)
    }

    override fun queryDataWhenCreate() {
        mPresenter?.loadData()
    }

    // 把传入的参考图加到每个编辑器上
    private fun setElement() {
        // When "image_url" is present, loads it as a bitmap and adds it to each of the three
        // editors as a sticker named "ref_<id>". The outer post waits for the pager and the inner
        // post for each editor before adding. refreshUIBySticker treats that prefix as the
        // reference image and hides the colour list for it.
        val id = mBundle?.getString("id")
        val imageUrl = mBundle?.getString("image_url")
        if (imageUrl != null) {
            GlideHelper.getRequestManager(this@CulturalStickerActivity).asBitmap()
                    .load(imageUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            for (i in typeNames.indices) {
                                viewPager?.post(Runnable {
                                    val editor = viewPager.findViewWithTag<ImageEditorView>("editor_$i")
                                    editor?.post(
                                            Runnable {
                                                editor.addBitmapSticker(
                                                        resource,
                                                        "ref_$id"
                                                )
                                            })
                                })
                            }
                        }
                    })
        }
    }

    private fun showWorksDialog() {
        // Without user info, opens login instead of the works dialog.
        if (UserManager.getInstance().getUserInfo() == null) {
            AppRouter.getInstance().openLogin()
            return
        }
        // Passes the product name, a fresh capture of the scene (which also clears the selection)
        // and the price.
        getWorksDialog().setData(typeName, currentBitmap, getPrice())
        getWorksDialog().show()
    }

    override fun refreshAllStyle(style: CustomizedStyleBo) {
        // Stores the style first, because refreshStyleByTypeId reads mStyleData for its texture
        // lists.
        mStyleData = style
        val editor = getCurrentEditor()
        refreshStyleByTypeId(editor?.getType())
        getElementDialog().setData(style.materialUrlRoot, style.resources)
        mColorAdapter?.setNewData(style.frontColor)
    }

    override fun refreshPhoneStyle(brands: List<String>, types: List<List<PhoneStyleBo.TypesBean>>) {
        getPhoneDialog().setData(brands, types)
    }

    override fun onNotch(marginTop: Int) {
        val params = flTitleBar.layoutParams as ViewGroup.MarginLayoutParams
        // Only the part of the top inset beyond 35dp is added. Example: at density 2, 35dp is
        // 70px, so marginTop 90 adds 20px and marginTop 60 adds nothing.
        val i = marginTop - SizeUtils.dp2px(35f)
        params.topMargin += if (i > 0) i else 0
    }

    /**
     * Text stickers and bitmap stickers not named "ref_…" make their colour current and show the
     * swatch list; anything else hides it.
     */
    private fun refreshUIBySticker(sticker: Sticker?) {
        // null means the colour list is hidden: no sticker, or the reference bitmap sticker.
        var color: Int? = null
        if (sticker is BitmapSticker) {
            val url = sticker.text
            if (!url.startsWith("ref_")) color = sticker.color
        }
        if (sticker is TextSticker) {
            color = sticker.color
        }
        if (color != null) {
            mCurrentColor = color
            rvColor!!.visibility = View.VISIBLE
            mColorAdapter?.notifyDataSetChanged()
        } else {
            rvColor!!.visibility = View.GONE
        }
    }

    private fun commitData(bitmap: Bitmap?, skuBean: StickCompound.SkuBean?) {
        // Quietly does nothing with no bitmap, or when the current product has no background
        // colour in mBgColorMap yet.
        if (bitmap == null) return
        val type = type
        if (!mBgColorMap.containsKey(type)) return
        // Missing id or url become empty strings; the ref code "ref_<id>" matches the name given
        // to the reference sticker in setElement.
        val id = mBundle?.getString("id") ?: ""
        val url = mBundle?.getString("image_url") ?: ""
        val refInfoBean: StickCompound.RefInfoBean = StickCompound.RefInfoBean()
        refInfoBean.code = "ref_$id"
        refInfoBean.url = url
        val bg = mBgColorMap[type]
        mPresenter?.commitData(id, type, bitmap, bg?:-1, skuBean, refInfoBean)
    }

    override fun viewWillAppear() {}

    override fun viewWillDisappear() {}

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun showLoading() {
        // While the works dialog is open, loading states are shown inside it through
        // worksDirector; otherwise mGDirector is cleared before the base showLoading runs.
        if (getWorksDialog().isShowing) {
            mGDirector = worksDirector
        } else {
            mGDirector = null
        }
        super.showLoading()
    }

    private fun refreshStyleByTypeId(type: Int?) {
        // Null or -1 means there is no editor type, so nothing is changed.
        if (type == null || type == -1) return
        getStyleDialog().setType(type)
        var list: List<String> = emptyList()
        if (type == TYPE_BAG) {
            list = mStyleData?.bagBgTextures ?: emptyList()
            tvSelectStyle.text = "帆布袋样式"
        } else if (type == TYPE_PHONE) {
            list = mStyleData?.phoneBgTextures ?: emptyList()
            tvSelectStyle.text = "手机壳样式"
        } else if (type == TYPE_TSHIRT) {
            list = mStyleData?.tShirtBgTextures ?: emptyList()
            tvSelectStyle.text = "T恤样式"
        }
        // With no textures nothing more happens, so the style dialog keeps whatever data it held
        // before.
        if (list.isEmpty()) return
        getStyleDialog().setData(list)
        // Only the first time a product is seen is its first texture string parsed as a colour,
        // applied to the background with MULTIPLY and stored. Later calls leave a colour the user
        // picked alone.
        if (!mBgColorMap.containsKey(type)) {
            val color = parseColor(list[0])
            currentEditorBg?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            mBgColorMap.put(type, color)
        }
    }

    override fun setEventAfterInit() {
        // Posted so the pager has laid out its pages before the current editor is looked up.
        viewPager.post(Runnable {
            val editor = getCurrentEditor()
            refreshUIBySticker(editor?.getTouchedSticker())
            editor?.setOnSelectListener(object : ImageEditorView.OnSelectListener {
                override fun onSelect(sticker: Sticker?) {
                    refreshUIBySticker(sticker)
                }
            })
        })

        // 添加文字贴纸
        llAddText!!.setOnClickListener(View.OnClickListener {
            val editor = getCurrentEditor()
            // The new text sticker uses mCurrentColor; refreshing afterwards shows the swatch list
            // if the editor now reports that sticker as touched.
            editor?.addTextSticker("万事如意", mCurrentColor)
            refreshUIBySticker(editor?.getTouchedSticker())
        })

        // 选择元素弹窗
        llAddImage!!.setOnClickListener(View.OnClickListener {
            // An empty dialog triggers a reload, whose results arrive through refreshAllStyle; the
            // dialog is shown at once either way.
            if (getElementDialog().isEmpty) {
                mPresenter?.loadData()
            }
            getElementDialog().show()
        })

        // 选择样式
        llSelectStyle!!.setOnClickListener(View.OnClickListener {
            if (getStyleDialog().isEmpty) {
                mPresenter?.loadData()
            }
            getStyleDialog().show()
        })

        // 提交按钮
        tvComplete!!.setOnClickListener(View.OnClickListener {
            // A phone case needs a model first; picking one in the phone dialog then opens the
            // works dialog.
            if (type == TYPE_PHONE) {
                if (getPhoneDialog().isEmpty) {
                    mPresenter?.loadData()
                }
                getPhoneDialog().show()
            } else {
                showWorksDialog() }
        })

        // 选择手机型号
        getPhoneDialog().setOnSelectListener { phone ->
            mPhoneType = phone
            showWorksDialog()
        }

        // 选择背景颜色
        getStyleDialog().setOnSelectListener { color ->
            currentEditorBg?.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
            // Stored under the editor's type, which is the key commitData checks before
            // committing.
            getCurrentEditor()?.let { mBgColorMap[it.type] = (color) }
        }

        // 选择图片
        getElementDialog().setOnSelectListener { bitmap, name, color ->
            val stickerColor = parseColor(color)
            val editor = getCurrentEditor()
            editor?.addBitmapSticker(bitmap, stickerColor, name)
            refreshUIBySticker(editor?.getTouchedSticker())
        }

        // 创作弹窗
        getWorksDialog().setOnSelectListener { worksBitmap, confirm ->
            if (confirm) {
                // For phone cases the SKU comes from mPhoneType, which the phone dialog set before
                // the works dialog opened.
                val type = type
                if (type == TYPE_PHONE) {
                    val skuBean: StickCompound.SkuBean = StickCompound.SkuBean()
                    skuBean.skuCode = mPhoneType?.id
                    skuBean.skuName = mPhoneType?.text
                    commitData(worksBitmap, skuBean)
                } else {
                    commitData(worksBitmap, null)
                }
            } else {
                // 表示删除贴纸
                val editor = getCurrentEditor()
                editor?.removeSelectedSticker()
            }
        }
    }

    /**
     * Each dialog is built on first access with this activity as its context, and the same
     * instance is reused after that.
     */
    private val mPhoneDialogLazy = lazy {SelectPhoneDialog(this)}
    private val mStyleDialogLazy = lazy {SelectStyleDialog(this)}
    private val mElementDialogLazy = lazy { SelectElementDialog(this) }
    private val mShowWorksDialogLazy = lazy {ShowWorksDialog(this)}
    private fun getPhoneDialog(): SelectPhoneDialog {
        return mPhoneDialogLazy.value
    }
    private fun getStyleDialog(): SelectStyleDialog {
        return mStyleDialogLazy.value
    }

    private fun getElementDialog(): SelectElementDialog {
        return mElementDialogLazy.value
    }

    /**
     * Maps a product type id to the background colour applied to its page; it is filled by
     * refreshStyleByTypeId or the style dialog and read by commitData.
     */
    private var mBgColorMap: HashMap<Int, Int> = hashMapOf()

    private fun getWorksDialog(): ShowWorksDialog {
        return mShowWorksDialogLazy.value
    }

    /**
     * Wraps the works dialog's view in a status layout manager with loading and error layouts; it
     * is used only by showLoading.
     */
    private val mWorksDirectorLazy = lazy {
        GDirector.Builder(getWorksDialog().view).setEmptyLayoutId(R.layout.layout_loading)
                .setErrorLayoutId(R.layout.layout_no_signal).setLoadingText("正在加载...").build()
    }

    private val worksDirector: GDirector
        get() = mWorksDirectorLazy.value
}
