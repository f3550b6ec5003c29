package com.mirovik.qihang.wenbo.pojo.bo.h5;

/**
 * An event that H5 asks the app to track.
 */
public class H5PileBo {
    private String eventId;

    public String getEventId() {
        return eventId;
    }
}
