/*
 * Callback that receives clicks on the empty layout's retry view.
 */
package com.mirovik.qihang.gdirector.callback;

import android.view.View;

public interface OnEmptyRetryListener {
    void onClick(View v);
}
