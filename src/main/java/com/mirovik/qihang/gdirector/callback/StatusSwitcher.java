/*
 * Contract for switching a screen among content, empty, error, given views and layouts.
 */
package com.mirovik.qihang.gdirector.callback;

import android.view.View;

public interface StatusSwitcher {
    View showLayout(int layoutId);

    void showContent();

    void showEmpty();

    void showView(View view);

    void showError(View view);

}
