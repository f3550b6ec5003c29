/*
 * Adds and removes items in a rich-editor list held by a RichAdapter. addMeta adds an item and,
 * after an image, makes sure a SummaryMeta text item follows it. removeMeta finds the item's index
 * and hands it to removeAt, which deletes only when the list has at least four items and keeps a
 * text item that directly follows an image. Both paths change the hint of the SummaryMeta at index
 * 2 when the list holds exactly four items. Each override first calls PatchProxy.proxy and returns
 * early if it reports the call as supported.
 */
package com.mirovik.qihang.wenbo.widget.richeditor.meta

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.widget.richeditor.adapter.RichAdapter
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta

/**
 * 富文本管理器
 */
class RichMetaManager<T : Meta>(private var adapter: RichAdapter<T>?) : IStrategy {
    override fun addMeta(meta: Any) {
        if (PatchProxy.proxy(arrayOf(meta),
                this,
                changeQuickRedirect,
                false,
                15015,
                arrayOf(Any::class.java),
                Void.TYPE).isSupported) {
            return
        }
        // When the focus is at position 1 and the new item is an image, focusPositionPlus is
        // called before the add.
        if (adapter != null && adapter!!.getFocusPosition() == 1 && meta is ImageMeta) {
            adapter?.focusPositionPlus()
            adapter?.addData(meta as T)
        } else {
            adapter?.addData(meta as T)
        }
        // This check runs after the add, so reaching exactly four items clears the hint of the
        // SummaryMeta at index 2 and refreshes that row.
        if (adapter?.getData()?.size == 4) {
            val summaryMeta = adapter?.getData()?.get(2)
            if (summaryMeta is SummaryMeta) {
                summaryMeta.hint = ""
                adapter?.notifyItemChanged(2)
            }
        }
        if (meta is ImageMeta) {
            val position = adapter?.getFocusPosition() ?: 0

            // 获取列表大小
            val size = adapter?.getData()?.size ?: 0
            if (size == 0) return
            // With size 4 and focus 3, a SummaryMeta is added; with focus 1, index 2 is checked
            // and one is added only if it isn't a SummaryMeta.
            if (position == size - 1) {
                // 最后一个为图片
                adapter?.addData(SummaryMeta() as T)
            } else {
                // 不是最后一个为图片，则判断下个是否是文字
                val nextMeta: Meta? = adapter?.getData()?.get(position + 1)
                if (nextMeta !is SummaryMeta) {
                    // 下一个元素不是文字
                    adapter?.addData(SummaryMeta() as T)
                }
            }
        }
    }

    override fun removeMeta(meta: Any) {
        if (PatchProxy.proxy(arrayOf(meta),
                this,
                changeQuickRedirect,
                false,
                15016,
                arrayOf(Any::class.java),
                Void.TYPE).isSupported) {
            return
        }
        if (adapter == null || adapter!!.getData() == null) return
        var index = -1
        var i = 0
        // The loop never breaks, so with duplicate equal items the last matching index wins.
        for (curMeta in adapter!!.getData()) {
            if (curMeta == meta) {
                index = i
            }
            i++
        }
        if (index != -1) {
            removeAt(index)
        }

    }

    override fun removeAt(position: Int) {
        if (PatchProxy.proxy(arrayOf(position),
                this,
                changeQuickRedirect,
                false,
                15017,
                arrayOf(Int::class.javaPrimitiveType),
                Void.TYPE).isSupported) {
            return
        }
        // This check runs before the removal, so a list of four items gets the "内容" hint back on
        // index 2.
        if (adapter?.getData()?.size == 4) {
            val summaryMeta = adapter?.getData()?.get(2)
            if (summaryMeta is SummaryMeta) {
                summaryMeta.hint = "内容"
                adapter?.notifyItemChanged(2)
            }
        }
        // Positions 0 to 3 skip this guard; removing index 5 returns with no change when index 5
        // is a SummaryMeta and index 4 is an ImageMeta.
        if (position > 3) {
            // 要删除的item为文字且前一个item是图片时不删除
            if (adapter?.getData()?.get(position) is SummaryMeta && adapter?.getData()?.get(position - 1) is ImageMeta) {
                return
            }
        }
        // Removal only happens with at least four items, so this path never shrinks the list below
        // three.
        if (adapter?.getData()?.size != null && adapter!!.getData().size >= 4) {
            adapter?.removeData(position)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
