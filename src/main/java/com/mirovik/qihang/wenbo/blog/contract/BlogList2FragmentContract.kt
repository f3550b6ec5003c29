/*
 * The view redraws the filter list, its icon, the count on the OK button and the current page. The
 * presenter reads the fragment arguments, loads filters and reacts to filter edits and to the
 * filter and service taps.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.wenbo.pojo.bo.BlogListFilterBo

/**
 * 艺术家列表页：当代艺术、非遗传承两个页签，非遗传承人的筛选抽屉与客服入口
 */
interface BlogList2FragmentContract {

    interface View {
        fun refreshFilter(list: ArrayList<BlogListFilterBo>?)

        fun setFilterIcon(flag: Boolean?)

        fun setOkText(count: Int?)

        fun setCurrentItem(position: Int?)
    }

    interface Presenter {
        fun attachView(view: View?)

        fun detachView()

        fun loadArguments(arguments: Bundle?)

        fun getFilter()

        /**
         * Unlike refreshFilter's nullable ArrayList, this takes a non-null, read-only List.
         */
        fun onFilterChanged(list: List<BlogListFilterBo>)

        fun onFilterClick()

        fun onServiceClick()
    }
}
