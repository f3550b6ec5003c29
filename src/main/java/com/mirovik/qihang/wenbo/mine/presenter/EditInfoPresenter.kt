/*
 * Backs a single-field edit dialog whose meaning comes from an integer type and whose current
 * value is held in id, both read from the arguments. readArguments must run before showEditInfo
 * and the Done action, because both read those fields. On Done, valid and changed text is posted
 * on the event bus under an event name chosen by type, for subscribers to apply. The presenter
 * stores nothing.
 */
package com.mirovik.qihang.wenbo.mine.presenter

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.mine.contract.MineInfoEditDialogContract
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

class EditInfoPresenter(context: Context, provider: LifecycleProvider<FragmentEvent>) : BaseAppCompatPresenter<FragmentEvent>(context, provider), MineInfoEditDialogContract.Presenter {

    private var view: MineInfoEditDialogContract.View? = null
    private var gpollo: GpolloBinder? = null

    /**
     * Set only by readArguments. Bundle.getInt returns 0 for a missing key, so a bundle without
     * type acts as type 0.
     */
    private var type: Int? = null
    /**
     * Current value being edited. It is compared with the new text to detect that nothing changed.
     */
    private var id: String? = null

    override fun detachView() {
        view = null
        EventBus.unregister(gpollo)
    }

    override fun attachView(view: MineInfoEditDialogContract.View?) {
        this.view = view
        gpollo = EventBus.register(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Any other IME action returns false, so the caller handles it.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val string = view?.editText()?.text.toString()
            if (v != null) {
                KeyboardUtils.hideSoftInput(v)
            }
            // The dialog closes before validation, so an empty or unchanged value only shows a
            // toast and the user has to reopen the dialog.
            view?.close()
            // type: 0 nickname, 1 signature, 2 topic remark
            when {
                // Checks the trimmed text, so whitespace-only input is rejected here, while the
                // later checks use the untrimmed string.
                view?.editText()?.text?.trim().isNullOrEmpty() -> ToastUtils.showLong(context.getString(R.string.error_content_empty))
                type == 0 -> {
                    when {
                        string.isEmpty() -> ToastUtils.showLong(context.getString(R.string.edit_not_empty))
                        // Exact comparison, so a value that differs from the original only by
                        // spaces counts as changed.
                        id == string -> ToastUtils.showLong(context.getString(R.string.edit_not_change))
                        else -> EventBus.post("event_mine_info_edit_nickname", string)
                    }
                }
                type == 1 -> {
                    when {
                        string.isEmpty() -> ToastUtils.showLong(context.getString(R.string.edit_not_empty))
                        id == string -> ToastUtils.showLong(context.getString(R.string.edit_not_change))
                        else -> EventBus.post("event_mine_info_edit_sign", string)
                    }
                }
                type == 2 -> {
                    when {
                        string.isEmpty() -> ToastUtils.showLong(context.getString(R.string.edit_not_empty))
                        id == string -> ToastUtils.showLong(context.getString(R.string.edit_not_change))
                        else -> EventBus.post("event_mine_info_topic_remark", string)
                    }
                }
            }
            return true
        }
        return false
    }

    override fun showEditInfo() {
        // Third argument is the original length capped at 40, so a 55-character value gives 40 and
        // a null one gives 0.
        var editId = id?.length ?: 0
        if (editId > 40) editId = 40
        view?.showEditInfo(type ?: 0, id ?: "", editId)
    }

    override fun hideKeyboardAndClose(v: View?) {
        if (v != null) {
            KeyboardUtils.hideSoftInput(v)
        }
        view?.close()
    }

    override fun readArguments(bundle: Bundle?) {
        if (bundle != null) {
            type = bundle.getInt("type")
            id = bundle.getString("id")
        }
    }

}
