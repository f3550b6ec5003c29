package com.mirovik.qihang.wenbo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirovik.qihang.wenbo.util.BadgeHelper;

import q.rorbin.badgeview.Badge;

/**
 * Shopping cart icon (android:src) with the number of goods in the cart as a badge; no badge at 0.
 */
public class ShoppingCartView extends AppCompatImageView {

    /**
     * Created on the first setCount, once the view sits in its parent that carries the badge.
     */
    private Badge countBadge;

    public ShoppingCartView(Context context) {
        super(context);
    }

    public ShoppingCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        if (countBadge == null) {
            countBadge = BadgeHelper.getInstance().createBadge(this);
        }
        if (count == 0) {
            countBadge.hide(false);
        } else {
            countBadge.setBadgeNumber(count);
        }
    }
}
