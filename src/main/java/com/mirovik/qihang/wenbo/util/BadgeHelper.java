package com.mirovik.qihang.wenbo.util;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.R;

import q.rorbin.badgeview.QBadgeView;

/**
 * Lazy holder singleton. Every badge is built on the application context from Utils.getApp(), so
 * it holds no reference to an Activity.
 */
public class BadgeHelper {
    private static class SingletonHolder {
        private static BadgeHelper INSTANCE = new BadgeHelper();
    }

    public static BadgeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BadgeHelper() {
    }

    /**
     * Same badge as createCountBadge.
     */
    public q.rorbin.badgeview.a createBadge(View targetView){
        return createCountBadge(targetView);
    }

    /**
     * Red-point drawable badge anchored to the end and top corner of the target.
     */
    public q.rorbin.badgeview.a createDotBadge(View targetView){
        return new QBadgeView(Utils.getApp())
                .a(targetView)
                .b(Gravity.END| Gravity.TOP)
                .c(9, true)
                .b(3, true)
                .e(false)
               .a(ContextCompat.getDrawable(Utils.getApp(),R.drawable.shape_redpoint))
                .a(ContextCompat.getColor(Utils.getApp(),R.color.c_ffffff));

    }
    /**
     * Uses c_b41c12 for both color calls, so the fill and the other colored part match.
     */
    public q.rorbin.badgeview.a createCountBadge(View targetView){
        return new QBadgeView(Utils.getApp())
                .a(targetView)
                .b(Gravity.END| Gravity.TOP)
                .c(5, true)
                .b(0, true)
                .e(false)
                .d(ContextCompat.getColor(Utils.getApp(),R.color.c_b41c12))
                .a(ContextCompat.getColor(Utils.getApp(),R.color.c_b41c12));

    }

    /**
     * Same as createBadgeWithOffset with both offsets at 0.
     */
    public q.rorbin.badgeview.a createBadgeAtOrigin(View targetView){
        return createBadgeWithOffset(targetView,0.0f,0.0f);
    }

    public q.rorbin.badgeview.a createBadgeWithOffset(View targetView,float x,float y){
        return new QBadgeView(Utils.getApp())
                .a(targetView)
                .b(Gravity.END| Gravity.TOP)
                .c(9, true)
                .b(1, true)
                .a(x,y,true)
                .e(false)
                .a(ContextCompat.getDrawable(Utils.getApp(),R.drawable.shape_redpoint))
                .a(ContextCompat.getColor(Utils.getApp(),R.color.c_ffffff));

    }
}
