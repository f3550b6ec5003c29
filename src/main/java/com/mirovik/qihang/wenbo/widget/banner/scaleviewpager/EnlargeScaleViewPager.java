/*
 * Wraps a ScaleViewPager in a RelativeLayout that does not clip its children, inset by fixed dp
 * margins, so content the pager draws past its own bounds stays visible in the wider container.
 * Each constructor creates the inner pager, passing on the XML attributes when there are any, and
 * then lays it out. Touches that reach the container are forwarded to the pager, so a swipe in the
 * margin area also scrolls it.
 */
package com.mirovik.qihang.wenbo.widget.banner.scaleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

/**
 * 放大Viewpager
 */
public class EnlargeScaleViewPager extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by init before setupLayout runs; setupLayout and onTouchEvent both rely on it being
     * set.
     */
    private ScaleViewPager pager;

    public EnlargeScaleViewPager(Context context) {
        super(context);
        init(context);
    }

    public EnlargeScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EnlargeScaleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When the patch proxy reports the call as supported, the rest of the body is skipped; the
        // same check heads the other methods here.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 13366, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // The attributes go to the inner pager, so attributes written on this container in XML
        // also configure the pager.
        pager = new ScaleViewPager(context, attrs);
        setupLayout();
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13367, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        pager = new ScaleViewPager(context);
        setupLayout();
    }

    public ScaleViewPager getScaleViewPager() {
        return pager;
    }

    private void setupLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13368, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clipping is turned off on both this layout and the pager; if either kept it, content
        // drawn into the margins would be cut off.
        setClipChildren(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // 93dp left and right, 72dp top and 33dp bottom, converted to pixels for the screen
        // density; at density 3, 93dp becomes 279px.
        params.setMargins(ConvertUtils.dp2px(93), ConvertUtils.dp2px(72), ConvertUtils.dp2px(93), ConvertUtils.dp2px(33));
        pager.setLayoutParams(params);
        pager.setClipChildren(false);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setBackgroundResource(R.color.color_transparent);
        this.addView(pager);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13369, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patch.isSupported) {
            return (Boolean) patch.result;
        }
        // The pager's result is returned, so a touch counts as handled here only when the pager
        // handles it.
        return pager.onTouchEvent(event);
    }
}
