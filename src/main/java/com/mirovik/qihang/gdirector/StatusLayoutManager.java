/*
 * Switches a host view between its own content and loading, empty, error or custom status views. A
 * Builder collects views, layout resource ids, texts, button settings and listeners, and build()
 * copies them into the manager. The manager wraps the content view in a ViewSwapper, which puts
 * one view at a time into the content view's slot in its parent. Each show or get call first runs
 * the matching bind method, which inflates the layout once on demand and then fills in its text,
 * image, button and click listener. showContent puts the original content view back.
 */
package com.mirovik.qihang.gdirector;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.mirovik.qihang.gdirector.callback.OnChildClickListener;
import com.mirovik.qihang.gdirector.callback.OnCustomRetryListener;
import com.mirovik.qihang.gdirector.callback.OnEmptyRetryListener;
import com.mirovik.qihang.gdirector.callback.OnErrorRetryListener;

/**
 * 页面状态管理类
 */
public class StatusLayoutManager {
    /**
     * Fixed id of the button whose visibility, text and color the empty binding sets. It is also
     * the Builder's default for emptyRetryId, but changing emptyRetryId moves only the click
     * listener, not this button handling.
     */
    private static final int EMPTY_BUTTON_ID = R.id.btnEmpty;
    /**
     * Fixed id of the error button that gets shown, hidden and styled; like the empty one, it is
     * only the default for errorRetryId.
     */
    private static final int ERROR_BUTTON_ID = R.id.btnError;

    /**
     * 根布局
     */
    private View contentView;
    /**
     * 替换类
     */
    private ViewSwapper swapper;
    /**
     * 加载中的layout
     */
    private View loadingView;
    /**
     * 默认布局资源和自定义布局
     */
    @LayoutRes
    private int loadingLayoutId;
    /**
     * Written into the view with id tvLoading only when non-empty; otherwise the layout's own text
     * stays.
     */
    private String loadingText;
    /**
     * 空布局
     */
    private View emptyView;
    private OnEmptyRetryListener emptyListener;
    @LayoutRes
    private int emptyLayoutId;
    @IdRes
    private int emptyRetryId;
    /**
     * Applied to the ivEmpty view on every bind whenever that view exists, even if no resource was
     * configured.
     */
    @DrawableRes
    private int emptyImageRes;
    private String emptyText;
    private String emptyButtonText;
    /**
     * A value of 0 is read as unset and leaves the layout's own button color.
     */
    private int emptyButtonTextColor;
    /**
     * Starts as true in the Builder; when false, the EMPTY_BUTTON_ID view is set to GONE, so it
     * also takes no space.
     */
    private boolean showEmptyButton;
    /**
     * 错误布局
     */
    private View errorView;
    private OnErrorRetryListener errorListener;
    @LayoutRes
    private int errorLayoutId;
    @IdRes
    private int errorRetryId;
    @DrawableRes
    private int errorImageRes;
    private String errorText;
    private String errorButtonText;
    private int errorButtonTextColor;
    private boolean showErrorButton;
    /**
     * 自定义布局
     */
    private View customView;
    private OnCustomRetryListener customListener;
    @LayoutRes
    private int customLayoutId;
    @IdRes
    private int customButtonId;

    /**
     * 循环view点击事件
     */
    private OnChildClickListener childClickListener;

    /**
     * Created from the content view's context on the first inflation and reused after that.
     */
    private LayoutInflater inflater;

    /**
     * Binds the error layout and then swaps it in. If no error layout id was set, binding is
     * skipped, so a view given through setErrorView is shown without its text, image, button or
     * listener being applied. If there is no error view at all, swapTo ignores the null and
     * nothing changes.
     */
    public void showError() {
        bindErrorLayout();
        swapper.swapTo(errorView);
    }

    /**
     * Same pattern as showError: without a loading layout id, only a view passed to setLoadingView
     * can be shown, and its text is not set.
     */
    public void showLoading() {
        bindLoadingLayout();
        swapper.swapTo(loadingView);
    }

    /**
     * Shows the custom layout; nothing changes when neither customLayoutId nor setCustomView
     * supplied a view.
     */
    public void showCustom() {
        bindCustomLayout();
        swapper.swapTo(customView);
    }

    /**
     * 显示内容布局
     */
    public void showContent() {
        // Returns the original content view to its slot; if it is already shown, this does
        // nothing.
        swapper.restoreOriginal();
    }

