/*
 * Shows a vertical LinearLayout of two adapter-made item views, each one banner height tall, and
 * on a timer slides both up by that height so the second item takes the first one's place.
 * setAdapter registers this view as the adapter's data listener and calls populate, which rebuilds
 * the children and binds items 0 and 1. start then runs an Rx interval whose ticks, delivered on
 * the main thread, call slideView. When a slide ends, the top child is rebound to the next item
 * and moved to the bottom, so the same two views cycle through the list. stop, also called on
 * detach, disposes the timer.
 */
package com.mirovik.qihang.wenbo.widget.banner.vcourselayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.blankj.utilcode.util.ConvertUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.util.HashMap
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers

/**
 * Vertical banner that keeps two item views and scrolls them up one item at a time.
 */
class VCourseView<T> : LinearLayout, CourseBannerAdapter.DataChangedListener {

    /**
     * The two shorter constructors delegate here and then call initAttributes again with the same
     * arguments.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initAttributes(context, attr, defStyleAttr)
    }

    constructor(context: Context, attr: AttributeSet) : this(context, attr, 0) {
        initAttributes(context, attr, 0)
    }

    constructor(context: Context) : this(context, null, 0) {
        initAttributes(context, null, 0)
    }

    private var adapter: CourseBannerAdapter<T>? = null
    private var firstView: View? = null
    private var secondView: View? = null
    /**
     * Index of the item bound to the bottom view. populate sets it to 1, and each finished slide
     * increments it before it is taken modulo the count.
     */
    private var position: Int = 0
    /**
     * Set on the first timer tick. start ignores calls while it is true, and stop and populate
     * clear it.
     */
    private var started: Boolean = false
    /** 图片的高度  */
    private var bannerHeight = ConvertUtils.dp2px(40f)
    /** 播放的间隔时间  */
    private var interval = 4000
    /** 滚动动画的时长  */
    private var animDuration = 1000
    private var paint: Paint? = null
    /**
     * Subscription of the running interval timer, replaced by start and disposed by stop.
     */
    private var disposable: Disposable? = null

