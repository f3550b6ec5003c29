package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mirovik.qihang.wenbo.util.MoneyUtils;

/**
 * Shows an amount in fen, set as text (e.g. "6800" or "6800.0"), as yuan with a smaller "¥" sign
 * in front ("¥68.00"). Any other text (a label, a time or place in the same slot) is shown as it is.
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
        if (TextUtils.isEmpty(text) || !text.toString().matches("-?\\d+(\\.\\d+)?")) {
            super.setText(text, type);
            return;
        }
        SpannableString money = new SpannableString(CURRENCY_SIGN + MoneyUtils.formatAmount(Double.parseDouble(text.toString())));
        money.setSpan(new RelativeSizeSpan(SIGN_SIZE_PROPORTION), 0, CURRENCY_SIGN.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(money, BufferType.SPANNABLE);
    }
}
