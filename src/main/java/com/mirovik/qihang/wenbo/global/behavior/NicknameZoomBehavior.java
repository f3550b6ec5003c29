/*
 * Shrinks and shifts a nickname TextView as an AppBarLayout sibling scrolls. Each app bar change
 * runs zoomNickname, which sizes its travel from the views with ids cl_back and iv_footer. It then
 * turns the anchor's Y into X and Y ratios capped at 1.
 */
package com.mirovik.qihang.wenbo.global.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mirovik.qihang.wenbo.R;

public class NicknameZoomBehavior extends CoordinatorLayout.Behavior<TextView> {

    private int offsetX = 0;
    private int offsetY = 0;

    public NicknameZoomBehavior() {}
    public NicknameZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs );
    }

    //控制child 设定
    public boolean isAppBarDependency(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    //联动
    public boolean zoomNickname(CoordinatorLayout parent, TextView child, View dependency) {

        final View anchor = parent.findViewById(R.id.cl_back);
        final View footer = parent.findViewById(R.id.iv_footer);
        //半径
        int radius = anchor.getWidth() / 2 - child.getWidth() / 2;
        // Recomputed on every call, unlike offsetY, so it follows the text view's current width;
        // it is the left position that centres the child across a span as wide as the anchor.
        offsetX = radius;
        // offsetY is measured once: anchor height less text height plus footer height.
        if (offsetY == 0 ) {
            //终点位置
            offsetY = anchor.getHeight() - child.getHeight() + footer.getHeight()-0;
        }

        //进入折叠态的百分比
        float percentXEnter = anchor.getY() / offsetX;

        // E.g. anchor width 600 and text width 200 give offsetX 200, and an anchor Y of 100 gives
        // 0.5.
        if(percentXEnter >= 1) percentXEnter = 1f;

        float percentYEnter = anchor.getY() / offsetY;

        if(percentYEnter >= 1) percentYEnter = 1f;

        int width = offsetX;
        int height = offsetY;
        //（按钮缩放，XY位移）*联动百分比
        float increase = 1f-0.2f*percentYEnter;
        // Scale drops from 1 to 0.8, while X (below) moves from offsetX to 0.7 of it.
        child.setScaleX(increase);
        child.setScaleY(increase);
        //(居中X 缩进/退X 联动百分比)
        child.setX(width - width*percentXEnter*0.30f);
        // Y moves from offsetY to 0.23 of it at full progress.
        child.setY(height - height*percentYEnter*0.77f);

        return true;
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
       return isAppBarDependency(parent, child, dependency);
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
       return zoomNickname(parent, child, dependency);
    }

}
