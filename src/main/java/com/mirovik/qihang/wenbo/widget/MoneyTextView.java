package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows an amount with a smaller "¥" sign in front. Callers set only the number as text; a text
 * that already starts with the sign is shown as it is.
 */
public class MoneyTextView extends AppCompatTextView {

    private static final String CURRENCY_SIGN = "¥";

    /**
     * Size of the sign relative to the amount.
     */
    private static final float SIGN_SIZE_PROPORTION = 0.7f;

    public MoneyTextView(Context context) {
        super(context);
    }

    public MoneyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty text stays empty, so a hidden or cleared price shows no lone sign.
        if (TextUtils.isEmpty(text) || text.toString().startsWith(CURRENCY_SIGN)) {
            super.setText(text, type);
            return;
        }
        SpannableString money = new SpannableString(CURRENCY_SIGN + text);
        money.setSpan(new RelativeSizeSpan(SIGN_SIZE_PROPORTION), 0, CURRENCY_SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(money, BufferType.SPANNABLE);
    }
}
