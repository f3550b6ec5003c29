package com.mirovik.qihang.wenbo.photo.picker;

import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;

import java.util.ArrayList;

/**
 * An UploadCallback for callers that want only the outcome of the whole upload; the per-file
 * events do nothing unless overridden.
 */
public interface PhotoUploadListener extends UploadCallback {

    @Override
    default void onFileStart(int index) {
    }

    @Override
    default void onProgress(int index, double percent) {
    }

    @Override
    default void onFileError(int index, Throwable th) {
    }

    @Override
    default void onFileSuccess(int index, ArrayList<ServerMediaBo> medias) {
    }
}
