/*
 * Transformer for a ViewPager2 that pages vertically: it scales pages down to a set factor away
 * from the centre and shifts them up or down by half the height lost to scaling. It finds the
 * owning ViewPager2 through the page's RecyclerView parent and corrects the position by the
 * pager's top padding. It then applies one of three bands: at or below -1, between -1 and 1, and
 * above 1.
 */
package com.mirovik.qihang.wenbo.widget.banner.transformer;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.youth.banner.transformer.BasePageTransformer;

/**
 * 缩放/平移
 */
public class ScaleTranslatePageTransformer extends BasePageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final float DEFAULT_SCALE = 0.88f;
    /**
     * Scale of pages one page or more from the centre; 0.88 unless the constructor sets another
     * value.
     */
    private float scale = DEFAULT_SCALE;

    public ScaleTranslatePageTransformer() {

    }

    public ScaleTranslatePageTransformer(float scale) {

        this.scale = scale;
    }

    private ViewPager2 requireViewPager(@NonNull View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13498, new Class[]{View.class}, ViewPager2.class);
        if (patch.isSupported) {
            return (ViewPager2) patch.result;
        }
        // A ViewPager2 holds its pages in an inner RecyclerView, so the owner is the page's
        // grandparent; any other nesting gives null.
        ViewParent parent = view.getParent();
        ViewParent parentParent = parent.getParent();

        if (parent instanceof RecyclerView && parentParent instanceof ViewPager2) {
            return (ViewPager2) parentParent;
        }
        return null;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, changeQuickRedirect, false, 13497, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewPager2 viewPager2 = requireViewPager(page);

        // Subtracts the top padding as a fraction of the inner height: with 100px top padding and
        // an 800px inner height, the position shifts by 0.125.
        float posAbs = position - (float) viewPager2.getPaddingTop() / (viewPager2.getMeasuredHeight() - viewPager2.getPaddingTop() - viewPager2.getPaddingBottom());

        float height = page.getHeight();
        // Half the height lost at the minimum scale: a 400px page at 0.88 loses 48px, which gives
        // 24px.
        float offTranslateY = (height * (1.0f - scale) / 2f);
        if (posAbs <= -1f) {
            page.setTranslationY(offTranslateY);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (posAbs <= 1f) {
            // Grows from 0 at |posAbs| = 1 to 1 - scale at the centre, so the page scales linearly
            // from the set scale up to 1.
            float scaleAbs = (1.0f - scale) * Math.abs(1f - Math.abs(posAbs));

            float translateY = -offTranslateY * posAbs;
            // At or below -0.5 an extra offset of (|posAbs| - 0.5) / 0.5, between 0 and 1px, is
            // added; at or above 0.5 the same amount is subtracted.
            if (posAbs <= -0.5f) {
                float sY = Math.abs(Math.abs(posAbs) - 0.5f);
                page.setTranslationY(translateY + (sY / 0.5f));
            } else if (posAbs <= 0f) {
                page.setTranslationY(translateY);
            } else if (posAbs >= 0.5f) {
                float sY = Math.abs(Math.abs(posAbs) - 0.5f);
                page.setTranslationY(translateY - (sY / 0.5f));
            } else {
                page.setTranslationY(translateY);
            }

            page.setScaleX(scale + scaleAbs);
            page.setScaleY(scale + scaleAbs);


        } else {
            page.setScaleX(scale);
            page.setScaleY(scale);
            // More than one page past the centre, the page is moved up by the full offset,
            // mirroring the downward offset used at or below -1.
            page.setTranslationY(-offTranslateY);
        }
    }
}
