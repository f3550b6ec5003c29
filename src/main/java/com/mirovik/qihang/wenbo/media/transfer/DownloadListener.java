package com.mirovik.qihang.wenbo.media.transfer;

import java.io.File;

/**
 * Events of a MediaSaver run.
 */
public interface DownloadListener {

    void onPrepare();

    /**
     * Percent of the body saved so far, 0 to 100.
     */
    default void onProgress(double progress) {
    }

    void onSuccess(File file);

    void onError(Throwable e);
}
