package com.mirovik.qihang.wenbo.base

/**
 * The presenter base of the screens: LifecycleNetPresenter under the name the presenters use.
 */
typealias BaseAppCompatPresenter<T> = LifecycleNetPresenter<T>
