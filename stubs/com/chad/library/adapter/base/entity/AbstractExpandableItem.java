// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item with sub items that
// BaseQuickAdapter.expand/expandAll shows as rows after it and collapse removes again.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The sub items, or null when none was added. */
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        if (subItems == null) {
            subItems = new ArrayList<>();
        }
        subItems.add(subItem);
    }

    /** The depth of this item in the tree, 0 for the top level. */
    public abstract int getLevel();
}
