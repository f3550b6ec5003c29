package com.mirovik.qihang.wenbo.photo.progress;

/**
 * Progress of a request body being sent.
 */
public interface ProgressListener {

    void onProgress(long bytesWritten, long contentLength, boolean done);
}
