/*
 * Shrinks an ImageView and slides it toward a target near the start edge as an AppBarLayout
 * sibling moves, resizing it through layout params rather than scale. The constructor reads target
 * sizes from XML attributes. On each app bar change, zoomAvatar first caches start positions and
 * sizes through initAnchors. It then takes the app bar's current Y over its Y at the first call as
 * a progress, and both position and size are interpolated from it.
 */
package com.mirovik.qihang.wenbo.global.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mirovik.qihang.wenbo.R;

public class AvatarZoomBehavior2 extends CoordinatorLayout.Behavior<ImageView> {

    private   int    avatarHeight;
    private float    expandedHeight;

    private float    scaleRange;
    private float    lastOffset;

    private   int    anchorY;
    private   int    halfAnchorHeight;
    private   int    centerX;
    private   int    endCenterX;
    private   float  startY;

    private   float  topMargin;
    private static final String TAG = "behavior";
    private   Context context;

    private float attrStartOffset;
    private float attrEndOffset;
    private float attrMinSize;
    private float attrMaxSize;
    private float attrFinalSize;

    private static final int    DEFAULT_SIZE_DP = 80;

    private static final float DEFAULT_SCALE    = 0.3f;

    public AvatarZoomBehavior2(Context context, AttributeSet attrs) {
        this.context = context;

        //获取自定义属性

        if (attrs != null) {
            // Indices are positions in the AvatarImageBehavior styleable array, so this mapping
            // follows the attribute order there; without attrs every attr field stays 0, and the
            // final size is then 0.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AvatarImageBehavior);
            attrStartOffset = a.getDimension(1, 0);
            attrEndOffset = a.getDimension(4, 0);
            attrMinSize = a.getDimension(3, 0);
            attrMaxSize = a.getDimension(2, 0);
            attrFinalSize = a.getDimension(0, 0);
            a.recycle();
        }
        //设置默认值
        initDefaults();
        topMargin = ConvertUtils.dp2px(16);
    }

    private void initExpandedHeight() {
        expandedHeight = ConvertUtils.dp2px(120);
    }

    private void initDefaults() {
        initExpandedHeight();
    }

    //控制child 设定
    public boolean isAppBarDependency(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return isAppBarDependency(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        return zoomAvatar(parent, child, dependency);
    }

    /**
     * Each value is read only while it is still 0, so it is captured on the first call that yields
     * a nonzero result and kept afterwards.
     */
    private void initAnchors(ImageView child, View dependency) {
        //1.offsets

        //下方的移动的 Y
        if (0 == anchorY) {
            anchorY = (int) dependency.getY();
        }

        //下方的移动的高度的一半
        if (0 == halfAnchorHeight) {
            halfAnchorHeight = dependency.getHeight() / 2;
        }
        if (0 == avatarHeight) {
            avatarHeight = child.getHeight();
        }
        //1.centers
        //自身左边 + 自身宽度的一半
        if (0 == centerX) {
            centerX = (int) (child.getX() + child.getWidth() / 2);
        }

        //Actionbar inset 高度 + 头像高度 一半
        if (0 == endCenterX) {
            endCenterX = context.getResources().getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material) + (int) attrFinalSize / 2;
        }
        //2.range
        if (0 == startY) {
            startY = dependency.getY();
        }
        //缩放率 = (自身高度 - 头像大小) / ((anchorY - halfAnchorHeight) * 2)
        if (0 == scaleRange) {
            // E.g. child height 200, final size 80, anchorY 400 and halfAnchorHeight 100 give 120
            // / 600 = 0.2.
            scaleRange = (child.getHeight() - attrFinalSize) / ((anchorY - halfAnchorHeight) * 2f);
        }
    }

    //参数化
    public boolean zoomAvatar(CoordinatorLayout parent, ImageView child, View dependency) {

        parent.findViewById(R.id.cl_back);

        initAnchors(child, dependency);

        int offset = (int) startY;
        float progress = dependency.getY() / offset;

        float rawScale = 1 - progress;
        // This equals (1 - progress) / scaleRange.
        float offsetScale = rawScale / scaleRange;

        //半径 - 目标半径
        float x = (centerX - endCenterX) * offsetScale + (child.getHeight() / 2);
        //中心 - 到居右的值 * 1-progress
        float y = (anchorY - halfAnchorHeight) * (1 - progress) + (child.getHeight() / 2);

        // Uses the child's current height as its half-width, so the centre lands at centerX when
        // offsetScale is 0 and at endCenterX when it is 1; that height shrinks as earlier calls
        // set smaller layout params.
        child.setX(centerX - x);
        // Puts the child's centre at anchorY when progress is 1 and at halfAnchorHeight when
        // progress is 0.
        child.setY(anchorY - y);

        // Size lost so far, measured against the first-seen avatarHeight; e.g. avatarHeight 200,
        // final size 80 and offsetScale 0.5 give r = 60 and a 140 px square.
        float r = (avatarHeight - attrFinalSize) * offsetScale;


        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        //动画缩小相较于默认状态的 宽度和高度。
        layoutParams.width = (int) (avatarHeight - r);
        layoutParams.height = (int) (avatarHeight - r);

        // Setting new layout params requests a layout pass, so the new width and height take
        // effect.
        child.setLayoutParams(layoutParams);


        return true;
    }

    /**
     * Looks up the platform dimen named status_bar_height and returns its pixel size, or 0 when no
     * such resource is found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


}
