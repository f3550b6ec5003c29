/*
 * A full-screen dialog for choosing a phone model: a three-column grid of brands, and below it a
 * three-column grid of that brand's models. setData stores one model list per brand, in the same
 * order as the brand list. Tapping a brand clears the model choice and shows that brand's models;
 * tapping a model records its position. The confirm button checks that a model is chosen, passes
 * it to the listener and closes the dialog. Register the listener with setOnSelectListener first,
 * because with no listener, confirm does nothing.
 */
package com.mirovik.qihang.wenbo.customization.cultural.ui.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.bo.PhoneStyleBo
import com.mirovik.qihang.wenbo.widget.FullScreenDialog

/**
 * description:选择机型
 */

class SelectPhoneDialog(context: Context) : FullScreenDialog(context) {


    /**
     * Position of the highlighted brand, which is also the index into typesData; it starts at the
     * first brand.
     */
    private var brandsSelectIndex = 0
    /**
     * Position of the chosen model within the list now shown; -1 means no model is chosen, and
     * confirm rejects that.
     */
    private var typesSelectIndex = -1
    /**
     * The outer index matches the brand position, so typesData[2] holds the models of the third
     * brand.
     */
    private var typesData: List<List<PhoneStyleBo.TypesBean>>? = null
    private var brandsAdapter: BaseQuickAdapter<String, BaseViewHolder>? = null
    private var typesAdapter: BaseQuickAdapter<PhoneStyleBo.TypesBean, BaseViewHolder>? = null
    private var listener:((PhoneStyleBo.TypesBean)->Unit)? = null

    init {
        this.initView()
    }

    /**
     * True while no data has been set or the outer list is empty; inner lists are not checked, so
     * a single empty inner list counts as not empty.
     */
    val isEmpty:Boolean
        get(){
            typesData?.run {
                return this.isEmpty()
            }
            return true
        }

    /**
     * 设置数据
     */
    public fun setData(brands:List<String>?,types:List<List<PhoneStyleBo.TypesBean>>){
        this.typesData = types
        brandsAdapter?.setNewData(brands)
        // Uses the brand index kept from any earlier pick; if types has no entry at that
        // index, the model list is shown empty.
        typesAdapter?.setNewData(types.getOrNull(brandsSelectIndex))
    }


    /**
     * Recolors the cell's existing background, which must be a GradientDrawable or the cast
     * throws; a selected cell gets c_ffffff text on c_ddbf85, any other cell c_333333 on c_eeeeee.
     */
    private fun setChecked(view:TextView,isChecked:Boolean){
        if(isChecked){
            view.setTextColor(ContextCompat.getColor(context,R.color.c_ffffff))
            val m = view.background as GradientDrawable
            m.setColor(ContextCompat.getColor(context,R.color.c_ddbf85))
            view.background = m
        }else{
            view.setTextColor(ContextCompat.getColor(context,R.color.c_333333))
            val m = view.background as GradientDrawable
            m.setColor(ContextCompat.getColor(context,R.color.c_eeeeee))
            view.background = m
        }
    }

    /**
     * 选择机型
     */
    fun setOnSelectListener(listener: (PhoneStyleBo.TypesBean) -> Unit) {
        this.listener = listener
    }

    /**
     * 初始化
     */
    private fun initView() {
        setContentView(R.layout.dialog_cultural_select_phone)
        val title = findViewById<GNavigationBar>(R.id.titleBar)
        title.setIvBackClickListener(object: GNavigationBar.BackClickListener {
            override fun onBackClick(view: View?) {
               dismiss()
            }
        })
        //品牌选择
        val rvBrand = findViewById<RecyclerView>(R.id.rvBrand)
        rvBrand.layoutManager = GridLayoutManager(context,3)
        brandsAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cultural_select_phone_type) {
            override fun convert(helper: BaseViewHolder?, item: String?) {
                val view = helper?.getView<TextView>(R.id.tvName)
                view?.setText(item)
                // Each tap calls notifyDataSetChanged, which rebinds every cell, so only the cell
                // at brandsSelectIndex stays highlighted.
                setChecked(view!!,brandsSelectIndex == helper.adapterPosition)
            }
        }
        brandsAdapter!!.setOnItemClickListener{adapter, view, position ->
            brandsSelectIndex = position
            // Model positions belong to the previous brand's list, so without this reset, confirm
            // could return the model at the same position of the new brand.
            typesSelectIndex = -1
            brandsAdapter?.notifyDataSetChanged()
            // With 3 brands but 2 model lists, tapping the third brand gives 2 < 2, which is
            // false, so the model grid keeps its old list.
            if (brandsSelectIndex<(typesData?.size ?: 0)){
                typesAdapter?.setNewData(typesData!![brandsSelectIndex])
            }
        }
        rvBrand.adapter = brandsAdapter

        //机型选择
        val rvType = findViewById<RecyclerView>(R.id.rvType)
        rvType.layoutManager = GridLayoutManager(context,3)
        typesAdapter = object : BaseQuickAdapter<PhoneStyleBo.TypesBean, BaseViewHolder>(R.layout.item_cultural_select_phone_type) {
            override fun convert(helper: BaseViewHolder?, item: PhoneStyleBo.TypesBean?) {
                val view = helper?.getView<TextView>(R.id.tvName)
                view?.setText(item!!.text)
                setChecked(view!!,typesSelectIndex == helper.adapterPosition)
            }
        }
        typesAdapter!!.setOnItemClickListener{adapter, view, position ->
            typesSelectIndex = position
            typesAdapter?.notifyDataSetChanged()
        }
        rvType.adapter = typesAdapter

        findViewById<View>(R.id.tvConfirm).setOnClickListener {

            // After any brand tap this index is -1, so the user must pick a model again.
            if (typesSelectIndex<0){
                ToastUtils.showShort("请先选择手机型号")
                return@setOnClickListener
            }
            // Checks the index against the list now shown before reading it.
            if(listener!=null && typesSelectIndex<typesAdapter!!.data.size){
                val item = typesAdapter!!.data[typesSelectIndex]
                listener?.invoke(item)
                dismiss()
            }
        }
    }
}
