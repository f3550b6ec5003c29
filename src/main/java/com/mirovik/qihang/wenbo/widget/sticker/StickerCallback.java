/*
 * Declares four callbacks: a changed sticker list, dismissal, a captured bitmap with its matrix,
 * and a clip rectangle to set.
 */
package com.mirovik.qihang.wenbo.widget.sticker;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.mirovik.qihang.wenbo.widget.sticker.item.Sticker;

import java.util.List;

public interface StickerCallback {

    void onStickersChanged(List<Sticker> stickers);

    void onDismiss();

    void onCapture(Bitmap bitmap, Matrix matrix);

    void setClipRect(RectF rect);
}