    /**
     * Copies every builder field, so setters called on the builder afterwards do not affect this
     * manager.
     */
    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        loadingLayoutId = builder.loadingLayoutId;
        loadingView = builder.loadingView;
        loadingText = builder.loadingText;
        emptyRetryId = builder.emptyRetryId;
        emptyLayoutId = builder.emptyLayoutId;
        emptyView = builder.emptyView;
        emptyText = builder.emptyText;
        emptyButtonText = builder.emptyButtonText;
        emptyButtonTextColor = builder.emptyButtonTextColor;
        showEmptyButton = builder.showEmptyButton;
        emptyImageRes = builder.emptyImageRes;
        errorRetryId = builder.errorRetryId;
        errorLayoutId = builder.errorLayoutId;
        customButtonId = builder.customButtonId;
        errorView = builder.errorView;
        errorText = builder.errorText;
        errorButtonText = builder.errorButtonText;
        errorButtonTextColor = builder.errorButtonTextColor;
        showErrorButton = builder.showErrorButton;
        errorImageRes = builder.errorImageRes;
        emptyListener = builder.emptyListener;
        errorListener = builder.errorListener;
        childClickListener = builder.childClickListener;
        customListener = builder.customListener;
        customLayoutId = builder.customLayoutId;
        customView = builder.customView;

