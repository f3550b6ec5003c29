/*
 * Shows a dialog for editing one profile text field, with the presenter parsing arguments and
 * acting on edits. newInstance stores a type and an initial string in the fragment arguments.
 * initialize passes those arguments to the presenter and asks it to show the edit info.
 * showEditInfo then fills the EditText and sets its hint and length cap. The editor's action key
 * and taps on the root layout are routed to the presenter.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AppCompatDialog
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.base.TransparentDialog
import com.mirovik.qihang.wenbo.mine.contract.MineInfoEditDialogContract
import com.mirovik.qihang.wenbo.mine.presenter.EditInfoPresenter
import kotlinx.android.synthetic.main.fragment_mine_info_edit_dialog.*

class MineInfoEditDialogFragment : BaseAppCompatDialogFragment(), MineInfoEditDialogContract.View {

    companion object {
        /**
         * type picks the field: 0 is nickname, 1 is signature, 2 is topic. Any other value makes
         * showEditInfo dismiss the dialog. id is the starting text and may be null.
         */
        fun newInstance(type: Int, id: String?): MineInfoEditDialogFragment {
            val args = Bundle()
            args.putInt("type", type)
            args.putString("id", id)
            val startFragment = MineInfoEditDialogFragment()
            startFragment.arguments = args
            return startFragment
        }
    }

    private var presenter: MineInfoEditDialogContract.Presenter? = null
    override fun getLayoutID() = R.layout.fragment_mine_info_edit_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        val dialog = TransparentDialog(context, R.style.popupFragmentDialog)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun initPresenter() {
        presenter = EditInfoPresenter(appContext, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The arguments are handed over before showEditInfo is requested.
        presenter?.readArguments(arguments)
        presenter?.showEditInfo()
    }

    override fun showEditInfo(type: Int, id: String, length: Int) {
        etMineInfo?.setText(id)
        // This puts the cursor at position length, so length must not exceed the text's length.
        etMineInfo?.setSelection(length)

        when (type) {
            0 -> {
                etMineInfo?.setHint(R.string.edit_nickname)
                // This replaces the field's filters and caps later input at 20 characters. Text
                // set earlier by setText is not filtered.
                etMineInfo?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            }
            1 -> {
                etMineInfo?.setHint(R.string.edit_sign)
                etMineInfo?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
            }
            2 -> {
                etMineInfo?.setHint(R.string.edit_topic)
                etMineInfo?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
            }
            else -> {
                // An unknown type closes the dialog instead of showing an unconfigured field.
                dismiss()
            }
        }
    }

    override fun dismissDialog() {
        super.dismiss()
    }

    /**
     * The presenter closes the editor, not the screen under it.
     */
    override fun close() {
        dismiss()
    }

    override fun editText(): EditText {
        return etMineInfo
    }

    override fun setEventAfterInit() {
        // 绑定针对EditText的Presenter，处理点击完成时的动作
        etMineInfo?.setOnEditorActionListener(presenter)
        // A tap anywhere on the root layout hides the keyboard and closes through the presenter.
        flRoot?.setOnClickListener { v -> presenter?.hideKeyboardAndClose(v) }

    }

    override fun detachView() {
        presenter?.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
