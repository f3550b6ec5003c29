package com.mirovik.qihang.wenbo.net.download;

import java.io.File;

/**
 * Events of a DownloadManager download. onStart comes on the caller's thread, the others on the
 * download's thread; each does nothing unless overridden.
 */
public interface DownloadCallback {

    default void onStart() {
    }

    /**
     * bytesRead of contentLength bytes are saved; done is true once the whole body is read.
     */
    default void onProgress(long bytesRead, long contentLength, boolean done) {
    }

    default void onSuccess(File file) {
    }

    /**
     * The server answered with an error, or the file could not be written.
     */
    default void onError(Exception e) {
    }

    /**
     * The request got no response; call is the okhttp3.Call that failed.
     */
    default void onFailure(Object call) {
    }
}
