/*
 * Implements the search screen's view side of GlobalSearch6Contract and leaves data work to a
 * GlobalSearchPresenter3. The presenter is created in initPresenter, takes the launch bundle in
 * initialize, loads hot recommendations in queryDataWhenCreate and reloads up to 10 history
 * records in viewWillAppear. It calls back into showHistoryList, showHotRecommend, setSearchHint
 * and setSearchText. User actions flow the other way: the keyboard search action and tag clicks
 * pass text or a Tag to the presenter. Until initPresenter runs, presenter is null, and each call
 * through it uses ?., so earlier calls are silently dropped.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagAdapter
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.search.contract.GlobalSearch6Contract
import com.mirovik.qihang.wenbo.search.presenter.GlobalSearchPresenter3
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord
import com.mirovik.qihang.wenbo.util.analytics.Tracker

class GlobalSearch6Activity: BaseAppCompatActivity(),
    GlobalSearch6Contract.GlobalSearchView {

    /**
     * Pushes the search bar down by however much the notch height exceeds 25dp. At a density of 2,
     * the margin is 50px, so a 100px notch adds 50 to topMargin and a 40px notch adds 0.
     */
    override fun onNotch(height: Int) {
        val layoutParams = findViewById<LinearLayout>(R.id.searchView).layoutParams as ViewGroup.MarginLayoutParams
        val margin = SizeUtils.dp2px(25F)
        layoutParams.topMargin += if (height - margin <= 0) {
            0
        } else {
            height - margin
        }
    }

    /**
     * Nullable so that every use can skip work before initPresenter has assigned it.
     */
    private var presenter: GlobalSearch6Contract.GlobalSearchContract? = null
    override fun initPresenter() {
        presenter = GlobalSearchPresenter3(this, this)
        presenter?.attachView(this)
    }
    /**
     * The bundle must reach the presenter before any query so its configuration applies to
     * searches. The soft input mode keeps the keyboard open when the screen opens.
     */
    override fun initialize() {
        presenter?.setConfig(getBundle())
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_global_search6
    }

    override fun setEventAfterInit() {
        // Hides the history section right away rather than waiting for a callback, because
        // onHistoryCleared does nothing.
        findViewById<ImageView>(R.id.ivClean)?.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                presenter?.clearAllHistory()
                hideHistory()
            }
        })

        findViewById<ImageView>(R.id.ivCancel)?.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                close()
            }
        })

        findViewById<ImageView>(R.id.ivDelete)?.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                findViewById<EditText>(R.id.etContent)?.setText("")
            }
        })

        // Only the search action is consumed by returning true; any other action returns false and
        // keeps its default handling.
        findViewById<EditText>(R.id.etContent)?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty input falls back to the hint text
                    var searchText: String? = findViewById<EditText>(R.id.etContent)?.hint?.toString() ?: ""
                    val etText = findViewById<EditText>(R.id.etContent)?.text?.toString()
                    // Typed text wins over the hint. With the hint "abc", an empty field searches
                    // "abc", while typing "x" searches "x".
                    if (etText == null || etText.isNotEmpty()) {
                        searchText = etText
                    }
                    presenter?.searchByTagName(searchText)
                    KeyboardUtils.hideSoftInput(this@GlobalSearch6Activity)
                    return true
                }
                return false
            }
        })

        findViewById<EditText>(R.id.etContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Shows the delete icon and the results list only while the field has text. Any
            // setText call, including those from tags and the cancel button, also runs through
            // here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s ?: return
                if (s.isEmpty()) {
                    findViewById<ImageView>(R.id.ivDelete)?.visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler)?.visibility = View.GONE
                    findViewById<EditText>(R.id.etContent)?.hint = findViewById<EditText>(R.id.etContent)?.hint
                } else {
                    findViewById<ImageView>(R.id.ivDelete)?.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recycler)?.visibility = View.VISIBLE
                }

            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // Works in two steps. The first tap on a non-empty field clears it, and a tap on an empty
        // field closes the screen.
        findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                if (findViewById<EditText>(R.id.etContent)?.text?.isEmpty() == true) {
                    close()
                } else {
                    // Clearing through setSearchText also refocuses the field, and the text
                    // watcher then hides the results list.
                    setSearchText("")
                }
            }
        })

    }

    override fun setSearchHint(value: String?) {
        findViewById<EditText>(R.id.etContent)?.hint = value
    }

    /**
     * Runs on every appearance, so searches made while away show up in history when the user
     * returns.
     */
    override fun viewWillAppear() {
        presenter?.queryHistoryList(10)
    }

    override fun showHistory() {
        findViewById<TextView>(R.id.tvHistory)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivClean)?.visibility = View.VISIBLE
        findViewById<LFTagLayout>(R.id.historyFlowLayout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.vLine2)?.visibility = View.VISIBLE
    }

    override fun queryDataWhenCreate() {
        presenter?.queryHotRecommend2()

    }

    override fun onHistoryCleared() {
    }

    /**
     * Places the cursor after the last character. A null content gives position 0.
     */
    override fun setSearchText(content: String?) {
        findViewById<EditText>(R.id.etContent)?.setText(content)
        findViewById<EditText>(R.id.etContent)?.setSelection(content?.length ?: 0)
        findViewById<EditText>(R.id.etContent)?.requestFocus()
    }

    override fun hideHistory() {
        findViewById<TextView>(R.id.tvHistory)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivClean)?.visibility = View.GONE
        findViewById<LFTagLayout>(R.id.historyFlowLayout)?.visibility = View.GONE
        findViewById<View>(R.id.vLine2)?.visibility = View.GONE
    }

    /**
     * Each record's content serves as both the tag's name and its id, and a null content becomes
     * an empty tag. A null or empty list hides the section but still installs an empty adapter,
     * which replaces any tags shown before.
     */
    override fun showHistoryList(historyList: List<SearchRecord>?) {
        val tags = ArrayList<Tag>()
        if (historyList != null && historyList.size > 0) {
            for (history in historyList) {
                tags.add(Tag(history.content ?: "", history.content ?: "", false))
                // Called once per record. Repeated calls only set the same views visible again.
                showHistory()
            }
        } else {
            hideHistory()
        }
        // Builds each tag view from the item layout. rlItem comes from the app's R, while tvItem
        // uses the flow layout library's own id.
        val adapter = object : LFTagAdapter<Tag>(tags) {
            override fun getView(parent: LFFlowLayout, view: View, tag: com.lfflowlayout.lib.Tag, position: Int): View {
                val relativeLayout: RelativeLayout = view.findViewById(R.id.rlItem)
                val tvItem: TextView = view.findViewById(com.lfflowlayout.lib.R.id.tvItem)
                tvItem.text = tag.name ?: ""
                relativeLayout.setOnClickListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        // The presenter is notified first, then the field is filled and the cursor
                        // moved to the end. Filling the field also makes the text watcher show the
                        // results list.
                        presenter?.tagClick(tag)
                        this@GlobalSearch6Activity.findViewById<EditText>(R.id.etContent)
                            ?.setText(tag.name ?: "")
                        this@GlobalSearch6Activity.findViewById<EditText>(R.id.etContent)
                            ?.setSelection((tag.name ?: "").length)
                        Tracker.ClickTracker.onHistoryTagClick()
                    }
                })

                return relativeLayout
            }
        }
        findViewById<LFTagLayout>(R.id.historyFlowLayout)?.adapter = adapter

    }

    /**
     * Each tag takes its displayed name from dictName and its id from parentCode. The id is the
     * only thing checked when choosing the tag's style below.
     */
    override fun showHotRecommend(recommendList: List<DictionaryBo>) {
        val tags = ArrayList<Tag>()
        if (recommendList.size > 0) {
            for (recommend in recommendList) {
                tags.add(Tag(recommend.dictName ?: "", recommend.parentCode ?: "", false))
            }
        }
        val adapter = object : LFTagAdapter<Tag>(tags) {
            override fun getView(parent: LFFlowLayout, view: View, tag: com.lfflowlayout.lib.Tag, position: Int): View {
                val relativeLayout: RelativeLayout = view.findViewById(R.id.rlItem)
                val tvItem: TextView = view.findViewById(com.lfflowlayout.lib.R.id.tvItem)
                tvItem.text = tag.name ?: ""
                // Hot keywords are highlighted
                if (tag.id == "hot_search_keyword") {
                    tvItem.setBackgroundColor(ContextCompat.getColor(this@GlobalSearch6Activity, R.color.c_11af2920))
                    tvItem.setTextColor(ContextCompat.getColor(this@GlobalSearch6Activity, R.color.c_af2920))
                } else {
                    tvItem.setBackgroundColor(ContextCompat.getColor(this@GlobalSearch6Activity, R.color.c_f8f8f8))
                    tvItem.setTextColor(ContextCompat.getColor(this@GlobalSearch6Activity, R.color.c_333333))
                }
                relativeLayout.setOnClickListener(object : android.view.View.OnClickListener {
                    override fun onClick(v: android.view.View?) {
                        // This follows the same click path as a history tag and differs only in
                        // the analytics event recorded.
                        presenter?.tagClick(tag)
                        this@GlobalSearch6Activity.findViewById<EditText>(R.id.etContent)
                            ?.setText(tag.name ?: "")
                        this@GlobalSearch6Activity.findViewById<EditText>(R.id.etContent)
                            ?.setSelection((tag.name ?: "").length)
                        Tracker.ClickTracker.onHotTagClick()

                    }
                })

                return relativeLayout
            }
        }
        findViewById<LFTagLayout>(R.id.hotFlowLayout)?.adapter = adapter

    }

    override fun viewWillDisappear() {
    }

    /**
     * Only forwards to the presenter. The presenter field is kept, so later ?. calls still reach
     * it.
     */
    override fun detachView() {
        presenter?.detachView()
    }
}
