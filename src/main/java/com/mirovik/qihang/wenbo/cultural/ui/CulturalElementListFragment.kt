/*
 * Shows one material category as a two-column staggered grid and pages it through
 * CulturalElementListPresenter. The type and category id come from the arguments written by create
 * and are passed unchanged with every query; a true flag asks for a fresh first page and false for
 * the next one. Results come back through showMaterialList, showNoData, setHasMore and
 * finishLoading.
 */
package com.mirovik.qihang.wenbo.cultural.ui

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.customization.cultural.adapter.CulturalElementAdapter
import com.mirovik.qihang.wenbo.customization.cultural.contract.CulturalElementListContract
import com.mirovik.qihang.wenbo.cultural.presenter.CulturalElementListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CulturalElementBo
import kotlinx.android.synthetic.main.fragment_cultural_element_list.*

/**
 * 素材分类页签：按素材类型与分类分页列出素材
 */
class CulturalElementListFragment : LazyFragment(), CulturalElementListContract.View {

    private var presenter: CulturalElementListContract.Presenter? = null
    private var adapter: CulturalElementAdapter? = null
    // Read from the arguments in initialize; 0 when no arguments are set.
    private var type = 0
    private var categoryId: String? = null

    override fun getLayoutID(): Int = R.layout.fragment_cultural_element_list

    override fun initPresenter() {
        presenter = CulturalElementListPresenter(mContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // Queries made before these lines run would send type 0 and a null category.
        type = arguments?.getInt("cultural_element_type") ?: 0
        categoryId = arguments?.getString("cultural_element_category")
        adapter = CulturalElementAdapter(R.layout.recycler_item_cultural_element, mutableListOf())
        // bindToRecyclerView also sets the recycler's adapter, so no separate assignment is
        // needed.
        adapter?.bindToRecyclerView(recycler)
        recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun setEventAfterInit() {
        refreshLayout.setPullToRefreshListener(object : PullToRefreshListener {
            override fun onRefresh() {
                presenter?.queryMaterialList(true, type, categoryId)
            }

            override fun onLoadMore() {
                presenter?.queryMaterialList(false, type, categoryId)
            }
        })
    }

    override fun queryDataWhenCreate() {
        // The first load is a refresh, so it replaces whatever the adapter holds.
        presenter?.queryMaterialList(true, type, categoryId)
    }

    override fun showMaterialList(list: List<CulturalElementBo>, isUpdate: Boolean) {
        // true replaces the rows; false appends the new page.
        if (isUpdate) {
            adapter?.setNewData(list)
        } else {
            adapter?.addData(list)
        }
    }

    override fun showNoData(isUpdate: Boolean) {
        // An empty later page keeps what is shown.
        if (isUpdate) {
            // A refresh with no data clears the grid, so rows from an earlier query do not linger.
            adapter?.setNewData(mutableListOf())
        }
    }

    override fun setHasMore(hasMore: Boolean) {
        // false turns off pull-up load-more.
        refreshLayout.setCanPullUp(hasMore)
    }

    override fun finishLoading() {
        refreshLayout.finishRefreshAndLoad()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * Type 0 lists the famous artists' materials and any other type the designers' ones; the
         * category "0" is the "all" tab.
         */
        fun create(type: Int, categoryId: String?): CulturalElementListFragment {
            val bundle = Bundle()
            bundle.putInt("cultural_element_type", type)
            // May be null; read back with getString in initialize.
            bundle.putString("cultural_element_category", categoryId)
            val fragment = CulturalElementListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
