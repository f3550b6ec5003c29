/*
 * Supplies a RandomLayout with an item count and one view per position, and forwards data changes
 * to it. setLayout has to be called before the other calls do anything: setAddToRight and both
 * notify methods check the stored layout for null and otherwise do nothing.
 */
package com.mirovik.qihang.wenbo.widget.randomList.adapter;

import android.content.Context;
import android.view.View;

import com.mirovik.qihang.wenbo.widget.randomList.RandomLayout;

/**
 * {@link RandomLayout} 的数据：条目数和每个条目的视图，数据变化时通知布局。
 */
public abstract class ListAdapter {

    /**
     * Set only through setLayout, so one adapter drives one layout at a time, and a later call
     * replaces the earlier layout.
     */
    private RandomLayout layout;

    public abstract int getCount();

    /**
     * @param convertView 可复用的旧视图，可能为 null
     */
    public abstract View getView(Context context, int position, View convertView);

    public void setLayout(RandomLayout layout) {
        this.layout = layout;
    }

    /**
     * 新数据加在布局的末端（true）还是开端（false）
     */
    public void setAddToRight(boolean addToRight) {
        if (layout != null) {
            layout.setLayoutOnEnd(addToRight);
        }
    }

    /**
     * 有新条目：布局扩展网格并加入新条目的视图
     */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.onDataSetChanged();
        }
    }

    /**
     * 数据已清空：布局回到初始状态并移除所有视图
     */
    public void notifyDataSetUnChanged() {
        if (layout != null) {
            layout.onDataSetCleared();
        }
    }
}
