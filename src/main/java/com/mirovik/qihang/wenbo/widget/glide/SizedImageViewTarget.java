/*
 * Glide ImageView target that shows Bitmap results and can report a fixed size instead of
 * measuring the view. Glide first calls getSize to learn the size to load at. When a resource
 * arrives, onResourceReady casts it to Bitmap and passes it through onBitmapReady to
 * ImageViewTarget.onResourceReady, which, unless the transition draws it itself, ends in
 * setResource and setBitmap putting it on the ImageView.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SizedImageViewTarget extends ImageViewTarget {
    /**
     * Fixed size reported by getSize; 0 means unset.
     */
    private int height;
    private int width;

    /**
     * Width and height stay 0 here, so getSize always defers to super.getSize.
     */
    public SizedImageViewTarget(ImageView view) {
        super(view);

    }

    /**
     * The given sizes reach SizeReadyCallback.onSizeReady unchanged, so they are in pixels and
     * skip view measurement.
     */
    public SizedImageViewTarget(ImageView view, int width, int height) {
        super(view);
        this.width = width;
        this.height = height;
    }


    @Override
    public void onResourceReady(Object resource, Transition transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 14205, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires a Bitmap resource; a Drawable result would throw ClassCastException
        // here.
        onBitmapReady((Bitmap) resource, transition);
    }

    @Override
    public void getSize(SizeReadyCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14203, new Class[]{SizeReadyCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values must be positive. A zero or negative width or height falls back to super.getSize.
        if (width > 0 && height > 0) {
            callback.onSizeReady(width, height);
        } else {
            super.getSize(callback);
        }
    }

    @Override
    public void setResource(@Nullable Object resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 14204, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same Bitmap cast as onResourceReady; a null resource passes the cast and reaches
        // setBitmap as null, which ImageViewTarget does when a load starts or is cleared.
        setBitmap((Bitmap) resource);
    }

    public void onBitmapReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 14201, new Class[]{Bitmap.class, Transition.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the base onResourceReady directly rather than this class's override, so control
        // does not loop back through the cast.
        super.onResourceReady(bitmap, transition);
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14202, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) this.view).setImageBitmap(bitmap);
    }


    /**
     * Passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
