// Stand-in for the lfflowlayout library (not served): the adapter of a tag layout (LFTagLayout,
// LFTag2Layout).
package com.lfflowlayout.lib;

import java.util.List;

public abstract class LFTagAdapter<T> extends BaseAdapter<T> {

    public LFTagAdapter(List<T> data) {
        super(data);
    }
}
