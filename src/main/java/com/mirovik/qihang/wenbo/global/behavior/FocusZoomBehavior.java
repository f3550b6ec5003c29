/*
 * Slides and squashes a CheckBox as an AppBarLayout sibling scrolls. onDependentViewChanged hands
 * each change to zoomCheckBox, which measures offsets once from the view with id cl_back. It then
 * maps that view's Y to two ratios capped at 1.
 */
package com.mirovik.qihang.wenbo.global.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.mirovik.qihang.wenbo.R;

public class FocusZoomBehavior extends CoordinatorLayout.Behavior<CheckBox> {
    private int offsetX = 0;
    private int offsetY = 0;

    public FocusZoomBehavior() {

    }

    public FocusZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs );
    }

    //控制child 设定
    public boolean isAppBarDependency(CoordinatorLayout parent, CheckBox child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    //联动
    public boolean zoomCheckBox(CoordinatorLayout parent, CheckBox child, View dependency) {

        final View anchor = parent.findViewById(R.id.cl_back);
        // offsetX is the anchor's half width less 78dp; e.g. width 1080 at density 3 gives 540 -
        // 234 = 306.
        if (offsetX==0){
            //半径
            int radius = (anchor.getWidth()) /2 - ConvertUtils.dp2px(78);
            offsetX = radius;
        }

        if (offsetY == 0 ) {
            // Vertical travel is the app bar height less the anchor height and half the check box
            // height.
            offsetY = dependency.getHeight() - anchor.getHeight() - child.getHeight()/2 ;
        }

        //进入折叠态的百分比
        float percentXEnter = anchor.getY() / offsetX;

        if(percentXEnter >= 1) percentXEnter = 1f;

        float percentYEnter = anchor.getY() / offsetY;

        if(percentYEnter >= 1) percentYEnter = 1f;

        int width = offsetX;
        int height = offsetY;
        //（按钮缩放，XY位移）*联动百分比
        child.setScaleX(1-0.15f*percentYEnter);
        // Width shrinks to 0.85 and height to 0.9 at full progress, and X (set below) moves right
        // from offsetX to twice offsetX; e.g. offsetX 306 and an anchor Y of 153 give X 459.
        child.setScaleY(1-0.1f*percentYEnter);
        //(居中X 缩进/退X 联动百分比)
        child.setX(width + width*percentXEnter);
        // Y moves from offsetY to 0.14 of it.
        child.setY(height - height*percentYEnter*0.86f);

        return true;
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CheckBox child, View dependency) {
        return isAppBarDependency(parent, child, dependency);
    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CheckBox child, View dependency) {

        return zoomCheckBox(parent, child, dependency);
    }

}
