// Stand-in for the lfflowlayout library (not served): a flow layout of tags whose clicks go to an
// OnItemClickListener.
package com.lfflowlayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LFTagLayout extends LFFlowLayout {

    private OnItemClickListener onItemClickListener;

    public LFTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnItemClickListener {
        /** Returns whether the click was handled; if not, it counts as a click on the layout. */
        boolean onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        showItems();
    }

    @Override
    protected boolean handlesItemClicks() {
        return onItemClickListener != null;
    }

    @Override
    protected boolean onItemClick(View view, int position) {
        return onItemClickListener.onItemClick(view, position);
    }
}
