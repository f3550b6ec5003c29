/*
 * Declares the loading, network-error and close callbacks a view exposes.
 */
package com.mirovik.qihang.wenbo.base

interface BaseView<T> {
    fun showLoading()

    fun close()

    fun hideLoading()

    fun showNetworkError()
}
