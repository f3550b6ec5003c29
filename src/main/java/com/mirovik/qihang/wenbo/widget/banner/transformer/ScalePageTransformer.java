/*
 * Page transformer that shrinks pages by 0.32 per page of distance from the centre, pivoting each
 * one on the edge that faces the centre page.
 */
package com.mirovik.qihang.wenbo.widget.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScalePageTransformer implements ViewPager.PageTransformer {
  public static ChangeQuickRedirect changeQuickRedirect;
  final float scaleFactor = 0.68f;
  @Override
  public void transformPage(@NonNull View page, float position) {
    if (PatchProxy.proxy(new Object[]{page, new Float(position)}, this, changeQuickRedirect, false, 13486, new Class[]{View.class, float.class}, Void.TYPE).isSupported) {
      return;
    }
    // The scale works out to 1 - 0.32 * |position|: position -0.5 gives 0.84, and position 1 gives
    // 0.68.
    float scale = 1 + ((position < 0 ? 0.32f : -0.32f) * position);
    // Pages on the left pivot on their right edge and the rest on their left edge, both at
    // mid-height, so the shrinking keeps the inner edge in place.
    if (position < 0) {
      page.setPivotX(page.getWidth());
      page.setPivotY(page.getHeight() / 2);
    } else {
      page.setPivotX(0);
      page.setPivotY(page.getHeight() / 2);
    }
    page.setScaleX(scale);
    page.setScaleY(scale);
  }

}
