package com.mirovik.qihang.wenbo.widget.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.j.j;
import com.bumptech.glide.request.j.o;
import com.bumptech.glide.request.k.f_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Image view target that can report a fixed size instead of leaving sizing to the superclass.
 */
public class SizedImageViewTarget extends j {
    private int height;
    private int width;

    /**
     * Width and height stay 0 here, so b always defers to super.b.
     */
    public SizedImageViewTarget(ImageView view) {
        super(view);

    }

    public SizedImageViewTarget(ImageView view, int width, int height) {
        super(view);
        this.width = width;
        this.height = height;
    }


    @Override
    public void a(Object resource, f_2 transition) {
        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 14205, new Class[]{Object.class, f_2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes a Bitmap resource; any other type throws ClassCastException.
        onBitmapReady((Bitmap) resource, transition);
    }

    @Override
    public void b(o callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14203, new Class[]{o.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values must be positive. A zero or negative width or height falls back to super.b.
        if (width > 0 && height > 0) {
            callback.a(width, height);
        } else {
            super.b(callback);
        }
    }

    @Override
    public void a(@Nullable Object resource) {
        if (PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 14204, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same Bitmap cast. A null resource is passed through to setImageBitmap.
        setBitmap((Bitmap) resource);
    }

    public void onBitmapReady(Bitmap bitmap, f_2<? super Bitmap> transition) {
        if (PatchProxy.proxy(new Object[]{bitmap, transition}, this, changeQuickRedirect, false, 14201, new Class[]{Bitmap.class, f_2.class}, Void.TYPE).isSupported) {
            return;
        }
        super.a(bitmap, transition);
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14202, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) this.b).setImageBitmap(bitmap);
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
