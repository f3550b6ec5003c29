/*
 * Callback that receives a child view clicked after bindChildClicks.
 */
package com.mirovik.qihang.gdirector.callback;

import android.view.View;

public interface OnChildClickListener {
    void onClick(View v);
}
