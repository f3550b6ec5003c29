/*
 * Contract of the heritage inheritor page. After a Bundle configures it, the presenter queries
 * data, with no RequestMode argument, and can share the page. The View shows the artist as a
 * CmsArtistBo and a NodeBo list it can replace or extend, and handles load-more toggling and the
 * ends of refresh and load-more.
 */
package com.mirovik.qihang.wenbo.blog.contract

import android.os.Bundle
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.base.BaseView
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo

/**
 * 非遗传承人主页：传承人信息、相关商品与分页的动态，分享
 */
interface PersonalBlogContract {

    interface View : BaseView<Presenter> {
        fun showArtist(artist: CmsArtistBo?)

        fun setData(list: List<NodeBo<String, Any>>?)

        fun addData(list: List<NodeBo<String, Any>>?)

        fun setLoadMoreEnable(enable: Boolean)

        fun finishRefresh()

        fun finishLoadMore()
    }

    interface Presenter : PullToRefreshListener {
        fun attachView(view: View?)

        fun detachView()

        fun setConfig(bundle: Bundle?)

        fun queryData()

        fun share()
    }
}
