/*
 * Shows guide pages one at a time. On its first call, show adds one full-size GuideLayout to the
 * topmost view of the hierarchy; later calls only swap the page shown in it. nextPage advances the
 * index and calls show, and once the index passes the last page show calls dismiss. pageIndex is
 * never reset, so calling show again after the end only dismisses.
 */
package com.mirovik.qihang.guide.lib.core;

import android.view.View;
import android.view.ViewGroup;

import com.mirovik.qihang.guide.lib.model.HighLightBuilder;

import java.util.List;

/**
 * 显示引导：show 显示当前页，nextPage 换到下一页，最后一页之后引导消失。
 */
public class GuideCore {

    private final View rootView;
    private final List<HighLightBuilder> pages;
    /**
     * Index into pages of the page on screen; it grows by one per nextPage and stays past the end
     * once reached.
     */
    private int pageIndex;
    private GuideLayout guideLayout;

    public GuideCore(View rootView, List<HighLightBuilder> pages) {
        this.rootView = rootView;
        this.pages = pages;
    }

    public void show() {
        if (pageIndex >= pages.size()) {
            dismiss();
            return;
        }
        // getRootView returns the topmost view of the hierarchy, so the mask covers the whole
        // window even when rootView is a smaller view; the cast requires that topmost view to be a
        // ViewGroup.
        ViewGroup container = (ViewGroup) rootView.getRootView();
        // Created and added once, then reused for every later page until dismiss.
        if (guideLayout == null) {
            guideLayout = new GuideLayout(rootView.getContext(), this);
            container.addView(guideLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        guideLayout.showPage(pages.get(pageIndex));
    }

    public void showHighLight() {
        show();
    }

    public void nextPage() {
        pageIndex++;
        show();
    }

    public boolean isShowing() {
        // True from the first show that had a page to display until dismiss.
        return guideLayout != null;
    }

    public void dismiss() {
        if (guideLayout != null && guideLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideLayout.getParent()).removeView(guideLayout);
        }
        // Dropping the reference lets a later show create and add a fresh layout.
        guideLayout = null;
    }
}
