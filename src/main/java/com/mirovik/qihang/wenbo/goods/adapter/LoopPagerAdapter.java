/*
 * A pager adapter that imitates endless scrolling by reporting many more pages than items and
 * mapping each page back to a real item with a modulo. instantiateItem creates a fresh holder and
 * view per page through the BannerHolderCreator, binds the real item and adds the view;
 * destroyItem removes the view again. The items are held both here and in the superclass, and
 * setItems updates both.
 */
package com.mirovik.qihang.wenbo.goods.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator;

import java.util.List;

public class LoopPagerAdapter<T> extends com.mirovik.qihang.gbanner.c.LoopPagerAdapter {

    protected BannerHolderCreator creator;

    /**
     * Shared by all instances. With looping on, four items give 4 × 3000 = 12,000 pages.
     */
    public static int loopMultiplier = 3000;

    private List<T> items = null;

    private boolean loop = true;

    public LoopPagerAdapter(BannerHolderCreator creator, List data) {
        super(creator, data);
        this.items = data;
        this.creator = creator;
    }

    /**
     * Stores the list locally and passes the same list to the superclass through setData.
     */
    public void setItems(List<T> items){
        this.items = items;
        setData(items);
    }

    /**
     * Maps a pager page to an item index. For example, 4 items and page 4005 give 4005 % 4 = 1.
     * With no items it returns 0 instead of dividing by zero.
     */
    public int getRealPosition(int position){
        int realCount = getDataSize();
        if (realCount == 0) return 0;
        return position % realCount;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object o) {
        container.removeView((View) o);
    }

    public List<T> getData(){
        return this.items;
    }

    @Override
    public int getCount() {
        // infinite loop
        return loop ? getDataSize() * loopMultiplier : getDataSize();
    }

    /**
     * View pager 都会通过 instantiateItem 来获取需要显示的View,创建的View需要通过add方法添加到容器中
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //getPageView 拿到view，add到容器
        //getRealPosition 拿到真实的索引，因为循环的原因
        View view = getPageView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * 当需要创建视图的时候就调用了这里
     */
    public View getPageView(int position, View root, ViewGroup container) {
        BannerHolder holder;
        if (root == null) {
            //空创建
            holder = (BannerHolder) creator.createHolder();
            root = holder.createView(container.getContext());
            root.setTag(root.getId(), holder);
        } else {
            //不是空的，重复使用
            holder = (BannerHolder) root.getTag(root.getId());
        }
        List<T> pageItems = getData();
        // With a null or empty list nothing is bound, and the bare view is returned.
        if (pageItems != null && !pageItems.isEmpty()) {
            //绑定数据
            holder.bindData(container.getContext(), position, pageItems.get(position));
        }

        return root;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public int getDataSize() {
        // A null list counts as zero items, so getCount is then 0 whether looping is on or off.
        return items != null ? items.size() : 0;
    }
}
