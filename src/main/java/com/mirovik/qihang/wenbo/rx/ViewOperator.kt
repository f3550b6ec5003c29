package com.mirovik.qihang.wenbo.rx

import com.mirovik.qihang.wenbo.q.LoadingTransformer

/**
 * The loading operator for Observable.lift: LoadingTransformer under the name the presenters use,
 * for a stream whose values pass through unchanged.
 */
typealias ViewOperator<T> = LoadingTransformer<T, T>
