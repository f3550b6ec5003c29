package com.mirovik.qihang.wenbo.photo.picker;

import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;

import java.util.ArrayList;

/**
 * Events of an UploadTask. index is the file's position in the task's file list.
 */
public interface UploadCallback {

    void onPrepare();

    void onFileStart(int index);

    /**
     * The share of the file sent so far, 0 to 1.
     */
    void onProgress(int index, double percent);

    void onFileError(int index, Throwable th);

    void onFileSuccess(int index, ArrayList<ServerMediaBo> medias);

    /**
     * Every file is uploaded: one list of server media per file.
     */
    void onSuccess(ArrayList<ArrayList<ServerMediaBo>> medias);

    void onError(Throwable th);
}
