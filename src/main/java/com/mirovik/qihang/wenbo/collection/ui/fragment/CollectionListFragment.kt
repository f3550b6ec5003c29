/*
 * Shows collection items in a two-column staggered grid, filtered by one or two collection classes
 * passed in the fragment arguments. The presenter is created with this fragment as its view, and
 * it receives the class list in initialize. It reports back through updateList, showNoData,
 * loadFinish and canLoadMore. A status-layout director switches the refresh area between loading,
 * error, empty and content screens. The mCanLoadMore flag is shared between the presenter's
 * canLoadMore callback and the adapter's animation-pause callback, so both agree on whether
 * pull-up loading is allowed.
 */
package com.mirovik.qihang.wenbo.collection.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mirovik.qihang.gdirector.StatusLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatFragment
import com.mirovik.qihang.wenbo.collection.adapter.CollectionListAdapter
import com.mirovik.qihang.wenbo.collection.contract.CollectionListContract
import com.mirovik.qihang.wenbo.collection.presenter.CollectionListPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionClassBo
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import com.mirovik.qihang.wenbo.widget.divider.GridSpaceDecoration
import kotlinx.android.synthetic.main.fragment_collection_list.*

class CollectionListFragment : BaseAppCompatFragment(), CollectionListContract.View {

    private var mPresenter: CollectionListContract.Presenter? = null
    private var mCollectionAdapter: CollectionListAdapter? = null
    // Holds the last value the presenter passed to canLoadMore, so that resuming the animation
    // turns pull-up back on only when more pages remain.
    private var mCanLoadMore = true

    override fun initGDirector() {
        // The director wraps refreshLayout, so showEmpty and showContent replace or restore the
        // whole pull-to-refresh area rather than just the list.
        director = StatusLayoutManager.Builder(refreshLayout)
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setEmptyLayoutId(R.layout.layout_no_data_collection)
                .setLoadingText("正在加载...")
                .build()
    }

    override fun initPresenter() {
        mPresenter = CollectionListPresenter(mContext, this)
        mPresenter?.attachView(this)
    }

    override fun getLayoutID(): Int = R.layout.fragment_collection_list

    override fun initialize() {
        mCollectionAdapter = CollectionListAdapter(R.layout.recycler_item_collection_list3,
                ArrayList<CollectionBo>(), TypefaceUtils.getInstance().typeface)
        mCollectionAdapter?.bindToRecyclerView(recycler)
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler.addItemDecoration(GridSpaceDecoration(mContext, 11))
        // This empty view lives inside the recycler and is separate from the director's empty
        // layout set in initGDirector.
        mCollectionAdapter?.setEmptyView(R.layout.layout_no_data, recycler)
        val mClassFirst = arguments?.getParcelable<CollectionClassBo>("collection_class_first")
        val mClassSecond = arguments?.getParcelable<CollectionClassBo>("collection_class_second")
        // The first class comes before the second. A null second class, which newInstance allows,
        // is skipped, so the presenter gets one or two entries, or none if the arguments are
        // missing.
        val classList = ArrayList<CollectionClassBo>()
        if (mClassFirst != null) {
            classList.add(mClassFirst)
        }
        if (mClassSecond != null) {
            classList.add(mClassSecond)
        }
        mPresenter?.loadClasses(classList)
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                mPresenter?.onRefresh()
            }

            override fun onLoadMore() {
                mPresenter?.onLoadMore()
            }

        })
        mCollectionAdapter?.setLocalListener(object : CollectionListAdapter.OnElementItemClickListener {
            override fun onItemClick(model: CollectionBo, position: Int, tranView: View) {
                AppRouter.getInstance().openCollectionDetail(model.id)
                ClickTracker.trackCollectionClick()
            }

            override fun onPauseGifChanged(isPause: Boolean) {
                // Pull-up loading stays off while the item's animation is paused
                refreshLayout.setCanPullUp(!isPause && mCanLoadMore)
            }

        })
    }

    // Acts only on a refresh: it shows the empty status layout and clears the adapter. When
    // isUpdate is false, such as during load-more, the items already shown stay.
    override fun showNoData(isUpdate: Boolean) {
        if (isUpdate) {
            director?.showEmpty()
            mCollectionAdapter?.update(ArrayList<CollectionBo>())
        }
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    // An empty list changes nothing, so the director keeps its current screen. When isUpdate is
    // true, the list replaces the items; otherwise it is appended, so 10 shown items plus a page
    // of 10 give 20.
    override fun updateList(list: List<CollectionBo>, isUpdate: Boolean) {
        if (!list.isEmpty()) {
            if (isUpdate) {
                mCollectionAdapter?.update(list)
            } else {
                mCollectionAdapter?.addData(list)
            }
            director?.showContent()
        }
    }

    // Stops both the refresh and the load-more indicators, whichever one started the request.
    override fun loadFinish() {
        refreshLayout.finishRefreshAndLoad()
    }

    // This sets pull-up directly, ignoring any paused animation. Only onPauseGifChanged combines
    // the two conditions.
    override fun canLoadMore(canLoadMore: Boolean) {
        mCanLoadMore = canLoadMore
        refreshLayout.setCanPullUp(canLoadMore)
    }

    companion object {
        /**
         * The keys must match the ones read in initialize, and secondClass may be null.
         */
        fun newInstance(firstClass: CollectionClassBo, secondClass: CollectionClassBo?): CollectionListFragment {
            val args = Bundle()
            args.putParcelable("collection_class_first", firstClass)
            args.putParcelable("collection_class_second", secondClass)
            val fragment = CollectionListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
