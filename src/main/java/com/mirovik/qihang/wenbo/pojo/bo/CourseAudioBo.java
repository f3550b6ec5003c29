/*
 * Extends AudioItem with what the player shows and remembers for a course track. That covers
 * title, artist, album and cover, the played time and total length, the track's index in the
 * playlist, and whether the user closed the player. The url to play is inherited from AudioItem.
 * The played time lets playback resume where it stopped.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.mirovik.qihang.wenbo.player.audio.AudioItem;

/**
 * The course audio that is playing, with the progress kept for resuming it.
 */
public class CourseAudioBo extends AudioItem {
    private String title;
    private String artist;
    private String album;
    private String coverUrl;
    // played time in ms
    private long currentDuration;
    // length in ms
    private long duration;
    // index in the playlist
    private int position;
    // the user closed the player
    private boolean manualClose;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The played time and the length share the same unit, so progress as a fraction is
     * currentDuration / duration. For example, 45000 of 180000 ms is 0.25. A duration of 0 has to
     * be checked before dividing.
     */
    public long getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getManualClose() {
        return manualClose;
    }

    public void setManualClose(boolean manualClose) {
        this.manualClose = manualClose;
    }
}
