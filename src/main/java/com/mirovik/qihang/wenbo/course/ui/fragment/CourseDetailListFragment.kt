/*
 * A lazily loaded fragment shows one course's introduction or chapter catalog as a list of nodes,
 * acting as the view half of a presenter contract. newInstance packs the id, type and course JSON
 * into arguments, and initialize hands those arguments to the presenter before it sets up an empty
 * adapter. The presenter then pushes nodes back through setCatalog, addCatalog or addData and
 * switches paging with setLoadMoreEnable, while scroll, sort and chapter clicks are passed to it.
 * Calls made before initPresenter has run do nothing, because every call goes through the nullable
 * presenter reference.
 */
package com.mirovik.qihang.wenbo.course.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.course.adapter.CourseDetailAdapter
import com.mirovik.qihang.wenbo.course.contract.CourseDetailListContract
import com.mirovik.qihang.wenbo.course.presenter.CourseDetailListPresenter
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.pojo.bo.CourseChapterBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.util.JsonUtils3
import kotlinx.android.synthetic.main.fragment_course_detail_list.*

class CourseDetailListFragment : LazyFragment(), CourseDetailListContract.View {

    companion object {

        const val TYPE_INTRODUCE = "introduce"

        const val TYPE_CATALOG = "catalog"

        /**
         * The bundle keys are id, type and data, and the course travels as a JSON string rather
         * than as an object; type is meant to be TYPE_INTRODUCE or TYPE_CATALOG.
         */
        fun newInstance(id: String, type: String, courseBo: CourseBo?): CourseDetailListFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("type", type)
            bundle.putString("data", JsonUtils3.getInstance().toJson(courseBo))
            val fragment = CourseDetailListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var presenter: CourseDetailListContract.Presenter? = null

    private var adapter: CourseDetailAdapter<NodeBo<String, Any>>? = null

    // Only the presenter sets this, through setLoadMoreEnable; it gates the scroll listener so
    // that catalog paging requests fire only while the presenter allows them.
    private var loadMoreEnable = false

    override fun getLayoutID(): Int {
        return R.layout.fragment_course_detail_list
    }


    override fun initPresenter() {
        presenter = CourseDetailListPresenter(
            appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The arguments are parsed before the adapter exists, and the list starts empty, so the
        // no-data layout shows until the presenter supplies nodes.
        presenter?.parseArguments(arguments)
        recycler?.layoutManager = LinearLayoutManager(appContext)

        val data = ArrayList<NodeBo<String, Any>>()

        adapter = CourseDetailAdapter(data)

        recycler?.adapter = adapter

        adapter?.setEmptyView(R.layout.layout_no_data2, recycler)
    }

    override fun setEventAfterInit() {
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With 20 items, once position 19 is fully visible and loadMoreEnable is true, the
                // next catalog page is requested in LOADING mode.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                    && loadMoreEnable) {
                    presenter?.queryCatalog(RequestMode.LOADING)
                }
            }
        })

        adapter?.setOnSortClickListener(object: CourseDetailAdapter.OnSortClickListener {
            override fun onSortClick(position: Int) {
                presenter?.sortCatalog(position)
            }
        })

        adapter?.setOnItemClickListener(object: CourseDetailAdapter.OnItemClickListener {
            override fun onItemClick(bean: CourseChapterBo) {
                presenter?.onChapterClick(bean)
            }

        })
    }

    override fun queryDataWhenCreate() {
        presenter?.queryData()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    // Null or empty results are ignored, so the current list, or the empty view, stays in place
    // instead of being cleared.
    override fun setCatalog(data: ArrayList<NodeBo<String, Any>>?) {
        if (data != null && data.size > 0) {
            adapter?.setNewData(data)
        }
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun setLoadMoreEnable(loadEnable: Boolean) {
        this.loadMoreEnable = loadEnable
    }

    // The nodes are appended rather than replacing the list, with the same null and empty guard as
    // setCatalog.
    override fun addData(data: ArrayList<NodeBo<String, Any>>?) {
        if (data != null && data.size > 0) {
            adapter?.addData(data)
        }
    }

    /**
     * 显示 订阅弹框
     */
    override fun showSubscribeDialog(courseBo: CourseBo?) {
        // The course reaches the subscribe dialog as JSON, and the dialog is shown through
        // childFragmentManager, so it belongs to this fragment rather than to the activity.
        val json = JsonUtils3.getInstance().toJson(courseBo)
        val subscribeFragment = CourseSubscribeFragment.newInstance(json)
        subscribeFragment?.show(
            childFragmentManager, "courseSubscribeFragment")
    }

    /**
     * 添加数据
     */
    override fun addCatalog(data: ArrayList<NodeBo<String, Any>>?) {
        if (data != null && data.size > 0) {
            adapter?.addData(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
