package com.mirovik.qihang.wenbo.blog.ui.activity

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.gson.reflect.TypeToken
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta

/**
 * The local drafts of the publish pages: the question on leaving, and the text of a short draft.
 */
object PublishDrafts {

    /**
     * Asks on leaving an unfinished post whether to keep it as a draft.
     */
    fun showSaveDialog(context: Context, onSave: () -> Unit, onDiscard: () -> Unit) {
        AlertDialog.Builder(context)
                .setMessage(R.string.blog_save_draft)
                .setPositiveButton(R.string.blog_save) { _, _ -> onSave() }
                .setNegativeButton(R.string.blog_discard) { _, _ -> onDiscard() }
                .show()
    }

    /**
     * A short draft keeps its text as a one-block list; "" when there is none.
     */
    fun textOf(article: Article?): String {
        val type = object : TypeToken<ArrayList<SummaryMeta>>() {}.type
        val metas: ArrayList<SummaryMeta>? = GsonUtils.getInstance().fromJson(article?.content, type)
        return metas?.firstOrNull()?.content ?: ""
    }
}
