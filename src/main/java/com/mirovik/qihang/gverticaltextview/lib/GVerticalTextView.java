/*
 * Draws a TextView's text as a single vertical column, one character per row, by replacing both
 * measuring and drawing. onMeasure and onDraw take the same row height from the font metrics, so
 * the measured height matches the rows drawn. The base TextView drawing is not called, so only
 * this column appears.
 */
package com.mirovik.qihang.gverticaltextview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 竖排文字：从上到下一字一行，列宽为一个字宽。
 */
public class GVerticalTextView extends AppCompatTextView {

    public GVerticalTextView(Context context) {
        super(context);
    }

    public GVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GVerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Row height runs from ascent to descent, where ascent is negative: ascent -30 and descent 8
     * give 38 px.
     */
    private float getCharHeight(TextPaint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        TextPaint paint = getPaint();
        CharSequence text = getText();
        float columnWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            // Keeps the width of the widest single char; each UTF-16 unit is measured on its own.
            columnWidth = Math.max(columnWidth, paint.measureText(text, i, i + 1));
        }
        int width = (int) Math.ceil(columnWidth) + getPaddingLeft() + getPaddingRight();
        // Example: 5 chars at 38 px each with 10 px top and bottom padding give 210.
        int height = (int) Math.ceil(getCharHeight(paint) * text.length()) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size under an AT_MOST limit and uses the given size for
        // EXACTLY.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // The view draws the text itself, so the paint colour is set from the current text colour
        // state on every draw.
        paint.setColor(getCurrentTextColor());
        CharSequence text = getText();
        float charHeight = getCharHeight(paint);
        float centerX = getWidth() / 2f;
        // Baseline of the first row: the row's top sits at paddingTop, and subtracting the
        // negative ascent moves the baseline down by the ascent height.
        float baseline = getPaddingTop() - paint.getFontMetrics().ascent;
        for (int i = 0; i < text.length(); i++) {
            float charWidth = paint.measureText(text, i, i + 1);
            // Each char is centred on the view's middle, ignoring horizontal padding; row i sits i
            // row heights below the first baseline.
            canvas.drawText(text, i, i + 1, centerX - charWidth / 2, baseline + charHeight * i, paint);
        }
    }
}
