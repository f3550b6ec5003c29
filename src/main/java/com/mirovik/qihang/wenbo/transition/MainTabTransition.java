/*
 * Slides the main tab view vertically as part of an Android Visibility transition. Both capture
 * methods store an integer under one shared key: the start snapshot holds the tab view's measured
 * height and the end snapshot holds zero. Visibility's createAnimator then routes to onAppear or
 * onDisappear, which, only for the tab view given to the constructor, run a ValueAnimator between
 * those two numbers and write each frame into the view's translationY. Appearing moves the view
 * from its height offset up to 0, and disappearing moves it from 0 down to its height offset. Each
 * overridden method first asks PatchProxy.isSupport and, when it reports a redirect, hands the
 * call to PatchProxy's dispatch methods instead of running its own body.
 */
package com.mirovik.qihang.wenbo.transition;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainTabTransition extends Visibility {
    /**
     * The only view this transition animates: the two animator methods return null for any other
     * view, and captureStartValues measures it whatever view is being captured.
     */
    private View tabView;
    /**
     * Both capture methods store an Integer under this key and both animator methods unbox it, so
     * a snapshot without the entry would make that unboxing throw.
     */
    private static final String KEY_TAB_TRANSITION_Y = "key_main_tab_transition_y";

    private static final String TAG = "MainTabTransition";

    public MainTabTransition(View tabView) {
        this.tabView = tabView;
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        if (!(PatchProxy.isSupport(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12717, new Class[]{TransitionValues.class}, Void.TYPE))) {
            super.captureEndValues(transitionValues);
            // The end position is always 0, meaning no offset from the laid-out position.
            transitionValues.values.put(KEY_TAB_TRANSITION_Y, 0);
            return;
        }
        if (PatchProxy.isSupport(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12717, new Class[]{TransitionValues.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12717, new Class[]{TransitionValues.class}, Void.TYPE);
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        if (!(PatchProxy.isSupport(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12716, new Class[]{TransitionValues.class}, Void.TYPE))) {
            super.captureStartValues(transitionValues);
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the height read next is the view's
            // own preferred height, not limited by its parent.
            tabView.measure(0, 0);
            int height = tabView.getMeasuredHeight();
            transitionValues.values.put(KEY_TAB_TRANSITION_Y, height);
            return;
        }
        if (PatchProxy.isSupport(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12716, new Class[]{TransitionValues.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{transitionValues}, this, changeQuickRedirect, false, 12716, new Class[]{TransitionValues.class}, Void.TYPE);
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        if (PatchProxy.isSupport(new Object[]{sceneRoot, startValues, endValues}, this, changeQuickRedirect, false, 12718, new Class[]{ViewGroup.class, TransitionValues.class, TransitionValues.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{sceneRoot, startValues, endValues}, this, changeQuickRedirect, false, 12718, new Class[]{ViewGroup.class, TransitionValues.class, TransitionValues.class}, Animator.class);
        }
        // Visibility's implementation compares the start and end visibility and calls onAppear or
        // onDisappear accordingly, or returns null.
        return super.createAnimator(sceneRoot, startValues, endValues);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (PatchProxy.isSupport(new Object[]{sceneRoot, view, startValues, endValues}, this, changeQuickRedirect, false, 12719, new Class[]{ViewGroup.class, View.class, TransitionValues.class, TransitionValues.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{sceneRoot, view, startValues, endValues}, this, changeQuickRedirect, false, 12719, new Class[]{ViewGroup.class, View.class, TransitionValues.class, TransitionValues.class}, Animator.class);
        }
        // Either snapshot can be null when the view is absent from one of the scenes, and then no
        // animation runs.
        if (startValues != null && endValues != null) {
            if (view != tabView) {
                return null;
            }
            // Example: a tab that measures 150 px gives start 150 and end 0, so the animator
            // counts from 150 down to 0 and the view slides up into place.
            int startTranslationY = (int) startValues.values.get(KEY_TAB_TRANSITION_Y);
            int endTranslationY = (int) endValues.values.get(KEY_TAB_TRANSITION_Y);
            // When the measured height is 0 both values match and null is returned, so the view
            // appears without sliding.
            if (startTranslationY != endTranslationY) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(startTranslationY, endTranslationY);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 12721, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 12721, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        // ofInt makes the animated value an Integer, so the cast unboxes it
                        // directly.
                        Object value = animation.getAnimatedValue();
                        if (value != null) {
                            tabView.setTranslationY((int) value);
                        }
                    }
                });

                return valueAnimator;
            }
        }

        return null;
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        if (PatchProxy.isSupport(new Object[]{sceneRoot, view, startValues, endValues}, this, changeQuickRedirect, false, 12720, new Class[]{ViewGroup.class, View.class, TransitionValues.class, TransitionValues.class}, Animator.class)) {
            return (Animator) PatchProxy.accessDispatch(new Object[]{sceneRoot, view, startValues, endValues}, this, changeQuickRedirect, false, 12720, new Class[]{ViewGroup.class, View.class, TransitionValues.class, TransitionValues.class}, Animator.class);
        }
        if (startValues != null && endValues != null) {
            if (view != tabView) {
                return null;
            }
            // The values are swapped relative to onAppear: with a 150 px tab the animator runs
            // from the end value 0 to the start value 150, pushing the view down by its own
            // height.
            int startTranslationY = (int) endValues.values.get(KEY_TAB_TRANSITION_Y);
            int endTranslationY = (int) startValues.values.get(KEY_TAB_TRANSITION_Y);
            if (startTranslationY != endTranslationY) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(startTranslationY, endTranslationY);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, 12722, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{animation}, this, changeQuickRedirect, false, 12722, new Class[]{ValueAnimator.class}, Void.TYPE);
                            return;
                        }
                        Object value = animation.getAnimatedValue();
                        if (value != null) {
                            tabView.setTranslationY((int) value);
                        }
                    }
                });

                return valueAnimator;
            }
        }
        return null;
    }

    /**
     * Handed to every PatchProxy call in this class; no code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
