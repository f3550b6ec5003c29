/*
 * Lays out the ring's list linearly. It refuses requests to scroll a child rectangle on screen and
 * allows vertical scrolling only while the linked BeiDouFrame reports its ring fully shown. Until
 * setBeiDouFrame is called, vertical scrolling follows LinearLayoutManager alone.
 */
package com.mirovik.qihang.wenbo.widget.beidou;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BeiDouLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BeiDouFrame beiDouFrame;

    public BeiDouLayoutManager(Context context) {
        super(context);
    }

    public BeiDouLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public BeiDouLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setBeiDouFrame(BeiDouFrame beiDouFrame) {
        this.beiDouFrame = beiDouFrame;
    }

    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Returning false stops the RecyclerView from scrolling by itself to bring a focused or
        // requested child rectangle into view.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13550, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        if (beiDouFrame != null) {
            // Both conditions must hold: the ring must be idle in the BEI_DOU shape, and the
            // orientation must be vertical. With horizontal orientation, vertical scrolling stays
            // off even while the ring is shown.
            if (beiDouFrame.isBeiDouShown() && super.canScrollVertically()) {
                return true;
            } else {
                return false;
            }
        }
        return super.canScrollVertically();
    }
}
