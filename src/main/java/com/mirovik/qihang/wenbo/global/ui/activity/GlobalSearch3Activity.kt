/*
 * Runs a search screen: it fills the text field from the "data" bundle entry, shows the soft
 * keyboard, and sends searches to a GlobalSearch3Presenter when the keyboard search action fires
 * or a hot or history tag is tapped. The presenter is created and attached in initPresenter and
 * fed back through setHotRecommend and setHistory, which rebuild the flow layouts' adapters each
 * time. Every presenter call goes through the nullable mPresenter, so before initPresenter runs
 * those calls do nothing. Each overridden method first asks PatchProxy.proxy with its own number,
 * and when the returned result reports isSupported, the body is skipped.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.Tag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.GlobalSearch3Contract
import com.mirovik.qihang.wenbo.search.presenter.GlobalSearch3Presenter
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import kotlinx.android.synthetic.main.activity_global_search3.*

class GlobalSearch3Activity : BaseAppCompatActivity(), GlobalSearch3Contract.View {

    // Shared by every PatchProxy.proxy call here, including those inside the anonymous listeners
    // and adapters, where it resolves to this companion field.
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Null until initPresenter runs, and left in place by detachView.
    private var mPresenter: GlobalSearch3Contract.Presenter? = null

    override fun getLayoutID(): Int {
        return R.layout.activity_global_search3
    }

    override fun initPresenter() {
        // When the proxy result reports isSupported, the presenter is never created and every
        // later presenter call does nothing.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5299, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        mPresenter = GlobalSearch3Presenter(this, this)
        // The presenter gets this activity twice: as a constructor argument and again through
        // attachView.
        mPresenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5300, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        val params = getBundle()
        // A missing bundle or key yields an empty field rather than a null.
        val content = params?.getString("data") ?: ""
        etContent?.setText(content)
        // Puts the cursor after the last character; for "tea" the selection index is 3.
        etContent?.setSelection(content.length)

        window?.let {
            // The keyboard is asked to show whenever the window gains focus, so the user can type
            // at once.
            it.setSoftInputMode(
                    WindowManager.LayoutParams
                            .SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun queryDataWhenCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5301, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        mPresenter?.queryData()
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5302, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tvClean?.setOnClickListener {
            mPresenter?.clearHistory()
        }

        ivCancel?.setOnClickListener {
            close()
        }
        ivDelete?.setOnClickListener {
            // Clearing the field fires onTextChanged with empty text, which hides ivDelete again.
            etContent.setText("")
        }

        etContent?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // `this` here is the listener object, not the activity; the proxy result also
                // carries the Boolean to return when it reports isSupported.
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(v, actionId, event), this, changeQuickRedirect, false, 5312,
                        arrayOf<Class<*>>(TextView::class.java, Int::class.javaPrimitiveType!!, KeyEvent::class.java), Boolean::class.javaPrimitiveType)
                if (result.isSupported) {
                    return result.result as Boolean
                }

                // Only the keyboard's search action is handled; returning true consumes it, while
                // other actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter?.search(etContent?.text?.toString() ?: "")
                    // Hides the keyboard after submitting, even though the window asked for it to
                    // stay visible.
                    KeyboardUtils.hideSoftInput(this@GlobalSearch3Activity)
                    return true
                }
                return false
            }
        })
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(content: CharSequence?, start: Int, before: Int, count: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(content, start, before, count), this, changeQuickRedirect, false, 5314,
                                arrayOf<Class<*>>(CharSequence::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
                    return
                }
                content?.let {
                    // INVISIBLE keeps the icon's space in the layout, so the field does not shift
                    // when the first character is typed or the last is removed.
                    if (it.isEmpty()) ivDelete?.visibility = View.INVISIBLE else ivDelete?.visibility = View.VISIBLE

                }
            }

            override fun afterTextChanged(s: Editable) {
                if (PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 5315,
                                arrayOf<Class<*>>(Editable::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (PatchProxy.proxy(arrayOf<Any?>(s, start, count, after), this, changeQuickRedirect, false, 5313,
                                arrayOf<Class<*>>(CharSequence::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
                    return
                }
            }

        })
    }

    override fun viewWillAppear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5303, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        // Runs each time the view is about to appear, so the history list is requested again after
        // returning to this screen.
        mPresenter?.querySearchHistory(10)
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    override fun viewWillDisappear() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5304, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        mPresenter?.onViewWillDisappear()
    }

    override fun setSearchContent(txt: String?) {

    }

    override fun setHotRecommend(dictionrys: List<DictionaryBo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(dictionrys), this, changeQuickRedirect, false, 5305,
                        arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }

        // Each DictionaryBo becomes one Tag whose first two arguments are both dictName, or ""
        // when it is null.
        val data = arrayListOf<Tag>()
        if (dictionrys.isNotEmpty()) {
            dictionrys.forEach {
                data.add(Tag(it.dictName
                        ?: "", it.dictName ?: "", false))
            }
        }

        // A new adapter replaces the old one on every call, so an empty list leaves the layout
        // with no hot tags.
        val hotTags = object : LFTagAdapter<Tag>(data) {
            override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(lfFlowLayout, view, tag, position), this, changeQuickRedirect, false, 5318,
                        arrayOf<Class<*>>(LFFlowLayout::class.java, View::class.java, Tag::class.java, Int::class.javaPrimitiveType!!), View::class.java)
                if (result.isSupported) {
                    return result.result as View
                }

                // The row view must contain rlItem and tvItem; findViewById on a missing id would
                // return null into these non-null types.
                val rlTag: RelativeLayout = view.findViewById(R.id.rlItem)
                val tvProductTag: TextView = view.findViewById(R.id.tvItem)
                tvProductTag.text = tag.name ?: ""
                rlTag.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 5319,
                                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return@setOnClickListener
                    }

                    // Records the click before searching, so tracking happens even if the
                    // presenter is null.
                    Tracker.ClickTracker.onHotTagClick()
                    mPresenter?.search(tag.name ?: "")
                    // Putting the tag text in the field also triggers the TextWatcher, which shows
                    // ivDelete when the name is not empty.
                    etContent?.setText(tag.name ?: "")
                    // Moves the cursor to the end; a tag named "news" gives index 4.
                    etContent?.setSelection((tag.name ?: "").length)
                }
                // Returns the rlItem container found inside the given view, not the view itself.
                return rlTag
            }
        }
        hotFlowLayout?.adapter = hotTags
    }

    override fun setHistory(searchRecords: List<SearchRecord>?) {

        if (PatchProxy.proxy(arrayOf<Any?>(searchRecords), this, changeQuickRedirect, false, 5306,
                        arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }

        val data = arrayListOf<Tag>()
        // A null or empty list produces an adapter with no tags, which still clears any history
        // shown before.
        if (searchRecords != null && searchRecords.size > 0) {
            searchRecords.forEach {
                data.add(Tag(it.content ?: "",
                        it.content ?: "", false))
            }
        }
        // Built the same way as the hot tags but bound to historyFlowLayout and tracked as a
        // history click.
        val historyTags = object : LFTagAdapter<Tag>(data) {
            override fun getView(lfFlowLayout: LFFlowLayout, view: View, tag: Tag, position: Int): View {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(lfFlowLayout, view, tag, position), this, changeQuickRedirect, false, 5316,
                        arrayOf<Class<*>>(LFFlowLayout::class.java, View::class.java, Tag::class.java, Int::class.javaPrimitiveType!!), View::class.java)
                if (result.isSupported) {
                    return result.result as View
                }

                val rlTag: RelativeLayout = view.findViewById(R.id.rlItem)
                val tvProductTag: TextView = view.findViewById(R.id.tvItem)
                tvProductTag.text = tag.name ?: ""
                rlTag.setOnClickListener {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 5317,
                                    arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return@setOnClickListener
                    }

                    // The search, field text and cursor update match the hot tag click, so both
                    // lists drive one search path.
                    Tracker.ClickTracker.onHistoryTagClick()
                    mPresenter?.search(tag.name ?: "")
                    etContent?.setText(tag.name ?: "")
                    etContent?.setSelection((tag.name ?: "").length)
                }
                return rlTag
            }
        }
        historyFlowLayout?.adapter = historyTags
    }
}
