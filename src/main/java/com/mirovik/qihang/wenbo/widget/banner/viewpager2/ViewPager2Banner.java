/*
 * Extends the banner so its pages can be inset from the edges of the inner ViewPager2 and given a
 * page transformer. setPageTransformAndPadding converts a dp value to pixels and passes it to the
 * two padding setters. Those setters pad the inner RecyclerView along the scroll axis and turn off
 * padding clipping, so neighbouring pages are still drawn inside the padding. Each method first
 * asks PatchProxy whether another implementation handles the call, and if so returns that result
 * instead of running its own body.
 */
package com.mirovik.qihang.wenbo.widget.banner.viewpager2;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

public class ViewPager2Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends Banner<T, BA> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewPager2Banner(Context context) {
        super(context);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPager2Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null transformer is skipped, but the padding is still applied. For example, 20 dp on a
     * screen of density 3 becomes 60 px on both sides. Returns this so calls can be chained.
     */
    public Banner setPageTransformAndPadding(int dpPadding, ViewPager2.PageTransformer transformer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dpPadding), transformer}, this, changeQuickRedirect, false, 13519, new Class[]{Integer.TYPE, ViewPager2.PageTransformer.class}, Banner.class);
        if(result.isSupported) {
            return (Banner) result.result;
        } else {
            if(transformer != null) {
                this.addPageTransformer(transformer);
            }

            this.setRecyclerViewPadding(ConvertUtils.dp2px((float)dpPadding));
            return this;
        }
    }

    public void setRecyclerViewPadding(int padding) {
        if(!PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, 13520, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.setRecyclerViewPadding(padding, padding);
        }
    }

    public void setRecyclerViewPadding(int paddingLeft, int paddingRight) {
        if(!PatchProxy.proxy(new Object[]{new Integer(paddingLeft), new Integer(paddingRight)}, this, changeQuickRedirect, false, 13521, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // ViewPager2 keeps its pages in a RecyclerView that is its first child, so the padding
            // goes on that view rather than on the pager itself.
            RecyclerView recyclerView = (RecyclerView)this.getViewPager2().getChildAt(0);
            // Orientation 1 is ViewPager2's vertical mode, where the two values pad the top and
            // bottom instead of the left and right.
            if(this.getViewPager2().getOrientation() == 1) {
                recyclerView.setPadding(0, paddingLeft, 0, paddingRight);
            } else {
                recyclerView.setPadding(paddingLeft, 0, paddingRight, 0);
            }

            recyclerView.setClipToPadding(false);
        }
    }
}
