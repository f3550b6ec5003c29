/*
 * Moves and shrinks an ImageView as an AppBarLayout sibling scrolls. layoutDependsOn ties the
 * avatar to the app bar, so CoordinatorLayout calls onDependentViewChanged on every app bar
 * change, which runs zoomAvatar. zoomAvatar measures travel distances once from the view with id
 * cl_back and the avatar. It then turns how far that view has moved down into two ratios that
 * drive scale and position.
 */
package com.mirovik.qihang.wenbo.global.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mirovik.qihang.wenbo.R;

public class AvatarZoomBehavior extends CoordinatorLayout.Behavior<ImageView> {
    private int offsetX = 0;
    private int offsetY = 0;

    public AvatarZoomBehavior() {}
    public AvatarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs );
    }

    //控制child 设定
    public boolean isAppBarDependency(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    //联动
    public boolean zoomAvatar(CoordinatorLayout parent, ImageView child, View dependency) {

        final View anchor = parent.findViewById(R.id.cl_back);
        // Each offset is measured only while it is still 0, so the first nonzero result is kept
        // for every later call.
        if (offsetX == 0 ) {
            //半径
            int radius = anchor.getWidth() / 2 - child.getWidth() / 2;
            offsetX = radius;
        }
        if (offsetY == 0 ) {
            //终点位置
            offsetY = anchor.getHeight() - child.getHeight() + ConvertUtils.dp2px(20);
        }

        //进入折叠态的百分比
        float percentXEnter = anchor.getY() / offsetX;

        // Capped at 1 from above only; e.g. anchor width 400 and avatar width 100 give offsetX
        // 150, and an anchor Y of 75 gives 0.5.
        if(percentXEnter >= 1) percentXEnter = 1f;

        float percentYEnter = anchor.getY() / offsetY;

        if(percentYEnter >= 1) percentYEnter = 1f;

        int width = offsetX;
        int height = offsetY;
        // （按钮缩放，XY位移）*联动百分比
        float increase = 1f-0.41f*percentYEnter;
        // Scale falls linearly from 1 to 0.59 as percentYEnter reaches 1, while X (set below)
        // moves from offsetX to 0.3 of it.
        child.setScaleX(increase);
        child.setScaleY(increase);
        //(居中X 缩进/退X 联动百分比)
        child.setX(width - width*percentXEnter*0.70f);
        // Y moves from offsetY at rest to 0.2 of offsetY once percentYEnter reaches 1.
        child.setY(height - height*percentYEnter*0.8f);

        return true;
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency) {
        return isAppBarDependency(parent, child, dependency);
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency) {
        return zoomAvatar(parent, child, dependency);
    }

}
