/*
 * A single-method callback given the clicked View, so a lambda can implement it.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common;

import android.view.View;

/**
 * 通用弹框右侧按钮点击
 */
public interface IRightButtonClickListener {
    void onClick(View view);
}
