/*
 * Callback for subject-comment vote requests that ignores both the success and the failure result.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo

class LikeSubjectObserver : NetCallback<EmptyNo>() {
    override fun onSuccess(no: EmptyNo?) {
    }

    override fun onFail(no: EmptyNo?) {
    }

}
