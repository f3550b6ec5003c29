/*
 * Shows a transparent dialog for writing a comment and hands the text to a presenter.
 * `newInstance` packs the target ids, `type`, `event` and an optional name into the arguments.
 * `initialize` gives those arguments to the presenter, sets the hint, focuses the input and asks
 * for a saved draft, which comes back through `setCache`. From then on, every edit is passed to
 * `saveInput`, and Send passes the text to `comment`. The dialog closes when the soft keyboard
 * hides, and that keyboard listener is removed in `onDestroyView`.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.global.ui.contract.Comment3DialogContract
import com.mirovik.qihang.wenbo.global.ui.presenter.Comment3DialogPresenter
import kotlinx.android.synthetic.main.fragment_comment2_dialog.*

/**
 * 评论dialog
 */
class Comment2DialogFragment : BaseAppCompatDialogFragment(), Comment3DialogContract.View {

    // Created in `initPresenter`; every call uses `?.`, so calls made before then do nothing.
    private var presenter: Comment3DialogContract.Presenter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val dialog = TransparentDialog(context, R.style.popupFragmentDialog)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_comment2_dialog
    }

    override fun initPresenter() {
        presenter = Comment3DialogPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The presenter gets the arguments before loadCache(), so it has the target id when loading
        // the draft.
        presenter?.setConfig(arguments)
        etContent?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Keeps the keyboard shown while the dialog is open, because the keyboard listener in
        // `setEventAfterInit` closes the dialog once the keyboard height drops to zero.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        setHint()
        etContent.requestFocus()
        presenter?.loadCache()
    }

    // The hint is only set when `name` is present and non-empty, so the five-argument
    // `newInstance` leaves no hint; for example, a name of "Li" gives "@Li：".
    private fun setHint() {
        val name = arguments?.getString("name")
        if (name != null && name.isNotEmpty()) {
            etContent?.hint = "@$name："
        }
    }

    // `activity!!` throws if the fragment is no longer attached when this runs.
    override fun setEventAfterInit() {
        // Close the dialog as soon as the soft keyboard is hidden
        KeyboardUtils.registerSoftInputChangedListener(activity!!) { height ->
            if (height <= 0) {
                dismissAllowingStateLoss()
            }
        }
        tvSend?.setOnClickListener {
            presenter?.run {
                // The whole current text is sent as it stands; this code does no trimming or empty
                // check.
                comment(etContent.text.toString())
            }
        }
        // Goes through `dismissDialog`, so the keyboard is hidden before the dialog closes.
        flParent.setOnClickListener {
            dismissDialog()
        }
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This only shows a toast at 200 characters or more; the text is not cut, and it
                // is still saved below.
                if ((s?.length ?: 0) >= 200) {
                    ToastUtils.showLong("最多输入不超过200个字")
                }
                // Runs on every change, so the saved draft follows each keystroke.
                presenter?.saveInput(s)
            }

        })
    }

    override fun dismissDialog() {
        contentView?.let { KeyboardUtils.hideSoftInput(it) }
        dismiss()
    }

    // The cursor is moved to the end only for non-empty drafts; an empty draft just clears the
    // field.
    override fun setCache(content: String) {
        if (content != null) {
            etContent?.setText(content)
            val len = content.length
            if (len > 0) {
                etContent?.setSelection(len)
            }
        }
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onDestroyView() {
        // Removes the keyboard listener registered in `setEventAfterInit`, so it cannot dismiss a
        // view that is already gone.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }

    companion object {
        /**
         * Keys written here are the ones `setHint` and the presenter's `setConfig` read back.
         */
        fun newInstance(
            refId: String?,
            refUserId: String?,
            id: Int,
            type: Int,
            event: String?,
            name: String?
        ): Comment2DialogFragment {
            val args = Bundle()
            args.putString("ref_id", refId)
            args.putString("ref_user_id", refUserId)
            args.putInt("id", id)
            args.putInt("type", type)
            args.putString("event", event)
            args.putString("name", name)
            val fragment = Comment2DialogFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            refId: String?,
            refUserId: String?,
            id: Int,
            type: Int,
            event: String?
        ): Comment2DialogFragment {
            val args = Bundle()
            args.putString("ref_id", refId)
            args.putString("ref_user_id", refUserId)
            args.putInt("id", id)
            args.putInt("type", type)
            args.putString("event", event)
            val fragment = Comment2DialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
