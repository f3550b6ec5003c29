/*
 * Singleton listener that opens the Shell page in normal mode. Each tap builds a fresh ShellBo
 * with mode "normal", serializes it to JSON and hands it to AppRouter together with
 * GoodsTabFragment's class name.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.util.JsonUtils3

/**
 * 以normal模式打开Shell页面
 */
internal object ShellOpenClickListener : View.OnClickListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 7627, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        val bo = ShellBo()
        bo.mode = "normal"
        // toJson2 turns the ShellBo into the JSON string that openShell receives as its second
        // argument.
        val json: String = JsonUtils3.getInstance().toJson2(bo)
        // The page is addressed by GoodsTabFragment's class name.
        AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name, json)
    }
}
