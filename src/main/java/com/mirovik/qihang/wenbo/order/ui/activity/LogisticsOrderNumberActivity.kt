/*
 * Runs a screen where a logistics order number and a phone number are typed or scanned, keeping
 * two EditText fields and a presenter in step. initPresenter creates and attaches the presenter,
 * initialize passes it the bundle, and setEventAfterInit wires clicks and text watchers that
 * forward each edit to it. The presenter drives the view back through setNumber, setPhone, the
 * focus requests and the loading methods. Every presenter call is null-safe, so any call made
 * before initPresenter does nothing.
 */
package com.mirovik.qihang.wenbo.order.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.order.contract.LogisticsOrderNumberContract
import com.mirovik.qihang.wenbo.order.presenter.LogisticsOrderNumberPresenter

class LogisticsOrderNumberActivity : BaseAppCompatActivity(), LogisticsOrderNumberContract.View {

    private var presenter: LogisticsOrderNumberContract.Presenter? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_logistics_order_number
    }

    override fun initGDirector() {
        // Wraps the scroll view, so showLoading swaps it for the loading layout and hideLoading
        // brings it back through showContent.
        val mGDirector = StatusLayoutManager.Builder(findViewById<NestedScrollView>(R.id.scrollView))
                .setLoadingLayoutId(R.layout.layout_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
        this.mGDirector = mGDirector
    }

    override fun queryDataWhenCreate() {

    }

    override fun initPresenter() {
        presenter = LogisticsOrderNumberPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun viewWillAppear() {

    }

    override fun setNumber(number: String?) {
        // A null number clears the field. Because setText fires the etNumber watcher, the value
        // also goes back to presenter.setNumber and updates the clear button's visibility.
        findViewById<EditText>(R.id.etNumber)?.setText(number ?: "")
    }

    override fun showLoading() {
        mGDirector?.showLoading()
    }

    override fun setPhone(phone: String?) {
        findViewById<EditText>(R.id.etPhone)?.setText(phone ?: "")
    }

    override fun viewWillDisappear() {}

    override fun initialize() {
        val gGuitar = findViewById<GNavigationBar>(R.id.titleBar)
        (gGuitar?.tvTitle as TextView).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        presenter?.setConfig(mBundle)
        // Asks for the soft keyboard to be shown whenever this window gains focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun setEventAfterInit() {

        findViewById<RelativeLayout>(R.id.rlQrCode)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // 打开二维码扫描
                presenter?.startQRCode()
            }

        })

        findViewById<RelativeLayout>(R.id.rlClear)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Clearing goes through setNumber, so the watcher then hides rlClear and sends an
                // empty string to the presenter.
                setNumber("")
            }

        })

        findViewById<RelativeLayout>(R.id.rlSubmit)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                presenter?.submit()
            }
        })

        findViewById<EditText>(R.id.etNumber)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                // INVISIBLE rather than GONE keeps rlClear's space in the layout. For example,
                // typing "1" shows the button and deleting back to "" hides it, and the row does
                // not shift either way.
                when (s.length > 0) {
                    true -> findViewById<RelativeLayout>(R.id.rlClear)?.visibility = View.VISIBLE
                    false -> findViewById<RelativeLayout>(R.id.rlClear)?.visibility = View.INVISIBLE
                }
                // The concatenation turns the CharSequence into a String before it reaches the
                // presenter.
                presenter?.setNumber("" + s)
            }
        })
        findViewById<EditText>(R.id.etPhone)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) return
                presenter?.setPhone("" + s)
            }
        })

    }

    override fun requestPhoneFocus() {
        findViewById<EditText>(R.id.etPhone)?.requestFocus()
        // Focus is requested first, so the keyboard opens for etPhone.
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.etPhone))
    }

    override fun requestNumberFocus() {
        findViewById<EditText>(R.id.etNumber)?.requestFocus()
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.etNumber))
    }

    override fun hideLoading() {
        mGDirector?.showContent()
    }

    override fun detachView() {
        // Pairs with the attachView call in initPresenter.
        presenter?.detachView()
    }
}
