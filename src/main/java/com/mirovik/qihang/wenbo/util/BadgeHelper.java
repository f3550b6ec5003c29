/*
 * Builds QBadgeView badges anchored to the top-end corner of a target view, always from the
 * application context returned by Utils.getApp() rather than the view's own context. A lazily
 * created singleton offers three styles: a count badge with a solid color fill, a dot badge drawn
 * from the shape_redpoint drawable, and a drawable badge whose offset the caller chooses. Each
 * call returns a new badge bound to the given view, so callers keep the returned Badge to set or
 * hide its value.
 */
package com.mirovik.qihang.wenbo.util;

import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.mirovik.qihang.wenbo.R;

import q.rorbin.badgeview.QBadgeView;

public class BadgeHelper {
    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * then, and JVM class initialization makes that happen once.
     */
    private static class SingletonHolder {
        private static BadgeHelper INSTANCE = new BadgeHelper();
    }

    public static BadgeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BadgeHelper() {
    }

    /**
     * Delegates to the count style, so changing createCountBadge changes every caller of this
     * method.
     */
    public q.rorbin.badgeview.Badge createBadge(View targetView){
        return createCountBadge(targetView);
    }

    public q.rorbin.badgeview.Badge createDotBadge(View targetView){
        return new QBadgeView(Utils.getApp())
                .bindTarget(targetView)
                .setBadgeGravity(Gravity.END| Gravity.TOP)
                .setBadgePadding(9, true)
                .setGravityOffset(3, true)
                .setShowShadow(false)
               .setBadgeBackground(ContextCompat.getDrawable(Utils.getApp(),R.drawable.shape_redpoint))
                .setBadgeTextColor(ContextCompat.getColor(Utils.getApp(),R.color.c_ffffff));

    }
    /**
     * Uses c_b41c12 for the fill and c_ffffff for the count text.
     */
    public q.rorbin.badgeview.Badge createCountBadge(View targetView){
        return new QBadgeView(Utils.getApp())
                .bindTarget(targetView)
                .setBadgeGravity(Gravity.END| Gravity.TOP)
                .setBadgePadding(5, true)
                .setGravityOffset(0, true)
                .setShowShadow(false)
                .setBadgeBackgroundColor(ContextCompat.getColor(Utils.getApp(),R.color.c_b41c12))
                .setBadgeTextColor(ContextCompat.getColor(Utils.getApp(),R.color.c_ffffff));

    }

    /**
     * Passes zero for both offsets, so the badge sits exactly at the top-end gravity point.
     */
    public q.rorbin.badgeview.Badge createBadgeAtOrigin(View targetView){
        return createBadgeWithOffset(targetView,0.0f,0.0f);
    }

    public q.rorbin.badgeview.Badge createBadgeWithOffset(View targetView,float x,float y){
        return new QBadgeView(Utils.getApp())
                .bindTarget(targetView)
                .setBadgeGravity(Gravity.END| Gravity.TOP)
                .setBadgePadding(9, true)
                .setGravityOffset(1, true)
                .setGravityOffset(x,y,true)
                .setShowShadow(false)
                .setBadgeBackground(ContextCompat.getDrawable(Utils.getApp(),R.drawable.shape_redpoint))
                .setBadgeTextColor(ContextCompat.getColor(Utils.getApp(),R.color.c_ffffff));

    }
}
