package com.mirovik.qihang.wenbo.global.adapter

import android.view.View
import android.widget.CheckBox
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleCheckClickListener internal constructor(private val article: Any?, private val checkBox: CheckBox):
        View.OnClickListener {
    /**
     * Copies checkBox.isChecked into the article, which must be a non-null Article2Bo.
     */
    override fun onClick(v: View?) {
        (article as Article2Bo).check = checkBox.isChecked
    }
}
