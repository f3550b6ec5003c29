package com.mirovik.qihang.wenbo.widget.richeditor.listener

/**
 * 编辑面板按钮点击；设置后代替面板自己的默认处理。
 * Some screens implement the topic and emoji callbacks under other names; the defaults pass the
 * call on to those names.
 */
interface IEditPanelEvent {
    fun onTopicClick() {
        onTopicSelectClick()
    }

    fun onTopicSelectClick() {
    }

    fun onPhotoClick() {
    }

    fun onVideoClick() {
    }

    fun onEmojiClick() {
        onExpressionClick()
    }

    fun onExpressionClick() {
    }

    /**
     * 分类按钮：面板自己弹出分类选择，不回调
     */
    fun onArticleTypeClick() {
    }
}
