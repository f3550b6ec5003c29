/*
 * Copies a checkbox's checked state into an article on each click.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.CheckBox
import com.mirovik.qihang.wenbo.pojo.bo.Article2Bo

class ArticleCheckListener(private val article: Any, private val checkBox: CheckBox) : View.OnClickListener {
    /**
     * The article must be an Article2Bo, or the cast throws ClassCastException.
     */
    override fun onClick(v: View?) {
        (article as Article2Bo).setCheck(checkBox.isChecked)
    }
}
