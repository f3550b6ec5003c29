/*
 * Opens the Unity viewer for the model archive named by the "collection_3d_url" bundle extra,
 * downloading and unpacking it first when no unpacked copy exists. The folder name comes from the
 * URL's last path segment, so the lookup before the download and the one after unzipping search
 * for the same folder. While the archive downloads, an SVGA animation decoded from assets and a
 * percentage label track progress. Each zip entry is checked to resolve inside the target folder
 * before extraction, and the viewer opens only when a Unity file is then found. The download call
 * is kept so leaving the screen cancels it.
 */
package com.mirovik.qihang.wenbo.collection.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.download.DownloadCallback
import com.mirovik.qihang.wenbo.net.download.DownloadManager
import com.mirovik.qihang.wenbo.util.FileTypeUtils
import kotlinx.android.synthetic.main.activity_collection_3dload.*
import okhttp3.Call
import pl.droidsonroids.gif.GifDrawable
import java.io.File
import java.util.zip.ZipFile

class Collection3DLoadActivity : BaseAppCompatActivity() {

    /**
     * Set once in initialize, then used for the folder name and the download.
     */
    private var m3DUrl: String? = null
    private var mCall: Call? = null
    /**
     * Fraction last shown on screen, written only inside the posted UI runnable and used to
     * throttle progress updates.
     */
    private var mShowPercentage: Double = 0.0

    private var mGifFromResource: GifDrawable? = null


    override fun initialize() {
        // A missing bundle leaves m3DUrl null, which takes the empty-URL branch below.
        val intent = bundle
        m3DUrl = intent?.getString("collection_3d_url")
    }


    override fun getLayoutID(): Int {
        return R.layout.activity_collection_3dload
    }

    override fun initPresenter() {
    }

    override fun setEventAfterInit() {
    }

    override fun queryDataWhenCreate() {
        if (TextUtils.isEmpty(m3DUrl)) {
            // With no URL the viewer is opened with a null directory and the screen closes without
            // downloading.
            AppRouter.getInstance().openUnity3D(this, null)
            finish()
        } else {
            val dir = getUnityDirectory(getFileNameByUrl(m3DUrl))
            if (dir != null) {
                AppRouter.getInstance().openUnity3D(this, dir)
                finish()
            } else {
                prepareSVGA()
            }
        }
    }

    private fun prepareSVGA() {
        val parser = SVGAParser(this)
        // The download starts from both outcomes, so a failed animation decode does not block it;
        // on success the drawable is set first so stepToPercentage has frames to step through.
        parser.decodeFromAssets("unity3d_loading.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                ivLoading?.let { svgaImageView ->
                    svgaImageView.setImageDrawable(drawable)
                }
                startDownload(m3DUrl)
            }

