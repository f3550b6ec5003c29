// Stand-in for the lfflowlayout library (not served): the adapter of a BaseLayout (grids of items).
package com.lfflowlayout.lib;

import java.util.List;

public abstract class FlowLayoutAdapter<T> extends BaseAdapter<T> {

    public FlowLayoutAdapter(List<T> data) {
        super(data);
    }
}
