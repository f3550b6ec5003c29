// Stand-in for the lfflowlayout library (not served): the base of the app's item grids (nine-grid
// photos and the like): an LFFlowLayout whose item clicks go to an OnItemClickListener.
package com.lfflowlayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseLayout extends LFFlowLayout {

    private OnItemClickListener onItemClickListener;

    public BaseLayout(Context context) {
        super(context);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
