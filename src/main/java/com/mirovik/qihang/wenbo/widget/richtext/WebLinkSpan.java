/*
 * Link span for web addresses in colour c_0066ff. Both extra fields are final and protected, so
 * subclasses read them but nothing changes them after construction.
 */
package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;

import com.mirovik.qihang.wenbo.R;

/**
 * 网址。sameTask、flags 是打开网页时所用的任务方式和 Intent flags，由点击处理使用。
 */
public abstract class WebLinkSpan extends LinkSpan {

    protected final boolean sameTask;
    protected final int flags;

    public WebLinkSpan(Context context, boolean sameTask, int flags) {
        super(context, R.color.c_0066ff);
        this.sameTask = sameTask;
        this.flags = flags;
    }
}
