/*
 * Edits an amount in yuan while exposing it in fen. A text watcher trims typed text to at most two
 * decimals and puts a 0 before a leading dot. getNumber turns the text into a whole fen count, and
 * setNumber shows a fen count as yuan. setNumber compares against getNumber first, so both must
 * keep using the same conversion.
 */
package com.mirovik.qihang.wenbo.widget.moneytextview;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额输入框：只能输入数字和一个小数点，最多两位小数。
 */
public class MoneyEditTextView extends AppCompatEditText {

    private static final int DECIMAL_DIGITS = 2;

    public MoneyEditTextView(Context context) {
        super(context);
        init();
    }

    public MoneyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int dot = text.indexOf('.');
                // Counts the digits after the first dot. "12.345" has 3 there, so everything from
                // index 5 is deleted, leaving "12.34". Editing s re-enters this watcher, which
                // then finds nothing to trim.
                if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
                    s.delete(dot + DECIMAL_DIGITS + 1, s.length());
                }
                // Reads s again because the delete above may have changed it; ".5" becomes "0.5".
                if (s.toString().startsWith(".")) {
                    s.insert(0, "0");
                }
            }
        });
    }

    /**
     * 当前金额，以分计（输入的是元，如 "168.5" 为 "16850"），去掉末尾多余的小数点；空或不是数时为 ""
     */
    public String getNumber() {
        String text = getText() == null ? "" : getText().toString().trim();
        // A trailing dot left while typing, as in "168.", is dropped so BigDecimal reads "168" and
        // gives "16800".
        if (text.endsWith(".")) {
            text = text.substring(0, text.length() - 1);
        }
        try {
            // DOWN drops any digits beyond the second decimal, and toPlainString keeps the result
            // free of exponent notation.
            return text.isEmpty() ? text : new BigDecimal(text).movePointRight(2).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * 以分给出的金额，显示为元（"16800" 显示 "168.00"）
     */
    public void setNumber(String number) {
        String fen = number == null ? "" : number;
        // Skips the rewrite when the same value is already shown. Typed "168" is not replaced by
        // "168.00", and the cursor stays where the user left it.
        if (!fen.equals(getNumber())) {
            String text;
            try {
                text = fen.isEmpty() ? fen : new BigDecimal(fen).movePointLeft(2).setScale(DECIMAL_DIGITS, RoundingMode.DOWN).toPlainString();
            } catch (NumberFormatException e) {
                // A value BigDecimal cannot read is shown as it was given.
                text = fen;
            }
            setText(text);
            // Puts the cursor after the new text.
            setSelection(text.length());
        }
    }
}
