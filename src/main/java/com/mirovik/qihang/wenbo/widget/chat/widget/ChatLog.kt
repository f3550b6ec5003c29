/*
 * A vertical RecyclerView that shows a chat list backed by a CopyOnWriteArrayList and binds to
 * AudioPlayService so that voice items can be played and stopped. The constructor sets up the
 * layout manager, divider, list, adapter and adapter callbacks in that order, then binds the
 * service. The binding is released on detach and made again on attach if it was dropped. Callers
 * add or remove NodeBo items through addData and removeData, which notify the adapter and scroll
 * to the newest item. onLayout compares the view's bottom edge with the largest bottom seen so far
 * and reports keyboard state to an onKeyboardChangeListener.
 */
package com.mirovik.qihang.wenbo.widget.chat.widget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.player.audio.AudioItem
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.widget.chat.adapter.ChatAdapter
import com.mirovik.qihang.wenbo.widget.listener.FaqListener
import com.mirovik.qihang.wenbo.widget.chat.listener.IScrollListener
import com.mirovik.qihang.wenbo.widget.listener.MessageHandler as ISendMessageListener
import com.mirovik.qihang.wenbo.widget.listener.StatusListener
import com.mirovik.qihang.wenbo.widget.chat.strategy.MessageHandler as IChat
import com.mirovik.qihang.wenbo.widget.divider.LinearDividerDecoration
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ChatLog : RecyclerView, IScrollListener {

    /**
     * hasInit marks that the first layout has happened, height holds the largest bottom edge seen
     * so far, and hasKeyboard stays true while the bottom sits above that maximum.
     */
    private var hasInit = false
    private var hasKeyboard = false
    private var height = 0

    companion object {
        /**
         * State codes passed to onKeyboardStateChanged.
         */
        const val KEYBOARD_HIDDEN = -2
        const val KEYBOARD_SHOWN = -3
        const val LAYOUT_INIT = -1
    }

    private var keyboardListener: onKeyboardChangeListener? = null
    private var faqClickListener: FaqListener? = null
    private var sendMessageListener: ISendMessageListener? = null
    var data: CopyOnWriteArrayList<NodeBo<String, Any>>? = null
        private set
    private var adapter: ChatAdapter<NodeBo<String, Any>>? = null
    private var chat: IChat? = null
    private var playServiceConnection: PlayServiceConnection? = null
    private var playBinder: AudioPlayService.PlayerBinder? = null
    private var chatContext: Context? = null
    private var layoutManager: LinearLayoutManager? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * initData must run before initAdapter so the adapter gets data rather than the fallback
     * ArrayList. initAdapter must run before initListener, because the callback is set through
     * adapter?. and would be skipped silently while adapter is null.
     */
    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.chatContext = context
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.c_f8f8f8))
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setLayoutManager(layoutManager)
        addItemDecoration(LinearDividerDecoration(context, R.drawable.divider_transparent_14, LinearLayoutManager.VERTICAL))
        initData()
        initAdapter()
        initListener()
        bindService()
    }

    /**
     * 绑定音频播放Service
     */
    private fun bindService() {
        val intent = Intent()
        intent.setClass(context, AudioPlayService::class.java)
        // The connection reaches this view only through a weak reference, so the service binding
        // does not keep the view reachable.
        playServiceConnection = PlayServiceConnection(this)
        context.bindService(intent, playServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    private fun initAdapter() {
        val items: MutableList<NodeBo<String, Any>> = data ?: ArrayList()
        adapter = ChatAdapter(items)
        setAdapter(adapter)
    }

    private fun initData() {
        this.data = CopyOnWriteArrayList()
    }

    private fun initListener() {
        // The adapter's callback drives the bound player: onError plays the given wave file and
        // onComplete stops playback. Both do nothing until onServiceConnected has set playBinder.
        adapter?.setSendMessageListener(object : StatusListener {
            override fun onError(waveFile: String?) {
                playBinder?.play(waveFile)
            }

            override fun onComplete() {
                playBinder?.stop()
            }

        })
    }

    /**
     * 平滑滚动至底部
     */
    override fun smoothScrollToEnd() {
        if (data != null) {
            // The size check keeps the target position from becoming -1 on an empty list.
            if (data!!.size > 0) {
                synchronized(this) {
                    smoothScrollToPosition(data!!.size - 1)
                }
            }
        }
    }

    /**
     * 滑动至底部
     */
    fun scrollToEnd() {
        if (data != null) {
            if (data!!.size > 0) {
                synchronized(this) {
                    scrollToPosition(data!!.size - 1)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This rebinds only after onDetachedFromWindow has cleared the connection. The first
        // attach after construction reuses the binding made in the constructor.
        if (playServiceConnection == null) {
            bindService()
        }
    }

    override fun onDetachedFromWindow() {
        // This matches the bind made in the constructor or on attach, so the connection is never null here.
        context.unbindService(playServiceConnection!!)
        playServiceConnection = null
        playBinder = null
        super.onDetachedFromWindow()
    }

    /**
     * Example: the first layout has b=1800, so height becomes 1800 and LAYOUT_INIT is sent. A
     * later layout with b=1100 sends KEYBOARD_SHOWN. A layout with b=1800 again sends
     * KEYBOARD_HIDDEN.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (!hasInit) {
            hasInit = true
            height = b
            if (null != keyboardListener) {
                keyboardListener!!.onKeyboardStateChanged(ChatLog.LAYOUT_INIT)
            }
        } else {
            // Only the largest bottom is kept, so a taller layout raises the baseline and a
            // shorter one never lowers it.
            height = if (height < b) b else height
        }
        // This fires on every layout while the view is shorter than the maximum, not only when the
        // state changes.
        if (hasInit && height > b) {
            hasKeyboard = true
            if (null != keyboardListener) {
                keyboardListener!!.onKeyboardStateChanged(ChatLog.KEYBOARD_SHOWN)
            }
        }
        // Because hasKeyboard is reset here, HIDDEN is sent once per shown period, and only when
        // the bottom returns exactly to the stored maximum.
        if (hasInit && hasKeyboard && height == b) {
            hasKeyboard = false
            if (null != keyboardListener) {
                keyboardListener!!.onKeyboardStateChanged(ChatLog.KEYBOARD_HIDDEN)
            }
        }
    }

    /**
     * faq列表的点击事件
     */
    fun setFaqClickListener(faqClickListener: FaqListener?) {
        this.faqClickListener = faqClickListener
        // The listener is also forwarded to the adapter, which the constructor has already
        // created.
        adapter?.setFaqClickListener(faqClickListener)
    }

    fun setOnKeyboardStateListener(listener: onKeyboardChangeListener) {
        this.keyboardListener = listener
    }

    fun setSendMessageListener(listener: ISendMessageListener) {
        this.sendMessageListener = listener
        // The same listener is passed to the adapter as its media-play click handler.
        adapter?.setOnMediaPlayClick(listener)
    }

    interface onKeyboardChangeListener {
        fun onKeyboardStateChanged(state:Int)
    }

    fun setStrategy(strategy: IChat?) {
        this.chat = strategy
    }

    fun addData(bo: NodeBo<String, Any>?) {
        // Null items are ignored.
        bo?:return
        data?.add(bo)
        if (data != null) {
            if (data!!.size > 0) {
                // add appends, so the new item is the last index. For example, adding a third item
                // notifies position 2.
                adapter?.notifyItemInserted(data!!.size - 1)
                smoothScrollToEnd()
            }
        }
    }

    fun addData(list: ArrayList<NodeBo<String, Any>>) {
        // The batch is put in front of the existing items, followed by a full refresh and no
        // scroll.
        data?.addAll(0,list)
        adapter?.notifyDataSetChanged()

    }

    fun removeData(bo: NodeBo<String, Any>) {
        // indexOf compares with equals, so the first equal item is removed. The result is -1 when
        // no item matches or data is null.
        val index = data?.indexOf(bo) ?: -1
        if (index >= 0) {
            data?.removeAt(index)
            adapter?.notifyItemRemoved(index)
        }
    }

    private class PlayServiceConnection internal constructor(chatLog: ChatLog) :
        ServiceConnection {

        private val chatLogRef: WeakReference<ChatLog> = WeakReference(chatLog)

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes the bound service returns a PlayerBinder; any other binder type
            // throws ClassCastException.
            chatLogRef.get()?.playBinder = service as AudioPlayService.PlayerBinder
            chatLogRef.get()?.playBinder?.addListener(object : AudioPlayService.PlaybackListener {
                override fun onTrackChanged(currentItem: AudioItem?, index: Int) {
                }

                override fun onBuffering(start: Int, end: Int) {
                }

                override fun onPlaybackStateChanged(
                    paused: Boolean,
                    playing: Boolean,
                    state: Int
                ) {
                    // A paused state stops only the adapter's player animation; any other state
                    // change calls stopAudio on the adapter.
                    if (paused) {
                        chatLogRef.get()?.adapter?.stopPlayerAnimation()
                    }else{
                        chatLogRef.get()?.adapter?.stopAudio()
                    }
                }

                override fun onProgress(position: Long, duration: Long, state: Int) {

                }


            })

        }

        override fun onServiceDisconnected(name: ComponentName) {
            // After the reference is cleared, later callbacks from the listener registered above
            // find no view and do nothing.
            chatLogRef.clear()
        }
    }


}
