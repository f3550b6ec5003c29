/*
 * Animates four views between two layouts inside a FrameLayout, driven by ShapeAnimatorCallback
 * events. Entering the catalog state calls prepare, then applyProgress for each fraction, then
 * saveState. Returning to the BeiDou state calls applyInverseProgress for each fraction and
 * finally hides the extra view. applyInverseProgress(f) yields the same view state as
 * applyProgress(1 - f), so the reverse run retraces the forward one. Every view must already be
 * laid out and carry FrameLayout.LayoutParams, because widths and margins are read and cast
 * directly.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 滑动动画处理器
 */
public class SlideAnimator implements ShapeAnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
  
    private View mainView;
    private View extraView;
    private View sideView;
    private View bottomView;
  
    private float scaleXRatio = 0.5f;
    private float scaleYRatio = 0.5f;
  
    private int baseWidth;
    private int baseHeight;
    private int baseMargin;
  
    private int widthLimit;
    private int heightLimit;
    private int marginLimit;
  
    private int savedWidth;
    private int savedHeight;
    private int savedMargin;
  
    private int screenWidth, screenHeight;
  
    public SlideAnimator(View main, View extra, View side, View bottom) {
        mainView = main;
        extraView = extra;
        sideView = side;
        bottomView = bottom;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();

    }
  
    /**
     * 应用滑动进度参数, 改变视图的外观
     * @param p 滑动进度参数
     */
    public void applyProgress(float p) {
        // When the Robust redirect handles this call, none of the view changes below happen.
        if (PatchProxy.proxy(new Object[]{new Float(p)}, this, changeQuickRedirect, false, 13523, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        // Width is halved with integer division before scaling by p. A 301-px view at p = 0.5 gets
        // leftMargin (int)(-150 × 0.5) = -75. At p = 1 the main view sits half a width left at
        // half scale, the side view is shifted out by its full width and is invisible, and the
        // extra view is fully shown.
        int xMargin = (int)(-mainView.getWidth() / 2 * p);
        ((FrameLayout.LayoutParams)mainView.getLayoutParams()).leftMargin = xMargin;
        mainView.setScaleX(1 - scaleXRatio * p);
        mainView.setScaleY(1 - scaleYRatio * p);
        FrameLayout.LayoutParams sideLp = (FrameLayout.LayoutParams)sideView.getLayoutParams();
        sideLp.leftMargin = (int)(-sideView.getWidth() * p);
        sideView.setLayoutParams(sideLp);
        sideView.setAlpha(1 - p);
        bottomView.setAlpha(1 - p);
        if (extraView != null) {
            extraView.setAlpha(p);
            extraView.setScaleX(p);
            extraView.setScaleY(p);
        }
    }
  
    public void prepare() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13522, new Class[0], void.class).isSupported) {
            return;
        }
        // Must run after layout, since getWidth and getHeight return 0 on an unmeasured view.
        baseWidth = mainView.getWidth();
        baseHeight = mainView.getHeight();
        baseMargin = ((FrameLayout.LayoutParams)mainView.getLayoutParams()).leftMargin;
      
        // Integer arithmetic: a main view 480 px wide and 470 px tall gives widthLimit 200 and
        // heightLimit 70.
        widthLimit = baseWidth * 100 / 240;
        heightLimit = baseHeight * 70 / 470;
        marginLimit = baseMargin * 2;
        // The extra view is made visible before applyProgress fades it in from alpha 0.
        if (extraView != null) {
            extraView.setVisibility(View.VISIBLE);
        }
    }
    
    public void hideExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13526, new Class[0], void.class).isSupported) {
            return;
        }
        // Uses GONE rather than transparency, so after the reverse run the extra view takes no
        // layout space and receives no touches.
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }
  
    public void saveState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13524, new Class[0], void.class).isSupported) {
            return;
        }
        savedWidth = mainView.getWidth();
        savedHeight = mainView.getHeight();
        savedMargin = ((FrameLayout.LayoutParams)mainView.getLayoutParams()).leftMargin;
    }
  
    public void applyInverseProgress(float _p) {
        if (PatchProxy.proxy(new Object[]{new Float(_p)}, this, changeQuickRedirect, false, 13525, new Class[]{float.class}, void.class).isSupported) {
            return;
        }
        FrameLayout.LayoutParams mainLp = (FrameLayout.LayoutParams)mainView.getLayoutParams();
        // Example: at _p = 0.25 the scale is 1 − 0.5 + 0.125 = 0.625, the same value
        // applyProgress(0.75) gives.
        mainLp.leftMargin = (int)(-mainView.getWidth() / 2 * (1 - _p));
        mainView.setScaleX(1 - scaleXRatio + scaleXRatio * _p);
        mainView.setScaleY(1 - scaleYRatio + scaleYRatio * _p);
        FrameLayout.LayoutParams sideLp = (FrameLayout.LayoutParams)sideView.getLayoutParams();
        sideLp.leftMargin = (int)(-sideView.getWidth() * (1 - _p));
        sideView.setLayoutParams(sideLp);
        sideView.setAlpha(_p);
        bottomView.setAlpha(_p);
        if (extraView != null) {
            extraView.setAlpha(1 - _p);
            extraView.setScaleX(1 - _p);
            extraView.setScaleY(1 - _p);
        }
    }
  
    @Override
    public void onCatalogAnimationStart() {
        prepare();
    }

    @Override
    public void onCatalogAnimationUpdate(float fraction) {
        applyProgress(fraction);
    }

    @Override
    public void onCatalogAnimationEnd() {
        saveState();
    }

    /**
     * The reverse animation starts from the state saved at the end of the catalog animation.
     */
    @Override
    public void onBeiDouAnimationStart() {
    }

    @Override
    public void onBeiDouAnimationUpdate(float fraction) {
        applyInverseProgress(fraction);
    }

    @Override
    public void onBeiDouAnimationEnd() {
        hideExtra();
    }

    /**
     * May be null, since every use of extraView checks for that.
     */
    public void setExtraView(View newView) {
        extraView = newView;
    }
  
    public void release() {
    }
}
