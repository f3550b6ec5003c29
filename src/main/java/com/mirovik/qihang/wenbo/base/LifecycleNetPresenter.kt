package com.mirovik.qihang.wenbo.base

import android.content.Context
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.retrofit.ServiceFactory
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * Base presenter holding a context, a lifecycle provider for binding requests, and a NetInterface
 * created from ServiceFactory when the presenter is built.
 */
abstract class LifecycleNetPresenter<T>(context: Context, provider: LifecycleProvider<T>) {
    private var context: Context
    private var netInterface: NetInterface
    private var provider: LifecycleProvider<T>

    init {
        this.context = context
        this.provider = provider
        netInterface = ServiceFactory.getInstance().create(NetInterface::class.java)
    }

    fun getContext(): Context {
        return context
    }

    fun getProvider(): LifecycleProvider<T> {
        return provider
    }

    fun getNetInterface(): NetInterface {
        return netInterface
    }

    /**
     * Returns the same provider as getProvider().
     */
    fun getLifecycleProvider(): LifecycleProvider<T> {
        return provider
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setNetInterface(netInterface: NetInterface) {
        this.netInterface = netInterface
    }

    fun setProvider(provider: LifecycleProvider<T>) {
        this.provider = provider
    }
}
