/*
 * Collects complaint text in a transparent dialog and, on confirm, passes it to the presenter's
 * complaint call. Along with the text it sends the type, source type, id and comment id given to
 * newInstance. initialize copies those values from the arguments into fields. Tapping the parent
 * only hides the keyboard, while the back row closes the dialog.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialog

import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.global.contract.ComplaintDialogContract
import com.mirovik.qihang.wenbo.search.presenter.ComplaintDialogPresenter
import kotlinx.android.synthetic.main.fragment_complaint_dialog.*

class ComplaintDialogFragment : BaseAppCompatDialogFragment(), ComplaintDialogContract.View {

    // These -1 defaults survive only when arguments is null; a bundle missing a key yields 0 from
    // getInt instead.
    private var mType = -1
    private var mSourceType = -1
    private var mId = -1
    private var mCommentId = ""

    private var mPresenter: ComplaintDialogContract.Presenter? = null

    companion object {
        fun newInstance(type:Int,sourceType:Int,id:Int,commentId:String): ComplaintDialogFragment {
            val bundle = Bundle().apply {
                putInt("type", type)
                putInt("source_type", sourceType)
                putInt("id", id)
                putString("comment_id", commentId)
            }
            return ComplaintDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_complaint_dialog

    override fun initPresenter() {
        mPresenter = ComplaintDialogPresenter(this.appContext, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        if (null != arguments){
            mType = arguments!!.getInt("type")
            mSourceType = arguments!!.getInt("source_type")
            mId = arguments!!.getInt("id")
            // Gives "" both when the key is absent and when it holds null, so mCommentId is never
            // null.
            mCommentId = arguments!!.getString("comment_id","")
        }
    }

    override fun setEventAfterInit() {
        // Unlike the back row, this hides the keyboard for the tapped view without closing the
        // dialog.
        flParent.setOnClickListener(KeyboardHideListener)
        llBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismissDialog()
            }
        })
        btnConfirmed.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The content is sent as typed, even when empty, and the argument order differs
                // from newInstance: source type comes after the text.
                mPresenter?.complaint(mType,mId,etContent.text.toString(),mSourceType,mCommentId)
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        return TransparentDialog(context, R.style.popupFragmentDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    // A stateless singleton, so one instance serves every dialog and holds no reference to any of
    // them.
    internal object KeyboardHideListener : View.OnClickListener {
        override fun onClick(v: View) {
            KeyboardUtils.hideSoftInput(v)
        }
    }

    // Unlike the comment dialog, nothing hides the keyboard before dismissing.
    override fun dismissDialog() {
        dismiss()
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
