package com.mirovik.qihang.gbanner.holder;

/**
 * The banner page holder under the name some pages use.
 */
public interface Holder<T> extends BannerHolder<T> {
}
