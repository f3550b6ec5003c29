// Stand-in for the lfflowlayout library (not served): a flow layout of Tags where at most one tag
// is checked: a click on a tag that may be checked checks it and unchecks the others, or unchecks
// it if it was checked; then the tags are shown again and the OnTagClickListener is told.
package com.lfflowlayout.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class LFTag2Layout extends LFFlowLayout {

    private OnTagClickListener onTagClickListener;

    public LFTag2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        /** Returns whether the click was handled; if not, it counts as a click on the layout. */
        boolean onTagClick(View view, int position, LFFlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @Override
    protected boolean handlesItemClicks() {
        return true;
    }

    @Override
    protected boolean onItemClick(View view, int position) {
        List<?> items = getAdapter().getData();
        Object clicked = items.get(position);
        if (clicked instanceof Tag && ((Tag) clicked).canChecked()) {
            boolean check = !((Tag) clicked).isChecked();
            for (Object item : items) {
                if (item instanceof Tag) {
                    ((Tag) item).setChecked(item == clicked && check);
                }
            }
            getAdapter().notifyDataChanged();
        }
        return onTagClickListener == null || onTagClickListener.onTagClick(view, position, this);
    }
}
