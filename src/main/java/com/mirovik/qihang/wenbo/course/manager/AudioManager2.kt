/*
 * Keeps one process-wide controller for course audio that binds to AudioPlayService, passes on the
 * service's playback callbacks, and saves the current course item in SPUtils under a single key.
 * startAudioService binds and loads the saved item. When the binder arrives,
 * AudioServiceConnection stores it in the manager and installs a listener. That listener copies
 * progress into mCursorAudioBo, maps play state into mVoiceStatus and the float UI, then passes
 * events to the OnAudioServiceConnection and to the listener set by registerListener. Play, pause,
 * seek and skip calls go straight to the binder and do nothing until it is connected. Each method
 * first asks PatchProxy and returns early when it reports the call as supported.
 */
package com.mirovik.qihang.wenbo.course.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.IBinder
import com.blankj.utilcode.util.SPUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.player.audio.AudioItem
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService.PlaybackListener
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService.PlayerBinder
import com.mirovik.qihang.wenbo.pojo.bo.CourseAudioBo
import com.mirovik.qihang.wenbo.util.JsonUtils3
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * 课程音频播放管理
 */
@Suppress("unused")
class AudioManager2 private constructor() {
    /**
     * Set only by onServiceConnected. While it is null, every playback call does nothing and
     * currentPosition and duration read 0.
     */
    private var mBinder: AudioPlayService.PlayerBinder? = null
    /**
     * The ServiceConnection from the latest startAudioService call, replaced on each call. It is
     * the target of setPlayListener and of unbindService.
     */
    private var mConnection: AudioServiceConnection? = null
    /**
     * The item being played. Progress callbacks write its currentDuration, duration and position,
     * and saveLocalInfo serializes it. After loadLocalInfo it is the same object as
     * mLocalCursorAudioBo, so a change made through one field shows in the other.
     */
    var mCursorAudioBo: CourseAudioBo? = null
    /** 保存本地的信息 */
    var mLocalCursorAudioBo: CourseAudioBo? = null
    /**
     * 0 停止， 1 播放中 ，2 暂停
     */
    var mVoiceStatus = 0
    /**
     * Weak, so this field alone does not keep the registered wrapper alive. The strong reference
     * is held by AudioServiceConnection's own mPlayListener.
     */
    private var mPlayListener: WeakReference<PlaybackListener>? = null

    /**
     * Callbacks for the caller of startAudioService. Only onConnected must be implemented, and the
     * rest default to no-ops. onProgress here receives buffering values, and the second argument
     * of onPlayStateChanged is the service's stopped flag.
     */
    interface OnAudioServiceConnection {
        fun onConnected()

        fun onProgress(current: Int, total: Int) {}

        fun onPositionChanged(currentDuration: Long, duration: Long, position: Int) {}

        fun onTrackChanged(item: AudioItem?, index: Int) {}

        fun onPlayStateChanged(playing: Boolean, paused: Boolean, state: Int) {}

        /**
         * 音频连接断开
         */
        fun onServiceDisconnected(name: ComponentName) {}
    }

    /**
     * 从本地缓存中读取上次播放历史
     *
     */
    fun loadLocalInfo() {
        // Reads the JSON written by saveLocalInfo. When it parses to an object, both the current
        // and local fields point at that one instance. Otherwise both keep their earlier values.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2801, arrayOf(), Void.TYPE).isSupported) return
        val result = SPUtils.getInstance()
            .getString("sp_course_audio_info")
        val audio = JsonUtils3.getInstance().fromJson(result, CourseAudioBo::class.java)
        if (audio != null) {
            mCursorAudioBo = audio
            mLocalCursorAudioBo = audio
        }
    }

