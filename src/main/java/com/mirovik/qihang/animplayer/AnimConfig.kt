package com.mirovik.qihang.animplayer

/**
 * The size of the animation video, known once the file is opened.
 */
class AnimConfig(val videoWidth: Int, val videoHeight: Int)
