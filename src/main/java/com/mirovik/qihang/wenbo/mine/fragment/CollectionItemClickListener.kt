/*
 * Opens the detail screen for a tapped collection item, passing its id.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.view.View
import com.mirovik.qihang.wenbo.mine.adapter.UserCollectionAdapter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.manager.AppRouter

/**
 * desc: 收藏文物 item
 */
class CollectionItemClickListener : UserCollectionAdapter.OnElementItemClickListener {
    override fun onItemClick(bo: CollectionBo?, position: Int, view: View?) {
        // If the item or its id is null, id 0 is passed instead.
        AppRouter.getInstance().openCollectionDetail(bo?.id ?: 0)
    }
}
