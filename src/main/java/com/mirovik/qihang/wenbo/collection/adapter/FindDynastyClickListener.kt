/*
 * On a tap on a row's dynasty label, opens CollectionSearchPage in a shell. The ShellBo carries
 * the dynasty name as its tab, the item serialized to JSON as data, and a dynasty search mode, and
 * the whole ShellBo is passed as JSON. A search click is tracked after the page is opened.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.view.View
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchPage
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils

class FindDynastyClickListener(private val item: CollectionBo) : View.OnClickListener {

    override fun onClick(v: View) {
        var data = GsonUtils.getInstance().toJson(item)
        // A null serialization is replaced with an empty string, so the shell always gets a string
        // as data.
        if (data == null) data = ""

        val shellBo = ShellBo()
        shellBo.setTab(item.dynastyName)
        shellBo.setData(data)
        shellBo.setMode("collection_search_dynasty_key")

        val modal = GsonUtils.getInstance().toJson(shellBo)
        AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, modal)

        ClickTracker.trackCollectionSearch()
    }
}
