/*
 * Declares the confirm and cancel hooks that the dialog builders accept through setCallback.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common2;

public interface DialogCallback {
    void onConfirm();
    void onCancel();
}
