/*
 * Callback that receives clicks on the error layout's retry view.
 */
package com.mirovik.qihang.gdirector.callback;

import android.view.View;

public interface OnErrorRetryListener {
    void onClick(View v);
}
