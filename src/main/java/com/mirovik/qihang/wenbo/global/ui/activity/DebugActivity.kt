/*
 * A debug screen for editing the web base URL, opening any URL in the common web view, and setting
 * up and starting a local Robust hot patch. initialize fills the fields and switches from
 * SharedPreferences keys, and the save button writes the same keys back. The open and patch
 * buttons act on what the fields currently hold, without saving it. The presenter is created and
 * attached in initPresenter and released in detachView.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.meituan.robust.PatchExecutor
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.DebugContract
import com.mirovik.qihang.wenbo.search.presenter.DebugPresenter
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.patch.PatchCallback
import com.mirovik.qihang.wenbo.patch.PatchManipulator
import kotlinx.android.synthetic.main.activity_debug.*
import java.io.File

class DebugActivity : BaseAppCompatActivity(), DebugContract.View {

    private var presenter: DebugContract.Presenter? = null

    override fun initPresenter() {
        // The activity is passed twice: once as the context-like first argument and once as the
        // contract view.
        presenter = DebugPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun queryDataWhenCreate() {
    }

    override fun initialize() {
        // An empty stored value falls back to the built-in default, so the field is never shown
        // blank on first launch.
        var baseUrl = SPUtils.getInstance().getString("sp_web_base_url", "")
        if (baseUrl.isEmpty()) {
            baseUrl = "http://api.example/"
        }
        etUrl1.setText(baseUrl)
        // The web view field is prefilled from the stored base URL as well
        var url = SPUtils.getInstance().getString("sp_web_base_url", "")
        if (url.isEmpty()) {
            url = "http://api.example/"
        }
        etUrl2.setText(url)

        // The default patch folder is a "robust" subfolder of the external cache directory, ending
        // with a separator. It is used only when no path is stored.
        val path = "${this.externalCacheDir?.path}${File.separator}robust${File.separator}"
        val logs = SPUtils.getInstance().getBoolean("sp_local_patch_log", false)
        val switch = SPUtils.getInstance().getBoolean("sp_local_patch_switch", false)
        var localPath = SPUtils.getInstance().getString("sp_local_patch_path", path)
        switch_patch_log.isChecked = logs
        switch_patch.isChecked = switch
        etPatch.setText(localPath)
    }

    override fun setEventAfterInit() {
        btn_open.setOnClickListener {
            // The URL is read from the field as typed, so it can be tested without saving it.
            AppRouter.getInstance().openCommonWebView(JsCallData(etUrl2.text.toString()))
        }
        btnSave.setOnClickListener {
            SPUtils.getInstance().put("sp_web_base_url", etUrl1.text.toString())
            // This runs right after the new base URL is written and before the screen closes.
            WebUrls.initUrls()
            SPUtils.getInstance().put("sp_local_patch_log", switch_patch_log.isChecked)
            SPUtils.getInstance().put("sp_local_patch_switch", switch_patch.isChecked)
            SPUtils.getInstance().put("sp_local_patch_path", etPatch.text.toString())
            close()
        }
        btn_patch.setOnClickListener {
            // The log switch's current state is used even if it has not been saved, so toggling it
            // affects this run immediately.
            val logs = switch_patch_log.isChecked
            PatchExecutor(
                Utils.getApp(),
                PatchManipulator(true, logs),
                PatchCallback(logs)
            ).start()
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_debug
    }
}
