/*
 * Chains the content of a share panel on a single Builder type. ShareActivityDialog holds nothing
 * itself. Its Builder overrides each setter of ShareDialog.ShareBuilder, stores the value through
 * the parent and returns itself, so calls can be chained in any order before build.
 */
package com.mirovik.qihang.wenbo.widget.dialog.share.activitydialog;

import android.content.Context;

import com.mirovik.qihang.wenbo.widget.share.ShareDialog;

/**
 * 详情页的分享面板：内容由 {@link Builder} 设置，build 后的 {@link ShareDialog} 负责展示。
 */
public class ShareActivityDialog {

    /**
     * {@link ShareDialog.ShareBuilder} whose setters return this type, so a chain keeps it.
     */
    public static class Builder extends ShareDialog.ShareBuilder {

        @Override
        public Builder setId(String id) {
            // The parent setter keeps the value and only the return type changes here, so whatever
            // ShareBuilder later builds sees the value exactly as if the parent had been called
            // directly.
            super.setId(id);
            return this;
        }

        @Override
        public Builder setUrl(String url) {
            super.setUrl(url);
            return this;
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setContent(String content) {
            super.setContent(content);
            return this;
        }

        @Override
        public Builder setImageUrl(String imageUrl) {
            super.setImageUrl(imageUrl);
            return this;
        }

        @Override
        public Builder setThumbUrl(String thumbUrl) {
            super.setThumbUrl(thumbUrl);
            return this;
        }

        @Override
        public Builder setType(String type) {
            super.setType(type);
            return this;
        }

        @Override
        public Builder setSourceType(String sourceType) {
            super.setSourceType(sourceType);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }
    }
}
