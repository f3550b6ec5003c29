/*
 * Stretches an AppBarLayout when the user keeps dragging down after it is fully expanded. The
 * nested pre-scroll callback turns each touch drag delta into a pull offset, scales a zoom view
 * found by id and pushes the bar's bottom edge down to match. When the nested scroll stops, the
 * bar returns to its laid-out height, with a short animation unless a fast fling was reported.
 * onLayoutChild must run first, because it records the bar height and the zoom view that the later
 * callbacks read. pullOffset, currentScale and zoomBottom carry the pull state from the scroll
 * callbacks to the restore.
 */
package com.mirovik.qihang.wenbo.global.behavior;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

public class AppbarZoom3Behavior extends AppBarLayout.Behavior {
    /**
     * Redirect consulted by the PatchProxy.proxy calls below; when a call reports isSupported, the
     * method returns the redirect's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Drag distance in px at which the pull saturates; it also sets the scale slope, so a full 500
     * px pull doubles the zoom view.
     */
    private static final float MAX_PULL_DISTANCE = 500f;
    /**
     * Kept so onNestedPreScroll can hold off default scrolling while the restore animation runs.
     */
    ValueAnimator scaleAnimator;
    private View zoomView;
    /**
     * Bar height captured at layout: the resting bottom that the pull grows from and the restore
     * returns to.
     */
    private int layoutHeight;
    /**
     * Unscaled zoom view height, which sizes how far the bar bottom moves; it stays 0 while no
     * zoom view has been found.
     */
    private int zoomViewHeight;
    private float pullOffset;    // 已缩放距离，占位px
    private float currentScale;  // 当前缩放比例（竖直，水平同步）
    /**
     * Last bottom set by applyPullZoom, which is the start point of the restore animation.
     */
    private int zoomBottom;
    private boolean animateOnRelease; // 松手时是否播放动画

    public AppbarZoom3Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 4501, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 4500, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return super.onTouchEvent(parent, child, ev);
    }

    private void initZoomView(AppBarLayout abl) {
        if (PatchProxy.proxy(new Object[]{abl}, this, changeQuickRedirect, false, 4494, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Child clipping is turned off so the enlarged zoom view can draw past the bar's bounds.
        abl.setClipChildren(false);
        layoutHeight = abl.getHeight();
        // Looked up again on every layout; if the id is absent, zoomView becomes null and both
        // pull branches in onNestedPreScroll are skipped.
        zoomView = abl.findViewById(R.id.ll_yj_bottom);
        if (zoomView != null) {
            zoomViewHeight = zoomView.getHeight();
        }

    }

    private void restoreZoom(AppBarLayout layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 4499, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a positive offset is undone. The offset is cleared before restoring so the next
        // drag starts from zero.
        if (pullOffset > 0) {
            pullOffset = 0f;

            if (animateOnRelease) {
                // Scale runs from the current value back to 1 over 220 ms.
                scaleAnimator = ValueAnimator.ofFloat(currentScale, 1).setDuration(220);
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4507, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        float val = (float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(zoomView, val);
                        ViewCompat.setScaleY(zoomView, val);
                        // The bottom moves linearly by animated fraction from zoomBottom to
                        // layoutHeight; e.g. 700 and 600 at fraction 0.5 gives 650.
                        layout.setBottom((int) (zoomBottom - (zoomBottom - layoutHeight) * animation.getAnimatedFraction()));
                    }
                });
                scaleAnimator.start();
            } else {
                // After a fast fling, the view snaps straight back to rest without animating.
                ViewCompat.setScaleX(zoomView, 1);
                ViewCompat.setScaleY(zoomView, 1);
                layout.setBottom(layoutHeight);
            }
        }
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, abl, layoutDirection}, this, changeQuickRedirect, false, 4493, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        boolean result = super.onLayoutChild(parent, abl, layoutDirection);
        // Runs after the default layout so the heights read reflect the finished layout.
        initZoomView(abl);
        return result;
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, dx, dy, consumed, type}, this, changeQuickRedirect, false, 4495, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A downward drag (dy < 0) on a fully expanded bar feeds the pull, but only for touch
        // scrolls. consumed is left untouched, so the delta still reaches the target.
        if (zoomView != null && child.getBottom() >= layoutHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            applyPullZoom(child, dy);
        } else if (zoomView != null && child.getBottom() > layoutHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // While the bar is stretched, an upward drag is fully consumed, so content does not
            // scroll until applyPullZoom has shrunk the offset.
            consumed[1] = dy;
            applyPullZoom(child, dy);
        } else if (scaleAnimator == null || !scaleAnimator.isRunning()) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll of any axis or type without asking PatchProxy, and re-arms
        // the release animation each time.
        animateOnRelease = true;    // 松手播放动画
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, type}, this, changeQuickRedirect, false, 4498, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The zoom is undone before the default stop handling runs.
        restoreZoom(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    private void applyPullZoom(AppBarLayout abl, int dy) {
        if (PatchProxy.proxy(new Object[]{abl, dy}, this, changeQuickRedirect, false, 4496, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Adds the drag distance (dy > 0 lowers it) and clamps only the upper end at 500.
        pullOffset = Math.min(pullOffset += -dy, MAX_PULL_DISTANCE);
        // Scale rises linearly from 1 at zero offset to 2 at 500 px; e.g. 250 gives 1.5. Values
        // below 1 are held at 1.
        currentScale = Math.max(1, pullOffset / MAX_PULL_DISTANCE + 1);
        ViewCompat.setScaleX(zoomView, currentScale);
        ViewCompat.setScaleY(zoomView, currentScale);
        // Bottom grows by half the zoom view height times the extra scale, using integer halving;
        // e.g. height 400, scale 1.5 and layoutHeight 600 give 200 * 0.5 + 600 = 700.
        zoomBottom = (int) (zoomViewHeight / 2 * (currentScale - 1)) + layoutHeight;
        abl.setBottom(zoomBottom);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, velocityX, velocityY}, this, changeQuickRedirect, false, 4497, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // A downward-content fling faster than 100 makes the coming restore snap instead of
        // animate. The flag is reset only at the next nested scroll start.
        if (velocityY > 100.0) {
            animateOnRelease = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

}
