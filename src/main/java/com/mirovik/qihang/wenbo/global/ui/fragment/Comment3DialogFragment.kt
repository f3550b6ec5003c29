/*
 * A comment-input dialog that takes its reply target from arguments, restores a saved draft, saves
 * every edit and sends the text when the send button is tapped. The factory methods pack the
 * arguments, and the presenter reads them through setConfig. The presenter pushes the draft back
 * through setCache. initialize and setEventAfterInit call the presenter only through null-safe
 * calls, so they do nothing for it until initPresenter has set it. The dialog closes when the soft
 * keyboard hides or the parent layer is tapped. The keyboard listener is unregistered in
 * onDestroyView.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.global.ui.contract.Comment3DialogContract
import com.mirovik.qihang.wenbo.global.ui.presenter.Comment3DialogPresenter

class Comment3DialogFragment : BaseAppCompatDialogFragment(), Comment3DialogContract.View {
    private var tab:String? = null
    private var presenter: Comment3DialogContract.Presenter? = null
    companion object {
        fun newInstance(
            refId: String?,
            id: Int,
            type: Int,
            event: String?
        ): Comment3DialogFragment {
            val args = Bundle()
            args.putString("ref_id", refId)
            args.putInt("id", id)
            args.putInt("type", type)
            args.putString("event", event)
            val fragment = Comment3DialogFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the other factory but also stores "name", which setHintFromName turns into the
         * input hint; without it the layout's own hint stays.
         */
        fun newInstance(
            refId: String?,
            id: Int,
            type: Int,
            event: String?,
            name: String?
        ):Comment3DialogFragment {
            val args = Bundle()
            args.putString("ref_id", refId)
            args.putInt("id", id)
            args.putInt("type", type)
            args.putString("event", event)
            args.putString("name", name)
            val fragment = Comment3DialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    // Shows "@name：" as the input hint when a reply target is given
    private fun setHintFromName(){
        // A missing argument and an empty name both leave the hint unchanged.
        val name = arguments?.getString("name") ?: ""
        if (!name.isEmpty()){
            val contentView = view?.findViewById<EditText>(R.id.etContent)
            contentView?.hint = "@$name："
        }
    }

    override fun initPresenter() {
        val commentPresenter = Comment3DialogPresenter(appContext, this)
        presenter = commentPresenter
        commentPresenter.attachView(this)
    }

    override fun initialize(){
        presenter?.setConfig(arguments)
        val contentView = view?.findViewById<EditText>(R.id.etContent)
        contentView?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Asks the host window to keep the keyboard shown, so together with requestFocus below the
        // dialog opens ready for typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        setHintFromName()
        requireView().findViewById<EditText>(R.id.etContent).requestFocus()
        // Runs after the hint and focus are set; a stored draft comes back through setCache.
        presenter?.loadCache()
    }

    override fun setEventAfterInit() {
        (activity ?: throw NullPointerException()).let { activity->
            KeyboardUtils.registerSoftInputChangedListener(activity, object:
                KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(height: Int) {
                    // A height of zero or less means the keyboard was hidden, so the dialog
                    // closes; the state-loss variant avoids a crash if state was already saved.
                    if(height <= 0){
                        this@Comment3DialogFragment.dismissAllowingStateLoss()
                    }
                }
            })
        }
        val sendView = view?.findViewById<TextView>(R.id.tvSend)
        sendView?.setOnClickListener {
            presenter?.comment((requireView().findViewById<EditText>(R.id.etContent)).text.toString())
        }
        requireView().findViewById<FrameLayout>(R.id.flParent).setOnClickListener {
            dismissDialog()
        }
        view?.findViewById<EditText>(R.id.etContent)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // Only warns and does not cut the text: at 200 characters or more, every further
                // edit shows the toast again and is still saved.
                if((editable?.length ?: 0) >= 200){
                    ToastUtils.showLong("最多输入不超过200个字")
                }
                // Every change is forwarded, including text put in by setCache while this watcher
                // is attached.
                presenter?.saveInput(editable)
            }

        })
    }

    override fun dismissDialog() {
        // Hides the keyboard before dismissing so it does not stay open over the activity.
        getContentView()?.let{
            KeyboardUtils.hideSoftInput(it)
        }
        dismiss()
    }

    override fun setCache(content:String){
        view?.findViewById<EditText>(R.id.etContent)?.setText(content)
        // Puts the caret at the end of a restored draft; an empty draft needs no selection.
        val length = content.length
        if (length > 0) {
            view?.findViewById<EditText>(R.id.etContent)?.setSelection(length)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tab = arguments?.getString("tab")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val dialog =  TransparentDialog(context, R.style.popupFragmentDialog)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_comment3_dialog
    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onDestroyView() {
        // Removes the listener registered in setEventAfterInit, so a destroyed dialog gets no more
        // keyboard callbacks.
        activity?.window?.let { KeyboardUtils.unregisterSoftInputChangedListener(it) }
        super.onDestroyView()
    }
}
