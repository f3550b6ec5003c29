// Stand-in for WheelPicker (not served): a vertical wheel of items. The visible items are drawn
// around the selected one in the middle; a vertical drag turns the wheel, and on release it stops
// on the nearest item, which becomes the selected item and is reported to the listener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    /** How far the wheel is turned from the selected item, in pixels (items further down: > 0). */
    private float scrollOffset;
    private float lastTouchY;
    private int visibleItemCount = 7;
    private static final int ITEM_TEXT_COLOR = Color.GRAY;
    private int selectedItemTextColor = Color.BLACK;
    private boolean curved;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        selectedItemPosition = Math.min(selectedItemPosition, Math.max(0, this.data.size() - 1));
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /** Turns the wheel to this item without telling the listener. */
    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    /** The item last selected. */
    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    /** The item in the middle right now, also while the wheel is being turned. */
    public int getCurrentItemPosition() {
        return clamp(selectedItemPosition + Math.round(scrollOffset / itemHeight()));
    }

    public void setItemTextSize(int size) {
        paint.setTextSize(size);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    /** Curved: items further from the middle are drawn smaller and fainter. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int half = visibleItemCount / 2 + 1;
        int current = getCurrentItemPosition();
        for (int position = current - half; position <= current + half; position++) {
            if (position < 0 || position >= data.size()) {
                continue;
            }
            float y = centerY + (position - selectedItemPosition) * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / (itemHeight * half);
            // Curved here only shrinks and fades items with their distance from the middle,
            // whereas the library's curved wheel rotates items in 3D like a drum.
            float scale = curved ? Math.max(0.5f, 1 - distance * 0.5f) : 1;
            paint.setColor(position == current ? selectedItemTextColor : ITEM_TEXT_COLOR);
            paint.setAlpha(curved ? (int) (255 * Math.max(0.2f, 1 - distance)) : 255);
            canvas.save();
            canvas.scale(scale, scale, getWidth() / 2f, y);
            canvas.drawText(String.valueOf(data.get(position)), getWidth() / 2f,
                    y - (paint.ascent() + paint.descent()) / 2, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += lastTouchY - event.getY();
                lastTouchY = event.getY();
                invalidate();
                return true;
            // On release this stub snaps at once to the nearest item and tells the listener right
            // away, with no fling, whereas the library's WheelPicker keeps the drag's velocity,
            // scrolls on, and reports the item when the scroll ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (data.isEmpty()) {
                    return true;
                }
                int picked = getCurrentItemPosition();
                selectedItemPosition = picked;
                scrollOffset = 0;
                invalidate();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(this, data.get(picked), picked);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
