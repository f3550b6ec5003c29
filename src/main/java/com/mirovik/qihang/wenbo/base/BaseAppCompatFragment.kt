package com.mirovik.qihang.wenbo.base

/**
 * The fragment counterpart of BaseAppCompatActivity: NotchAwareFragment under the name the
 * screens use.
 */
typealias BaseAppCompatFragment = NotchAwareFragment
