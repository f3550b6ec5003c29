/*
 * Checks the Glide option sets and setters of ImageOptions by reading their fields back, then
 * loads an image through GlideApp into a real ImageView under Robolectric. The last test watches
 * the view show the holder drawable at once and the error drawable after the fetch fails. The
 * first two tests need no view or looper; the third must lay out the view and pump the main
 * looper, because the failure is delivered back through it.
 */
package com.mirovik.qihang.wenbo.widget

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.widget.glide.GlideApp
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The image options the lists load with, and what an image view shows while and after loading. */
@RunWith(RobolectricTestRunner::class)
class ImageOptionsTest {

    @Test
    fun theOptionSetsKeepTheHolderAndErrorImagesUnderTheirShape() {
        val base = ImageOptions.baseOptions()
        assertEquals(R.drawable.icon_load_holder, base.placeholderId)
        assertEquals(R.drawable.icon_mistake, base.errorId)
        assertEquals(DiskCacheStrategy.ALL, base.diskCacheStrategy)
        // Transformations are looked up by the resource class they apply to, so the Bitmap entry
        // is the shape a decoded bitmap gets.
        assertTrue(base.transformations[Bitmap::class.java] is FitCenter)

        val rounded = ImageOptions.roundedHolderOptions()
        assertEquals(R.drawable.icon_load_holder, rounded.placeholderId)
        assertEquals(R.drawable.icon_mistake, rounded.errorId)
        // The equality compares the wrapped transformations by value, so the corner radius must
        // equal dp2px(3f) at the test's display density.
        assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(3f))), rounded.transformations[Bitmap::class.java])

        val grey = ImageOptions.roundedPlaceholderOptions()
        // One grey colour stands for all three images, so a loading, failed or null load look the
        // same.
        assertEquals(listOf(R.color.c_f7f7f7, R.color.c_f7f7f7, R.color.c_f7f7f7), listOf(grey.placeholderId, grey.errorId, grey.fallbackId))
        assertEquals(R.drawable.avator_default, ImageOptions.avatarOptions().placeholderId)
    }

    @Test
    fun eachSetterAppliesTheSettingOfItsName() {
        // Each shape setter leaves its own transformation under the Bitmap key.
        assertTrue(ImageOptions().centerCrop().transformations[Bitmap::class.java] is CenterCrop)
        assertTrue(ImageOptions().centerInside().transformations[Bitmap::class.java] is CenterInside)
        assertTrue(ImageOptions().circleCrop().transformations[Bitmap::class.java] is CircleCrop)
        // Every setter returns the options, so one chain sets them all before the fields are read
        // back.
        val options = ImageOptions().placeholder(R.drawable.icon_load_holder).error(R.drawable.icon_mistake)
            .fallback(R.drawable.avator_default).override(120, 80).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH).sizeMultiplier(0.5f).onlyRetrieveFromCache(true)
        assertEquals(listOf(R.drawable.icon_load_holder, R.drawable.icon_mistake, R.drawable.avator_default),
            listOf(options.placeholderId, options.errorId, options.fallbackId))
        assertEquals(listOf(120, 80), listOf(options.overrideWidth, options.overrideHeight))
        assertTrue(options.isSkipMemoryCacheSet)
        assertEquals(DiskCacheStrategy.NONE, options.diskCacheStrategy)
        assertEquals(Priority.HIGH, options.priority)
        // A delta of 0 demands the exact float.
        assertEquals(0.5f, options.sizeMultiplier, 0f)
        assertTrue(options.onlyRetrieveFromCache)
    }

    @Test
    fun aViewShowsTheHolderWhileLoadingAndTheErrorImageWhenTheLoadFails() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val image = ImageView(activity)
        // Glide waits for the target's size before it starts a request; a 120×120 layout gives it
        // one.
        image.layout(0, 0, 120, 120)
        // Nothing is expected to answer on port 1 of the loopback address, so the fetch fails.
        GlideApp.with(activity).load("http://127.0.0.1:1/missing.jpg").apply(ImageOptions.baseOptions()).into(image)
        // The placeholder is set on the view during into(), before any loading.
        assertEquals(R.drawable.icon_load_holder, shadowOf(image.drawable).createdFromResId)

        // The failure arrives from Glide's worker threads; this loop gives it at most 5 seconds.
        val end = System.currentTimeMillis() + 5000
        while (shadowOf(image.drawable).createdFromResId != R.drawable.icon_mistake && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Results posted to the main looper run only when Robolectric idles it.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Reached on timeout too, so a load that never fails shows up here as the holder id.
        assertEquals(R.drawable.icon_mistake, shadowOf(image.drawable).createdFromResId)
    }
}
