/*
 * Draws an edit field as a row of equal boxes with one character per box, an underline under each
 * box, and a filled background on the box where the next character goes. onMeasure splits the
 * width into inputNumber boxes separated by boxMargin and stores boxWidth, which onDraw uses to
 * place every box. The view watches its own text: each change refreshes textLength, schedules a
 * redraw and is passed to the VCodeChangeListener. Reaching inputNumber characters reports
 * completion, and longer text is cut back. Colors, count, margin and line thickness come from XML
 * attributes and can be changed later through the VCodeView setters, which update the matching
 * Paint.
 */
package com.mirovik.qihang.wenbo.widget.vcode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

public class VerificationCodeEdit extends AppCompatEditText implements VCodeView, TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int maxLength = 6;
    private final int startOffset = 0;
    /**
     * Number of boxes (XML default 6). onMeasure divides by it, so it must be at least 1.
     */
    private int inputNumber;
    private final int defaultLength = 5;
    private int boxMargin;
    private int currentColor;
    private int normalColor;
    private int backgroundColor;
    private Paint focusedBoxPaint;
    private Paint boxPaint;
    private Paint currentLinePaint;
    private Paint normalLinePaint;
    private float lineHeight;
    /**
     * Cached text length, refreshed by each watcher callback and at the start of onDraw. It
     * decides which box is filled and which underlines use currentColor.
     */
    private int textLength = 0;
    /**
     * Width of one box including padding, set in onMeasure; it stays 0 until the first measure
     * pass.
     */
    private int boxWidth = 0;
    private VCodeChangeListener changeListener;

    /**
     * Reads the fields filled by loadAttributes, so it must run after them. The non-highlighted
     * box paint is transparent, so only the next-input box shows a fill.
     */
    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15558, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.focusedBoxPaint = new Paint();
        this.focusedBoxPaint.setColor(this.backgroundColor);
        this.boxPaint = new Paint();
        this.boxPaint.setColor(resolveColor(android.R.color.transparent));
        this.currentLinePaint = new Paint();
        this.normalLinePaint = new Paint();
        this.currentLinePaint.setColor(this.currentColor);
        this.normalLinePaint.setColor(this.normalColor);
        this.currentLinePaint.setStrokeWidth(this.lineHeight);
        this.normalLinePaint.setStrokeWidth(this.lineHeight);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 15566, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textLength = getText().length();
        postInvalidate();
        // Exactly inputNumber characters counts as complete. The listener receives the view's live
        // Editable, not a copy.
        if (getText().length() == this.inputNumber) {
            VCodeChangeListener vCodeChangeListener = this.changeListener;
            if (vCodeChangeListener != null) {
                vCodeChangeListener.onInputComplete(getText());
                return;
            }
            return;
        }
        // drop anything typed beyond the configured number of boxes
        if (getText().length() > this.inputNumber) {
            // This delete runs the watcher callbacks again. On that pass the length equals
            // inputNumber, so pasting 8 digits into 6 boxes trims the last 2 and then reports the
            // first 6 as complete.
            getText().delete(this.inputNumber, getText().length());
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 15564, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The edit is not applied yet, so this is still the old length; onTextChanged and
        // afterTextChanged store the new one.
        this.textLength = getText().length();
        postInvalidate();
    }

    /**
     * super.onDraw is never called, so the platform's own text, hint and caret are not painted.
     * The three loops below draw backgrounds, then characters, then underlines, so the lines sit
     * on top.
     */
    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15563, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textLength = getText().length();
        // Padding shrinks each box rather than the whole row, and boxes start at x = 0 and y = 0,
        // so padding never shifts them.
        int boxContentWidth = (this.boxWidth - getPaddingLeft()) - getPaddingRight();
        int contentHeight = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
        // box backgrounds; the box at the next input position is highlighted
        for (int index = 0; index < this.inputNumber; index++) {
            canvas.save();
            int margin = this.boxMargin;
            // Example: boxContentWidth 100 and margin 10 place box 2 from 220 to 320.
            int left = (boxContentWidth * index) + (index * margin);
            int right = left + boxContentWidth;
            // Only the first empty box matches; once all boxes are filled, none is highlighted.
            if (index == this.textLength) {
                canvas.drawRect(left, 0.0f, right, contentHeight, this.focusedBoxPaint);
            } else {
                canvas.drawRect(left, 0.0f, right, contentHeight, this.boxPaint);
            }
            canvas.restore();
        }
        // one character centered in each box
        String text = getText().toString();
        for (int index = 0; index < text.length(); index++) {
            canvas.save();
            int margin = this.boxMargin;
            // Left edge of the box plus half its width. The integer halving drops half a pixel on
            // odd widths.
            float centerX = (boxContentWidth * index) + (index * margin) + (boxContentWidth / 2);
            TextPaint textPaint = getPaint();
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getCurrentTextColor());
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float bottomSpace = contentHeight - fontMetrics.bottom;
            float top = fontMetrics.top;
            // Baseline that centers the glyph: contentHeight 100, top -40 and bottom 10 give
            // bottomSpace 90 and a baseline of (90 - 40) / 2 + 40 = 65, so the glyph spans 25 to
            // 75.
            canvas.drawText(String.valueOf(text.charAt(index)), centerX, ((bottomSpace + top) / 2.0f) - top, textPaint);
            canvas.restore();
        }
        // underline of each box; filled boxes use the current color
        for (int index = 0; index < this.inputNumber; index++) {
            canvas.save();
            // Drawing the stroke half its width above the bottom keeps it inside the box:
            // contentHeight 100 with lineHeight 6 draws at y 97 and covers 94 to 100.
            float lineY = contentHeight - (this.lineHeight / 2.0f);
            int margin = this.boxMargin;
            int left = (boxContentWidth * index) + (index * margin);
            int right = left + boxContentWidth;
            if (index < this.textLength) {
                canvas.drawLine(left, lineY, right, lineY, this.currentLinePaint);
            } else {
                canvas.drawLine(left, lineY, right, lineY, this.normalLinePaint);
            }
            canvas.restore();
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 15561, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY. For any other width mode the view takes the full
        // screen width instead of the parent's limit.
        if (mode != 1073741824) {
            size = ScreenUtils.getScreenWidth();
        }
        int margin = this.boxMargin;
        int count = this.inputNumber;
        // Example: width 1080, margin 20 and 6 boxes give (1080 - 100) / 6 = 163 px per box,
        // leaving 2 px unused.
        this.boxWidth = (size - (margin * (count - 1))) / count;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, the height equals boxWidth, so the boxes are square before
        // padding.
        if (heightMode != 1073741824) {
            heightSize = this.boxWidth;
        }
        setMeasuredDimension(size, heightSize);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 15565, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The listener gets the view's Editable in place of the text argument, along with the
        // unchanged start, before and count values.
        this.textLength = getText().length();
        postInvalidate();
        VCodeChangeListener vCodeChangeListener = this.changeListener;
        if (vCodeChangeListener != null) {
            vCodeChangeListener.onTextChanged(getText(), start, before, count);
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 15562, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // 0 is MotionEvent.ACTION_DOWN. Returning false stops the rest of the gesture from
        // reaching this view, so a tap never positions the caret. The selection is forced to the
        // end instead, so new input always appends.
        if (motionEvent.getAction() == 0) {
            requestFocus();
            setSelection(getText().length());
            KeyboardUtils.showSoftInput(this);
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Changes only the highlighted box's fill; the view background stays transparent. The argument
     * must be a color resource id, not an ARGB value.
     */
    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setBackGroundColor(@ColorRes int backGroundColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(backGroundColor)}, this, changeQuickRedirect, false, 15571, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.backgroundColor = resolveColor(backGroundColor);
        this.focusedBoxPaint.setColor(this.backgroundColor);
        postInvalidate();
    }

    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setCurrentColor(@ColorRes int currentColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentColor)}, this, changeQuickRedirect, false, 15569, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentColor = resolveColor(currentColor);
        this.currentLinePaint.setColor(this.currentColor);
        postInvalidate();
    }

    /**
     * Always hides the caret, whatever the argument. Being final, subclasses cannot change that.
     */
    @Override // android.widget.TextView
    public final void setCursorVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15560, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setCursorVisible(false);
    }

    /**
     * Only schedules a redraw; boxWidth keeps its value from the last measure pass until the view
     * is measured again.
     */
    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setInputNumber(int number) {
        if (PatchProxy.proxy(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 15567, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.inputNumber = number;
        postInvalidate();
    }

    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setLineHeight(int lineHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(lineHeight)}, this, changeQuickRedirect, false, 15572, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineHeight = lineHeight;
        this.currentLinePaint.setStrokeWidth(this.lineHeight);
        this.normalLinePaint.setStrokeWidth(this.lineHeight);
        postInvalidate();
    }

    /**
     * Like setInputNumber, this takes effect in box widths only after the next measure pass.
     */
    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setMargin(int margin) {
        if (PatchProxy.proxy(new Object[]{new Integer(margin)}, this, changeQuickRedirect, false, 15568, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.boxMargin = margin;
        postInvalidate();
    }

    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setNormalColor(@ColorRes int normalColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(normalColor)}, this, changeQuickRedirect, false, 15570, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.normalColor = resolveColor(normalColor);
        this.normalLinePaint.setColor(this.normalColor);
        postInvalidate();
    }

    /**
     * Single listener slot: a later call replaces the previous listener, and null stops all
     * callbacks.
     */
    @Override // com.mirovik.qihang.wenbo.widget.vcode.VCodeView
    public void setOnVCodeChangedListener(VCodeChangeListener listener) {
        this.changeListener = listener;
    }

    public VerificationCodeEdit(Context context) {
        this(context, null);
    }

    public VerificationCodeEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must load before initPaints reads them. The view background becomes transparent,
     * while the attribute background color is used only for the highlighted box. The watcher is
     * attached last.
     */
    public VerificationCodeEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        initPaints();
        setFocusableInTouchMode(true);
        super.addTextChangedListener(this);
    }

    /**
     * The literal indexes point into the VCodeEdit styleable array and must match its attribute
     * order. Defaults are 6 boxes, 0 margin, the current text color, darker gray for the
     * underlines and highlight, and a 5 dp line.
     */
    private void loadAttributes(AttributeSet attributeSet) {
        if (PatchProxy.proxy(new Object[]{attributeSet}, this, changeQuickRedirect, false, 15559, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.VCodeEdit);
        this.inputNumber = obtainStyledAttributes.getInteger(4, 6);
        this.boxMargin = (int) obtainStyledAttributes.getDimension(5, 0.0f);
        this.currentColor = obtainStyledAttributes.getColor(2, getCurrentTextColor());
        this.normalColor = obtainStyledAttributes.getColor(3, resolveColor(android.R.color.darker_gray));
        this.lineHeight = obtainStyledAttributes.getDimension(0, ConvertUtils.dp2px(5.0f));
        this.backgroundColor = obtainStyledAttributes.getColor(1, resolveColor(android.R.color.darker_gray));
        obtainStyledAttributes.recycle();
    }

    /**
     * Converts a color resource id to an ARGB int through ContextCompat, which throws for an id
     * that is not a color resource.
     */
    private int resolveColor(@ColorRes int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 15573, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * onTextChanged runs on every edit; onInputComplete runs when the text length reaches
     * inputNumber.
     */
    public interface VCodeChangeListener {
        void onInputComplete(CharSequence charSequence);

        void onTextChanged(CharSequence charSequence, int start, int before, int count);
    }
}
