package com.mirovik.qihang.wenbo.widget.richeditor.meta

/**
 * 富文本内容块的增删策略
 */
interface IStrategy {
    /**
     * 在当前焦点处之后加入一块内容
     */
    fun addMeta(meta: Any)

    /**
     * 删除与之相等的一块内容
     */
    fun removeMeta(meta: Any)

    /**
     * 删除该位置的一块内容
     */
    fun removeAt(position: Int)
}
