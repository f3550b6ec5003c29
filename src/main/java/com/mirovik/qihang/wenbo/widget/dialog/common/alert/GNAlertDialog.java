/*
 * Builds an androidx AlertDialog once, in the constructor, from the Builder's values and keeps it.
 * show, showDialog and dismiss all act on that one instance. The positive button only closes the
 * dialog and reports nothing back to the caller.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 只有一个确认按钮的提示框：标题（为空时不显示）、消息和确认按钮，点确认即关闭。
 */
public class GNAlertDialog {

    /**
     * Final and created once, so showing again after dismiss reopens the same content.
     */
    private final AlertDialog dialog;

    private GNAlertDialog(Builder builder) {
        // Message, cancelable flag and button are applied unconditionally. Only the title is
        // conditional.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(builder.context)
                .setMessage(builder.message)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing is the whole action, and no caller callback exists for this
                        // click.
                        dialog.dismiss();
                    }
                });
        // TextUtils.isEmpty treats null and an empty title alike, so either leaves the dialog
        // without a title bar.
        if (!TextUtils.isEmpty(builder.title)) {
            alertBuilder.setTitle(builder.title);
        }
        dialog = alertBuilder.create();
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        /**
         * Defaults to true, so the back key closes the dialog unless setCancelable(false) is
         * called.
         */
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        // The screens also call the setters under these names; each sets the same value as the
        // one it forwards to.

        public Builder setContent(String content) {
            return setMessage(content);
        }

        /**
         * setConfirmText, setPositiveButton, setButtonText and setPositiveText all write
         * positiveText, so the last call wins.
         */
        public Builder setConfirmText(String confirmText) {
            return setPositiveText(confirmText);
        }

        public Builder setPositiveButton(String positiveText) {
            return setPositiveText(positiveText);
        }

        public Builder setButtonText(String buttonText) {
            return setPositiveText(buttonText);
        }

        public GNAlertDialog build() {
            return new GNAlertDialog(this);
        }

        /**
         * Same as build. Each call makes a new GNAlertDialog with its own AlertDialog.
         */
        public GNAlertDialog create() {
            return build();
        }
    }
}
