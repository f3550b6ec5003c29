/*
 * Turns touch events on the image editor into edits of a stacked list of stickers and reports each
 * change to the StickerCallback view. A down event goes through onTouchDown, which hit-tests
 * stickers from top to bottom and picks a mode (MOVE, SCALE, ROTATE or NONE) plus a selected
 * sticker. Later move and up events go through handleTouchEvent, which applies that mode to the
 * same sticker using the pointer position kept in lastX/lastY. The add methods put new stickers on
 * top of the list and need clipRect, which is set either by setBackgroundBitmap or by the task
 * posted from the constructor. Every method first offers the call to PatchProxy and returns its
 * result instead of running its own body when isSupported is true.
 */
package com.mirovik.qihang.wenbo.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.widget.sticker.item.BitmapSticker;
import com.mirovik.qihang.wenbo.widget.sticker.item.EditableSticker;
import com.mirovik.qihang.wenbo.widget.sticker.item.Sticker;
import com.mirovik.qihang.wenbo.widget.sticker.item.TextSticker;
import com.mirovik.qihang.wenbo.widget.sticker.enums.EditorMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸编辑类
 *     对动作事件进行处理，拖动，缩放，旋转 改变状态
 *     调用StickerCallback接口，实现真实的状态回调
 *     后台管理Bitmap对象，图层管理，文字贴纸管理
 */
public class StickerEditor {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps the background bitmap's rectangle into the display rectangle, centered and scaled to
     * fit; rebuilt by setBackgroundBitmap and handed to onCapture.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Set to a copy of baseMatrix each time setBackgroundBitmap runs.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Stacking order: index 0 is the bottom and the last entry is the top; handleTouchDown walks
     * from the end so the topmost sticker wins, and a sticker picked up for moving is re-appended
     * to the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();  //贴纸列表

    /**
     * Target of move, scale, rotate and opacity changes; null when nothing is selected.
     */
    private EditableSticker selectedSticker; //选择的贴纸

    /**
     * Pointer position from the previous down or move event; MOVE and SCALE deltas are measured
     * against it, so it must be refreshed after each applied step.
     */
    private float lastX;
    private float lastY;

    private final Context context;
    private final StickerCallback editorView;

    private Bitmap backgroundBitmap;
    /**
     * Chosen on touch down and read on each move event to decide which transform to apply.
     */
    private EditorMode editMode = EditorMode.NONE;

    /**
     * clipRect stays null until the posted task from initClipRect runs or setBackgroundBitmap is
     * called, so add calls made before then are ignored.
     */
    StickerEditor(@NonNull Context context, ImageEditorView editorView) {
        this.context = context;
        this.editorView = editorView;

        initClipRect(editorView);
    }

    private StickerCallback getEditorView() {
        return editorView;
    }

