package com.mirovik.qihang.animplayer.listener

import com.mirovik.qihang.animplayer.AnimConfig

/**
 * What an AnimView reports while it plays an animation file.
 */
interface AnimListener {

    /**
     * The file is opened and its size known. Returning false stops it before it plays.
     */
    fun onConfigReady(config: AnimConfig): Boolean

    fun onStart()

    /**
     * A frame was drawn; frameIndex counts from 0 in each round.
     */
    fun onRender(frameIndex: Int, config: AnimConfig?)

    /**
     * The last round ended, or the animation was stopped.
     */
    fun onComplete()

    /**
     * The player is released after onComplete.
     */
    fun onStop()

    fun onFailed(errorType: Int, errorMsg: String?)
}
