/*
 * An ImageView that draws through its image matrix and reports each newly set drawable to a
 * delegate. This lets the zoom logic refit to the new image's size.
 */
package com.mirovik.qihang.wenbo.widget.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 供 {@link PhotoViewAttacher} 缩放的图片控件：按矩阵绘制，图片设置后通知 delegate（此时可按图片尺寸调整缩放）。
 */
public class PhotoImageView extends AppCompatImageView {

    private OnDrawableSetListener delegate;

    public PhotoImageView(Context context) {
        this(context, null);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect in MATRIX mode.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDelegate(OnDrawableSetListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Super runs first so the delegate sees the new drawable already in place. The null check
        // also covers calls made before setDelegate.
        super.setImageDrawable(drawable);
        if (delegate != null) {
            delegate.onDrawableSet(drawable);
        }
    }

    public interface OnDrawableSetListener {
        void onDrawableSet(Drawable drawable);
    }
}
