/*
 * A RecyclerView that shows EmojiManager's emoji list in a five-column grid through
 * ExpressionAdapter, and passes the tap event type on to that adapter. The init block runs
 * initData before initAdapter because the adapter is built from the loaded list; in the other
 * order it would get null. It also keeps its own per-id cache of views found with findViewById.
 */
package com.mirovik.qihang.wenbo.widget.expression.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.emoji.EmojiManager
import com.mirovik.qihang.wenbo.widget.emoji.model.EmojiEntry
import com.mirovik.qihang.wenbo.widget.expression.adapter.ExpressionAdapter

class ExpressionRecyclerView private constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int
) : RecyclerView(
    context, attr, defStyle
) {

    /**
     * Both public constructors end in the private one, so defStyle is always 0.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    private var data: ArrayList<EmojiEntry>? = null
    private var adapter: ExpressionAdapter<EmojiEntry>? = null

    init {
        initData()
        initAdapter()
        initListener()
    }

    private fun initAdapter() {
        // The span count of 5 sets how many emoji fit in each row.
        layoutManager = GridLayoutManager(context, 5)
        adapter = ExpressionAdapter(R.layout.recycler_item_expression, data)
        setAdapter(adapter)
    }

    private fun initData() {
        val manager = EmojiManager.getInstance()
        data = manager.getEmojiList() as ArrayList<EmojiEntry>
    }

    fun setType(type: String) {
        adapter?.setType(type)
    }

    private fun initListener() {
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun getCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }

        var cachedView = viewCache?.get(id)
        // Null entries count as misses, so ids that were not found are searched again on each
        // call.
        if (null == cachedView) {
            // The search covers this view and its current children; rows are recycled, so a cached
            // child may later show a different emoji.
            cachedView = findViewById(id)
            viewCache?.put(id, cachedView)
        }

        return cachedView
    }

    /**
     * Nothing in this class calls this, so callers must clear the cache themselves.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
