package com.mirovik.qihang.wenbo.f;

import android.os.Environment;

/**
 * 公共常量：本地文件目录与引导页记录的 key
 */
public class CommonKeys {

    /**
     * 应用在外部存储上的根目录，以 "/" 结尾
     */
    private static final String ROOT_DIR_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qihang/";

    /**
     * 下载文件目录，调用处直接在后面拼文件名
     */
    public static final String downloadDirPath = ROOT_DIR_PATH + "download/";

    /**
     * 压缩后待上传的图片目录
     */
    public static final String imageDirPath = ROOT_DIR_PATH + "image/";

    /**
     * 录音文件目录
     */
    public static final String audioDirPath = ROOT_DIR_PATH + "audio/";

    /**
     * 作品分享图保存目录
     */
    public static final String IMAGE_SAVE_DIR = ROOT_DIR_PATH + "save/";

    /**
     * 贴纸编辑后的图片目录
     */
    public static final String IMG_PATH = ROOT_DIR_PATH + "sticker/";

    /**
     * 引导页是否已展示的 SP key 前缀，后面拼页面类名
     */
    public static final String guideVersionKey = "guide_version_";
}
