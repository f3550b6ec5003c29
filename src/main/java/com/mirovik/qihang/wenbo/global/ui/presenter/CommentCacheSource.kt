/*
 * Emits the comment-draft MMKV store to each subscriber when the helper can open it; when the
 * helper returns null, nothing is emitted.
 */
package com.mirovik.qihang.wenbo.global.ui.presenter

import com.mirovik.qihang.wenbo.util.MmkvHelper
import com.tencent.mmkv.MMKV
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object CommentCacheSource : ObservableOnSubscribe<MMKV> {
    override fun subscribe(emitter: ObservableEmitter<MMKV>) {
        MmkvHelper.getMmkv("sp_comment_input_cache")?.apply {
            emitter.onNext(this)
        }
    }

}
