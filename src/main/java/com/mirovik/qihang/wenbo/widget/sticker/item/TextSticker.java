/*
 * Draws a string as an editable sticker with a border and delete, scale, rotate and flip handles.
 * No Matrix is kept: position (centerX, centerY), scale and rotation are plain fields that the
 * gesture methods change. draw rebuilds textBounds and bounds from the measured text on every
 * frame and applies the transforms through the canvas. Handle rects are placed and rotated only in
 * drawHandles, so hit tests, scaleBy and rotateBy read the layout from the last draw. Before the
 * first draw, bounds is empty and every handle sits at the origin.
 */
package com.mirovik.qihang.wenbo.widget.sticker.item;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.widget.sticker.util.RectUtils;

public class TextSticker implements EditableSticker {
    /**
     * Passed to every PatchProxy.proxy call in this class. A supported result replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Initial text size. setReferenceBounds rescales it against a reference rect.
     */
    private static final float TEXT_SIZE = 35.6f;
    // Resources
    private final StickerHandles resources;
    private final Paint borderPaint;
    /**
     * Assigned in initPaint, and setColor and setReferenceBounds modify it later.
     */
    private TextPaint textPaint;

    // Finger location (for test sticker border/handles is touched?)
    private final Point touchPoint = new Point();

    // Use for calc, matrix
    private final RectF originalBounds;

    // paint
    private Rect textBounds;
    /**
     * The padded, scaled box around the text. It serves as the border, the pivot for canvas
     * transforms and the hit area.
     */
    private RectF bounds;
    private Rect deleteSrcRect;    // Draw delete icon
    private Rect rotateSrcRect;    // Draw rotate icon
    private Rect scaleSrcRect;     // Draw scale icon
    private Rect flipSrcRect;      // Draw flip icon
    private RectF deleteHandleRect;
    private RectF rotateHandleRect;
    private RectF scaleHandleRect;
    private RectF flipHandleRect;

    // Transformation
    private float scale = 1.0f;
    private float rotation = 0.0f;
    /**
     * The draw anchor: the horizontal center of the text (Align.CENTER) and its baseline y. moveBy
     * shifts it.
     */
    private float centerX;
    private float centerY;

    // flags
    private boolean visible = true;

    // Resources
    private String text;

    /**
     * resources must exist before initHandles reads the icon sizes.
     */
    public TextSticker(Context context, String text, @ColorInt int color, RectF originalBounds) {
        this.text = text;
        this.originalBounds = originalBounds;
        this.centerX = originalBounds.centerX();
        this.centerY = originalBounds.centerY();
        // Init paint
        resources = new StickerHandles(context);
        borderPaint = new Paint(resources.getStrokePaint());
        initPaint(color);
        initHandles();
    }

    private void initPaint(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15363, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setAlpha(255);
        textPaint.setTextSize(TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A negative value tightens letter spacing by 0.05 em.
        textPaint.setLetterSpacing(-0.05f);
    }

    private void initHandles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        textBounds = new Rect();
        bounds = new RectF();

        deleteSrcRect = new Rect(0, 0, resources.getDeleteIcon().getWidth(), resources.getDeleteIcon().getHeight());
        scaleSrcRect = new Rect(0, 0, resources.getScaleIcon().getWidth(), resources.getScaleIcon().getHeight());
        rotateSrcRect = new Rect(0, 0, resources.getRotateIcon().getWidth(), resources.getRotateIcon().getHeight());
        flipSrcRect = new Rect(0, 0, resources.getFrontIcon().getWidth(), resources.getFrontIcon().getHeight());

        // Every handle is a square sized from the delete icon width rounded down to an even
        // number, the flip handle included.
        int halfIcon = resources.getDeleteIcon().getWidth() >> 1;
        deleteHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
        scaleHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
        rotateHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
        flipHandleRect = new RectF(0, 0, halfIcon << 1, halfIcon << 1);
    }

    /**
     * Adds 25 px on every side. Example: a 200x40 text box becomes 250x90.
     */
    private void inflateBounds() {
        int textPadding = 25;
        bounds.left -= textPadding;
        bounds.right += textPadding;
        bounds.top -= textPadding;
        bounds.bottom += textPadding;
    }