    /**
     * 处理移动和抬起事件
     */
    public void handleTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15304, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleTouchUp();
                break;
        }
    }

    /**
     * Returns true only for an ACTION_DOWN that hit a sticker or one of its handles; the &&
     * short-circuit means handleTouchDown runs for no other action, and a false result lets the
     * caller pass the event on.
     */
    public boolean onTouchDown(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15303, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN && handleTouchDown(event);
    }

    /**
     * 处理按下事件
     * 删除按钮优先级最高
     * 然后是缩放
     * 旋转
     * edit
     * 移动的优先级只比clear的优先级高
     */
    private boolean handleTouchDown(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15313, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Walks from the top of the stack down; each sticker returns on its first hit, and a
        // sticker missed entirely is hidden before lower stickers are tested. Example: with
        // stickers A, B, C and a tap inside B only, C is hidden, then B is selected in MOVE mode
        // and moved to the end, giving A, C, B, and A is never checked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker instanceof EditableSticker) {
                EditableSticker editableSticker = (EditableSticker) sticker;
                //1.处理删除图标
                if (editableSticker.isVisible()) {
                    if (editableSticker.isInDeleteHandle(event)) {
                        selectedSticker = null;
                        this.editMode = EditorMode.NONE;
                        // Removing at index i is fine here because the method returns straight
                        // away and the loop index is never used again.
                        stickers.remove(i);
                        getEditorView().onDismiss();
                        return true;
                    }
                }

                //2.处理缩放图标
                if (editableSticker.isVisible()) {
                    if (editableSticker.isInScaleHandle(event)) {
                        selectedSticker = editableSticker;
                        this.editMode = EditorMode.SCALE;
                        editableSticker.setFaded(true);
                        // Starting point for the scale deltas computed in handleTouchMove.
                        lastX = event.getX();
                        lastY = event.getY();
                        return true;
                    }
                }

                //3.处理旋转图标
                if (editableSticker.isVisible()) {
                    // Rotation passes absolute pointer positions to rotateBy, so lastX/lastY are
                    // not recorded for this mode.
                    if (editableSticker.isInRotateHandle(event)) {
                        selectedSticker = editableSticker;
                        this.editMode = EditorMode.ROTATE;
                        editableSticker.setFaded(true);
                        return true;
                    }
                }

                //4.处理edit图标
                if (editableSticker.isVisible()) {
                    // Text editing opens only for a TextSticker; for any other sticker type the
                    // touch is still consumed, with nothing selected.
                    if (editableSticker.isInFlipHandle(event)) {
                        selectedSticker = null;
                        this.editMode = EditorMode.NONE;
                        if (sticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) sticker;
                            editTextSticker(context, textSticker);
                        }
                        return true;
                    }
                }

                //5.处理移动事件 是否在矩形区域之内
                if (editableSticker.isInBorder(event)) {
                    selectedSticker = editableSticker;
                    this.editMode = EditorMode.MOVE;
                    editableSticker.setFaded(true);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Moves the touched sticker to the end of the list so from now on it is on top
                    // for both drawing order and hit-testing.
                    stickers.add(stickers.remove(i));
                    editableSticker.setVisible(true);
                    getEditorView().onDismiss();
                    return true;
                } else {
                    //6.处理外部事件
                    editableSticker.setVisible(false);
                    getEditorView().onDismiss();
                }
            }
        }

        // Reached only when no sticker or handle was hit; any previous selection is dropped.
        selectedSticker = null;
        this.editMode = EditorMode.NONE;
        return false;
    }

    /**
     * Applies one step of the mode chosen on touch down. Example in MOVE: with lastX = 100 and a
     * move to x = 130, moveBy gets dx = 30, then lastX becomes 130 so the next event passes only
     * the new distance rather than 30 again.
     */
    private void handleTouchMove(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15314, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedSticker != null) {
            switch (this.editMode) {
                case MOVE:
                    selectedSticker.moveBy(getDeltaX(event), getDeltaY(event));
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case SCALE:
                    selectedSticker.scaleBy(getDeltaX(event), getDeltaY(event));
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case ROTATE:
                    selectedSticker.rotateBy(event.getX(), event.getY());
                    break;
            }
            // Called after each step whenever a sticker is selected, whatever the mode.
            this.getEditorView().onDismiss();
        }
    }

    public Sticker getSelectedSticker() {
        return selectedSticker;
    }

    /**
     * Horizontal distance from the last recorded pointer position; only meaningful after a touch
     * down or move has set lastX.
     */
    private float getDeltaX(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15316, new Class[]{MotionEvent.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        return event.getX() - lastX;
    }

    private float getDeltaY(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15317, new Class[]{MotionEvent.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        return event.getY() - lastY;
    }

    /**
     * Ends the gesture by clearing the faded state; selectedSticker and editMode are left as they
     * are until the next touch down or clearSelection.
     */
    private void handleTouchUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (selectedSticker != null) {
            selectedSticker.setFaded(false);
            getEditorView().onDismiss();
        }
    }

    /**
     * Area the stickers are placed in, in view coordinates; the add methods do nothing while it is
     * null.
     */
    private RectF clipRect;

    private void initClipRect(ImageEditorView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15305, new Class[]{ImageEditorView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posting defers the size read to a later pass of the view's message queue; this rectangle
        // covers the whole view, and whichever of this task and setBackgroundBitmap runs last
        // decides clipRect.
        view.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15320, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                clipRect = new RectF(0, 0, view.getWidth(), view.getHeight());
                getEditorView().setClipRect(clipRect);
            }
        });
    }

    /**
     * Reads the selected sticker's color as the opacity value, or 0 when nothing is selected;
     * pairs with setSelectedOpacity, which writes through setColor.
     */
    int getSelectedOpacity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15308, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return selectedSticker != null ? selectedSticker.getColor() : 0;
    }

    /**
     * Only the first bitmap is kept in backgroundBitmap, but clipRect and baseMatrix are rebuilt
     * from the bitmap passed in on every call.
     */
    void setBackgroundBitmap(Bitmap bitmap, int width, int height) {
        if (PatchProxy.proxy(new Object[]{bitmap, width, height}, this, changeQuickRedirect, false, 15306, new Class[]{Bitmap.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.backgroundBitmap == null) {
            this.backgroundBitmap = bitmap;
        }

        RectF displayRect = new RectF(0, 0, width, height);
        baseMatrix.reset();
        clipRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // CENTER keeps the aspect ratio. Example: a 200x100 bitmap into a 400x400 display scales
        // by 2 to 400x200 and shifts down by 100, so clipRect maps to (0, 100, 400, 300).
        baseMatrix.setRectToRect(clipRect, displayRect, Matrix.ScaleToFit.CENTER);
        baseMatrix.mapRect(clipRect);
        displayMatrix.set(baseMatrix);

        // The callback gets clipRect after mapping, so it sees the on-screen image area rather
        // than bitmap pixels.
        getEditorView().setClipRect(clipRect);
        getEditorView().onCapture(bitmap, baseMatrix);
    }

    void setSelectedOpacity(int opacity) {
        if (PatchProxy.proxy(new Object[]{opacity}, this, changeQuickRedirect, false, 15307, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (selectedSticker != null) {
            selectedSticker.setColor(opacity);
        }
    }

    /**
     * Puts a new text sticker on top and hides the previous selection; does nothing while clipRect
     * is null.
     */
    void addTextSticker(String text, int textColor, Rect bounds) {
        if (PatchProxy.proxy(new Object[]{text, textColor, bounds}, this, changeQuickRedirect, false, 15309, new Class[]{String.class, Integer.TYPE, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clipRect == null) {
            return;
        }
        TextSticker textSticker = new TextSticker(context, text, textColor, clipRect);
        textSticker.setReferenceBounds(bounds);
        stickers.add(textSticker);
        if (selectedSticker != null) {
            selectedSticker.setVisible(false);
        }
        // The new sticker becomes the target for opacity changes without setVisible(true), and
        // editMode is left unchanged.
        selectedSticker = textSticker;
        // The callback receives the live stickers list itself, so later changes in this class show
        // up in it.
        getEditorView().onStickersChanged(stickers);
    }

    /**
     * Same flow as addTextSticker, but for a bitmap sticker that also carries a text; the new
     * sticker becomes the selection target and editMode is left as it was.
     */
    void addBitmapSticker(Bitmap bitmap, String text, Rect containerBounds) {
        if (PatchProxy.proxy(new Object[]{bitmap, text, containerBounds}, this, changeQuickRedirect, false, 15310, new Class[]{Bitmap.class, String.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clipRect == null) {
            return;
        }
        BitmapSticker sticker = new BitmapSticker(context, bitmap, clipRect);
        sticker.setReferenceBounds(containerBounds);
        sticker.setText(text);
        stickers.add(sticker);
        if (selectedSticker != null) {
            selectedSticker.setVisible(false);
        }
        selectedSticker = sticker;

        getEditorView().onStickersChanged(stickers);
    }

    /**
     * Same as addBitmapSticker, except that type is passed on to the BitmapSticker constructor.
     */
    void addBitmapStickerWithType(Bitmap bitmap, int type, String text, Rect containerBounds) {
        if (PatchProxy.proxy(new Object[]{bitmap, type, text, containerBounds}, this, changeQuickRedirect, false, 15311, new Class[]{Bitmap.class, Integer.TYPE, String.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (clipRect == null) {
            return;
        }
        BitmapSticker sticker = new BitmapSticker(context, bitmap, type, clipRect);
        sticker.setReferenceBounds(containerBounds);
        sticker.setText(text);
        stickers.add(sticker);
        if (selectedSticker != null) {
            selectedSticker.setVisible(false);
        }
        selectedSticker = sticker;

        getEditorView().onStickersChanged(stickers);
    }

    /**
     * Hides every editable sticker and drops the selection; onDismiss is called once per editable
     * sticker, so three stickers mean three callbacks.
     */
    void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (sticker instanceof EditableSticker) {
                EditableSticker editableSticker = (EditableSticker) sticker;
                editableSticker.setVisible(false);
                getEditorView().onDismiss();
            }
        }
        selectedSticker = null;
        this.editMode = EditorMode.NONE;
    }

    /**
     * Builds a dialog seeded with the sticker's current text; a commit replaces the text only when
     * it is non-empty, so an empty commit keeps the old text.
     */
    private void editTextSticker(Context context, TextSticker textSticker) {
        if (PatchProxy.proxy(new Object[]{context, textSticker}, this, changeQuickRedirect, false, 15318, new Class[]{Context.class, TextSticker.class}, Void.TYPE).isSupported) {
            return;
        }
        EditTextDialog editTextDialog = new EditTextDialog(context, textSticker.getText());
        editTextDialog.setListener(new EditTextDialog.OnTextCommitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onCommit(String text) {
                if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 15321, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(text)) {
                    textSticker.setText(text);
                }
            }
        });
    }
}
