/*
 * Form for adding or editing a delivery address. The presenter reads the extras in setConfig and,
 * when editing, fills the form through showAddress. The area dialog reports its picks to the
 * presenter, which is its listener, and the presenter shows them here through showArea. Save hands
 * the trimmed name, phone and street with the default flag to the presenter, which does the
 * saving.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.contract.AddressContract
import com.mirovik.qihang.wenbo.mine.presenter.AddressPresenter
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import com.mirovik.qihang.wenbo.pojo.po.Area
import com.mirovik.qihang.wenbo.pojo.po.City
import com.mirovik.qihang.wenbo.pojo.po.Province
import com.mirovik.qihang.wenbo.widget.dialog.areapick.AreaPickDialog
import kotlinx.android.synthetic.main.activity_address.*

/**
 * 新增、编辑收货地址："event" 为保存后发出的事件，"data" 为要编辑的地址
 */
class AddressActivity : BaseAppCompatActivity(), AddressContract.View {

    private var mPresenter: AddressContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_address

    override fun initPresenter() {
        mPresenter = AddressPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        // the layout's title is the editor's
        if (intent?.extras?.getString("data").isNullOrEmpty()) titleBar?.tvTitle?.setText(R.string.mine_address_add)
        // Null extras are passed on as null; the presenter decides what to do with them.
        mPresenter?.setConfig(intent?.extras)
    }

    override fun setEventAfterInit() {
        tvArea?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The soft keyboard is closed before the area dialog opens.
                KeyboardUtils.hideSoftInput(this@AddressActivity)
                // Level 3 picks province, city and district.
                AreaPickDialog.Builder()
                        .setFragmentManager(supportFragmentManager)
                        .setListener(mPresenter)
                        .setLevel(3)
                        .build()
                        .show()
            }
        })
        btnSave?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Text fields are trimmed; the default flag is false unless the box is checked.
                mPresenter?.saveAddress(etName?.text?.toString()?.trim(), etPhone?.text?.toString()?.trim(),
                        etStreet?.text?.toString()?.trim(), cbDefault?.isChecked == true)
            }
        })
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun showAddress(bo: AddressBo) {
        // Null fields are shown as empty text.
        etName?.setText(bo.userName ?: "")
        etPhone?.setText(bo.telephone ?: "")
        etStreet?.setText(bo.streetAddress ?: "")
        // The area line is the display address with the street cut off its end, e.g. "P C A S"
        // with street "S" shows "P C A "; if it does not end with the street it is shown whole.
        tvArea?.text = bo.displayAddress?.removeSuffix(bo.streetAddress ?: "")
        // Only isDefault equal to 1 checks the box; any other value leaves it unchecked.
        cbDefault?.isChecked = bo.isDefault == 1
    }

    override fun showArea(province: Province?, city: City?, area: Area?) {
        // A missing level shows as empty between the spaces, e.g. a province alone gives "P"
        // followed by two spaces.
        tvArea?.text = (province?.name ?: "") + " " + (city?.name ?: "") + " " + (area?.name ?: "")
    }
}
