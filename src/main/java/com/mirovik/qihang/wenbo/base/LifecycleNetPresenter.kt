/*
 * Holds what a network presenter needs: a context, the lifecycle provider whose events bound
 * requests follow, and a NetInterface service created once at construction through
 * ServiceFactory's shared instance. Every field can be replaced through its setter, and
 * getProvider and getLifecycleProvider return the same field.
 */
package com.mirovik.qihang.wenbo.base

import android.content.Context
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.trello.rxlifecycle2.LifecycleProvider

abstract class LifecycleNetPresenter<T>(context: Context, provider: LifecycleProvider<T>) {
    @JvmField
    protected var context: Context
    @JvmField
    protected var netInterface: NetInterface
    @JvmField
    protected var lifecycleProvider: LifecycleProvider<T>

    init {
        this.context = context
        this.lifecycleProvider = provider
        // Built eagerly, so ServiceFactory must be usable before any presenter is constructed.
        netInterface = ServiceFactory.getInstance().create(NetInterface::class.java)
    }

    fun getContext(): Context {
        return context
    }

    fun getProvider(): LifecycleProvider<T> {
        return lifecycleProvider
    }

    fun getNetInterface(): NetInterface {
        return netInterface
    }

    fun getLifecycleProvider(): LifecycleProvider<T> {
        return lifecycleProvider
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setNetInterface(netInterface: NetInterface) {
        this.netInterface = netInterface
    }

    fun setProvider(provider: LifecycleProvider<T>) {
        this.lifecycleProvider = provider
    }
}
