/*
 * Shows a transparent dialog with one text field, and passes the typed text to the presenter's
 * comment call when the keyboard's Done action fires. newInstance packs ref_id, id, type and event
 * into the arguments. initialize hands that whole bundle to the presenter through setConfig, so
 * the fragment keeps none of these values itself. Tapping the parent area hides the keyboard and
 * closes the dialog. The presenter is created and attached in initPresenter and released in
 * detachView.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.blankj.utilcode.util.KeyboardUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.global.ui.contract.Comment3DialogContract
import com.mirovik.qihang.wenbo.global.ui.presenter.Comment3DialogPresenter
import kotlinx.android.synthetic.main.fragment_comment_dialog.*

class CommentDialogFragment : BaseAppCompatDialogFragment(), Comment3DialogContract.View {

    // Stays null until initPresenter runs; every use is a safe call, so setConfig or comment
    // called earlier is silently skipped.
    private var mPresenter: Comment3DialogContract.Presenter? = null

    companion object {
        fun newInstance(
            refId: String?,
            id: Int,
            type: Int,
            event: String?
        ): CommentDialogFragment {
            // A null refId or event is stored as a null string in the bundle.
            val bundle = Bundle().apply {
                putString("ref_id", refId)
                putInt("id", id)
                putInt("type", type)
                putString("event", event)
            }
            return CommentDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun getLayoutID(): Int = R.layout.fragment_comment_dialog

    override fun initPresenter() {
        mPresenter = Comment3DialogPresenter(this.appContext, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        mPresenter?.setConfig(arguments)
        // Done only shows on a single-line field, so the raw input type below is plain text
        // without the multi-line flag.
        etContent?.imeOptions = EditorInfo.IME_ACTION_DONE
        etContent?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // This changes the host activity's window, not the dialog's, and together with
        // requestFocus it opens the keyboard when the dialog appears.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        etContent.requestFocus()
    }

    override fun setEventAfterInit() {
        etContent.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The text is sent as typed, even when empty; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mPresenter?.comment(etContent.text.toString())
                }
                return false
            }
        })

        flParent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //软键盘弹出情况下，点击空白区域收起软键盘，关闭页面
                dismissDialog()
            }
        })
    }

    // The keyboard is hidden before dismiss while the view still exists; if contentView is null
    // the dialog still closes.
    override fun dismissDialog() {
        contentView?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        dismiss()
    }

    // This dialog never asks for a draft, so there is none to show.
    override fun setCache(content: String) {
    }

    // A touch outside cancels the dialog directly, skipping dismissDialog and its keyboard hiding.
    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        return TransparentDialog(context, R.style.popupFragmentDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

    // Only the presenter's view link is released; mPresenter itself stays set.
    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
