/*
 * Builds and shows an app-wide dialog in one of two layouts, chosen by Style.
 * WBGlobalDialogBuilder gathers fields, using defaults and setters that skip null, and build
 * copies them into a WBGlobalDialog. show then routes those fields to AppRouter. With style
 * VerificationCode, the verification-code dialog receives extraText and both colors. With the
 * default null style, the general dialog receives the button texts and content text instead. As in
 * the other builders, show and build defer to a Robust patch whenever the proxy reports
 * isSupported.
 */
package com.mirovik.qihang.wenbo.widget.dialog.common2;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.manager.AppRouter;

public class WBGlobalDialog {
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
    private Style style;
    private String confirmColor;
    private String cancelColor;
    private String extraText;

    public WBGlobalDialog(WBGlobalDialogBuilder builder) {
        this.title = builder.title;
        this.message = builder.message;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.cancelable = builder.cancelable;
        this.style = builder.style;
        this.confirmColor = builder.confirmColor;
        this.cancelColor = builder.cancelColor;
        this.extraText = builder.extraText;
        this.negativeText = builder.negativeText;
        this.positiveText = builder.positiveText;
        this.context = builder.context;
        this.contentText = builder.contentText;
    }

    /**
     * Example: a builder that never calls setStyle leaves style null, so the comparison is false
     * and the general dialog is shown with negativeText, positiveText and contentText.
     * confirmColor, cancelColor and extraText are sent only on the verification-code path.
     * Unboxing cancelable throws NullPointerException if setCancelable(null) was called.
     */
    public void show() {
        // A supported patch has already handled show, so returning here prevents a second display.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14066, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(style == Style.VerificationCode){
            //验证码
            AppRouter.getInstance().showVerificationCodeDialog(title,message,subtitle,description,extraText,confirmColor,cancelColor,cancelable.booleanValue(),context);
        }else {
            //通用样式
            AppRouter.getInstance().showGlobalDialog(title,message,subtitle,description,negativeText,positiveText,contentText,cancelable.booleanValue(),context);
        }
    }

    public static class WBGlobalDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String negativeText;
        private String positiveText;
        private String title;
        private String subtitle = "";
        private String message;
        private String description = "";
        private DialogCallback callback;
        private Boolean cancelable = true;
        /**
         * Starts null, and setStyle(null) does not reset it. Because Style has only
         * VerificationCode, a builder cannot return to the general layout once that style is set.
         */
        private Style style;
        /**
         * Stays "-1" unless a non-null color is set. The color defaults reach AppRouter only in
         * the verification-code layout.
         */
        private String confirmColor = "-1";
        private String cancelColor = "-1";
        private String contentText;
        private String extraText;

        public WBGlobalDialogBuilder(Context context) {
            this.context = context;
        }

        public WBGlobalDialogBuilder setStyle(Style style) {
            if (style != null) {
                this.style = style;
            }
            return this;
        }

        public WBGlobalDialogBuilder setDescription(String description) {
            if (description != null) {
                this.description = description;
            }
            return this;
        }

        public WBGlobalDialogBuilder setPositiveText(String text){
            this.positiveText = text;
            return this;
        }
        public WBGlobalDialogBuilder setNegativeText(String text){
            this.negativeText = text;
            return this;
        }

        public WBGlobalDialogBuilder setMessage(String message) {
            if (message != null) {
                this.message = message;
            }
            return this;
        }

        /**
         * 内容文本
         */
        public WBGlobalDialogBuilder setContentText(String text){
            this.contentText = text;
            return this;
        }

        /**
         * 额外文本
         */
        public void setExtraText(String text){
            // This setter returns void, so it cannot be chained like the others.
            this.extraText = text;
        }

        public WBGlobalDialogBuilder setConfirmColor(String confirmColor) {
            if (confirmColor != null) {
                this.confirmColor = confirmColor;
            }
            return this;
        }

        public WBGlobalDialogBuilder setTitle(String title) {
            if (title != null) {
                this.title = title;
            }
            return this;
        }

        public WBGlobalDialogBuilder setCancelColor(String cancelColor) {
            if (cancelColor != null) {
                this.cancelColor = cancelColor;
            }
            return this;
        }

        public WBGlobalDialogBuilder setSubtitle(String subtitle) {
            if (subtitle != null) {
                this.subtitle = subtitle;
            }
            return this;
        }

        public WBGlobalDialogBuilder setCancelable(Boolean cancelable) {
            // Stores null as well, and show would then throw NullPointerException when it unboxes
            // the value.
            this.cancelable = cancelable;
            return this;
        }

        public WBGlobalDialogBuilder setCallback(DialogCallback callback) {
            if (callback != null) {
                this.callback = callback;
            }
            return this;
        }

        public WBGlobalDialog build() {
            // A supported patch supplies the returned WBGlobalDialog; otherwise one is built from
            // the current builder fields.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14067, new Class[0], WBGlobalDialog.class);
            if (result.isSupported) {
                return (WBGlobalDialog) result.result;
            }
            return new WBGlobalDialog(this);
        }
    }

    /**
     * Has a single constant. The general layout is chosen by leaving style unset, not by another
     * constant.
     */
    public enum Style {
        VerificationCode;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
