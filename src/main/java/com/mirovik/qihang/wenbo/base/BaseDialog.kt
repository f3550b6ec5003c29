package com.mirovik.qihang.wenbo.base

/**
 * The dialog base: TransparentDialog under the name the dialogs use.
 */
typealias BaseDialog = TransparentDialog
