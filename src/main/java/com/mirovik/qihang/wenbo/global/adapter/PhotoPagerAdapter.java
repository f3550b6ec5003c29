/*
 * Backs a ViewPager image viewer with one zoomable PhotoImageView per URL in photoUrls.
 * instantiateItem builds each page through createItemView, which wires the shared tap listener, a
 * long-click that reports the page position, and a drawable hook that picks long-image or normal
 * zoom, then starts a Glide load chosen by file extension. destroyItem and isViewFromObject treat
 * the page view itself as the page key. removeItem deletes from the same list the caller passed in
 * and calls notifyDataSetChanged, which together with getItemPosition rebuilds every page. Each
 * method that consults PatchProxy returns the proxy's result when isSupported is set.
 */
package com.mirovik.qihang.wenbo.global.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper;
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions;
import com.mirovik.qihang.wenbo.widget.photoview.PhotoImageView;
import com.mirovik.qihang.wenbo.widget.photoview.PhotoViewAttacher;
import com.mirovik.qihang.wenbo.widget.photoview.PhotoViewListeners;

import java.util.ArrayList;

/**
 * 图片查看器适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same ArrayList the constructor received; removeItem mutates it in place, so the caller sees
     * removals.
     */
    private ArrayList<String> photoUrls;

    /**
     * Shared by every page's PhotoViewAttacher.
     */
    private PhotoViewListeners.OnViewTapListener tapListener;

    /**
     * May be null; onLongClick checks before calling it.
     */
    private OnItemLongClickListener longClickListener;

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{viewGroup, new Integer(position), object}, this, changeQuickRedirect, false, 4456, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key is the view returned by createItemView, so it can be removed directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4454, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list gives an empty pager rather than failing.
        if (this.photoUrls != null) {
            return this.photoUrls.size();
        }
        return 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and rebuilds every page. This
        // keeps the index captured by each page's long-click listener in step with the list after
        // a removal.
        return POSITION_NONE;
    }

    public String getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4458, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null list or a position at or past the size gives the empty string instead of
        // throwing; with size 3, position 3 returns "".
        if (this.photoUrls != null && this.photoUrls.size() > position) {
            return this.photoUrls.get(position);
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this, changeQuickRedirect, false, 4459, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return createItemView(viewGroup, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity check, valid because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    public PhotoPagerAdapter(PhotoViewListeners.OnViewTapListener onViewTapListener, ArrayList<String> photoUrls, OnItemLongClickListener onItemLongClickListener) {
        this.tapListener = onViewTapListener;
        this.photoUrls = photoUrls;
        this.longClickListener = onItemLongClickListener;
    }

    public void removeItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 4457, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions at or past the end are ignored; with size 3, removeItem(3) does nothing.
        if (this.photoUrls.size() > position) {
            this.photoUrls.remove(position);
            // Triggers the full page rebuild described at getItemPosition.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds one page. It adds a full-size PhotoImageView to the container, as instantiateItem
     * requires, and loads the URL at position into it.
     */
    public View createItemView(ViewGroup viewGroup, final int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, new Integer(position)}, this, changeQuickRedirect, false, 4455, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        PhotoImageView photoImageView = new PhotoImageView(viewGroup.getContext());
        viewGroup.addView(photoImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The attacher supplies the gesture handling; the two listeners below are registered on it
        // rather than on the view.
        final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoImageView);
        photoViewAttacher.setOnViewTapListener(this.tapListener);
        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View view) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4460, new Class[]{View.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (PhotoPagerAdapter.this.longClickListener != null) {
                    // position is the value captured when this page was built.
                    PhotoPagerAdapter.this.longClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press so no other long-click handling runs for
                // it.
                return true;
            }
        });
        photoImageView.setDelegate(new PhotoImageView.OnDrawableSetListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.mirovik.qihang.wenbo.widget.photoview.PhotoImageView.OnDrawableSetListener
            public void onDrawableSet(Drawable drawable) {
                if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 4461, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A drawable taller than wide and taller than the screen is a long image: e.g.
                // 1080x4000 on a 2340-pixel-high screen starts scrolled to its top instead of
                // fitted. Anything else, including a null drawable, resets to the default zoom.
                if (drawable != null && drawable.getIntrinsicHeight() > drawable.getIntrinsicWidth() && drawable.getIntrinsicHeight() > ScreenUtils.getScreenHeight()) {
                    photoViewAttacher.setLongImage(true);
                    photoViewAttacher.zoomToTop();
                    return;
                }
                photoViewAttacher.resetZoom();
            }
        });
        String url = this.photoUrls.get(position);
        // Takes everything after the last dot, e.g. "pic.gif?w=100" gives "gif?w=100", which still
        // matches below. With no dot, lastIndexOf is -1 and the whole URL is tested.
        String extension = url.substring(url.lastIndexOf(".") + 1);
        Context context = viewGroup.getContext();
        // The match is case-sensitive, so a "GIF" suffix goes through the static-image branch.
        if (extension.contains("gif")) {
            GlideHelper.getRetriever(context).asGif().load(url).into(photoImageView);
        } else {
            // Static images get the shared base options; the listener returns false from both
            // callbacks, which leaves Glide's default handling to set the result or the error on
            // the view.
            GlideHelper.getRetriever(context).load(url).apply(ImageOptions.baseOptions()).listener(new RequestListener<Drawable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.bumptech.glide.request.RequestListener
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override // com.bumptech.glide.request.RequestListener
                public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(photoImageView);
        }
        // The view doubles as the page key used by isViewFromObject and destroyItem.
        return photoImageView;
    }

    /**
     * Receives the index of the long-pressed page, as it was when that page was created.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
