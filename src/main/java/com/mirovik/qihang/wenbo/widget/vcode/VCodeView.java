/*
 * Declares the setters for a boxed verification-code input: box count, margin, underline
 * thickness, three colors given as color resource ids, and a change listener.
 */
package com.mirovik.qihang.wenbo.widget.vcode;

import androidx.annotation.ColorRes;

public interface VCodeView {
    void setBackGroundColor(@ColorRes int backGroundColor);

    void setCurrentColor(@ColorRes int currentColor);

    void setInputNumber(int inputNumber);

    void setLineHeight(int lineHeight);

    void setMargin(int margin);

    void setNormalColor(@ColorRes int normalColor);

    void setOnVCodeChangedListener(VerificationCodeEdit.VCodeChangeListener vCodeChangeListener);
}
