/*
 * Callback that receives clicks on the custom layout's button view.
 */
package com.mirovik.qihang.gdirector.callback;

import android.view.View;

public interface OnCustomRetryListener {
    void onClick(View v);
}
