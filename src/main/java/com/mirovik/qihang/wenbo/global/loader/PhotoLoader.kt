/*
 * Queries the device's external image store on an IO thread, groups the rows into NativeFile
 * albums, and hands the list to a callback on the main thread. query builds the result: one album
 * holding every image, then one album per bucket name, in the order each bucket first appears in
 * the newest-first cursor. load wraps query in an RxJava chain. A successful query calls onLoaded
 * with the list and then onComplete. A failed query skips onLoaded and calls only onComplete.
 */
package com.mirovik.qihang.wenbo.global.loader

import android.content.Context
import android.provider.MediaStore
import com.mirovik.qihang.wenbo.pojo.po.NativeFile
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 读取本机图片，按目录分组。列表第一项是全部图片，之后每个目录一项，新图片在前。
 *
 * @param takePhoto 全部图片这一项的第一格是否留给拍照
 */
class PhotoLoader(private val context: Context, private val callback: Callback<ArrayList<NativeFile>>, private val takePhoto: Boolean) {

    interface Callback<T> {
        fun onLoaded(list: T?)

        fun onComplete()
    }

    /**
     * Reads the media store off the main thread and reports on the main thread.
     */
    fun load() {
        // fromCallable defers the query until subscription, so the content resolver runs on the io
        // scheduler rather than on the caller's thread.
        Observable.fromCallable { query() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<NativeFile>> {
                // The Disposable is not kept, so nothing here can cancel a query once it has
                // started.
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(list: ArrayList<NativeFile>) {
                    callback.onLoaded(list)
                }

                // An error still ends in onComplete, so the caller stops waiting; it gets no list
                // and no error object.
                override fun onError(e: Throwable) {
                    callback.onComplete()
                }

                override fun onComplete() {
                    callback.onComplete()
                }
            })
    }

    private fun query(): ArrayList<NativeFile> {
        val all = NativeFile(takePhoto)
        all.name = "全部图片"
        val folders = LinkedHashMap<String, NativeFile>()
        val projection = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE)
        // Rows are sorted by DATE_ADDED descending, so the newest image comes first. A null cursor
        // leaves only the empty all-images album.
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // A row without a file path is skipped entirely and counts toward neither album.
                val path = cursor.getString(0) ?: continue
                // A null bucket name is grouped under the empty-string key.
                val folderName = cursor.getString(1) ?: ""
                val file = WBFile(path, cursor.getString(2) ?: "")
                // Only the first kept row sets the cover, and by the sort order that row is the
                // newest image.
                if (all.coverPath == null) {
                    all.coverPath = path
                }
                all.addFile(file)
                // getOrPut creates a folder album the first time its name appears, with that row's
                // path as its cover. LinkedHashMap keeps this first-seen order for the final list.
                folders.getOrPut(folderName) { NativeFile(folderName, path) }.addFile(file)
            }
        }
        // The all-images album is always first, even when no row was read.
        val list = ArrayList<NativeFile>()
        list.add(all)
        list.addAll(folders.values)
        return list
    }
}