    /**
     * Created on first use by findViewCached and maps a resource id to the view found for it; a
     * stored null is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null


    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13511,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        stop()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(widthMeasureSpec, heightMeasureSpec),
                this,
                changeQuickRedirect,
                false,
                13509,
                arrayOf<Class<*>>(Int::class.java, Int::class.java),
                Void.TYPE).isSupported) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // WRAP_CONTENT is replaced by the default banner height. An exact height becomes
        // bannerHeight, and MATCH_PARENT takes the height that super.onMeasure just computed.
        if (ViewGroup.LayoutParams.WRAP_CONTENT == layoutParams.height) {
            layoutParams.height = bannerHeight
        } else {
            bannerHeight = if (ViewGroup.LayoutParams.MATCH_PARENT == layoutParams.height) measuredHeight else layoutParams.height
        }

        if (isInEditMode) {
            setBackgroundColor(Color.GRAY)
            return
        }

        // Each item is kept exactly one banner tall, so a slide of bannerHeight moves one item
        // fully out of sight.
        firstView?.layoutParams?.height = bannerHeight
        secondView?.layoutParams?.height = bannerHeight
    }

    fun setAdapter(adapter: CourseBannerAdapter<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(adapter),
                this,
                changeQuickRedirect,
                false,
                13505,
                arrayOf<Class<*>>(CourseBannerAdapter::class.java),
                Void.TYPE).isSupported) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        this.adapter = adapter as CourseBannerAdapter<T>?
        adapter?.setOnDataChangedListener(this)
        // Because the listener is registered before populate, later updateData calls rebuild the
        // children through onDataChanged.
        populate()
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun slideView() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13510,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Targets are relative to the current translation; for example, with bannerHeight 120 both
        // views move from 0 to -120 over animDuration.
        val animator1 = ObjectAnimator.ofFloat(firstView, "translationY", (firstView?.translationY ?: 0f) - bannerHeight)
        val animator2 = ObjectAnimator.ofFloat(secondView, "translationY", (secondView?.translationY ?: 0f) - bannerHeight)
        val set = AnimatorSet()
        set.playTogether(animator1, animator2)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                if (PatchProxy.proxy(arrayOf<Any?>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        13516,
                        arrayOf<Class<*>>(Animator::class.java),
                        Void.TYPE).isSupported) {
                    return
                }
                // Resetting translation while moving the top child to the end of the layout keeps
                // the picture unchanged, because the old second view now sits at the top with no
                // offset.
                firstView?.translationY = 0f
                secondView?.translationY = 0f
                // Index 0 is the child that has just scrolled out at the top.
                val firstToSecond = getChildAt(0)
                position++
                adapter?.takeIf { it.getCount() > 0 }?.run {
                    getItem(position % (this.getCount()))?.let {
                        bindView(firstToSecond, it)
                    }
                }
                // the view that scrolled out at the top is reused at the bottom with the next item
                if (childCount > 1) {
                    removeView(firstToSecond)
                    addView(firstToSecond, 1)
                }
            }
        })
        set.duration = animDuration.toLong()
        set.start()
    }

    private fun populate() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13506,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Every rebuild asks the adapter for fresh item views. A single item gets only firstView,
        // and start later refuses to run for it.
        removeAllViews()
        if (adapter?.getCount() == 1) {
            firstView = adapter?.createView(this@VCourseView)
            adapter?.getItem(0)?.let {
                adapter?.bindView(firstView, it)
            }
            firstView?.let { addView(it) }
        } else {
            firstView = adapter?.createView(this@VCourseView)
            secondView = adapter?.createView(this@VCourseView)
            adapter?.getItem(0)?.let {
                adapter?.bindView(firstView, it)
            }
            adapter?.getItem(1)?.let {
                adapter?.bindView(secondView, it)
            }
            firstView?.let { addView(it) }
            secondView?.let { addView(it) }
            // Position 1 marks the item now in the bottom view, so the first slide brings in item
            // 2 modulo the count, which is item 0 again when there are two items.
            position = 1
            started = false
        }

        // The banner takes the first item view's background as it stands after binding.
        setBackgroundDrawable(firstView?.background)
    }

    fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13507,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        if (!started) {
            if (adapter?.getCount() ?: 0 <= 1) {
                return
            }
            disposable?.dispose()
            // The first tick fires at once and then every interval ms. Ticks are counted on the io
            // scheduler and delivered on the main thread, where slideView touches the views. With
            // the defaults, each 1000 ms slide ends 3000 ms before the next tick.
            disposable = Observable.interval(0L, interval.toLong(), TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        started = true
                        slideView()
                    }
        }
    }

    fun stop() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13508,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        started = false
        // Only a live subscription is disposed. started is cleared first so that a later start can
        // subscribe again.
        if (disposable != null && disposable?.isDisposed?.not()!!) {
            disposable?.dispose()
        }
    }

    private fun initAttributes(context: Context, attr: AttributeSet?, defStyleAttr: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, attr, defStyleAttr),
                this,
                changeQuickRedirect,
                false,
                13504,
                arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java, Int::class.java),
                Void.TYPE).isSupported) {
            return
        }
        orientation = VERTICAL
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val array = context.obtainStyledAttributes(attr, R.styleable.VCourseView)
        // styleable index 1: interval, index 0: animation duration
        interval = array.getInteger(1, interval)
        animDuration = array.getInteger(0, animDuration)
        // The interval must exceed the animation time so that one slide ends before the next
        // begins. Otherwise both fall back together, so an interval of 800 with a duration of 1000
        // becomes 4000 and 1000.
        if (interval <= animDuration) {
            interval = 4000
            animDuration = 1000
        }
        array.recycle()
    }

    override fun onDataChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13512,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        // Any data change rebuilds the children from item 0 and resets position to 1.
        populate()
    }

    /**
     * Searches the view tree by id once and answers later calls from viewCache. Entries survive
     * populate's rebuild until clearViewCache empties the map.
     */
    fun findViewCached(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any>(resId),
                this,
                changeQuickRedirect,
                false,
                13514,
                arrayOf<Class<*>>(Int::class.java),
                View::class.java)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(resId)
        if (view == null) {
            view = findViewById(resId)
            viewCache?.put(resId, view)
        }
        return view
    }

    fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                13515,
                arrayOf<Class<*>>(),
                Void.TYPE).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Shared by every instance whatever T is, and handed to each PatchProxy.proxy call, including
     * the one in the slide-end listener.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
