/*
 * Pairs the description layouts of one highlight with an optional click listener, built through
 * the nested Builder. The constructor copies the builder's list, so components added to the
 * builder later do not reach options that were already built.
 */
package com.mirovik.qihang.guide.lib.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 高亮区域的说明布局和点击处理
 */
public class HighLightOptions {

    private final List<LayoutComponent> components;
    private final View.OnClickListener onClickListener;

    private HighLightOptions(Builder builder) {
        // The snapshot is taken when build runs; getComponents returns this copy itself, not
        // another copy.
        this.components = new ArrayList<>(builder.components);
        this.onClickListener = builder.onClickListener;
    }

    public List<LayoutComponent> getComponents() {
        // Never null, since the builder always starts with a list; it can be empty.
        return components;
    }

    /**
     * 点击引导页时的处理；为 null 时点击进入下一页
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public static class Builder {
        private final List<LayoutComponent> components = new ArrayList<>();
        private View.OnClickListener onClickListener;

        public Builder addComponent(LayoutComponent component) {
            components.add(component);
            return this;
        }

        public Builder setComponent(LayoutComponent component) {
            // Drops every component added so far and keeps only this one.
            components.clear();
            return addComponent(component);
        }

        /**
         * With null, clicks fall back to the page's cancelable flag.
         */
        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public HighLightOptions build() {
            // A builder can be reused; each build takes a separate snapshot of its components.
            return new HighLightOptions(this);
        }
    }

    /**
     * The same builder under the name some pages use.
     */
    public static class HighLightOptionsBuilder extends Builder {
    }
}
