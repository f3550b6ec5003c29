/*
 * Builds a real AudioPlayService with Robolectric and drives it through its binder. A listener
 * records each announced track's file name and whether the last state was an end. Each of the
 * three tracks is given a 60000 ms duration through the shadow metadata retriever. Playback time
 * moves only when the main looper is idled, so positions and track ends follow the looper clock
 * exactly.
 */
package com.mirovik.qihang.wenbo.player

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.os.Looper
import com.mirovik.qihang.wenbo.player.audio.AudioItem
import com.mirovik.qihang.wenbo.player.audio.AudioPlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.time.Duration

/** The playlist of the audio player service: on to the next at a track's end, looping, previous and next, resuming where saved. */
@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh service and empty
     * records.
     */
    private val player = Robolectric.buildService(AudioPlayService::class.java).create().get()
    private val binder = player.onBind(null) as AudioPlayService.PlayerBinder
    /** The tracks as they are announced, and whether the last state is an end. */
    private val tracks = ArrayList<String>()
    private var ended = false

    /**
     * The durations are registered before any playlist is set, so the service sees 60 s tracks.
     */
    private val playlist = listOf("one", "two", "three").map { name ->
        val path = "/sdcard/course/$name.mp3"
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")
        AudioItem().apply { url = path }
    }

    init {
        // The listener is attached at construction, so it also sees the first track announced by
        // playIndex.
        binder.addListener(object : AudioPlayService.PlaybackListener {
            override fun onPlaybackStateChanged(playing: Boolean, ended: Boolean, trackID: Int) {
                this@PlayerRulesTest.ended = ended
            }

            override fun onTrackChanged(item: AudioItem, trackID: Int) {
                // For example, "/sdcard/course/two.mp3" is recorded as "two.mp3".
                tracks.add(item.url.substringAfterLast('/'))
            }

            override fun onProgress(currentTime: Long, duration: Long, trackId: Int) {}

            override fun onBuffering(buffered: Int, trackId: Int) {}
        })
    }

    private fun play(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun theListPlaysOnToItsLastTrackAndEnds() {
        binder.setPlaylist(playlist)
        binder.playIndex(0)
        // At 119000 ms the first track has ended at 60000 and the second runs until 120000, so two
        // tracks have been announced.
        play(119000)
        assertEquals(listOf("one.mp3", "two.mp3"), tracks)
        assertTrue(binder.isPlaying)
        // 119000 + 121000 = 240000 ms, past the third track's end at 180000, so the list ends.
        play(121000)
        assertEquals(listOf("one.mp3", "two.mp3", "three.mp3"), tracks)
        assertTrue(ended)
        assertTrue(!binder.isPlaying)
    }

    @Test
    fun offlineTheListOfLocalFilesStillPlaysOn() {
        val network = player.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, local paths must still play on at 61000 ms, just past the first
        // track's end.
        shadowOf(network).setActiveNetworkInfo(null)
        binder.setPlaylist(playlist)
        binder.playIndex(0)
        play(61000)
        assertEquals(listOf("one.mp3", "two.mp3"), tracks)
        assertTrue(binder.isPlaying)
    }

    @Test
    fun aLoopingTrackPlaysAgainInsteadOfTheNext() {
        binder.setPlaylist(playlist)
        binder.setLooping(true)
        binder.playIndex(1)
        // 150000 = 2 × 60000 + 30000: track two restarts twice, is not announced again, and sits
        // at 30000.
        play(150000)
        assertEquals(listOf("two.mp3"), tracks)
        assertEquals(30000L, binder.currentPosition)
    }

    @Test
    fun previousFromTheFirstTrackPlaysItAgainAndNextThenGoesToTheSecond() {
        binder.setPlaylist(playlist)
        binder.playIndex(0)
        play(1000)
        // Previous on the first track replays it and announces it again.
        binder.playPrevious()
        binder.playNext()
        assertEquals(listOf("one.mp3", "one.mp3", "two.mp3"), tracks)
    }

    @Test
    fun aSavedPositionIsWhereTheListStartsAndSeekMovesIt() {
        binder.setPlaylistAt(playlist, 45000)
        binder.playIndex(0)
        play(1000)
        assertEquals(46000L, binder.currentPosition)
        // Seeking to 10000 and then playing 2000 ms gives 12000, just as the saved 45000 plus 1000
        // gave 46000.
        binder.seekTo(10000)
        play(2000)
        assertEquals(12000L, binder.currentPosition)
    }
}
