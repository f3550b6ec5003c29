/*
 * Custom view that paints a captured background, then a list of stickers clipped to an editing
 * rectangle, and routes touches to a StickerEditor that holds selection and gesture state. The
 * editor receives this view as its StickerCallback, whose methods replace the sticker list, set
 * the clip rect, supply a background bitmap with its matrix and ask for redraws. The add, recolour
 * and remove calls go to the editor, then redraw and tell the OnSelectListener which sticker is
 * now selected.
 */
package com.mirovik.qihang.wenbo.widget.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirovik.qihang.wenbo.widget.sticker.item.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸编辑区：在编辑范围（clipRect）内显示贴纸，触摸时移动、缩放、旋转、删除被选中的贴纸。
 * type 是所编辑的模板类型，standardRect 是该模板的标准尺寸，导出时按它换算贴纸位置。
 */
public class ImageEditorView extends View implements StickerCallback {

    private final StickerEditor stickerEditor;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced wholesale whenever onStickersChanged runs; getSticks hands out this same list
     * object, not a copy.
     */
    private List<Sticker> stickers = new ArrayList<>();
    private RectF clipRect = new RectF();
    /**
     * Never null; it is handed to the editor with each sticker added.
     */
    private Rect standardRect = new Rect();
    private Bitmap backgroundBitmap;
    private final Matrix backgroundMatrix = new Matrix();
    private boolean clipBorderEnable = true;
    /**
     * Stays -1 until setType is called; this view only stores it for callers.
     */
    private int type = -1;
    private OnSelectListener onSelectListener;

    public ImageEditorView(Context context) {
        this(context, null);
    }

    public ImageEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // One unit of display density, so the border is 1dp on any screen, e.g. 3 px at density
        // 3.0.
        borderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.WHITE);
        stickerEditor = new StickerEditor(context, this);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Rect getStandardRect() {
        return standardRect;
    }

    public void setStandardRect(Rect standardRect) {
        // Null becomes an empty rect so the editor is never handed null.
        this.standardRect = standardRect == null ? new Rect() : standardRect;
    }

    public RectF getClipRect() {
        return clipRect;
    }

    /**
     * 是否画出编辑范围的边框
     */
    public void setClipBorderEnable(boolean enable) {
        this.clipBorderEnable = enable;
        invalidate();
    }

    public List<Sticker> getSticks() {
        return stickers;
    }

    /**
     * 当前选中（或刚加入）的贴纸
     */
    public Sticker getTouchedSticker() {
        return stickerEditor.getSelectedSticker();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void addTextSticker(String text, int textColor) {
        stickerEditor.addTextSticker(text, textColor, standardRect);
        notifySelect();
    }

    /**
     * @param alias 图片的名称，如参考图 "ref_xxx"
     */
    public void addBitmapSticker(Bitmap bitmap, String alias) {
        stickerEditor.addBitmapSticker(bitmap, alias, standardRect);
        notifySelect();
    }

    /**
     * @param color 着色，-1 为不着色
     */
    public void addBitmapSticker(Bitmap bitmap, int color, String alias) {
        stickerEditor.addBitmapStickerWithType(bitmap, color, alias, standardRect);
        notifySelect();
    }

    /**
     * 取消选中，导出图片前调用，贴纸的编辑框不画出
     */
    public void deselectAll() {
        stickerEditor.clearSelection();
        invalidate();
    }

    /**
     * 给选中的贴纸换颜色
     */
    public void setColor(int color) {
        stickerEditor.setSelectedOpacity(color);
        invalidate();
    }

    public void removeSelectedSticker() {
        Sticker selected = stickerEditor.getSelectedSticker();
        if (selected != null) {
            // Removes from whichever list is current, and the listener is told only after the
            // selection is cleared.
            stickers.remove(selected);
            stickerEditor.clearSelection();
            notifySelect();
        }
    }

    private void notifySelect() {
        invalidate();
        if (onSelectListener != null) {
            onSelectListener.onSelect(stickerEditor.getSelectedSticker());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event asks the editor for a hit; returning false there means the later
        // move and up events of that gesture never reach this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hit = stickerEditor.onTouchDown(event);
            // The listener is notified after every down, hit or miss.
            notifySelect();
            // Touches that miss every sticker are left to the views below.
            return hit;
        }
        // Later events of a gesture that began on a sticker go to the editor, and returning true
        // keeps the event stream coming.
        stickerEditor.handleTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundBitmap != null) {
            // Drawn before the clip is applied, so the background covers the whole view.
            canvas.drawBitmap(backgroundBitmap, backgroundMatrix, null);
        }
        // Saving before clipping lets restoreToCount drop the clip, so the border below is drawn
        // unclipped and its whole stroke, centred on the edge, shows.
        int saveCount = canvas.save();
        // An empty clip rect means no clipping: stickers may be drawn anywhere in the view.
        if (!clipRect.isEmpty()) {
            canvas.clipRect(clipRect);
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        canvas.restoreToCount(saveCount);
        if (clipBorderEnable && !clipRect.isEmpty()) {
            canvas.drawRect(clipRect, borderPaint);
        }
    }

    @Override
    public void onStickersChanged(List<Sticker> stickers) {
        this.stickers = stickers;
        invalidate();
    }

    @Override
    public void onDismiss() {
        invalidate();
    }

    @Override
    public void onCapture(Bitmap bitmap, Matrix matrix) {
        this.backgroundBitmap = bitmap;
        // Matrix.set copies the values into this view's own matrix, so later changes to the
        // caller's matrix don't move the background.
        this.backgroundMatrix.set(matrix);
        invalidate();
    }

    @Override
    public void setClipRect(RectF rect) {
        // Null becomes an empty rect, which onDraw treats as no clip and no border.
        this.clipRect = rect == null ? new RectF() : rect;
        invalidate();
    }

    public interface OnSelectListener {
        /**
         * @param sticker 当前选中的贴纸，没有时为 null
         */
        void onSelect(Sticker sticker);
    }
}
