package com.mirovik.qihang.animplayer

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.mirovik.qihang.animplayer.listener.AnimListener
import java.io.File
import java.io.IOException

/**
 * Plays an animation video file on a transparent TextureView for a number of rounds and reports
 * its progress to an AnimListener.
 */
class AnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {

    private val textureView = TextureView(context)
    private var surface: Surface? = null
    private var mediaPlayer: MediaPlayer? = null
    private var animListener: AnimListener? = null
    private var config: AnimConfig? = null
    private var playLoop = 1
    private var playedRounds = 0
    private var frameIndex = 0

    init {
        textureView.isOpaque = false
        textureView.surfaceTextureListener = this
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAnimListener(listener: AnimListener?) {
        animListener = listener
    }

    /**
     * The number of rounds to play. It is read at the end of each round, so it may be set after
     * startPlay.
     */
    fun setLoop(playLoop: Int) {
        this.playLoop = playLoop
    }

    fun isRunning(): Boolean = mediaPlayer != null

    /**
     * Opens the file and plays it once it is prepared. The picture shows as soon as the view's
     * surface exists; until then the file plays without one.
     */
    fun startPlay(file: File) {
        releasePlayer()
        playedRounds = 0
        frameIndex = 0
        val player = MediaPlayer()
        mediaPlayer = player
        player.setOnPreparedListener { onPrepared(it) }
        player.setOnCompletionListener { onRoundComplete(it) }
        player.setOnErrorListener { _, what, extra ->
            releasePlayer()
            animListener?.onFailed(what, "MediaPlayer error $what, $extra")
            true
        }
        try {
            player.setDataSource(file.absolutePath)
            surface?.let { player.setSurface(it) }
            player.prepareAsync()
        } catch (e: IOException) {
            releasePlayer()
            animListener?.onFailed(MediaPlayer.MEDIA_ERROR_IO, e.message)
        }
    }

    /**
     * Ends the animation: the listener hears onComplete, then onStop. Does nothing when no
     * animation runs.
     */
    fun stopPlay() {
        if (mediaPlayer == null) {
            return
        }
        releasePlayer()
        animListener?.onComplete()
        animListener?.onStop()
    }

    private fun onPrepared(player: MediaPlayer) {
        val animConfig = AnimConfig(player.videoWidth, player.videoHeight)
        config = animConfig
        if (animListener?.onConfigReady(animConfig) == false) {
            releasePlayer()
            animListener?.onStop()
            return
        }
        player.start()
        animListener?.onStart()
    }

    private fun onRoundComplete(player: MediaPlayer) {
        playedRounds++
        if (playedRounds < playLoop) {
            frameIndex = 0
            player.seekTo(0)
            player.start()
        } else {
            stopPlay()
        }
    }

    private fun releasePlayer() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        val newSurface = Surface(surfaceTexture)
        surface = newSurface
        mediaPlayer?.setSurface(newSurface)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        mediaPlayer?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        if (mediaPlayer != null) {
            animListener?.onRender(frameIndex++, config)
        }
    }
}
