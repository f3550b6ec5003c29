/*
 * Subclasses ServiceConsultClickListener only to return a constant from getUserId.
 */
package com.mirovik.qihang.wenbo.goods.ui.activity

import com.mirovik.qihang.wenbo.listener.ServiceConsultClickListener

class ThrottledClickListener : ServiceConsultClickListener() {

    override fun getUserId(): Int {
        return 10000
    }

}
