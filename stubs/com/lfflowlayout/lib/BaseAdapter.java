// Stand-in for the lfflowlayout library (not served): the items of a flow layout. For each item
// the layout inflates its item layout and hands the view to getView, which fills it and returns
// the view to show.
package com.lfflowlayout.lib;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> {

    private List<T> data;
    private LFFlowLayout layout;

    public BaseAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills the inflated item view for this item and returns the view to show: the item view or a
     * view inside it.
     */
    public abstract View getView(LFFlowLayout parent, View view, T item, int position);

    public List<T> getData() {
        return data;
    }

    /** Shows these items in place of the former ones. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataChanged();
    }

    /** Makes the layout show the items again, e.g. after their state changed. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.showItems();
        }
    }

    int getCount() {
        return data.size();
    }

    void attachTo(LFFlowLayout layout) {
        this.layout = layout;
    }

    View createView(LFFlowLayout parent, View view, int position) {
        return getView(parent, view, data.get(position), position);
    }
}
