package com.mirovik.qihang.wenbo.global

import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.f.CommonKeys
import com.mirovik.qihang.wenbo.global.ui.activity.NetworkAlbumActivity
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoAlbumActivity
import com.mirovik.qihang.wenbo.global.ui.activity.PhotoPreviewActivity
import com.mirovik.qihang.wenbo.global.ui.activity.QRCodeActivity
import com.mirovik.qihang.wenbo.launch.AppDriver
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.mine.ui.activity.OpinionFeedbackActivity
import com.mirovik.qihang.wenbo.mine.ui.activity.PersonalInformationActivity
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.order.ui.activity.LogisticsOrderNumberActivity
import com.mirovik.qihang.wenbo.pojo.bo.RefundBo
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.util.crop.PhotoCropper
import com.uuzuche.lib_zxing.activity.CaptureFragment
import com.uuzuche.lib_zxing.activity.CodeUtils
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

/** J18-J22: the local and server albums, camera and crop, the image preview and the QR scanner. */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    private val app = AppDriver()
    private val router = AppRouter.getInstance()

    @After
    fun close() = app.close()

    /** J18: picked photos reach the feedback form. */
    @Test
    fun pickedPhotosReachTheFeedbackForm() {
        val photos = DeviceMedia.photos("tea.jpg", "vase.jpg", "scroll.jpg")
        router.openOpinionFeedback(1)
        app.settle()
        app.click("ivItem")
        assertTrue(app.activity is PhotoAlbumActivity)
        assertEquals(3, list().adapter!!.itemCount)
        pick(2)
        pick(0)
        assertEquals("确定(2)", text("tvRightOneId"))
        app.click("tvRightOneId")
        assertTrue(app.activity is OpinionFeedbackActivity)
        // two photos and the add slot, in the order picked
        val grid = app.find("glPhotos") as ViewGroup
        assertEquals(3, grid.childCount)
        grid.getChildAt(0).findViewById<android.view.View>(R.id.ivItem).performClick()
        app.settle()
        assertEquals(listOf(photos[2].path, photos[0].path), app.activity.intent.getStringArrayListExtra("extra_preview_images"))
    }

    /** J21: the preview deletes the photo from the form. */
    @Test
    fun previewDeletesThePhotoFromTheForm() {
        DeviceMedia.photos("tea.jpg", "vase.jpg")
        router.openOpinionFeedback(1)
        app.settle()
        app.click("ivItem")
        pick(0)
        pick(1)
        app.click("tvRightOneId")
        (app.find("glPhotos") as ViewGroup).getChildAt(1).findViewById<android.view.View>(R.id.ivItem).performClick()
        app.settle()
        assertTrue(app.activity is PhotoPreviewActivity)
        assertEquals("2/2", text("tvIndex"))
        app.click("tvDelete")
        assertEquals("1/1", text("tvIndex"))
        app.back()
        assertTrue(app.activity is OpinionFeedbackActivity)
        assertEquals(2, (app.find("glPhotos") as ViewGroup).childCount)
    }

    /** J19: the server album posts the picked images. */
    @Test
    fun serverAlbumPostsThePickedImages() {
        val picked = ArrayList<List<*>>()
        val subscription = EventBus.observe(arrayOf("event_photo_selected_network_album"), List::class.java).subscribe { picked.add(it) }
        router.openNetWorkAlbum("76001", "event_photo_selected_network_album", 5, null)
        app.settle()
        val album = app.activity as NetworkAlbumActivity
        // the master's images only, newest first (his video is left out)
        assertEquals(3, list().adapter!!.itemCount)
        pick(1)
        app.click("tvRightOneId")
        subscription.dispose()
        assertTrue(album.isFinishing)
        assertEquals(listOf(app.server.url() + "files/album-76001-3.jpg"), picked.single().map { (it as WBFile).path })
    }

    /** J20: an album photo is cropped and becomes the avatar. */
    @Test
    fun albumPhotoIsCroppedAndBecomesTheAvatar() {
        DeviceMedia.photos("portrait.jpg", 400, 300)
        app.signIn()
        router.openPersonalInformation()
        app.settle()
        // what the "from album" choice of the photo menu does
        router.openPhotoSelect("event_photo_tailor_personalInformation", "albums")
        app.settle()
        pick(0)
        app.click("tvRightOneId")
        // cropped square, uploaded and set as the user's photo
        assertTrue(app.activity is PersonalInformationActivity)
        assertSquareAvatar()
    }

    /** J20: a camera photo is cropped and becomes the avatar. */
    @Test
    fun cameraPhotoIsCroppedAndBecomesTheAvatar() {
        // the app's folders were fixed when first used in this sandbox: the device's storage stays there
        ShadowEnvironment.setExternalStorageDirectory(File(CommonKeys.downloadDirPath).parentFile!!.parentFile!!.toPath())
        app.signIn()
        router.openPersonalInformation()
        app.settle()
        router.openPhotoSelect("event_photo_tailor_personalInformation", "camera")
        app.settle()
        // the device's camera app took its photo into the app's file and returned
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, app.external.single().action)
        assertTrue(app.activity is PersonalInformationActivity)
        assertSquareAvatar()
    }

    private fun assertSquareAvatar() {
        val api = ServiceFactory.getInstance().create(NetInterface::class.java)
        val photos = api.queryECommerceUserInfo().blockingFirst().data.userInfo.picUrls
        val photo = Regex("${app.server.url()}files/[^\"]+").find(photos)?.value
        assertTrue(photos, photo != null && !photo.contains("avatar-"))
        val avatar = URL(photo).openStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(avatar.width, avatar.height)
        assertTrue(File(PhotoCropper.OUTPUT_DIR).list()!!.any { it.startsWith(PhotoCropper.CROP_PREFIX) })
    }

    /** J22: a scanned logistics number fills the form. */
    @Test
    fun scannedLogisticsNumberFillsTheForm() {
        router.openLogisticsOrderNumber(RefundBo(), 1)
        app.settle()
        app.click("rlQrCode")
        val scanner = (app.activity as QRCodeActivity).supportFragmentManager.fragments.single() as CaptureFragment
        assertTrue(scanner.requireView().isShown)
        // the camera frame decodes to the courier's number
        val callback = CaptureFragment::class.java.getDeclaredField("analyzeCallback").apply { isAccessible = true }.get(scanner) as CodeUtils.AnalyzeCallback
        callback.onAnalyzeSuccess(null, "SF1234567890")
        app.settle()
        assertTrue(app.activity is LogisticsOrderNumberActivity)
        assertEquals("SF1234567890", text("etNumber"))
    }

    private fun list() = app.find("recycler") as RecyclerView

    private fun text(id: String) = (app.find(id) as android.widget.TextView).text.toString()

    /** Ticks the photo at a position of the album grid. */
    private fun pick(position: Int) {
        val list = list()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.tvIsChoose).performClick()
        app.settle()
    }
}
