/*
 * Holds the shared visuals for sticker editing: four handle icons loaded from drawable resources
 * and one translucent stroke paint for the border, all created once in the constructor and handed
 * out through getters.
 */
package com.mirovik.qihang.wenbo.widget.sticker.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.widget.sticker.util.BitmapLoader;

/**
 * 贴纸工具 存储静态图片和辅助工具
 */
public class StickerHandles {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-visible handle size constant; this class itself does not read it.
     */
    static final int handleSize = 25;
    private Bitmap deleteIcon; // 删除
    private Bitmap scaleIcon; // 缩放
    private Bitmap rotateIcon; // 旋转
    private Bitmap frontIcon;
    private Paint strokePaint; // 边框画笔

    /**
     * The paint and icons are built eagerly, so each new instance loads four bitmaps, and the
     * getters never reload them.
     */
    public StickerHandles(Context context) {
        initStrokePaint();
        loadHandleIcons(context);
    }

    /**
     * 图片加载
     */
    private void loadHandleIcons(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15347, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The getters return whatever BitmapLoader produced here; no null check is made in this
        // class.
        deleteIcon = BitmapLoader.loadBitmap(context, R.drawable.icon_handle_delete);
        scaleIcon = BitmapLoader.loadBitmap(context, R.drawable.icon_handle_scale);
        rotateIcon = BitmapLoader.loadBitmap(context, R.drawable.icon_handle_rotate);
        frontIcon = BitmapLoader.loadBitmap(context, R.drawable.icon_handle_front);
    }

    /**
     * 边框画笔
     */
    private void initStrokePaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        strokePaint = new Paint();
        // The setAlpha call below runs after setColor and replaces the 0xFF alpha of this color,
        // leaving the stroke at alpha 100 out of 255.
        strokePaint.setColor(0xFF6194E3);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5f);
        strokePaint.setAlpha(100);
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    public Bitmap getFrontIcon() {
        return frontIcon;
    }

    public Bitmap getScaleIcon() {
        return scaleIcon;
    }

    public Bitmap getRotateIcon() {
        return rotateIcon;
    }

    public Bitmap getDeleteIcon() {
        return deleteIcon;
    }

}
