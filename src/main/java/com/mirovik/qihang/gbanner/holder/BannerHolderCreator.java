package com.mirovik.qihang.gbanner.holder;

/**
 * 为每个 banner 页面创建一个 holder
 */
public interface BannerHolderCreator<H> {

    H createHolder();

    default H create() {
        return createHolder();
    }
}
