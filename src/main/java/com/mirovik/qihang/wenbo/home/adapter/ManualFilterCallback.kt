/*
 * Opens the blog list screen filtered by a clicked manual's skill, titled with its skill name.
 */
package com.mirovik.qihang.wenbo.home.adapter

import com.mirovik.qihang.wenbo.blog.ui.fragment.BlogListFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.JsonUtils3

class ManualFilterCallback : CustomManualScrollAdapter.OnItemClickListener {
    /**
     * position is unused; a null bo opens the list with empty filter data and an empty title.
     */
    override fun onItemClick(position: Int, bo: CustomManualBo?) {
        val shell = ShellBo()
        shell.mode = "filter"
        shell.data = bo?.skill ?: ""
        // BlogListFragment gets its arguments as this JSON string, not as the object.
        val json = JsonUtils3.getInstance().toJson(shell)
        AppRouter.getInstance().openShell(BlogListFragment::class.java.name, json, bo?.skillName ?: "")
    }
}
