package com.mirovik.qihang.wenbo.global

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File
import java.io.FileOutputStream

/** The device's media store: photos and videos on disk it lists, and the images apps add to the gallery. */
class DeviceMedia : ContentProvider() {
    companion object {
        private val rows = ArrayList<Array<Any>>()
        private val videos = ArrayList<Array<Any>>()

        /** What was added to the gallery. */
        val added = ArrayList<ContentValues>()

        /** What the app driver's device holds: three photos and a video. */
        fun install() {
            photos("tea.jpg", "vase.jpg", "scroll.jpg")
            videos.clear()
            val video = File(dir(), "clip.mp4")
            video.writeBytes(ByteArray(4096))
            videos.add(arrayOf(video.path, "Camera", "video/mp4", video.length(), 15000L))
        }

        fun photos(vararg names: String): List<File> = photos(names.toList(), 64, 48)

        fun photos(name: String, width: Int, height: Int): List<File> = photos(listOf(name), width, height)

        /** The camera's folder on the device's shared storage, out of the app's own (its cache can be cleared). */
        private fun dir(): File = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").also { it.mkdirs() }

        private fun photos(names: List<String>, width: Int, height: Int): List<File> {
            rows.clear()
            added.clear()
            val files = names.mapIndexed { i, name ->
                File(dir(), name).also { file ->
                    // each photo of its own colour, so a picked one is told from the others
                    val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.HSVToColor(floatArrayOf(i * 110f, 0.5f, 0.8f))) }
                    FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    rows.add(arrayOf(file.path, "Camera", "image/jpeg"))
                }
            }
            Robolectric.setupContentProvider(DeviceMedia::class.java, "media")
            return files
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val video = uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val cursor = MatrixCursor(if (video) arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION)
            else arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE))
        if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) rows.forEach { cursor.addRow(it) }
        if (video) videos.forEach { cursor.addRow(it) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        values?.let { added.add(it) }
        return null
    }
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
