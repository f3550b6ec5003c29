package com.mirovik.qihang.wenbo.widget.photoview;

import android.view.View;

/**
 * 可缩放图片的回调
 */
public class PhotoViewListeners {

    /**
     * 单击图片（不是双击、长按）
     */
    public interface OnViewTapListener {
        /**
         * @param x 点击位置，相对控件
         * @param y 点击位置，相对控件
         */
        void onViewTap(View view, float x, float y);
    }
}
