/*
 * Shows a dialog for choosing a post type and opens the matching publish screen, passing along a
 * topic serialized to JSON. The factories store that JSON, and in one case an origin marker, in
 * the arguments; initialize copies them into fields; setEventAfterInit wires each option to route
 * with the JSON, then dismiss the dialog and finish the host activity.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.global.contract.TopicTypeContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

/**
 * 投稿类型选择
 */
class TopicTypeDialogFragment : BaseAppCompatDialogFragment(), TopicTypeContract.View {
    /**
     * Origin marker from the "event" argument; empty when the one-argument factory built the
     * dialog.
     */
    private var mFrom: String? = null
    /**
     * Passed unchanged to whichever publish screen is chosen; empty if serialization gave null or
     * there are no arguments.
     */
    private var mTopicBoJson: String? = null

    companion object {
        const val FROM_SEARCH = "search"  //搜索帖
        const val SOURCE_NORMAL = "NORMAL"  //普通帖

        fun newInstance(from: String, topicBo: TopicBo) = TopicTypeDialogFragment().apply {
            (GsonUtils.getInstance().toJson2(topicBo) ?: "").let { sourceType ->
                arguments = Bundle().apply {
                    putString("event", from)
                    putString("source_type", sourceType)
                }
            }

        }

        /**
         * Leaves out the "event" key, so initialize falls back to an empty origin.
         */
        fun newInstance(topicBo: TopicBo?) = TopicTypeDialogFragment().apply {
            (GsonUtils.getInstance().toJson2(topicBo) ?: "").let { sourceType ->
                arguments = Bundle().apply {
                    putString("source_type", sourceType)
                }
            }

        }
    }

    /**
     * The click handlers read mTopicBoJson when tapped, so this must have run first.
     */
    override fun initialize() {
        mFrom = arguments?.getString("event") ?: ""
        mTopicBoJson = arguments?.getString("source_type") ?: ""
    }

    override fun getLayoutID(): Int = R.layout.fragment_topic_type_dialog

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun detachView() {

    }

    override fun setEventAfterInit() {
        // Every option routes, dismisses, then finishes the host activity, so it does not stay
        // under the publish screen.
        requireView().findViewById<LinearLayout>(R.id.llLongText).setOnClickListener {
            AppRouter.getInstance().openBlogPublish3(mTopicBoJson)

            dismiss()
            activity?.finish()
        }

        requireView().findViewById<LinearLayout>(R.id.llVideo).setOnClickListener {
            AppRouter.getInstance().openBlogPublish2(mTopicBoJson)

            dismiss()
            activity?.finish()
        }

        requireView().findViewById<LinearLayout>(R.id.llSimpleText).setOnClickListener {
            AppRouter.getInstance().openBlogPublish(mTopicBoJson)

            dismiss()
            activity?.finish()
        }
        // Tapping outside the options closes the dialog
        getContentView()?.setOnClickListener { _: View ->
            dismiss()
        }
    }

    override fun close() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
