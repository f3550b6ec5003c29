/*
 * Page transformer that makes pages cross-fade in place instead of sliding. Each call first resets
 * rotation, scale, pivot and vertical offset and shifts the page by minus its width times the
 * position, which holds it over the viewport. applyFade then moves the pivot to the centre and
 * sets the alpha from the page's distance to the centre.
 */
package com.mirovik.qihang.wenbo.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 淡入淡出
 */
public class FadePageTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 13487, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: applyFade overwrites the alpha and pivot set by the base transform.
        applyBaseTransform(view, position);

        applyFade(view, position);
    }

    private boolean shouldTranslate() {
        return false;
    }

    private boolean shouldFadeOut() {
        return true;
    }

    private void applyBaseTransform(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 13489, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        float width = view.getWidth();


        view.setRotationX(0);
        view.setRotationY(0);
        view.setRotation(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setPivotX(0);
        view.setPivotY(0);
        view.setTranslationY(0);
        // shouldTranslate is false, so the page is moved back by width times position; at position
        // 0.5 a 400px page shifts by -200px and stays over the viewport.
        view.setTranslationX(shouldTranslate() ? 0 : -width * position);

        if (shouldFadeOut()) {
            // Alpha here is 0 outside (-1, 1) and 1 inside, and applyFade then replaces it.
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
            view.setAlpha(1f);
        }
    }

    private void applyFade(View view, float position) {
        if (PatchProxy.proxy(new Object[]{view, new Float(position)}, this, changeQuickRedirect, false, 13488, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        // factor - 1 equals |position|, so alpha becomes 1 - |position|: position 0.25 gives 0.75,
        // and exactly ±1 gives 0.
        float factor = Math.abs(position) + 1;
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1 - (factor - 1));

        // At exactly -1 the page is pushed one full width to the left, replacing the +width that
        // the base transform set for this position.
        if (position == -1) {
            view.setTranslationX(view.getWidth() * -1);
        }
    }
}