    /**
     * 把回调转发给注册的监听
     */
    class AudioPlayListenerWrapper(private val listener: PlaybackListener?) : PlaybackListener {
        /**
         * Each call goes unchanged to the wrapped listener and is dropped when that listener is
         * null, so registerListener(null) is allowed.
         */
        override fun onTrackChanged(item: AudioItem?, index: Int) {
            if (PatchProxy.proxy(arrayOf(item, index), this, changeQuickRedirect, false, 2845, arrayOf(AudioItem::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            listener?.onTrackChanged(item, index)
        }

        override fun onBuffering(current: Int, total: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(current, total), this, changeQuickRedirect, false, 2843, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
            listener?.onBuffering(current, total)
        }

        override fun onProgress(currentDuration: Long, duration: Long, position: Int) {
            if (PatchProxy.proxy(arrayOf<Serializable>(currentDuration, duration, position), this, changeQuickRedirect, false, 2844, arrayOf(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
            listener?.onProgress(currentDuration, duration, position)
        }

        override fun onPlaybackStateChanged(playing: Boolean, stopped: Boolean, state: Int) {
            if (PatchProxy.proxy(arrayOf(playing, stopped, state), this, changeQuickRedirect, false, 2846, arrayOf(Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
            listener?.onPlaybackStateChanged(playing, stopped, state)
        }

    }

    /**
     * As an inner class, its callbacks reach mVoiceStatus and mCursorAudioBo of the enclosing
     * manager directly, while the binder and progress updates go through activityRef. Its
     * constructor parameter mConnection shadows the manager's mConnection field, and its
     * mPlayListener shadows the manager's weak field.
     */
    inner class AudioServiceConnection(
        activity: AudioManager2,
        private var mConnection: OnAudioServiceConnection?
    ) : ServiceConnection {

        private val activityRef: WeakReference<AudioManager2> = WeakReference(activity)

        /**
         * Set by setPlayListener. It holds the registered wrapper strongly and is null after
         * unregisterListener.
         */
        private var mPlayListener: PlaybackListener? = null

        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            if (PatchProxy.proxy(arrayOf(name, binder), this, changeQuickRedirect, false, 2828, arrayOf(ComponentName::class.java, IBinder::class.java), Void.TYPE).isSupported) return
            // The cast expects the service's onBind to return a PlayerBinder. Any other binder
            // throws ClassCastException here.
            activityRef.get()?.mBinder = binder as PlayerBinder
            // One service listener is added per connection. Events reach both the connection
            // callback and the registered listener. The connection callback gets them first,
            // except for play-state changes.
            activityRef.get()?.mBinder?.addListener(object : PlaybackListener {
                override fun onBuffering(current: Int, total: Int) {
                    if (PatchProxy.proxy(arrayOf<Any>(current, total), this, changeQuickRedirect, false, 2830, arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                    // Buffering values are passed to OnAudioServiceConnection.onProgress, not to
                    // onPositionChanged.
                    mConnection?.onProgress(current, total)
                    mPlayListener?.onBuffering(current, total)
                }

                override fun onProgress(currentDuration: Long, duration: Long, position: Int) {
                    if (PatchProxy.proxy(arrayOf<Serializable>(currentDuration, duration, position), this, changeQuickRedirect, false, 2831, arrayOf(Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                    activityRef?.get()?.mCursorAudioBo?.currentDuration = currentDuration
                    activityRef?.get()?.mCursorAudioBo?.duration = duration
                    activityRef?.get()?.mCursorAudioBo?.position = position
                    // Within the last 1000 of a track longer than 1000, the stored position resets
                    // to 0, so a later save starts from the beginning. With duration 60000 and
                    // current 59200, 0 is stored. A track with duration 800 never resets.
                    // Listeners still receive the value before the reset.
                    if (duration > 1000 && currentDuration >= duration - 1000) {
                        activityRef?.get()?.mCursorAudioBo?.currentDuration = 0
                    }
                    mConnection?.onPositionChanged(currentDuration, duration, position)
                    mPlayListener?.onProgress(currentDuration, duration, position)
                }

                override fun onTrackChanged(item: AudioItem?, index: Int) {
                    if (PatchProxy.proxy(arrayOf(item, index), this, changeQuickRedirect, false, 2832, arrayOf(AudioItem::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                    mConnection?.onTrackChanged(item, index)
                    mPlayListener?.onTrackChanged(item, index)
                }

                override fun onPlaybackStateChanged(playing: Boolean, stopped: Boolean, state: Int) {
                    if (PatchProxy.proxy(arrayOf<Serializable>(playing, stopped, state), this, changeQuickRedirect, false, 2833, arrayOf(java.lang.Boolean.TYPE, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType), Void.TYPE).isSupported) return
                    // Maps the service state to mVoiceStatus and the float UI, as
                    // AudioFloatManager.loadAudioStatus does. Playing and not stopped gives 1,
                    // with the playing UI. Not playing and not stopped gives 2. Every stopped case
                    // ends at 0. Both show the paused UI.
                    if (playing && !stopped) {
                        mVoiceStatus = 1
                        AudioFloatManager.getInstance().setVoiceUiPlay()
                    } else if (!stopped && !playing) {
                        mVoiceStatus = 2
                        AudioFloatManager.getInstance().setVoiceUiPause()
                    } else if (!playing && playing) {
                        mVoiceStatus = 0
                        AudioFloatManager.getInstance().setVoiceUiPause()
                    } else {
                        mVoiceStatus = 0
                        AudioFloatManager.getInstance().setVoiceUiPause()
                    }
                    mPlayListener?.onPlaybackStateChanged(playing, stopped, state)
                    mConnection?.onPlayStateChanged(playing, stopped, state)

                    // Session state and metadata refresh on every play-state change. A missing
                    // title or artist becomes an empty string, and the last two arguments are
                    // empty here.
                    MediaSessionManager.getInstance()
                        .updatePlaybackState()
                    MediaSessionManager.getInstance().updateMetadata(
                        mCursorAudioBo?.title ?: "",
                        mCursorAudioBo?.artist ?: "",
                        "", ""
                    )
                }

            })
            // onConnected fires only after the binder is stored and the listener added, so callers
            // can issue play commands from it.
            mConnection?.onConnected()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            if (PatchProxy.proxy(arrayOf(name), this, changeQuickRedirect, false, 2829, arrayOf(ComponentName::class.java), Void.TYPE).isSupported) return
            // Clearing the reference stops later progress callbacks from writing into the manager.
            // mBinder itself stays set.
            activityRef.clear()
            mConnection?.onServiceDisconnected(name)
        }

        fun setPlayListener(playListener: PlaybackListener?) {
            this.mPlayListener = playListener
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @Volatile
        private var mInstance: AudioManager2? = null

        /**
         * Drops the singleton after detaching its registered listener, and returns it, or null if
         * none existed. The service binding and mBinder are left as they are.
         */
        fun releaseInstance(): AudioManager2? {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2835, arrayOf(), AudioManager2::class.java)
            if (result.isSupported) {
                return result.result as AudioManager2?
            }
            val current = mInstance
            if (current != null) {
                mInstance?.unregisterListener()
                mInstance = null
            }
            return current
        }

        fun getInstance(): AudioManager2 {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2834, arrayOf(), AudioManager2::class.java)
                if (result.isSupported) {
                    return result.result as AudioManager2
                }
                return mInstance ?: synchronized(this) {
                    mInstance
                        ?: AudioManager2().also {
                            mInstance = it
                        }
                }
            }
    }

    /**
     * 是否手动关闭
     */
    val isManualClose: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2811, arrayOf(), Boolean::class.javaPrimitiveType)
            if (result.isSupported) return result.result as Boolean
            // True only when the current item's flag is true and the local item's flag equals it.
            // With current true and local false the result is false, and a null current item gives
            // false.
            return mLocalCursorAudioBo?.manualClose == mCursorAudioBo?.manualClose && (mCursorAudioBo?.manualClose
                ?: false)
        }

    /**
     * 标记为手动关闭，回到开头并保存
     */
    fun markManualClose() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2810, arrayOf(), Void.TYPE).isSupported) return
        // Flags both items, asks the binder to go back to 0, then saves. The saved currentDuration
        // is whatever the last progress callback stored, because seekTo does not change
        // mCursorAudioBo.
        mLocalCursorAudioBo?.manualClose = true
        mCursorAudioBo?.manualClose = true
        seekTo(0L)
        saveLocalInfo()
    }

    fun unregisterListener() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2805, arrayOf(), Void.TYPE).isSupported) return
        // Clears both references: first the connection's strong one, then the manager's weak one.
        mConnection?.setPlayListener(null)
        mPlayListener?.clear()
        mPlayListener = null
    }

    fun startAudioService(context: Context, connection: OnAudioServiceConnection?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, connection), this, changeQuickRedirect, false, 2798, arrayOf(Context::class.java, OnAudioServiceConnection::class.java), Void.TYPE).isSupported) return
        val service = Intent()
        service.setClass(context, AudioPlayService::class.java)
        // loadLocalInfo runs right after binding is requested, before the connection completes, so
        // saved data is ready even though mBinder is still null.
        mConnection = AudioServiceConnection(this,connection)
        context.bindService(service, mConnection!!, Context.BIND_AUTO_CREATE)
        loadLocalInfo()
    }

    /**
     * 设置 MediaSession 的相关信息
     *
     * @param title
     * @param artist
     */
    fun setMediaSessionInfo(title: String, artist: String) {
        if (PatchProxy.proxy(arrayOf<Any>(title, artist), this, changeQuickRedirect, false, 2806, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) return
        // These setters change nothing when no item is loaded. The values reach the media session
        // on the next play-state change.
        mCursorAudioBo?.title = title
        mCursorAudioBo?.artist = artist
    }

    /**
     * 设置 MediaSession 的相关信息
     *
     * @param title
     * @param artist
     * @param album
     */
    fun setCurrentInfo(title: String?, artist: String?, album: String?) {
        if (PatchProxy.proxy(arrayOf<String?>(title, artist, album), this, changeQuickRedirect, false, 2799, arrayOf(String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) return
        mCursorAudioBo?.title = title
        mCursorAudioBo?.artist = artist
        mCursorAudioBo?.album = album
    }

    val currentPosition: Long
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2820, arrayOf(), Long::class.javaPrimitiveType)
            if (result.isSupported) return result.result as Long
            // Reads straight from the binder, not from mCursorAudioBo, and gives 0 before the
            // connection exists.
            return mBinder?.currentPosition ?: 0L
        }
    val duration: Long
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(),
                        this,
                        changeQuickRedirect,
                        false,
                        2819,
                        arrayOf(),
                        Long::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Long
            }
            return mBinder?.duration ?: 0L
        }

    fun registerListener(listener: PlaybackListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener),
                    this,
                    changeQuickRedirect,
                    false,
                    2804,
                    arrayOf(PlaybackListener::class.java),
                    Void.TYPE).isSupported) {
            return
        }
        // A new wrapper replaces any earlier one. It is handed only to an existing connection, so
        // a registration made before startAudioService does not carry over to the connection
        // created later.
        mPlayListener = WeakReference(AudioPlayListenerWrapper(listener))
        mPlayListener?.get()?.let { mConnection?.setPlayListener(it) }
    }