    @Override
    public void setReferenceBounds(Rect bounds) {
        if (PatchProxy.proxy(new Object[]{bounds}, this, changeQuickRedirect, false, 15364, new Class[]{Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bounds != null) {
            // Example: an originalBounds width of 1080 and a reference width of 2160 give 1080 *
            // 35.6 / 2160 = 17.8. This local shadows the field, so the gesture scale is untouched,
            // and a null rect leaves the size as it was.
            float scale = originalBounds.width() * TEXT_SIZE / bounds.width();
            textPaint.setTextSize(scale);
        }
    }

    @Override
    public int getColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15366, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Taken from the paint, so it reflects the last setColor or the constructor color.
        return textPaint.getColor();
    }

    @Override
    public void rotateBy(float px, float py) {
        if (PatchProxy.proxy(new Object[]{new Float(px), new Float(py)}, this, changeQuickRedirect, false, 15371, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // calc vector: (C->D)
        float vDx = px - bounds.centerX();
        float vDy = py - bounds.centerY();
        // calc vector above: (C->B)
        float vBx = rotateHandleRect.centerX() - bounds.centerX();
        float vBy = rotateHandleRect.centerY() - bounds.centerY();
        // cos = [BC * CD]/[|BC|*|CD|]
        float a = vDx * vBx + vDy * vBy;
        float b = (float) Math.sqrt(vBx * vBx + vBy * vBy) * (float) Math.sqrt(vDx * vDx + vDy * vDy);
        double cosV = a / b;
        // Adjust: some error when touch turning_point
        if (cosV > 1 || cosV < -1) {
            return;
        }
        // clockwise
        float angle = (float) Math.toDegrees(Math.acos(cosV));
        // A positive cross product means the touch point is clockwise of the handle on screen, so
        // the angle grows.
        angle *= (vBx * vDy - vDx * vBy) > 0 ? 1 : -1;
        // Rotate
        this.rotation += angle;
    }

    public String getText() {
        return text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15368, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calculate bounds
        int textLen = text.length();
        // The text is measured relative to its baseline origin, then shifted right by centerX
        // minus half its width and down by centerY, so the box sits around the draw anchor.
        textPaint.getTextBounds(text, 0, textLen, textBounds);
        textBounds.offset(((int) centerX) - (textBounds.width() >> 1), (int) centerY);
        // A new RectF each frame, so any earlier bounds is discarded.
        bounds = new RectF(textBounds);
        inflateBounds();
        // Only the border box is scaled here. The text is scaled by the canvas below.
        RectUtils.scaleRect(bounds, scale);
        // Draw
        canvas.save();
        // Scale and rotation share the bounds center as pivot. restore runs before drawHandles so
        // the icons keep their size and are rotated separately.
        canvas.scale(scale, scale, bounds.centerX(), bounds.centerY());
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        canvas.drawText(text, centerX, centerY, textPaint);
        canvas.restore();
        // Draw edit handles
        if (visible)
            drawHandles(canvas);
    }

    @Override
    public PointF getPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15367, new Class[0], PointF.class);
        if (result.isSupported) {
            return (PointF) result.result;
        }
        // The center of the unpadded, unscaled text box from the last draw.
        return new PointF(textBounds.centerX(), textBounds.centerY());
    }

    @Override
    public float getScale() {
        return scale;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public boolean isInFlipHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15375, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The flip rect holds a rotated screen position, so event coordinates are tested as they
        // are.
        return flipHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public void setColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15365, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Paint.setColor also takes the alpha from the color int, replacing the 255 set in
        // initPaint.
        textPaint.setColor(color);
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    private void drawHandles(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15369, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Border and Icon
        int halfHandle = ((int) deleteHandleRect.width()) >> 1;
        deleteHandleRect.offsetTo(bounds.left - halfHandle, bounds.top - halfHandle);
        scaleHandleRect.offsetTo(bounds.right - halfHandle, bounds.bottom - halfHandle);
        rotateHandleRect.offsetTo(bounds.right - halfHandle, bounds.top - halfHandle);
        flipHandleRect.offsetTo(bounds.left - halfHandle, bounds.bottom - halfHandle);
        RectUtils.rotateRect(deleteHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        RectUtils.rotateRect(scaleHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        RectUtils.rotateRect(rotateHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        RectUtils.rotateRect(flipHandleRect, bounds.centerX(), bounds.centerY(), rotation);
        // Border
        canvas.save();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        canvas.drawRect(bounds, borderPaint);
        canvas.restore();
        // Icon
        canvas.drawBitmap(resources.getDeleteIcon(), deleteSrcRect, deleteHandleRect, null);
        canvas.drawBitmap(resources.getScaleIcon(), scaleSrcRect, scaleHandleRect, null);
        canvas.drawBitmap(resources.getRotateIcon(), rotateSrcRect, rotateHandleRect, null);
        // The flip handle shows the front icon.
        canvas.drawBitmap(resources.getFrontIcon(), flipSrcRect, flipHandleRect, null);
    }

    @Override
    public boolean isInBorder(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15373, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The touch point is rotated back by -rotation so the axis-aligned bounds test matches the
        // rotated border.
        touchPoint.set((int) event.getX(), (int) event.getY());
        RectUtils.rotatePoint(touchPoint, bounds.centerX(), bounds.centerY(), -rotation);
        return bounds.contains(touchPoint.x, touchPoint.y);
    }

    @Override
    public void setFaded(boolean faded) {
        if (PatchProxy.proxy(new Object[]{new Byte(faded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15372, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Faded gives a fully opaque border, otherwise alpha 100.
        if (faded) {
            borderPaint.setAlpha(255);
        } else {
            borderPaint.setAlpha(100);
        }
    }

    @Override
    public boolean isInDeleteHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15374, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return deleteHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean isInScaleHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15376, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return scaleHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public void scaleBy(float dx, float dy) {
        if (PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 15370, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adjust
        float cX = bounds.centerX();
        float cY = bounds.centerY();
        float preX = scaleHandleRect.centerX();
        float preY = scaleHandleRect.centerY();
        // Calc scale ratio
        float preDis = (float) Math.sqrt((preX - cX) * (preX - cX) + (preY - cY) * (preY - cY));
        float curDis = (float) Math.sqrt((preX + dx - cX) * (preX + dx - cX) + (preY + dy - cY) * (preY + dy - cY));
        float ratio = curDis / preDis;
        // Filter too small
        this.scale *= ratio;
        // bounds comes from the last draw. Example: width 120, scale 1.0 and ratio 0.5 give 60 <
        // 70, so scale is divided back to 1.0.
        if (bounds.width() * this.scale < 70) {
            this.scale /= ratio;
        }
    }

    @Override
    public boolean isInRotateHandle(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 15377, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return rotateHandleRect.contains(event.getX(), event.getY());
    }

    @Override
    public void moveBy(float px, float py) {
        // Only the anchor moves. bounds and the handles follow on the next draw.
        this.centerX += px;
        this.centerY += py;
    }
}
