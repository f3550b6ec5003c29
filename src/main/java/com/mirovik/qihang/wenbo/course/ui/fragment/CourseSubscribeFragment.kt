/*
 * A dialog fragment that shows a course's title and price and subscribes to it on confirm. The
 * course comes as JSON in the arguments and is parsed once in onCreate. The confirm button passes
 * its id to the presenter, which calls back onSubscribed only on success; the dialog then shows a
 * toast and closes.
 */
package com.mirovik.qihang.wenbo.course.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.course.contract.CourseSubscribeContract
import com.mirovik.qihang.wenbo.course.presenter.CourseSubscribePresenter
import com.mirovik.qihang.wenbo.pojo.bo.CourseBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils

/**
 * 课程订阅弹框：显示课程与订阅所需积分，确认后订阅
 */
class CourseSubscribeFragment : BaseAppCompatDialogFragment(), CourseSubscribeContract.View {

    private var presenter: CourseSubscribeContract.Presenter? = null
    private var courseBo: CourseBo? = null

    override fun getLayoutID(): Int = R.layout.fragment_course_subscribe

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        courseBo = GsonUtils.getInstance().fromJson(arguments?.getString("data"), CourseBo::class.java)
    }

    override fun initPresenter() {
        presenter = CourseSubscribePresenter(requireContext(), this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = courseBo?.title ?: ""
        // activityType 1 is free and 2 is sold at the discount price.
        view?.findViewById<TextView>(R.id.tvPrice)?.text = when (courseBo?.activityType) {
            1 -> getString(R.string.course_subscribe_free)
            2 -> getString(R.string.course_subscribe_price, courseBo?.discountPrice ?: 0)
            else -> getString(R.string.course_subscribe_price, courseBo?.price ?: 0)
        }
    }

    override fun setEventAfterInit() {
        view?.findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            // Without a course id the presenter sends nothing, so the dialog stays open; after a
            // failure it also stays open.
            presenter?.subscribe(courseBo?.courseId)
        }
    }

    override fun onSubscribed() {
        ToastUtils.showShort(R.string.course_subscribe_success)
        // Only a successful subscription closes the dialog from here; the close icon is the other
        // way out.
        dismiss()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    companion object {
        /**
         * json is a serialized CourseBo, stored under "data".
         */
        fun newInstance(json: String?): CourseSubscribeFragment {
            val bundle = Bundle()
            bundle.putString("data", json)
            val fragment = CourseSubscribeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
