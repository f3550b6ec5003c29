/*
 * Shows a list of topics and lets the user act on one; what a tap does depends on the
 * "source_type" argument. The newInstance factories store the arguments, and onCreate copies them
 * into fields. initialize builds the adapter with a header view, and onFirstUserVisible asks the
 * presenter for hot topics. Presenter callbacks then replace or append adapter rows and toggle the
 * header's no-data and empty-text views. A tap opens the topic, shows a dialog, or posts the topic
 * and finishes the activity.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.global.adapter.TopicSearchAdapter
import com.mirovik.qihang.wenbo.search.contract.TopicContract
import com.mirovik.qihang.wenbo.search.presenter.TopicSearchPresenter
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.RequestMode
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker.ClickTracker
import kotlinx.android.synthetic.main.fragment_topic.*

class TopicFragment : LazyFragment(), TopicContract.TopicView {

    companion object {

        fun newInstance(tab: String, from: String, mode: String, type: String): TopicFragment {

            val bundle = Bundle()
            bundle.putString("tab", tab)
            // The from parameter is stored under the "type" key, which onCreate reads back into
            // the type field.
            bundle.putString("type", from)
            bundle.putString("mode", mode)
            bundle.putString("source_type", type)

            val fragment = TopicFragment()
            fragment.arguments = bundle
            return fragment
        }


        /**
         * Stores no "tab", so onCreate falls back to an empty string for it.
         */
        fun newInstance(from: String, mode: String, type: String): TopicFragment {

            val bundle = Bundle()
            bundle.putString("type", from)
            bundle.putString("mode", mode)
            bundle.putString("source_type", type)

            val fragment = TopicFragment()
            fragment.arguments = bundle
            return fragment
        }

        const val NORMAL_TAG = "NORMAL"
        const val SEARCH_TAG = "search"
    }

    override fun onUserInvisible() {

    }

    private var presenter: TopicContract.Presenter? = null

    // Holds the caller's from value; topic_select uses it as the event key when posting the chosen
    // topic.
    private var type: String? = null

    // Created in initialize; until then every adapter call below is skipped by the safe call.
    private var adapter: TopicSearchAdapter<TopicBo>? = null

    private  var tab: String? = ""
    private var mode: String? = null

    private var sourceType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("type")
        tab = arguments?.getString("tab") ?: ""
        mode = arguments?.getString("mode")
        sourceType = arguments?.getString("source_type")
    }

    override fun getLayoutID(): Int {

        return R.layout.fragment_topic
    }

    private var headerView: View? = null
    private var noDataView: View? = null
    private var emptyText: TextView? = null


    private fun getHeaderView(): View? {

        // Gets its inflater by casting appContext to BaseActivity, so appContext must be a
        // BaseActivity here.
        val inflater = (appContext as BaseActivity).layoutInflater
        // The recycler's parent supplies layout params, but attachToRoot is false, so the view is
        // added only through adapter.addHeaderView.
        var view = inflater.inflate(R.layout.recycler_header_recomment, recycler.parent as ViewGroup, false)
        // These header children are what the search and empty-state callbacks show and hide; they
        // stay null until initialize runs.
        noDataView = view?.findViewById(R.id.rlNoData)
        emptyText = view?.findViewById(R.id.tvItem)

        return view
    }


    override fun initPresenter() {
        presenter = TopicSearchPresenter(appContext, this)
        presenter?.attachView(this)
    }
    override fun onHotTopicList(list: List<TopicBo>?) {

        // A non-null size means the list itself is non-null, so an empty or null result leaves the
        // current rows in place.
        if (list?.size != null && list.size > 0) {
            adapter?.setNewData(list)
        }
    }

    override fun addHotTopicList(list: List<TopicBo>?) {

        if (list != null && list.size > 0) {
            adapter?.addData(list)
        }
    }

    override fun setLoadMoreEnabled(bool: Boolean) {
        refreshLayout?.setCanPullUp(bool)
    }
    override fun showSmartAlertTopics(list: List<TopicBo>) {
        // On an empty result, the rows are cleared and the empty text is shown; noDataView keeps
        // whatever visibility it had.
        if (list.isEmpty()) {
            emptyText?.visibility = View.VISIBLE
            adapter?.setNewData(ArrayList())
        } else {
            emptyText?.visibility = View.GONE
            noDataView?.visibility = View.GONE

            adapter?.setNewData(list)
        }
    }

    override fun initialize() {
        var topics = ArrayList<TopicBo>()
        // The presenter is configured before any load; if initPresenter has not run yet, these
        // calls do nothing.
        presenter?.setKeyClick(mode)
        presenter?.setType(sourceType)
        adapter = TopicSearchAdapter(R.layout.recycler_item_topic_search, topics)

        headerView = getHeaderView()
        adapter?.addHeaderView(headerView)
        recycler.setLayoutManager(LinearLayoutManager(appContext))
        recycler.adapter = adapter
    }

    override fun setEventAfterInit() {
        refreshLayout?.setPullToRefreshListener(presenter)

        adapter?.setOnTopicItemClickListener(object : TopicSearchAdapter.OnTopicItemClickListener {
            override fun onTopicItemClick(position: Int, topic: TopicBo?) {
                // The when has no else branch, so taps are ignored for any other sourceType.
                when (sourceType) {
                    "topic_detail" -> {
                        ClickTracker.trackTopicClick()
                        AppRouter.getInstance().openTopic(topic)
                    }
                    "topic_new_create" -> {
                        // The !! throws if the fragment has no fragment manager at the moment of
                        // the tap.
                        TopicTypeDialogFragment.newInstance(topic).show(fragmentManager!!, "loginDialog")
                    }
                    "topic_select" -> {
                        com.mirovik.core.annotations.EventBus.post(type, topic)
                        activity?.finish()
                    }


                }

            }


        })
    }

    override fun onFirstUserVisible() {
        presenter?.initAuthor()

        // Only load-more is allowed; pull-to-refresh stays off from the first time the fragment is
        // visible.
        setPullDownEnable(false)
        setPullUpEnable(true)

        presenter?.loadHotTopics(RequestMode.REFRESHING)
    }


    // Offers the typed key as a new topic when picking or creating a topic
    override fun showNoMatchTopic(key: String) {

        // For any other sourceType, a search with no match leaves the list unchanged.
        when (sourceType) {
            "topic_select", "topic_new_create" -> addLocalTopic(key)
        }
    }


    // Replaces every row with one topic flagged isNewTopic = 1, named after the typed key and with
    // an empty cover, so the user can pick it like a server topic.
    private fun addLocalTopic(newTopic: String) {
        emptyText?.visibility = View.GONE

        var rows = ArrayList<TopicBo>()

        var topic = TopicBo()
        topic.topicName = newTopic
        topic.isNewTopic = 1
        topic.coverUrls = ""
        rows.add(topic)
        adapter?.setNewData(rows)
    }

    override fun setEmptyView() {

    }

    // Runs on visits after the first; the presenter decides whether a reload is needed.
    override fun onUserVisible() {
        presenter?.reloadDataIfUserChanged()
    }

    override fun setPullUpEnable(b: Boolean) {
        refreshLayout?.setCanPullUp(b)
    }

    override fun setPullDownEnable(b: Boolean) {
        refreshLayout?.setCanPullDown(b)
    }

    override fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun finishLoadMore() {
        // Both finishRefresh and finishLoadMore end the same refresh state.
        refreshLayout?.finishRefresh()
    }

    // An empty search shows both empty views and requests hot topics in refreshing mode instead of
    // clearing the list.
    override fun onSearchTopicClick(list: List<TopicBo>) {


        if (list.isEmpty()) {
            noDataView?.visibility = View.VISIBLE
            emptyText?.visibility = View.VISIBLE
            presenter?.loadHotTopics(RequestMode.REFRESHING)
        } else {
            emptyText?.visibility = View.GONE
            noDataView?.visibility = View.GONE
            adapter?.setNewData(list)
        }
    }

    // An empty page is ignored, so the rows already loaded stay.
    override fun onSearchTopicClickAdd(list: List<TopicBo>) {

        if (list.isEmpty()) {
            return
        } else {

            adapter?.addData(list)
        }
    }


    override fun showTopics(searchTopics: ArrayList<TopicBo>?, recommendTopics: ArrayList<TopicBo>?) {
        // A null result shows recommendations with the empty text but no no-data view; an empty
        // one shows both views; for example, three search hits hide both views and show those
        // three rows.
        if (searchTopics == null) {
            noDataView?.visibility = View.GONE
            emptyText?.visibility = View.VISIBLE
            adapter?.setNewData(recommendTopics)
        } else {

            if (searchTopics.isEmpty()) {
                emptyText?.visibility = View.VISIBLE
                noDataView?.visibility = View.VISIBLE
                adapter?.setNewData(recommendTopics)

            } else {
                emptyText?.visibility = View.GONE
                noDataView?.visibility = View.GONE
                adapter?.setNewData(searchTopics)
            }
        }
    }


    override fun addTopics(data: ArrayList<TopicBo>?) {

        // Only null is skipped; an empty list is still passed to addData.
        if (data != null) {
            adapter?.addData(data)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