        // Creating the swapper here means build() throws IllegalArgumentException when contentView
        // has no parent and its root has no android.R.id.content view.
        swapper = new ViewSwapper(contentView);
    }

    /**
     * Holds the configuration until build(). Each setter returns this so calls can be chained, and
     * a later call to the same setter overwrites the earlier value.
     */
    public static final class Builder {
        private View contentView, emptyView, loadingView, errorView;
        @LayoutRes
        private int loadingLayoutId = -1, emptyLayoutId = -1, errorLayoutId = -1, customLayoutId = -1;
        private String loadingText;
        @IdRes
        private int emptyRetryId, errorRetryId, customButtonId;
        private String emptyText;
        private @DrawableRes
        int emptyImageRes;
        private int emptyButtonTextColor, errorButtonTextColor;
        private String emptyButtonText;
        private boolean showEmptyButton, showErrorButton;
        private String errorText;
        private String errorButtonText;
        private @DrawableRes
        int errorImageRes;


        //listeners
        private OnEmptyRetryListener emptyListener;
        private OnErrorRetryListener errorListener;
        private OnChildClickListener childClickListener;
        private OnCustomRetryListener customListener;
        private View customView;

        /**
         * The content view is the one that gets replaced, and its context is also used to resolve
         * string resources and inflate layouts. Both buttons start out visible.
         */
        public Builder(@NonNull View contentView) {
            this.contentView = contentView;
            this.emptyRetryId = EMPTY_BUTTON_ID;
            this.errorRetryId = ERROR_BUTTON_ID;
            this.showEmptyButton = true;
            this.showErrorButton = true;
        }

        public Builder setContentView(@NonNull View emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public Builder setEmptyButtonTextColor(int emptyButtonTextColor) {
            this.emptyButtonTextColor = emptyButtonTextColor;
            return this;
        }

        public Builder setLoadingView(@NonNull View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        /**
         * Resource overloads resolve the string right away through the content view's context and
         * store the resulting text.
         */
        public Builder setEmptyText(@StringRes int emptyText) {
            this.emptyText = contentView.getContext().getResources().getString(emptyText);
            return this;
        }

        /**
         * Plain-string overload; a null or empty value leaves the layout's own text.
         */
        public Builder setLoadingText(String loadingText) {
            this.loadingText = loadingText;
            return this;
        }

        public Builder setErrorButtonTextColor(int errorButtonTextColor) {
            this.errorButtonTextColor = errorButtonTextColor;
            return this;
        }

        public Builder setErrorImageRes(@DrawableRes int errorImageRes) {
            this.errorImageRes = errorImageRes;
            return this;
        }

        public Builder setErrorText(@StringRes int errorText) {
            this.errorText = contentView.getContext().getResources().getString(errorText);
            return this;
        }

        public Builder setLoadingText(@StringRes int loadingText) {
            this.loadingText = contentView.getContext().getResources().getString(loadingText);
            return this;
        }

        public Builder setEmptyRetryId(@IdRes int emptyRetryId) {
            this.emptyRetryId = emptyRetryId;
            return this;
        }

        public Builder setEmptyLayoutId(@LayoutRes int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        public Builder setErrorRetryId(@IdRes int errorRetryId) {
            this.errorRetryId = errorRetryId;
            return this;
        }

        public Builder setErrorLayoutId(@LayoutRes int errorLayoutId) {
            this.errorLayoutId = errorLayoutId;
            return this;
        }

        public Builder setLoadingLayoutId(@LayoutRes int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        public Builder setCustomButtonId(@IdRes int customButtonId) {
            this.customButtonId = customButtonId;
            return this;
        }


        public Builder setCustomLayoutId(@LayoutRes int customLayoutId) {
            this.customLayoutId = customLayoutId;
            return this;
        }

        public Builder setEmptyButtonText(String emptyButtonText) {
            this.emptyButtonText = emptyButtonText;
            return this;
        }

        public Builder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setEmptyImageRes(@DrawableRes int emptyImageRes) {
            this.emptyImageRes = emptyImageRes;
            return this;
        }

        public Builder setCustomView(@NonNull View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setErrorButtonText(@StringRes int errorButtonText) {
            this.errorButtonText = contentView.getContext().getResources().getString(errorButtonText);
            return this;
        }

        public Builder setEmptyButtonText(@StringRes int emptyButtonText) {
            this.emptyButtonText = contentView.getContext().getResources().getString(emptyButtonText);
            return this;
        }

        public Builder setErrorView(@NonNull View errorView) {
            this.errorView = errorView;
            return this;
        }

        public Builder setErrorButtonText(String errorButtonText) {
            this.errorButtonText = errorButtonText;
            return this;
        }

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        public Builder setShowEmptyButton(boolean showEmptyButton) {
            this.showEmptyButton = showEmptyButton;
            return this;
        }

        public Builder setShowErrorButton(boolean showErrorButton) {
            this.showErrorButton = showErrorButton;
            return this;
        }

        public Builder setEmptyListener(OnEmptyRetryListener emptyListener) {
            this.emptyListener = emptyListener;
            return this;
        }

        public Builder setErrorListener(OnErrorRetryListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public Builder setChildClickListener(OnChildClickListener childClickListener) {
            this.childClickListener = childClickListener;
            return this;
        }

        public Builder setCustomListener(OnCustomRetryListener customListener) {
            this.customListener = customListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    /**
     * Inflates the empty layout once and caches it in emptyView, then applies the listener, text,
     * image and button state again on every call. A view given to the Builder is used instead of
     * inflating, but it is bound only when emptyLayoutId is also set, because -1 ends the method
     * first.
     */
    private void bindEmptyLayout() {
        //未设置布局时不处理
        if (emptyLayoutId == -1) return;
        if (emptyView == null) {
            emptyView = inflateLayout(emptyLayoutId);
        }
        View view = emptyView.findViewById(emptyRetryId);
        // Each bind sets a new wrapper, and setOnClickListener replaces the earlier one, so
        // repeated binds do not stack listeners. Nothing is attached when the retry view or the
        // listener is missing.
        if (view != null && emptyListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emptyListener.onClick(v);
                }
            });
        }
        // Null or empty text leaves the layout's text untouched.
        if (!TextUtils.isEmpty(emptyText)) {
            TextView emptyTextView = emptyView.findViewById(R.id.tvEmpty);
            if (emptyTextView != null) {
                emptyTextView.setText(emptyText);
            }
        }

        ImageView emptyImage = emptyView.findViewById(R.id.ivEmpty);
        if (emptyImage != null) {
            emptyImage.setImageResource(emptyImageRes);
        }

        // A layout without this button ends the binding here, so the visibility, text and color
        // steps are skipped.
        TextView emptyButton = emptyView.findViewById(EMPTY_BUTTON_ID);
        if (emptyButton == null) return;
        if (showEmptyButton) {
            emptyButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(emptyButtonText)) emptyButton.setText(emptyButtonText);
            if (emptyButtonTextColor != 0) emptyButton.setTextColor(emptyButtonTextColor);
        } else {
            emptyButton.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as bindEmptyLayout, for the error layout, using tvError, ivError and
     * ERROR_BUTTON_ID.
     */
    private void bindErrorLayout() {

        if (errorLayoutId == -1) return;
        if (errorView == null) {
            errorView = inflateLayout(errorLayoutId);
        }
        View view = errorView.findViewById(errorRetryId);
        if (view != null && errorListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorListener.onClick(v);
                }
            });
        }
        if (!TextUtils.isEmpty(errorText)) {
            TextView errorTextView = errorView.findViewById(R.id.tvError);
            if (errorTextView != null) {
                errorTextView.setText(errorText);
            }
        }

        ImageView errorImage = errorView.findViewById(R.id.ivError);
        if (errorImage != null) {
            errorImage.setImageResource(errorImageRes);
        }
        TextView errorButton = errorView.findViewById(ERROR_BUTTON_ID);
        if (errorButton == null) return;
        if (showErrorButton) {
            errorButton.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorButtonText)) errorButton.setText(errorButtonText);
            if (errorButtonTextColor != 0) errorButton.setTextColor(errorButtonTextColor);
        } else {
            errorButton.setVisibility(View.GONE);
        }

    }

    /**
     * The loading layout has no button or listener; only the tvLoading text is applied.
     */
    private void bindLoadingLayout() {
        if (loadingLayoutId == -1) return;
        //将layout转换为View
        if (loadingView == null) {
            loadingView = inflateLayout(loadingLayoutId);
        }
        if (!TextUtils.isEmpty(loadingText)) {
            TextView loadingTextView = loadingView.findViewById(R.id.tvLoading);
            if (loadingTextView != null) {
                loadingTextView.setText(loadingText);
            }
        }
    }

    /**
     * Only connects customListener to the view with customButtonId; no text or image is set.
     */
    private void bindCustomLayout() {
        //未设置布局时不处理
        if (customLayoutId == -1) return;
        if (customView == null) {
            customView = inflateLayout(customLayoutId);
        }

        View view = customView.findViewById(customButtonId);
        if (view != null && customListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customListener.onClick(v);
                }
            });
        }
    }

    /**
     * Inflates with a null root, so the new view has no layout params of its own. ViewSwapper adds
     * it with the content view's saved params, which then set its size in the parent.
     */
    private View inflateLayout(@LayoutRes int layoutId) {
        if (inflater == null) {
            inflater = LayoutInflater.from(contentView.getContext());
        }
        return inflater.inflate(layoutId, null);
    }

    /**
     * 获取空布局
     *
     * @return 空布局实例
     */
    public View getEmptyView() {
        // Binds before returning, so the result is null only when neither an empty layout id nor
        // an empty view was set.
        bindEmptyLayout();
        return emptyView;
    }

    /**
     * 获取加载布局
     *
     * @return loading view
     */
    public View getLoadingView() {
        bindLoadingLayout();
        return loadingView;
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        bindEmptyLayout();
        swapper.swapTo(emptyView);
    }

    /**
     * 显示指定view
     */
    public void showView(@NonNull View view) {
        // Any view can be shown; ViewSwapper first removes it from a previous parent.
        swapper.swapTo(view);
    }

    /**
     * 根据layoutId显示一个view，并且返回
     *
     * @return the inflated layout
     */
    public View inflateAndShow(@LayoutRes int layoutId) {
        // Inflates a fresh view on every call without caching it, so two calls with the same id
        // create two separate views.
        View returnView = inflateLayout(layoutId);
        showView(returnView);
        return returnView;
    }

    /**
     * 返回错误布局的view实例
     */
    public View getErrorView() {
        // Binds first; the result is null when neither an error layout id nor an error view was
        // set.
        bindErrorLayout();
        return errorView;
    }

    /**
     * 为指定的view的id的集合设置事件
     */
    public void bindChildClicks(@NonNull View view, @IdRes int... ids) {
        // The view is swapped in before the listener check, so it is shown even when no
        // childClickListener was set. Ids not found in the view are skipped, and with no ids
        // nothing is bound.
        swapper.swapTo(view);
        if (childClickListener == null) return;
        for (int id : ids) {
            View child = view.findViewById(id);
            if (child == null) continue;
            // All ids share childClickListener, which receives the clicked child as v so the
            // listener can tell them apart.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    childClickListener.onClick(v);
                }
            });
        }
    }

    /**
     * 根据layout的id显示一个view并为这个view指定的id绑定点击事件
     *
     * @param layoutId The resource id of the desired layout.
     * @param ids      The views' ids to bind.
     * @return the inflated layout, as in {@link #inflateAndShow(int)}
     */
    public View inflateAndBindClicks(@LayoutRes int layoutId, @IdRes int... ids) {
        // For example, inflateAndBindClicks(layout, a, b) inflates a new view, shows it in the
        // content slot and binds clicks on children a and b if they are found.
        View inflatedView = inflateLayout(layoutId);
        bindChildClicks(inflatedView, ids);
        return inflatedView;
    }
}
