/*
 * Collects an optional root view and an ordered list of pages, then hands both to a new GuideCore
 * in build. The pages list is passed by reference, so a page added to this builder after build
 * still reaches the GuideCore it built. Both static factories need an Activity, taken directly or
 * from a fragment.
 */
package com.mirovik.qihang.guide.lib;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mirovik.qihang.guide.lib.core.GuideCore;
import com.mirovik.qihang.guide.lib.model.HighLightBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 构建引导：在 rootView 所在窗口上盖一层蒙版，按顺序一页页显示高亮区域和说明。
 */
public class GuideBuilder {

    /**
     * Read only in build, where its window's decor view stands in for a root view that was never
     * set.
     */
    private final Activity activity;
    private View rootView;
    private final List<HighLightBuilder> pages = new ArrayList<>();

    private GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GuideBuilder from(Activity activity) {
        return new GuideBuilder(activity);
    }

    public static GuideBuilder getInstance(Fragment fragment) {
        // requireActivity throws when the fragment is not attached to an activity, so call this
        // only after attachment.
        return new GuideBuilder(fragment.requireActivity());
    }

    /**
     * 引导所在的界面；未设置时用 Activity 的窗口
     */
    public GuideBuilder setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public GuideBuilder attachDecorView(View rootView) {
        return setRootView(rootView);
    }

    public GuideBuilder addPage(HighLightBuilder page) {
        pages.add(page);
        return this;
    }

    public GuideBuilder attachHighLight(HighLightBuilder page) {
        return addPage(page);
    }

    public GuideCore build() {
        // The fallback is chosen when build runs, so setRootView has to be called before build to
        // take effect.
        View root = rootView != null ? rootView : activity.getWindow().getDecorView();
        return new GuideCore(root, pages);
    }
}
