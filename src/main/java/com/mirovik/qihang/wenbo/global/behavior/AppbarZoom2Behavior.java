/*
 * Extends the AppBarLayout behavior so that pulling down on the nested scroll content while the
 * bar is fully open enlarges the cover image and stretches the bar's bottom edge. onLayoutChild
 * records the laid-out bar height and the cover view; onNestedPreScroll feeds touch scroll deltas
 * into applyZoom, which accumulates over-scroll distance into zoomScale and zoomedBottom.
 * onStopNestedScroll hands off to resetZoom, which either animates back to scale 1 and
 * collapsedHeight or jumps there, depending on nestedScrollActive. onStartNestedScroll sets that
 * flag and handleNestedPreFling clears it for fast flings, so the order of these callbacks decides
 * how the release looks.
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

public class AppbarZoom2Behavior extends AppBarLayout.Behavior {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Over-scroll in pixels that gives the largest zoom, scale 2.
     */
    private static final float maxZoomDistance = 500.0f;
    /**
     * Bar height from the latest layout; the bottom edge is returned to this value on reset.
     */
    private int collapsedHeight;
    /**
     * Release animation; while it runs, the default branch of onNestedPreScroll skips super.
     */
    ValueAnimator zoomAnimator;
    private View zoomView;
    private int zoomViewHeight;
    /**
     * Accumulated downward pull, capped at maxZoomDistance; resetZoom does nothing unless it is
     * above zero.
     */
    private float overScrollDistance = 0.0f;
    private float zoomScale;
    /**
     * Bottom edge set by the last applyZoom, the start point of the release animation.
     */
    private int zoomedBottom = 0;
    /**
     * Chooses animated versus immediate reset; set by onStartNestedScroll, cleared by a fast
     * fling.
     */
    private boolean nestedScrollActive = false;

    public AppbarZoom2Behavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private void initZoomView(AppBarLayout appBarLayout) {
        if (PatchProxy.proxy(new Object[]{appBarLayout}, this, changeQuickRedirect, false, 4479, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lets the scaled cover draw outside the bar's bounds.
        appBarLayout.setClipChildren(false);
        this.collapsedHeight = appBarLayout.getHeight();
        // If the layout has no such view, zoomView stays null and both zoom branches in
        // onNestedPreScroll are skipped.
        View coverView = appBarLayout.findViewById(R.id.iv_photo_cover);
        this.zoomView = coverView;
        if (coverView != null) {
            this.zoomViewHeight = coverView.getHeight();
        }
    }

    private void resetZoom(final AppBarLayout appBarLayout) {
        // Returns early when there is no pull to undo, so a stop after a plain scroll leaves the
        // bar alone.
        if (PatchProxy.proxy(new Object[]{appBarLayout}, this, changeQuickRedirect, false, 4484, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported || this.overScrollDistance <= 0.0f) {
            return;
        }
        // Cleared before animating so a later stop returns early instead of starting a second
        // reset.
        this.overScrollDistance = 0.0f;
        if (this.nestedScrollActive) {
            ValueAnimator animator = ValueAnimator.ofFloat(this.zoomScale, 1.0f).setDuration(220L);
            this.zoomAnimator = animator;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 4492, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    ViewCompat.setScaleX(AppbarZoom2Behavior.this.zoomView, floatValue);
                    ViewCompat.setScaleY(AppbarZoom2Behavior.this.zoomView, floatValue);
                    // Bottom moves linearly from zoomedBottom to collapsedHeight by the fraction:
                    // with 860 and 800, halfway gives 830.
                    appBarLayout.setBottom((int) (AppbarZoom2Behavior.this.zoomedBottom - ((AppbarZoom2Behavior.this.zoomedBottom - AppbarZoom2Behavior.this.collapsedHeight) * valueAnimator.getAnimatedFraction())));
                }
            });
            this.zoomAnimator.start();
            return;
        }
        // Without the animation, scale and bottom jump straight back.
        ViewCompat.setScaleX(this.zoomView, 1.0f);
        ViewCompat.setScaleY(this.zoomView, 1.0f);
        appBarLayout.setBottom(this.collapsedHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, motionEvent}, this, changeQuickRedirect, false, 4486, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onInterceptTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, view, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 4488, new Class[]{CoordinatorLayout.class, View.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return handleNestedPreFling(coordinatorLayout, appBarLayout, view, velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout, @NonNull MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, motionEvent}, this, changeQuickRedirect, false, 4485, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.onTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, int layoutDirection) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 4478, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Calling super first gives laid-out sizes, which initZoomView then reads on every layout
        // pass.
        boolean result = super.onLayoutChild(coordinatorLayout, appBarLayout, layoutDirection);
        initZoomView(appBarLayout);
        return result;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int dx, int dy, int[] consumed, int type) {
        Object[] objArr = {coordinatorLayout, appBarLayout, view, new Integer(dx), new Integer(dy), consumed, new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[7];
        clsArr[0] = CoordinatorLayout.class;
        clsArr[1] = AppBarLayout.class;
        clsArr[2] = View.class;
        Class cls = Integer.TYPE;
        clsArr[3] = cls;
        clsArr[4] = cls;
        clsArr[5] = int[].class;
        clsArr[6] = cls;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 4480, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Only a TYPE_TOUCH scroll zooms, so flings never do. Pulling down while the bar is fully
        // shown grows the zoom.
        if (this.zoomView != null && appBarLayout.getBottom() >= this.collapsedHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            applyZoom(appBarLayout, dy);
        } else if (this.zoomView != null && appBarLayout.getBottom() > this.collapsedHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            // Consuming the whole dy keeps the scrolling child still while the zoom shrinks;
            // applyZoom with a positive dy lowers the distance and the scale.
            consumed[1] = dy;
            applyZoom(appBarLayout, dy);
        } else {
            // Everything else, including fling scrolls and pulls with no cover view, goes to the
            // default behavior unless the release animation is still running.
            ValueAnimator valueAnimator = this.zoomAnimator;
            if (valueAnimator != null && valueAnimator.isRunning()) {
                // Returning without consuming lets the child take the delta while the bar stays as
                // animated.
                return;
            }
            super.onNestedPreScroll(coordinatorLayout, appBarLayout, view, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepting every nested scroll makes the pre-scroll and stop callbacks arrive; the flag
        // re-arms the animated reset for this gesture.
        this.nestedScrollActive = true;
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, target, new Integer(type)}, this, changeQuickRedirect, false, 4483, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each gesture end undoes any zoom, animated or immediate per nestedScrollActive.
        resetZoom(appBarLayout);
        super.onStopNestedScroll(coordinatorLayout, appBarLayout, target, type);
    }

    private void applyZoom(AppBarLayout appBarLayout, int dy) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(dy)}, this, changeQuickRedirect, false, 4481, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // dy is negative when pulling down, so the distance grows by its magnitude: dy -100 adds
        // 100.
        this.overScrollDistance += -dy;
        float min = Math.min(this.overScrollDistance, maxZoomDistance);
        this.overScrollDistance = min;
        // Maps distance 0..500 to scale 1..2, e.g. 100 gives 1.2; the distance itself is not
        // floored at zero, so the scale is clamped to at least 1.
        float max = Math.max(1.0f, (min / maxZoomDistance) + 1.0f);
        this.zoomScale = max;
        ViewCompat.setScaleX(this.zoomView, max);
        ViewCompat.setScaleY(this.zoomView, this.zoomScale);
        // With the default centre pivot, scaling pushes the cover's lower edge down by half its
        // height times (scale - 1): a 600-pixel cover at 1.2 adds 60 pixels, at the cap adds 300.
        int bottom = this.collapsedHeight + ((int) ((this.zoomViewHeight / 2) * (this.zoomScale - 1.0f)));
        this.zoomedBottom = bottom;
        appBarLayout.setBottom(bottom);
    }

    public boolean handleNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, float velocityX, float velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, appBarLayout, view, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 4482, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // a fast fling snaps back without the release animation
        if (velocityY > 100.0f) {
            // The flag stays false until the next onStartNestedScroll.
            this.nestedScrollActive = false;
        }
        return super.onNestedPreFling(coordinatorLayout, appBarLayout, view, velocityX, velocityY);
    }
}
