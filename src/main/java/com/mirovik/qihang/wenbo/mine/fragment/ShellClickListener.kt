/*
 * One shared click listener that opens a shell screen hosting GoodsTabFragment. It passes along a
 * ShellBo set to "normal" mode and serialized to JSON.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.view.View
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

class ShellClickListener private constructor() : View.OnClickListener {

    override fun onClick(v: View?) {
        val shellBo = ShellBo()
        shellBo.mode = "normal"
        val shellBoJson = GsonUtils.getInstance().toJson2(shellBo)
        AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name, shellBoJson)
    }

    companion object {
        /**
         * The class has no fields, so all views can share this single instance.
         */
        val instance = ShellClickListener()
    }
}
