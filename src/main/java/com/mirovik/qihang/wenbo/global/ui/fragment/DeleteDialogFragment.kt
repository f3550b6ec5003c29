/*
 * Shows a confirm-delete dialog and hands the decision to a DeleteDialogPresenter. newInstance
 * packs an id and an optional event into the arguments, and initialize passes that bundle to the
 * presenter. Every presenter call uses ?., so initPresenter must run before initialize and the
 * click handlers, or those calls do nothing.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.global.contract.DeleteDialogContract
import com.mirovik.qihang.wenbo.search.presenter.DeleteDialogPresenter
import kotlinx.android.synthetic.main.fragment_delete_dialog.*

/**
 * Dialog asking the user to confirm a delete.
 */
class DeleteDialogFragment : BaseAppCompatDialogFragment(), DeleteDialogContract.View {

    // Stays null until initPresenter runs.
    private var mPresenter: DeleteDialogContract.Presenter? = null

    override fun initPresenter() {
        // The presenter gets the app context and this view in its constructor, and attachView
        // links the same view again.
        mPresenter = DeleteDialogPresenter(appContext, this)
        mPresenter!!.attachView(this)
    }

    override fun initialize() {
        // Passes the whole argument bundle, not single values, so the presenter reads "id" and
        // "event" itself.
        mPresenter?.init(arguments)
    }

    override fun setEventAfterInit() {
        // Tapping the root layout or tvBottom only closes the dialog and never reaches the
        // presenter.
        rlRoot?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissDialog()
            }
        })
        tvBottom?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissDialog()
            }
        })
        tvDelete?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This listener does not dismiss the dialog; it closes only if the presenter calls
                // dismissDialog.
                mPresenter?.confirmDelete()
            }
        })
    }


    override fun getLayoutID(): Int {
        return R.layout.fragment_delete_dialog
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun detachView() {
        // Breaks the presenter's link to this view.
        mPresenter?.detachView()
    }

    companion object {
        /**
         * A null event is stored as is under "event".
         */
        fun newInstance(id: String, event: String?): DeleteDialogFragment {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("event", event)
            val dialog = DeleteDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }
}