    /**
     * 简单的播放一首歌曲
     *
     * @param url
     * @param cover
     */
    fun playAudio(url: String?, cover: String?) {
        if (PatchProxy.proxy(arrayOf<String?>(url, cover),
                    this,
                    changeQuickRedirect,
                    false,
                    2807,
                    arrayOf(String::class.java, String::class.java),
                    Void.TYPE).isSupported) {
            return
        }
        // Delegates with no listener.
        playAudioWithCover(url, cover, null)
    }

    /**
     * 播放一首歌曲，playListener 当前未被使用
     *
     * @param url
     * @param cover
     * @param playListener
     */
    fun playAudioWithCover(
        url: String?,
        cover: String?,
        playListener: PlaybackListener?
    ) : Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(url, cover, playListener),
                    this,
                    changeQuickRedirect,
                    false,
                    2808,
                    arrayOf(String::class.java,
                            String::class.java,
                            PlaybackListener::class.java),
                    Void.TYPE).isSupported) return
        // emitter.onNext runs the map synchronously on the io thread, so the playlist is set and
        // saved before clearManualCloseMark saves again. The onNext below then runs on the main
        // thread.
        Observable
            .create(ObservableOnSubscribe<String> { emitter ->
                if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 2836, arrayOf<Class<*>>(ObservableEmitter::class.java), Void.TYPE).isSupported) {
                    return@ObservableOnSubscribe
                }
                emitter.onNext("")
                clearManualCloseMark()
            })
            .map(Function<String, String> {
                val result = PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 2838, arrayOf<Class<*>>(String::class.java), String::class.java)
                if (result.isSupported) {
                    return@Function result.result as String
                }
                val audio = CourseAudioBo()
                // A null url replays the saved item through loadAndPlay, with cover as an
                // override. Otherwise a new item holding only url and cover is played. In both
                // cases audio is a new object, so when no local item exists, mLocalCursorAudioBo
                // becomes it, left empty on the null-url path.
                if (url == null) {
                    loadAndPlay(cover)
                } else {
                    audio.coverUrl = cover
                    audio.url = url
                    initPlay(audio)
                }
                // For a non-null url this saves the new item, replacing the saved history.
                saveLocalInfo()
                //如果还没有数据进行补充
                if (mLocalCursorAudioBo == null) {
                    mLocalCursorAudioBo = audio
                }
                ""
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onComplete() {}

                // Errors from the io chain end here without further handling, so a failed start
                // leaves mVoiceStatus unchanged.
                override fun onError(t: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 2842, arrayOf(Throwable::class.java), Void.TYPE).isSupported) return
                }

                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any>(d), this, changeQuickRedirect, false, 2839, arrayOf(Disposable::class.java), Void.TYPE).isSupported) return
                }

                override fun onNext(t: String) {
                    if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 2840, arrayOf(String::class.java), Void.TYPE).isSupported) return
                    // The status is set before resumeAudio, which sets it again and plays the item
                    // at its stored position index.
                    mVoiceStatus = 1
                    resumeAudio()
                }
            })
    }

    /**
     * 清楚手动关闭的标识
     */
    fun clearManualCloseMark() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2809, arrayOf(), Void.TYPE).isSupported) return
        // Clears both flags so that isManualClose becomes false, then saves.
        mLocalCursorAudioBo?.manualClose = false
        mCursorAudioBo?.manualClose = false
        saveLocalInfo()
    }

    /**
     * 使用本地数据进行初始化
     */
    fun initPlayWithLocal(audioUrl: String?) {
        if (PatchProxy.proxy(arrayOf<String?>(audioUrl), this, changeQuickRedirect, false, 2812, arrayOf(String::class.java), Void.TYPE).isSupported) return
        playAudio(audioUrl, null)
    }

    fun resumeAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2813, arrayOf(), Void.TYPE).isSupported) return
        mVoiceStatus = 1
        // Plays by playlist index. position holds the index from the last progress callback, or 0
        // when there is no item or none was reported.
        mBinder?.playIndex(mCursorAudioBo?.position ?: 0)
    }

    /**
     * 根据当前状态切换播放和暂停
     *
     */
    fun playPauseAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2817, arrayOf(), Void.TYPE).isSupported) return
        // Status 0 (stopped) is ignored, so this never starts playback from a stopped state.
        when (mVoiceStatus) {
            1 -> pauseAudio()
            2 -> resumeAudio()
        }
    }

    fun pauseAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    2816,
                    arrayOf(),
                    Void.TYPE).isSupported) {
            return
        }
        // The status changes locally at once, before the service's state callback reports the
        // change.
        mVoiceStatus = 2
        mBinder?.pause()
    }

    fun stopAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2814, arrayOf(), Void.TYPE).isSupported) return
        mVoiceStatus = 0
        mBinder?.stop()
    }

    /**
     * 保存播放历史，未开始播放时停止，否则暂停
     *
     */
    fun stopOrPauseWithSave() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2818, arrayOf(), Void.TYPE).isSupported) return
        Observable
            .create<String> { emitter ->
                if (PatchProxy.proxy(arrayOf<Any?>(emitter),
                            this,
                            changeQuickRedirect,
                            false,
                            2847,
                            arrayOf<Class<*>>(ObservableEmitter::class.java),
                            Void.TYPE).isSupported) {
                    return@create
                }
                saveLocalInfo()
                emitter.onNext("")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onComplete() {}

                override fun onError(t: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any>(t),
                                this,
                                changeQuickRedirect,
                                false,
                                2851,
                                arrayOf<Class<*>>(Throwable::class.java),
                                Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any>(d),
                                this,
                                changeQuickRedirect,
                                false,
                                2848,
                                arrayOf<Class<*>>(Disposable::class.java),
                                Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onNext(t: String) {
                    if (PatchProxy.proxy(arrayOf<Any>(t),
                                this,
                                changeQuickRedirect,
                                false,
                                2849,
                                arrayOf(String::class.java),
                                Void.TYPE).isSupported) {
                        return
                    }
                    //歌曲播放未开始的时候直接停止，不存在暂停的可能
                    mCursorAudioBo?.let {
                        // A stored currentDuration of 0 or less stops instead of pausing,
                        // including after the near-end reset in onProgress. A null item does
                        // neither.
                        if (it.currentDuration <= 0) {
                            stopAudio()
                        } else {
                            pauseAudio()
                        }
                    }
                }
            })
    }

    fun audioFocusChange(focusChange: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(focusChange),
                    this,
                    changeQuickRedirect,
                    false,
                    2825,
                    arrayOf(Int::class.javaPrimitiveType),
                    Void.TYPE).isSupported) {
            return
        }
        when (focusChange) {
            // Only AUDIOFOCUS_GAIN is handled, and even then audio pauses only when the float
            // window is not showing. Every other focus change is ignored.
            AudioManager.AUDIOFOCUS_GAIN ->
                if (!AudioFloatManager.getInstance()
                        .isShow()
                ) {
                    pauseAudio()
                }
        }
    }

    fun resumePausedAudio() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2815, arrayOf(), Void.TYPE).isSupported) return
        // Unlike resumeAudio, this asks the binder to resume rather than choosing an index, and it
        // also clears the manual-close flag.
        mVoiceStatus = 1
        clearManualCloseMark()
        mBinder?.resume()
    }

    fun playPrevious() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2822, arrayOf(), Void.TYPE).isSupported) return
        mBinder?.playPrevious()
    }

    fun playNext() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2823, arrayOf(), Void.TYPE).isSupported) return
        mBinder?.playNext()
    }

    fun unbindAudioService(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context),
                    this,
                    changeQuickRedirect,
                    false,
                    2824, arrayOf(Context::class.java), Void.TYPE).isSupported) return
        // The state is saved on io before unbinding on the main thread. onError unbinds too, so a
        // failed save still releases the service. mConnection and mBinder stay set afterwards.
        Observable
            .create<String> { emitter ->
                if (PatchProxy.proxy(arrayOf<Any?>(emitter), this, changeQuickRedirect, false, 2852, arrayOf<Class<*>>(ObservableEmitter::class.java), Void.TYPE).isSupported) {
                    return@create
                }
                saveLocalInfo()
                emitter.onNext("")
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(d), this, changeQuickRedirect, false, 2853, arrayOf(Disposable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                }

                override fun onNext(t: String) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 2854, arrayOf(String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    if (mConnection != null) {
                        context.unbindService(mConnection!!)
                    }
                }

                override fun onError(t: Throwable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 2856, arrayOf(Throwable::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    if (mConnection != null) {
                        context.unbindService(mConnection!!)
                    }
                }
            })
    }

    /**
     * 播放位置
     */
    fun seekTo(progress: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(progress), this, changeQuickRedirect, false, 2821, arrayOf(Long::class.javaPrimitiveType), Void.TYPE).isSupported) return
        mBinder?.seekTo(progress)
    }

    fun saveLocalInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2800, arrayOf(), Void.TYPE).isSupported) return
        // The whole current item, including its manualClose flag and last progress, goes under the
        // one key that loadLocalInfo reads.
        val result = JsonUtils3.getInstance().toJson2(mCursorAudioBo)
        SPUtils.getInstance().put("sp_course_audio_info", result)
    }

    private fun loadAndPlay(cover: String?) {
        if (PatchProxy.proxy(arrayOf<String?>(cover), this, changeQuickRedirect, false, 2802, arrayOf(String::class.java), Void.TYPE).isSupported) return
        // Reloads the saved item, so mCursorAudioBo and mLocalCursorAudioBo become one new object
        // when parsing succeeds. A non-empty cover overrides the saved one. The playlist holds
        // zero or one item and starts at the saved currentDuration, or 0 when nothing was saved.
        loadLocalInfo()
        val coursePlayList: ArrayList<AudioItem> = ArrayList()
        if (cover != null && cover.isNotEmpty()) {
            mCursorAudioBo?.coverUrl = cover
        }
        mCursorAudioBo?.let { coursePlayList.add(it) }
        mBinder?.setPlaylistAt(coursePlayList,
            mLocalCursorAudioBo?.currentDuration ?: 0L)
    }

    private fun initPlay(audio: CourseAudioBo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(audio), this, changeQuickRedirect, false, 2803, arrayOf(CourseAudioBo::class.java), Void.TYPE).isSupported) return
        // Replaces the current item outright, without copying saved progress, and starts the
        // playlist with no offset.
        mCursorAudioBo = audio
        val coursePlayList: ArrayList<AudioItem> = ArrayList()
        audio?.let { coursePlayList.add(it) }
        mBinder?.setPlaylist(coursePlayList)
    }
}
