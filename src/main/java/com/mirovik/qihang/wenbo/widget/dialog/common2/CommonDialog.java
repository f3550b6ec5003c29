/*
 * Collects dialog text and options through a fluent builder, then hands them to AppRouter, which
 * displays the dialog. CommonDialogBuilder starts with defaults and its setters overwrite them.
 * build copies every builder field into a new CommonDialog. show then passes the title, message,
 * subtitle, description, button texts, content text, cancelable flag and context to
 * AppRouter.showCommonDialog. Both show and build first ask the Robust PatchProxy whether a
 * registered patch handles the call; when it does, the patch result is used and the normal body is
 * skipped.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.manager.AppRouter;

public class CommonDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String contentText;
    private String description;
    private String negativeText;
    private String positiveText;
    private Boolean cancelable;
    private String title;
    private String subtitle;
    private String message;
    private String confirmColor;
    private String cancelColor;
    private String extraText;

    /**
     * Copies each builder field reference, so reassigning a builder field after build does not
     * change this dialog; strings and the Boolean are immutable, and only the context object is
     * shared.
     */
    public CommonDialog(CommonDialogBuilder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.cancelable = builder.cancelable;
        this.confirmColor = builder.confirmColor;
        this.cancelColor = builder.cancelColor;
        this.extraText = builder.extraText;
        this.negativeText = builder.negativeText;
        this.positiveText = builder.positiveText;
        this.context = builder.context;
        this.contentText = builder.contentText;
    }

    /**
     * Unboxes cancelable, so a builder given setCancelable(null) makes this throw
     * NullPointerException. Title and message stay null unless set, and are passed to AppRouter as
     * they are.
     */
    public void show() {
        // When a Robust patch is registered in changeQuickRedirect for this method, the proxy
        // reports isSupported and the patch has already run. Returning here keeps the dialog from
        // being shown a second time.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //通用样式
        AppRouter.getInstance().showCommonDialog(title,message,subtitle,description,negativeText,positiveText,contentText,cancelable.booleanValue(),context);
    }

    /**
     * The setters for subtitle, description, message, title, the two colors and the callback skip
     * null and keep the current value. The button texts, content text and cancelable store
     * whatever they are given, null included.
     */
    public static class CommonDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String negativeText;
        private String positiveText;
        private String title;
        /**
         * The non-null defaults are: subtitle and description start as empty strings, both colors
         * start as "-1", and cancelable starts as true. Title, message, button texts and content
         * text start null.
         */
        private String subtitle = "";
        private String message;
        private String description = "";
        private DialogCallback callback;
        private Boolean cancelable = true;
        private String confirmColor = "-1";
        private String cancelColor = "-1";
        private String contentText;
        private String extraText;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Example: setSubtitle("A").setSubtitle(null) leaves subtitle as "A", because the null
         * call is skipped.
         */
        public CommonDialogBuilder setSubtitle(String subtitle) {
            if (subtitle != null) {
                this.subtitle = subtitle;
            }
            return this;
        }

        public CommonDialogBuilder setDescription(String description) {
            if (description != null) {
                this.description = description;
            }
            return this;
        }

        public CommonDialogBuilder setPositiveText(String text){
            this.positiveText = text;
            return this;
        }
        public CommonDialogBuilder setNegativeText(String text){
            this.negativeText = text;
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            if (message != null) {
                this.message = message;
            }
            return this;
        }

        /**
         * 内容文本
         */
        public CommonDialogBuilder setContentText(String text){
            this.contentText = text;
            return this;
        }

        /**
         * 额外文本
         */
        public void setExtraText(String text){
            // This setter returns void, so it ends a setter chain and has to be called as a
            // separate statement.
            this.extraText = text;
        }

        public CommonDialogBuilder setConfirmColor(String confirmColor) {
            if (confirmColor != null) {
                this.confirmColor = confirmColor;
            }
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            if (title != null) {
                this.title = title;
            }
            return this;
        }

        public CommonDialogBuilder setCancelColor(String cancelColor) {
            if (cancelColor != null) {
                this.cancelColor = cancelColor;
            }
            return this;
        }

        public CommonDialogBuilder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setCallback(DialogCallback callback) {
            if (callback != null) {
                this.callback = callback;
            }
            return this;
        }

        public CommonDialog build() {
            // Uses the same patch check as show. A supported patch returns its own CommonDialog in
            // place of a new one built from this builder.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14065, new Class[0], CommonDialog.class);
            if (result.isSupported) {
                return (CommonDialog) result.result;
            }
            return new CommonDialog(this);
        }
    }

}
