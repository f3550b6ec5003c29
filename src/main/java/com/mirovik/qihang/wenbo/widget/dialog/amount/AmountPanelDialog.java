/*
 * Asks for a whole number in an AlertDialog and reports it to up to two listeners. Each show
 * builds a fresh EditText and dialog and keeps that dialog for dismiss. The positive button parses
 * the trimmed text, raises values under 1 to 1, then notifies the amount listener and the
 * presenter in that order. Cancelling, or text that does not parse as an int, notifies neither.
 */
package com.mirovik.qihang.wenbo.widget.dialog.amount;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ConvertUtils;
import com.mirovik.qihang.wenbo.widget.AmountPanel;

/**
 * 输入数量的弹框：点确定时把输入的数量（至少为 1）交给监听者。
 */
public class AmountPanelDialog {

    private final Context context;
    private AmountChangeListener amountChangeListener;
    private AmountPanel.OnAmountChangedListener presenter;
    /**
     * Only the most recent dialog. A second show replaces it, and dismiss then closes just that
     * one.
     */
    private AlertDialog dialog;

    public AmountPanelDialog(Context context) {
        this.context = context;
    }

    public void setAmountChangeListener(AmountChangeListener listener) {
        this.amountChangeListener = listener;
    }

    /**
     * 页面的 presenter，数量确定后同样收到通知
     */
    public void setPresenter(AmountPanel.OnAmountChangedListener presenter) {
        this.presenter = presenter;
    }

    public void show() {
        // Created on every show, so no earlier entry carries over.
        final EditText amountEdit = new EditText(context);
        amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountEdit.setHint("请输入数量");
        FrameLayout container = new FrameLayout(context);
        int padding = ConvertUtils.dp2px(20f);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(amountEdit, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context)
                .setTitle("修改数量")
                .setView(container)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // trim removes surrounding spaces before parsing, so " 12 " counts as 12.
                        onAmountEntered(amountEdit.getText().toString().trim());
                    }
                })
                .create();
        dialog.show();
    }

    private void onAmountEntered(String text) {
        int amount;
        try {
            // For example, "0" becomes 1 and "12" stays 12.
            amount = Math.max(1, Integer.parseInt(text));
        } catch (NumberFormatException e) {
            // Nothing or a number too large was typed, so the amount stays as it was.
            return;
        }
        // Either listener may be null. Each is called only when set.
        if (amountChangeListener != null) {
            amountChangeListener.onAmountChange(amount);
        }
        // Receives the same value right after the amount listener.
        if (presenter != null) {
            presenter.onAmountChanged(amount);
        }
    }

    /**
     * Does nothing before the first show or when the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface AmountChangeListener {
        /**
         * Takes a boxed Integer. onAmountEntered always passes a parsed, non-null value.
         */
        void onAmountChange(Integer amount);
    }
}
