/*
 * Pages a banner's items through a pager adapter. When looping is on, it reports loopCount copies
 * of the list so the user can keep swiping in either direction. Each page position is folded back
 * to an item index by modulo, and a holder from the BannerHolderCreator then builds and binds its
 * view. Views are created fresh in instantiateItem and removed in destroyItem, and the view itself
 * serves as the page key.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator;

import java.util.List;

public class LoopPagerAdapter<T> extends com.mirovik.qihang.gbanner.c.LoopPagerAdapter {
    private List<T> items = null;
    protected BannerHolderCreator itemFactory;
    /**
     * This field is public and static, so changing it alters the page count of every adapter. With
     * 4 items and looping on, getCount is 4 × 3000 = 12000.
     */
    public static int loopCount = 3000;
    private boolean looping2 = true;


    public LoopPagerAdapter(BannerHolderCreator itemFactory, List items) {
        super(itemFactory, items);
        this.items = items;
        this.itemFactory = itemFactory;
    }

    /**
     * The holder is stored on the view under the view's own id so that a reused view can find it
     * again. Binding is skipped when the list is null or empty.
     */
    public View getView(int position, View view, ViewGroup container) {
        BannerHolder holder;
        if (view == null) {
            holder = (BannerHolder) itemFactory.createHolder();
            view = holder.createView(container.getContext());
            view.setTag(view.getId(), holder);
        } else {
            holder = (BannerHolder) view.getTag(view.getId());
        }

        if (items != null && !items.isEmpty())
            holder.onBind(container.getContext(), position, items.get(position));
        return view;
    }

    public void setItems(List<T> items) {
        this.items = items;
        setData(items);
    }

    /**
     * Maps a virtual page to an item: with 3 items, page 7 gives 7 % 3 = 1. An empty list returns
     * 0 instead of dividing by zero.
     */
    public int getRealPosition(int position) {
        int realCount = getDataSize();
        if (realCount == 0) return 0;
        return position % realCount;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return looping2 ? (getDataSize() * loopCount) : getDataSize();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Because null is passed as the view, each page gets a new holder and view.
        View view = getView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    public void setLooping2(boolean looping) {
        this.looping2 = looping;
    }

    @Override
    public int getDataSize() {
        return items == null ? 0 : items.size();
    }
}
