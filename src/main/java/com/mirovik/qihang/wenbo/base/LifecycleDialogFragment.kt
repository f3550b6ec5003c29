/*
 * Base dialog fragment that hosts its layout in a full-screen transparent dialog and pushes each
 * lifecycle callback into a BehaviorSubject for RxLifecycle. Subclasses supply a layout id and
 * hooks. onViewCreated runs initViews, initListeners, initObservers and loadData in that order,
 * and onDestroyView calls releaseResources before the views are torn down. Streams composed with
 * bindToLifecycle or bindUntilEvent complete when the matching event is pushed. findCachedView
 * serves views from a lazily built id map that is emptied once the view is destroyed.
 */
package com.mirovik.qihang.wenbo.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

abstract class LifecycleDialogFragment : AppCompatDialogFragment(), LifecycleProvider<FragmentEvent> {
    /**
     * Null until the first findCachedView call; clearViewCache empties it but keeps the map.
     */
    private var viewCache: HashMap<Int, View?>? = null
    @JvmField
    protected var contentView: View? = null
    @JvmField
    protected var context: Context? = null
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        context = activity
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView: View?
        if (getLayoutId() != 0) {
            val layout = getLayoutId()
            setContentView(inflater.inflate(layout, container, false))
            onLayoutInflated()
            contentView = this.contentView
        } else {
            contentView = super.onCreateView(inflater, container, savedInstanceState)
        }
        return contentView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog {
        return TransparentDialog(getContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
        // Hooks run after CREATE_VIEW is pushed; loadData comes last so listeners and observers
        // exist before any results arrive.
        initViews()
        initListeners()
        initObservers()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onPause() {
        // Teardown events are pushed before super and setup events after it, so bound streams stop
        // before the framework tears down that state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        // Resources are released while the views still exist; the cache is cleared after super so
        // no views from the old hierarchy survive.
        releaseResources()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    fun getContentView(): View? {
        return contentView
    }

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    /**
     * Throws when read before onAttach or setContext has set the context.
     */
    val appContext: Context
        get() = context
            ?: throw UninitializedPropertyAccessException("lateinit property mContext has not been initialized")

    fun setContext(context: Context) {
        this.context = context
    }

    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A stored null counts as a miss, so a missing id is searched again on each call; with no
        // root view nothing is cached.
        var view = viewCache!![id]
        if (view == null) {
            val rootView: View? = getView()
            if (rootView == null) {
                return null
            }
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    abstract fun getLayoutId(): Int
    abstract fun initViews()
    abstract fun initListeners()
    abstract fun loadData()
    abstract fun releaseResources()
    open fun onLayoutInflated() {}

    abstract fun initObservers()

    open fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    // Emits the fragment's lifecycle events for RxLifecycle bindings
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    @CheckResult
    override fun lifecycle(): Observable<FragmentEvent> {
        return lifecycleSubject.hide()
    }

    @CheckResult
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    @CheckResult
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        // bindFragment completes the stream at the event opposite to the current one; for example,
        // a stream subscribed after START ends on STOP.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }
}
