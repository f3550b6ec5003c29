/*
 * Replaces one view in its parent with another while keeping the same position and layout params.
 * The constructor finds the parent, or the window's content frame when the view is detached,
 * records the view's index and params, and marks the view as currently shown. swapTo then removes
 * whatever sits at that index and inserts the new view there, and restoreOriginal swaps the first
 * view back.
 */
package com.mirovik.qihang.gdirector;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 切换view
 */
public class ViewSwapper {

    private View originalView;//原来的view

    private View currentView;//现在显示的View

    private ViewGroup parent;//父View

    private int childIndex;//原来view在父类中的位置。切换view为了保证加进去的view比原来的view不会移位

    private ViewGroup.LayoutParams layoutParams;//view的布局参数

    public ViewSwapper(@NonNull View originalView) {

        this.originalView = originalView;

        findParent();//找出父类
        findChildIndex();//找出索引
        saveOriginalState();//保存
    }

    /**
     * 保存当前状态
     */
    private void saveOriginalState() {
        this.layoutParams = this.originalView.getLayoutParams();
        this.currentView = this.originalView;
    }

    /**
     * 找到父view
     */
    private void findParent() {
        if (this.originalView.getParent() != null) {
            this.parent = (ViewGroup) this.originalView.getParent();
        } else {
            this.parent = this.originalView.getRootView().findViewById(android.R.id.content);
        }
        // Without a parent no swap can be done, so construction fails here.
        if (this.parent == null) throw new IllegalArgumentException("can not find parent,please checkout layout");
    }

    /**
     * 找到子view的索引
     */
    private void findChildIndex() {
        // If the view is not among the parent's children, childIndex keeps its default of 0.
        final int count = this.parent.getChildCount();
        for (int i = 0; i < count; i++) {
            if (this.originalView == this.parent.getChildAt(i)) {
                this.childIndex = i;
                break;
            }
        }
    }

    /**
     * 将新布局添加到父类，并替换掉原来的View
     */
    public void swapTo(View v) {
        if (v == null) return;
        //如果两次添加同一个view，则不进行处理
        if (this.currentView != v) {
            this.currentView = v;
            //将切换的view从原父View中移除
            ViewGroup parent = (ViewGroup) v.getParent();
            // The new view is detached first because addView throws when the child already has a
            // parent.
            if (parent != null) {
                parent.removeView(v);
            }

            // Assumes the currently shown view still sits at childIndex; the saved params are
            // reused so the new view takes the same size and position.
            this.parent.removeViewAt(this.childIndex);

            this.parent.addView(v, this.childIndex, this.layoutParams);
        }
    }

    /**
     * 恢复原来的布局
     */
    public void restoreOriginal() {
        this.swapTo(this.originalView);
    }

}
