// Stand-in for EasyFloat 1.x (not served): the callbacks of one float, set in registerCallback { }.
package com.lzf.easyfloat

import android.view.View

class FloatCallbacks {
    internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
    internal var dismiss: (() -> Unit)? = null

    /** Whether the float was created, why not, and its view. */
    fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) {
        createResult = action
    }

    fun dismiss(action: () -> Unit) {
        dismiss = action
    }
}