            override fun onError() {
                ivLoading?.let { svgaImageView ->
                    svgaImageView.stopAnimation()
                }
                startDownload(m3DUrl)
            }
        })
        // Stops the animation once it reaches its last frame.
        ivLoading?.let { svgaImageView ->
            svgaImageView.setCallback(object : SVGACallback {
                override fun onFinished() {
                    ivLoading?.stopAnimation()
                }

                override fun onStep(frame: Int, percentage: Double) {}
                override fun onRepeat() {}
                override fun onPause() {}
            })
        }
    }

    override fun viewWillAppear() {
    }

    override fun detachView() {
    }

    override fun viewWillDisappear() {
        ivLoading?.stopAnimation()
        mGifFromResource?.stop()
        // Cancels the stored request when the screen goes away.
        mCall?.cancel()
    }


    private fun startDownload(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val call = DownloadManager.getInstance().download(url, object : DownloadCallback {
            override fun onSuccess(file: File?) {
                ToastUtils.showShort("开始解压...")
                unZip(file)
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // For example, 512000 of 1024000 bytes gives 0.5.
                val showPercentage = bytesRead.toDouble() / contentLength
                // Skips updates smaller than 0.001 over the last shown value; 0.5005 after 0.5 is
                // dropped, so the UI is posted at most about a thousand times.
                if (showPercentage - mShowPercentage < 0.001) {
                    return
                }
                // View updates are posted to the label's thread, since download callbacks may
                // arrive off the main thread.
                tvProgress.post(object : Runnable {
                    override fun run() {
                        ivLoading?.stepToPercentage(showPercentage, false)
                        // toInt truncates, so 0.996 shows as 99.
                        val strPercentage = "${(showPercentage * 100).toInt()}"
                        tvProgress.text = "正在下载 $strPercentage%"
                        mShowPercentage = showPercentage
                    }
                })
            }

            override fun onError(e: Exception?) {
                ToastUtils.showShort("下载失败")
            }

            override fun onFailure(call: Any?) {
                ToastUtils.showShort("下载失败")
            }

        })

        mCall = call
    }

    private fun unZip(file: File?) {
        if (file != null) {
            // The target folder sits beside the archive and uses the name derived from the URL.
            val destDir = File(file.parent, this.getFileNameByUrl(m3DUrl))
            // If any entry would resolve outside the target folder, nothing is extracted and the
            // archive is deleted.
            if (!entriesStayInside(file, destDir)) {
                ToastUtils.showShort("解压失败")
                file.delete()
                return
            }
            ZipUtils.unzipFile(file, destDir)
            // This finds the result only when the archive was saved directly in
            // CommonKeys.downloadDirPath, the folder the lookup searches.
            val dir = getUnityDirectory(getFileNameByUrl(m3DUrl))
            if (dir != null) {
                // The download ends off the main thread, so the viewer is opened from the main
                // thread.
                tvProgress.post {
                    AppRouter.getInstance().openUnity3D(this, dir)
                    finish()
                }
                // The archive is deleted only after a Unity file was found; otherwise it stays on
                // disk.
                file.delete()
            }
        }
    }

    private fun entriesStayInside(zip: File, destDir: File): Boolean {
        // canonicalPath resolves ".." and links, so an entry "../x.txt" lands outside and fails
        // the check.
        val basePath = destDir.canonicalPath
        // The trailing separator keeps a sibling such as "model2" from passing as inside "model".
        val prefix = basePath + File.separator
        // use closes the zip even when all() stops early on the first bad entry.
        ZipFile(zip).use { zipFile ->
            return zipFile.entries().asSequence().all { entry ->
                val path = File(destDir, entry.name).canonicalPath
                path == basePath || path.startsWith(prefix)
            }
        }
    }

    /**
     * Only one trailing slash is dropped, then the query. The name starts after the last "/" and
     * stops at the first ".", e.g. "http://host/files/model.v2.zip?t=1" gives "model". A URL with no
     * "/" gives null.
     */
    private fun getFileNameByUrl(url: String?): String? {
        if (url == null) {
            return null
        }
        // 去掉参数
        var finalUrl = url
        val sb = StringBuilder(finalUrl)
        if (sb.lastIndexOf("/") == sb.length - 1) {
            sb.deleteCharAt(sb.length - 1)
        }
        finalUrl = sb.toString()
        if (finalUrl.contains("?")) {
            val subIndex = finalUrl.indexOf("?")
            finalUrl = finalUrl.substring(0, subIndex)
        }

        // A null result matches no folder in searchFile, so the lookup returns null.
        return if (finalUrl.contains("/")) {
            val fileNameWithSuffix = finalUrl.substring(finalUrl.lastIndexOf("/") + 1)
            getFileNameWithoutSuffix(fileNameWithSuffix)
        } else {
            null
        }
    }

    private fun getFileNameWithoutSuffix(fileName: String): String {
        return if (fileName.contains(".")) {
            fileName.substring(0, fileName.indexOf("."))
        } else {
            fileName
        }
    }

    // Directories directly inside the folder whose name matches exactly
    private fun searchFile(file: File, fileName: String?): Array<File> {
        // A missing download directory means nothing has been downloaded yet.
        if (!file.exists()) {
            return emptyArray()
        }
        return file.listFiles { pathname ->
            pathname.isDirectory && TextUtils.equals(pathname?.name, fileName)
        }
    }

    // Path (with trailing slash) of the folder that holds the unpacked unity file, or null if not downloaded yet
    private fun getUnityDirectory(fileName: String?): String? {
        val search = searchFile(File(CommonKeys.downloadDirPath), fileName)
        return if (search.isEmpty()) {
            null
        } else {
            // Names match exactly, so at most one folder is found; its first Unity file decides
            // the result.
            val unityFiles = searchUnityFile(search[0])
            if (unityFiles.isNotEmpty()) {
                // The parent of the Unity file is returned, which may be a subfolder nested inside
                // the unpacked archive.
                val absolutePath = unityFiles[0].parentFile.absolutePath
                "$absolutePath/"
            } else {
                null
            }
        }
    }

    private fun searchUnityFile(directory: File): Array<File> {
        // Searches recursively and accepts files whose detected type is "unity" or whose name
        // contains ".unity".
        return FileUtils.listFilesInDirWithFilter(directory, {
            it.isFile && (TextUtils.equals("unity", FileTypeUtils.getFileType(it.absolutePath)) || it.name.contains(
                ".unity"
            ))
        }, true).toTypedArray()
    }

}
