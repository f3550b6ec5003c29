/*
 * Makes a view clickable again when run, ending a delayed click lock.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.view.View

internal class ClickableResetTask constructor(private val view: View) : Runnable {

    override fun run() {
        view.isClickable = true
    }
}
