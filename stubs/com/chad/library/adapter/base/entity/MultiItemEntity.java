// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): an item that names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The view type of this item's row, as registered with BaseMultiItemQuickAdapter.addItemType. */
    int getItemType();
}
