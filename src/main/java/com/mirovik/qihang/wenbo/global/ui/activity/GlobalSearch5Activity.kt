/*
 * Shows a two-pane category search screen, with classifications in the left RecyclerView and goods
 * styles and specials in the right one. The activity hands its bundle to a GlobalSearchPresenter2,
 * asks it for the classification list on creation, and receives the results back through
 * showClassifyList, showRightList and selectClassifyPosition. Search-bar, classification, goods
 * and special clicks are all forwarded to the presenter, which is attached in initPresenter and
 * detached in detachView.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.adapter.GlobalSearch5LeftAdapter
import com.mirovik.qihang.wenbo.global.adapter.GlobalSearch5RightAdapter
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch5Contract
import com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter2
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.SpecialBo
import kotlinx.android.synthetic.main.activity_global_search5.*

/**
 * **描述:** 全局搜索 5
 */

class GlobalSearch5Activity : BaseAppCompatActivity(), GlobalSearch5Contract.View {
    private var presenter: GlobalSearch5Contract.Presenter? = null

    private var leftAdapter: GlobalSearch5LeftAdapter<NodeBo<String, Any>>? = null
    private var rightAdapter: GlobalSearch5RightAdapter<NodeBo<String, Any>>? = null

    override fun initPresenter() {
        presenter = GlobalSearchPresenter2(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {

        presenter?.setConfig(getBundle())

        // Adapters start empty and are filled later by the presenter; they must exist before
        // setEventAfterInit runs, or its safe calls silently register no listeners.
        leftAdapter = GlobalSearch5LeftAdapter(ArrayList())
        rightAdapter = GlobalSearch5RightAdapter(ArrayList())

        recyclerLeft?.layoutManager = LinearLayoutManager(this)
        recyclerLeft?.adapter = leftAdapter
        recyclerRight?.layoutManager = LinearLayoutManager(this)
        recyclerRight?.adapter = rightAdapter

    }

    override fun onNotch(notchHeight: Int) {
        // 刘海高度超出 25dp 的部分，让搜索栏相应下移
        val rlSearch = searchView.layoutParams as ViewGroup.MarginLayoutParams
        // Only the part of the notch beyond 25dp pushes the bar down. For example, a 100px notch
        // at density 3 (25dp = 75px) adds 25px to topMargin, while a 60px notch adds nothing.
        val offset = notchHeight - SizeUtils.dp2px(25f)
        rlSearch.topMargin += if (offset > 0) offset else 0
    }

    override fun queryDataWhenCreate() {
        presenter?.querySearchClassifyList()
    }

    override fun setEventAfterInit() {
        searchView?.setOnClickListener { presenter?.searchClick() }
        ivBack?.setOnClickListener { close() }

        // The left adapter reports both the previously selected and the newly clicked
        // classification, so the presenter can handle both.
        leftAdapter?.setOnItemClickListener(object : GlobalSearch5LeftAdapter.OnItemClickListener {
            override fun onItemClick(lastGoodsBo: GoodsClassifyBo?, newGoodsBo: GoodsClassifyBo?) {
                // 分类点击
                presenter?.classifyListClick(lastGoodsBo, newGoodsBo)
            }
        })
        rightAdapter?.setOnItemClickListener(object : GlobalSearch5RightAdapter.OnItemClickListener {
            override fun onItemClick(bo: GoodsClassifyBo?) {
                // 商品样式点击
                presenter?.jumpToCategory(bo)
            }
        })
        rightAdapter?.setOnSpecialClickListener(object : GlobalSearch5RightAdapter.OnSpecialClickListener {
            override fun onSpecialClick(specialBo: SpecialBo?) {
                // 专场跳转
                presenter?.classifyRightListClick(specialBo)
            }
        })

    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun getLayoutID(): Int = R.layout.activity_global_search5
    override fun showClassifyList(list: List<NodeBo<String, Any>>?) {
        // A null list leaves the current items on screen unchanged.
        list?.let { leftAdapter?.setNewData(it) }
    }

    override fun showRightList(list: List<NodeBo<String, Any>>?) {
        list?.let { rightAdapter?.setNewData(it) }
    }

    override fun selectClassifyPosition(position: Int?) {

        leftAdapter?.apply {
            // Nothing is selected while the left list is empty; a null position falls back to the
            // first item.
            val dataCount = data?.size ?: 0
            if (dataCount > 0) {
                val bo = data?.get(position ?: 0)?.bean
                // The checked flag, setLastGoodsBo and the goods query apply only to
                // GoodsClassifyBo beans. The list is still redrawn for any other bean type.
                if (bo is GoodsClassifyBo) {
                    bo.checked = 1
                    setLastGoodsBo(bo)
                    presenter?.querySearchGoodsList(bo.categoryId)
                }
                notifyDataSetChanged()
            }
        }

    }
}
