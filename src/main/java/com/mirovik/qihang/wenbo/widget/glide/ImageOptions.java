/*
 * Glide request options type of the app, built in two layers. Static presets such as baseOptions,
 * roundedOptions and the cornerOptions overloads build ready option sets with placeholder and
 * error drawables, disk caching and fit or crop transforms, and small helpers start GlideRequests
 * for fixed drawables. The second layer overrides the chainable RequestOptions setters so they
 * return ImageOptions: each override tries PatchProxy and otherwise calls a super-prefixed
 * wrapper, which, with one exception, tries PatchProxy again before calling the base class and
 * casting. The sharedX methods cache lazily built auto-clone instances in static fields, and the
 * createX methods start a fresh instance carrying one setting.
 */
package com.mirovik.qihang.wenbo.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

/**
 * Description : 　图片加载选项
 */

public final class ImageOptions extends RequestOptions implements Cloneable {


    /**
     * Each call builds a new unlocked instance, so the chained setters change it in place and
     * callers may keep changing the result. DiskCacheStrategy.ALL stores both the source data and
     * the transformed result, and dontAnimate makes animated sources such as GIFs decode as still
     * images. Every rounded and corner preset below except roundedOptions starts from this.
     */
    public static final ImageOptions baseOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14469, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return new ImageOptions().fitCenter()
                    .placeholder(R.drawable.icon_load_holder)
                    .error(R.drawable.icon_mistake)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        }
    }

    /**
     * Returns a plain RequestOptions, so later calls on it go to Glide's own setters rather than
     * to the overrides in this class.
     */
    public static final RequestOptions placeholderOptions() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14470, new Class[0], RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        } else {
            // Uses the same two drawables as baseOptions, but starts from RequestOptions.fitCenterTransform() and skips the
            // further calls baseOptions makes.
            return RequestOptions.fitCenterTransform().placeholder(R.drawable.icon_load_holder).error(R.drawable.icon_mistake);
        }
    }

    /**
     * Like placeholderOptions, but with the default avatar drawable as the placeholder; the error
     * drawable is the shared mistake icon.
     */
    public static final RequestOptions avatarOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14471, new Class[0], RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        } else {
            return RequestOptions.fitCenterTransform().placeholder(R.drawable.avator_default).error(R.drawable.icon_mistake);
        }
    }

    /**
     * Builds the request through GlideHelper.getRetriever, so it follows the lifecycle that Glide
     * attaches to the given context.
     */
    public static final GlideRequest<Drawable> holderDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14473, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // Same resource as loadHolder; only this one adds dontAnimate.
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.icon_load_holder).dontAnimate();
        }
    }

    /**
     * Same request as holderDrawable but without dontAnimate, so an animated resource would keep
     * animating.
     */
    public static final GlideRequest<Drawable> loadHolder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14472, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.icon_load_holder);
        }
    }

    /**
     * Same pattern as holderDrawable, with the default avatar drawable.
     */
    public static final GlideRequest<Drawable> avatarDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14475, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.avator_default).dontAnimate();
        }
    }

    /**
     * Same pattern with the history drawable; dontAnimate keeps it a still image.
     */
    public static final GlideRequest<Drawable> loadHistory(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14474, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context)
                    .loadResourceId(R.drawable.icon_load_history)
                    .dontAnimate();
        }
    }

    /**
     * Each call creates a new BlurTransformation that holds the given context, so the returned
     * options keep that context reachable for as long as they are held.
     */
    public static final RequestOptions blurOptions(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14476, new Class[]{Context.class}, RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        } else {
            return transformOptions(new BlurTransformation(context));
        }
    }

    /**
     * Returns a plain RequestOptions whose single transformation Glide treats as required for
     * Bitmap-backed results.
     */
    public static final RequestOptions transformOptions(Transformation<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, null, changeQuickRedirect, true, 14477, new Class[]{Transformation.class}, RequestOptions.class);
        if (result.isSupported) {
            return (RequestOptions) result.result;
        } else {
            return RequestOptions.bitmapTransform(transformation);
        }
    }

    /**
     * skipMemoryCache(true) keeps results out of Glide's memory cache, so each load reads the disk
     * cache or the source again.
     */
    public static final ImageOptions noAnimationOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14478, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return new ImageOptions().fitCenter().skipMemoryCache(true).dontAnimate();
        }
    }

    /**
     * Same as noAnimationOptions, with the disk strategy set explicitly to AUTOMATIC, under which
     * Glide picks what to store based on the data source.
     */
    public static final ImageOptions cacheOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14479, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return new ImageOptions().fitCenter().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();
        }
    }

    /**
     * Unlike the other rounded presets, this starts from a bare instance, so it sets no
     * placeholder or error drawable. fitCenter runs first, and the CenterCrop plus RoundedCorners
     * pair merged in by apply then replaces its transformation for the same resource classes. The
     * 3 dp radius becomes pixels through dp2px, for example (int)(3 * 2.75 + 0.5) = 8 on a screen
     * of density 2.75.
     */
    public static final ImageOptions roundedOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14482, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return new ImageOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).apply(new ImageOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3.0F)))).dontAnimate();
        }
    }

    /**
     * Keeps the drawables, cache strategy and fitCenter of baseOptions, then applies the crop and
     * the 3 dp corners through the varargs transform, which combines them so the crop runs before
     * the rounding.
     */
    public static final ImageOptions roundedHolderOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14480, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return baseOptions().apply(new ImageOptions().transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(3.0F)))).dontAnimate();
        }
    }

    /**
     * Uses RoundedCornersTransformation instead of RoundedCorners. The later error and placeholder
     * calls replace the icons set by baseOptions with the same color resource, and fallback, which
     * is shown when the model is null, gets that resource too.
     */
    public static final ImageOptions roundedPlaceholderOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14481, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return baseOptions().apply(new ImageOptions().transform(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, RoundedCornersTransformation.CornerType.ALL))).error(R.color.c_f7f7f7).placeholder(R.color.c_f7f7f7).fallback(R.color.c_f7f7f7).dontAnimate();
        }
    }

    /**
     * Fixed 3 dp radius with the caller's corner type; the placeholder and error drawables stay
     * those of baseOptions.
     */
    public static final ImageOptions cornerOptions(RoundedCornersTransformation.CornerType cornerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cornerType}, null, changeQuickRedirect, true, 14483, new Class[]{RoundedCornersTransformation.CornerType.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return baseOptions().apply(new ImageOptions().transform(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, cornerType))).dontAnimate();
        }
    }

    /**
     * error, placeholder and fallback each take the given drawable. Glide clears the matching
     * resource id when a drawable is set, so the icons from baseOptions no longer apply.
     */
    public static final ImageOptions cornerOptions(RoundedCornersTransformation.CornerType cornerType, ColorDrawable resourceDrawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cornerType, resourceDrawable}, null, changeQuickRedirect, true, 14484, new Class[]{RoundedCornersTransformation.CornerType.class, ColorDrawable.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return baseOptions().apply(new ImageOptions().transform(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, cornerType))).error(resourceDrawable).placeholder(resourceDrawable).fallback(resourceDrawable).dontAnimate();
        }
    }

    /**
     * radius is in dp and is converted with dp2px, which rounds to the nearest pixel: 4.5 dp at
     * density 2 gives (int)(9 + 0.5) = 9.
     */
    public static final ImageOptions cornerOptions(float radius, RoundedCornersTransformation.CornerType cornerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(radius), cornerType}, null, changeQuickRedirect, true, 14485, new Class[]{Float.TYPE, RoundedCornersTransformation.CornerType.class}, ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions) result.result;
        } else {
            return baseOptions().apply(new ImageOptions().transform(new CenterCrop(), new RoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, cornerType))).dontAnimate();
        }
    }


    /**
     * Read by the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    // ---- the options type of the app's requests (what was ImageOptions.2.java)

    private static ImageOptions sharedH;
    /**
     * Cache for sharedC, null until its first call. Each shared field holds an auto-clone
     * instance, so a setter called on it returns a changed copy and leaves the cached value as it
     * was built.
     */
    private static ImageOptions sharedC;
    /**
     * Cache for sharedB, the centerCrop preset.
     */
    private static ImageOptions sharedB;
    /**
     * Cache for sharedD, the circleCrop preset.
     */
    private static ImageOptions sharedD;
    /**
     * Cache for sharedG, the dontTransform preset.
     */
    private static ImageOptions sharedG;
    /**
     * Cache for sharedF, the dontAnimate preset.
     */
    private static ImageOptions sharedF;

    /**
     * A plain int literal lands here and sets encodeQuality, whereas createA(5L) picks the long
     * overload for frame and createA(0.5f) picks the float one for sizeMultiplier.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@IntRange(from = 0L,to = 100L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, (Object)null, changeQuickRedirect, true, 14242, new Class[]{Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(value);
    }

    /**
     * Fresh instance with one required Bitmap transformation, set through superB.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createB(@NonNull Transformation<Bitmap> operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, (Object)null, changeQuickRedirect, true, 14234, new Class[]{Transformation.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superB(operation);
    }

    /**
     * Sets the video frame time in microseconds through frame; only the long parameter type
     * separates this from the encodeQuality overload.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@IntRange(from = 0L) long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, (Object)null, changeQuickRedirect, true, 14239, new Class[]{Long.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(value);
    }

    /**
     * Restricts decoding to the given resource class through decode.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, (Object)null, changeQuickRedirect, true, 14237, new Class[]{Class.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(type);
    }

    /**
     * Sets the format Glide uses when it writes transformed bitmaps to the disk cache.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, (Object)null, changeQuickRedirect, true, 14243, new Class[]{Bitmap.CompressFormat.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(format);
    }

    /**
     * Two ints select override(width, height); compare createD(int), which sets one value for
     * both.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(int first, int second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, (Object)null, changeQuickRedirect, true, 14227, new Class[]{Integer.TYPE, Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(first, second);
    }

    /**
     * Sets the load priority through priority.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, (Object)null, changeQuickRedirect, true, 14221, new Class[]{Priority.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(priority);
    }

    /**
     * Sets the decode format through format.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, (Object)null, changeQuickRedirect, true, 14238, new Class[]{DecodeFormat.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(format);
    }

    /**
     * Sets how the source is downsampled before the transformations run.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, (Object)null, changeQuickRedirect, true, 14240, new Class[]{DownsampleStrategy.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(strategy);
    }

    /**
     * Sets a signature key, which becomes part of the cache keys for this load.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull Key loadSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loadSetting}, (Object)null, changeQuickRedirect, true, 14229, new Class[]{Key.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(loadSetting);
    }

    /**
     * T erases to Object, so the patch receives the Class array {Option, Object}. Only the compiler,
     * at this call, checks that value matches option; a patch result bypasses that check.
     */
    @CheckResult
    @NonNull
    public static <T> ImageOptions createA(@NonNull Option<T> option, @NonNull T value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, (Object)null, changeQuickRedirect, true, 14236, new Class[]{Option.class, Object.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(option, value);
    }

    /**
     * Multiplies the target size, so 0.5 loads a 400x300 target at 200x150; Glide rejects values
     * outside 0 to 1 with an exception.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(value)}, (Object)null, changeQuickRedirect, true, 14219, new Class[]{Float.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(value);
    }

    /**
     * Sets the disk cache strategy through superA.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createA(@NonNull DiskCacheStrategy engineSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{engineSetting}, (Object)null, changeQuickRedirect, true, 14220, new Class[]{DiskCacheStrategy.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superA(engineSetting);
    }

    /**
     * Sets the load timeout in milliseconds through timeout.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createF(@IntRange(from = 0L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, (Object)null, changeQuickRedirect, true, 14241, new Class[]{Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superF(value);
    }

    /**
     * Sets a placeholder resource id, while createB(int) below sets the error id; both take a
     * plain int, so only the method name picks the meaning.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createE(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, (Object)null, changeQuickRedirect, true, 14223, new Class[]{Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superE(resourceId);
    }

    /**
     * Sets the error resource id through superB(int).
     */
    @CheckResult
    @NonNull
    public static ImageOptions createB(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, (Object)null, changeQuickRedirect, true, 14225, new Class[]{Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superB(resourceId);
    }

    /**
     * Sets the error drawable; a null drawable is accepted.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createB(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, (Object)null, changeQuickRedirect, true, 14224, new Class[]{Drawable.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superB(drawable);
    }

    /**
     * true skips the memory cache. The flag is passed to PatchProxy as a Byte holding 1 or 0 next
     * to the declared primitive boolean type, and every boolean parameter in this class is packed
     * the same way.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createB(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 14226, new Class[]{Boolean.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superB(flag);
    }

    /**
     * Sets the placeholder drawable, not the error one.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createD(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, (Object)null, changeQuickRedirect, true, 14222, new Class[]{Drawable.class}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superD(drawable);
    }

    /**
     * Single-value override: Glide uses the value for both width and height, so 100 gives a
     * 100x100 target size.
     */
    @CheckResult
    @NonNull
    public static ImageOptions createD(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, (Object)null, changeQuickRedirect, true, 14228, new Class[]{Integer.TYPE}, ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (new ImageOptions()).superD(value);
    }

    /**
     * Lazily builds a centerCrop instance, then superA turns on auto-clone, which also locks it.
     * Later callers get the same object. superA must come last: a setter called after it would
     * return an unlocked copy, and that copy would be the one cached and shared.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14232, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedB == null) {
                sharedB = (new ImageOptions()).superB().superA();
            }

            return sharedB;
        }
    }

    /**
     * Same caching as sharedB, with centerInside.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14231, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedC == null) {
                sharedC = (new ImageOptions()).superC().superA();
            }

            return sharedC;
        }
    }

    /**
     * Same caching as sharedB, with circleCrop.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14233, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedD == null) {
                sharedD = (new ImageOptions()).superD().superA();
            }

            return sharedD;
        }
    }

    /**
     * Same caching as sharedB, with fitCenter.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedH() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14230, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedH == null) {
                sharedH = (new ImageOptions()).superH().superA();
            }

            return sharedH;
        }
    }

    /**
     * Same caching as sharedB, with dontAnimate, so the cached instance decodes animated sources
     * as still images.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14244, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedF == null) {
                sharedF = (new ImageOptions()).superF().superA();
            }

            return sharedF;
        }
    }

    /**
     * Same caching as sharedB, with dontTransform, which removes any transformation.
     */
    @CheckResult
    @NonNull
    public static ImageOptions sharedG() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 14235, new Class[0], ImageOptions.class);
        if (result.isSupported) {
            return (ImageOptions)result.result;
        } else {
            if (sharedG == null) {
                sharedG = (new ImageOptions()).superG().superA();
            }

            return sharedG;
        }
    }

    /**
     * After lock, Glide rejects further setter calls on this instance with an
     * IllegalStateException. autoClone calls this method, so it also runs in every sharedX build.
     * These overrides pass BaseRequestOptions as the return class to PatchProxy but cast the
     * result to ImageOptions, so a patch result of another subtype throws ClassCastException.
     */
    @Override
    @NonNull
    public ImageOptions lock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14291, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superM();
    }

    /**
     * Optional variants apply the transformation only where the resource type supports it and do
     * not fail for other types.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14308, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superN();
    }

    /**
     * Optional form of fitCenter, routed through superO.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalFitCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14304, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superO();
    }

    /**
     * Optional form of centerInside, routed through superP.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCenterInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14302, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superP();
    }

    /**
     * Optional form of circleCrop, routed through superQ.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalCircleCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14306, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superQ();
    }

    /**
     * Merges the fields set on other into this instance, with the values from other winning and
     * the remaining fields kept. Under auto-clone, Glide calls clone() first, which dispatches to
     * the override here, so a shared instance yields a merged copy.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 14292, new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superA(other);
    }

    /**
     * Scales the image to fill the target and crops the overflow, through superB().
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions centerCrop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14307, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superB();
    }

    /**
     * Scales the image down only, so the whole image fits inside the target.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageOptions centerInside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14303, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superC();
    }

    /**
     * Both clone() and clone() end in superClone(). A patch on superClone's number therefore
     * changes both, unless either one is patched at its own number first.
     */
    @Override
    @CheckResult
    public ImageOptions clone() {
        // Glide's clone copies the option maps and transformations and resets the locked and
        // auto-clone flags, so the copy can be changed freely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14318, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superClone();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions circleCrop() {
        // Glide's own circle crop, set as a required transformation.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superD();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions disallowHardwareConfig() {
        // Prevents Bitmap.Config.HARDWARE, which matters when pixels must be read or drawn in
        // software.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14311, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superE();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions dontAnimate() {
        // Decodes animated sources such as GIFs as still images; it does not change the request's
        // transition.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14293, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superF();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions dontTransform() {
        // Clears every transformation, including any required one set earlier.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14294, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superG();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fitCenter() {
        // Scales the image to fit the target while keeping its aspect ratio; baseOptions,
        // noAnimationOptions, cacheOptions and roundedOptions call this first.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14305, new Class[0], BaseRequestOptions.class);
        return result.isSupported ? (ImageOptions)result.result : this.superH();
    }

    @Override
    @NonNull
    public ImageOptions autoClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14290, new Class[0], BaseRequestOptions.class);
        // Turns on auto-clone and then calls lock(), which dispatches to the override above; from
        // then on each setter works on a clone. Glide throws IllegalStateException if the instance
        // is already locked without auto-clone.
        return result.isSupported ? (ImageOptions)result.result : this.superA();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14324, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // Sets the error resource id and clears any error drawable set earlier.
        return result.isSupported ? (ImageOptions)result.result : this.superB(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fallback(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14326, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // The fallback is shown when the load model is null; without one, Glide shows the error
        // drawable, and without that, the placeholder.
        return result.isSupported ? (ImageOptions)result.result : this.superC(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public ImageOptions override(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14320, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // Same as override(value, value).
        return result.isSupported ? (ImageOptions)result.result : this.superD(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14328, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // Sets the placeholder resource id and clears any placeholder drawable.
        return result.isSupported ? (ImageOptions)result.result : this.superE(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions timeout(@IntRange(from = 0L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14309, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // Timeout in milliseconds, stored as an option that Glide's HTTP URL fetcher reads.
        return result.isSupported ? (ImageOptions)result.result : this.superF(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions decode(@NonNull Class type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14316, new Class[]{Class.class}, BaseRequestOptions.class);
        // Limits which resource class the load may decode to.
        return result.isSupported ? (ImageOptions)result.result : this.superA(type);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions error(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14325, new Class[]{Drawable.class}, BaseRequestOptions.class);
        // Drawable form; it clears an earlier error resource id, which is how cornerOptions with a
        // ColorDrawable replaces the icon set by baseOptions.
        return result.isSupported ? (ImageOptions)result.result : this.superB(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions fallback(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14327, new Class[]{Drawable.class}, BaseRequestOptions.class);
        // Drawable form of fallback; it clears an earlier fallback resource id.
        return result.isSupported ? (ImageOptions)result.result : this.superC(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions placeholder(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14329, new Class[]{Drawable.class}, BaseRequestOptions.class);
        // Drawable form of placeholder; it clears an earlier placeholder resource id.
        return result.isSupported ? (ImageOptions)result.result : this.superD(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy engineSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{engineSetting}, this, changeQuickRedirect, false, 14331, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        // Reached from baseOptions, cacheOptions and roundedOptions, and from
        // createA(DiskCacheStrategy) through superA.
        return result.isSupported ? (ImageOptions)result.result : this.superA(engineSetting);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions skipMemoryCache(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14322, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        // true keeps this load out of the memory cache, both for reads and for writes.
        return result.isSupported ? (ImageOptions)result.result : this.superB(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions useAnimationPool(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14333, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        // Runs loads on Glide's animation executor instead of its default source executor.
        return result.isSupported ? (ImageOptions)result.result : this.superC(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions onlyRetrieveFromCache(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14334, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        // true makes the load fail, instead of fetching from the source, when nothing is cached.
        return result.isSupported ? (ImageOptions)result.result : this.superD(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 14310, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        // Base fitCenter and the optional crops also call this override to set their downsample
        // strategy.
        return result.isSupported ? (ImageOptions)result.result : this.superA(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions transform(@NonNull Transformation operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 14300, new Class[]{Transformation.class}, BaseRequestOptions.class);
        // Single transformation, marked required, routed through superB(Transformation).
        return result.isSupported ? (ImageOptions)result.result : this.superB(operation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 14315, new Class[]{Bitmap.CompressFormat.class}, BaseRequestOptions.class);
        // Format used with encodeQuality when results are written to the disk cache.
        return result.isSupported ? (ImageOptions)result.result : this.superA(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalTransform(@NonNull Class type, @NonNull Transformation operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, operation}, this, changeQuickRedirect, false, 14295, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        // Registers the transformation for one resource class only, and does not make it required.
        return result.isSupported ? (ImageOptions)result.result : this.superB(type, operation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions encodeQuality(@IntRange(from = 0L,to = 100L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14314, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        // Compression quality from 0 to 100, used with encodeFormat.
        return result.isSupported ? (ImageOptions)result.result : this.superA(value);
    }

    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public ImageOptions transform(@NonNull Transformation<Bitmap>... operations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operations}, this, changeQuickRedirect, false, 14298, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        // With two or more transformations, Glide combines them and runs them in array order, so
        // (CenterCrop, RoundedCorners) crops first; the rounded presets reach this overload. One
        // transformation goes to the single form, and an empty array leaves the options unchanged.
        return result.isSupported ? (ImageOptions)result.result : this.superB(operations);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions format(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 14312, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        // Decode format; for example, PREFER_RGB_565 takes 2 bytes per pixel instead of 4, so a
        // 400x300 bitmap needs 240000 bytes instead of 480000 when no alpha is needed.
        return result.isSupported ? (ImageOptions)result.result : this.superA(format);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions frame(@IntRange(from = 0L) long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 14313, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        // Video frame time in microseconds.
        return result.isSupported ? (ImageOptions)result.result : this.superA(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14332, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        // Picks Glide's unlimited executor for source loads instead of the default source
        // executor.
        return result.isSupported ? (ImageOptions)result.result : this.superA(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions optionalTransform(@NonNull Transformation operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 14297, new Class[]{Transformation.class}, BaseRequestOptions.class);
        // Optional transformation registered for each resource class Glide can transform, without
        // making it required.
        return result.isSupported ? (ImageOptions)result.result : this.superA(operation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions transform(@NonNull Class type, @NonNull Transformation operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, operation}, this, changeQuickRedirect, false, 14296, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        // Required transformation registered for one resource class only.
        return result.isSupported ? (ImageOptions)result.result : this.superA(type, operation);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions override(int first, int second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, this, changeQuickRedirect, false, 14321, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        // Target size in pixels, used instead of the size the target reports; Target.SIZE_ORIGINAL
        // keeps the source size.
        return result.isSupported ? (ImageOptions)result.result : this.superA(first, second);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 14330, new Class[]{Priority.class}, BaseRequestOptions.class);
        // Priority that decides the order in which queued loads start.
        return result.isSupported ? (ImageOptions)result.result : this.superA(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions set(@NonNull Option option, @NonNull Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 14317, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        // The raw parameters accept any value for any option, so matching the value to the
        // option's type is up to the caller.
        return result.isSupported ? (ImageOptions)result.result : this.superA(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions signature(@NonNull Key loadSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loadSetting}, this, changeQuickRedirect, false, 14319, new Class[]{Key.class}, BaseRequestOptions.class);
        // The key joins the cache keys, so changing it forces a fresh load of the same model.
        return result.isSupported ? (ImageOptions)result.result : this.superA(loadSetting);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions sizeMultiplier(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 14335, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        // Factor from 0 to 1 applied to the target size before decoding.
        return result.isSupported ? (ImageOptions)result.result : this.superA(value);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions theme(@Nullable Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 14323, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        // Theme used when resolving the placeholder, error and fallback resource ids.
        return result.isSupported ? (ImageOptions)result.result : this.superA(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public ImageOptions transforms(@NonNull Transformation<Bitmap>... operations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operations}, this, changeQuickRedirect, false, 14299, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        // Always wraps the array in one combined transformation, applied in array order and marked
        // required.
        return result.isSupported ? (ImageOptions)result.result : this.superA(operations);
    }

    // Typed wrappers around the base class calls that return this class.

    @NonNull
    public ImageOptions superM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14288, new Class[0], ImageOptions.class);
        // Glide's lock returns the same instance, so the cast sees this object; lock() is the
        // caller.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.lock();
    }

    @CheckResult
    @NonNull
    public ImageOptions superN() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14272, new Class[0], ImageOptions.class);
        // Base setters call overridable methods on this, such as clone() under auto-clone or
        // downsample, so control passes back into the overrides above before this cast runs.
        // Called from optionalCenterCrop.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    public ImageOptions superO() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14276, new Class[0], ImageOptions.class);
        // Called from optionalFitCenter.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    public ImageOptions superP() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14278, new Class[0], ImageOptions.class);
        // Called from optionalCenterInside.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    public ImageOptions superQ() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14274, new Class[0], ImageOptions.class);
        // Called from optionalCircleCrop.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalCircleCrop();
    }

    /**
     * This is the single clone path behind clone() and clone(). The cast assumes the base clone
     * keeps the runtime class ImageOptions.
     */
    @CheckResult
    public ImageOptions superClone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14262, new Class[0], ImageOptions.class);
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.clone();
    }

    @CheckResult
    @NonNull
    public ImageOptions superG() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14285, new Class[0], ImageOptions.class);
        // Called from dontTransform and sharedG.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.dontTransform();
    }

    @CheckResult
    @NonNull
    public ImageOptions superH() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14275, new Class[0], ImageOptions.class);
        // Called from fitCenter and sharedH; base fitCenter also sets the fit-center downsample
        // strategy through the downsample override.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.fitCenter();
    }

    @CheckResult
    @NonNull
    public ImageOptions superF(@IntRange(from = 0L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14271, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from timeout and createF; the value is in milliseconds.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.timeout(value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superD(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14246, new Class[]{Boolean.TYPE}, ImageOptions.class);
        // Called from onlyRetrieveFromCache.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    @NonNull
    public ImageOptions superE(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14252, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from placeholder(int) and createE.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageOptions superF() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14286, new Class[0], ImageOptions.class);
        // Called from dontAnimate and sharedF.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public ImageOptions superC(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14247, new Class[]{Boolean.TYPE}, ImageOptions.class);
        // Called from useAnimationPool.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public ImageOptions superD(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14251, new Class[]{Drawable.class}, ImageOptions.class);
        // Called from placeholder(Drawable) and createD(Drawable).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.placeholder(drawable);
    }

    @CheckResult
    @NonNull
    public ImageOptions superE() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14269, new Class[0], ImageOptions.class);
        // Called from disallowHardwareConfig.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public ImageOptions superC(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14253, new Class[]{Drawable.class}, ImageOptions.class);
        // Called from fallback(Drawable).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    public ImageOptions superD(int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14260, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from override(int) and createD(int); the value becomes both width and height.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.override(value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superC(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14254, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from fallback(int).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.fallback(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageOptions superD() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14279, new Class[0], ImageOptions.class);
        // Called from circleCrop and sharedD.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.circleCrop();
    }

    @CheckResult
    @NonNull
    public ImageOptions superC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14277, new Class[0], ImageOptions.class);
        // Called from centerInside and sharedC.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.centerInside();
    }

    @CheckResult
    @NonNull
    public ImageOptions superB(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14255, new Class[]{Drawable.class}, ImageOptions.class);
        // Called from error(Drawable) and createB(Drawable).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.error(drawable);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@FloatRange(from = 0.0D,to = 1.0D) float value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 14245, new Class[]{Float.TYPE}, ImageOptions.class);
        // Called from sizeMultiplier and createA(float).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.sizeMultiplier(value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superB(@DrawableRes int resourceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 14256, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from error(int) and createB(int).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14248, new Class[]{Boolean.TYPE}, ImageOptions.class);
        // Called from useUnlimitedSourceGeneratorsPool.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @NonNull
    public ImageOptions superB(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14258, new Class[]{Boolean.TYPE}, ImageOptions.class);
        // Called from skipMemoryCache and createB(boolean).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.skipMemoryCache(flag);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull DiskCacheStrategy engineSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{engineSetting}, this, changeQuickRedirect, false, 14249, new Class[]{DiskCacheStrategy.class}, ImageOptions.class);
        // Called from diskCacheStrategy and createA(DiskCacheStrategy).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.diskCacheStrategy(engineSetting);
    }

    @CheckResult
    @NonNull
    public ImageOptions superB() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14273, new Class[0], ImageOptions.class);
        // Called from centerCrop and sharedB.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.centerCrop();
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull Priority priority) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 14250, new Class[]{Priority.class}, ImageOptions.class);
        // Called from priority and createA(Priority).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.priority(priority);
    }

    @CheckResult
    @NonNull
    public ImageOptions superB(@NonNull Transformation<Bitmap> operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 14280, new Class[]{Transformation.class}, ImageOptions.class);
        // Called from transform(Transformation) and createB(Transformation).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.transform(operation);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@Nullable Resources.Theme theme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 14257, new Class[]{Resources.Theme.class}, ImageOptions.class);
        // Called from theme.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.theme(theme);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions superB(@NonNull Transformation<Bitmap>... operations) {
        // Calls the base transform directly with no PatchProxy step, so on this path only the
        // transform override above goes through PatchProxy.
        return (ImageOptions)super.transform(operations);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(int first, int second) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, this, changeQuickRedirect, false, 14259, new Class[]{Integer.TYPE, Integer.TYPE}, ImageOptions.class);
        // Called from override(int, int) and createA(int, int).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.override(first, second);
    }

    @CheckResult
    @NonNull
    public <Y> ImageOptions superB(@NonNull Class<Y> type, @NonNull Transformation<Y> operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, operation}, this, changeQuickRedirect, false, 14284, new Class[]{Class.class, Transformation.class}, ImageOptions.class);
        // Called from optionalTransform(Class, Transformation).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalTransform(type, operation);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull Key loadSetting) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{loadSetting}, this, changeQuickRedirect, false, 14261, new Class[]{Key.class}, ImageOptions.class);
        // Called from signature and createA(Key).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.signature(loadSetting);
    }

    @CheckResult
    @NonNull
    public <Y> ImageOptions superA(@NonNull Option<Y> option, @NonNull Y value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 14263, new Class[]{Option.class, Object.class}, ImageOptions.class);
        // Called from set and createA(Option, T).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.set(option, value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull Class<?> type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14264, new Class[]{Class.class}, ImageOptions.class);
        // Called from decode and createA(Class).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.decode(type);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull Bitmap.CompressFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 14265, new Class[]{Bitmap.CompressFormat.class}, ImageOptions.class);
        // Called from encodeFormat and createA(CompressFormat).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.encodeFormat(format);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@IntRange(from = 0L,to = 100L) int value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 14266, new Class[]{Integer.TYPE}, ImageOptions.class);
        // Called from encodeQuality and createA(int). The superA and superB overloads differ only
        // by parameter type: superA(int) is encodeQuality, while superA(int, int) is override.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.encodeQuality(value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@IntRange(from = 0L) long value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 14267, new Class[]{Long.TYPE}, ImageOptions.class);
        // Called from frame and createA(long).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.frame(value);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull DecodeFormat format) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 14268, new Class[]{DecodeFormat.class}, ImageOptions.class);
        // Called from format and createA(DecodeFormat).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.format(format);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 14270, new Class[]{DownsampleStrategy.class}, ImageOptions.class);
        // Called from downsample and createA(DownsampleStrategy).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.downsample(strategy);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final ImageOptions superA(@NonNull Transformation<Bitmap>... operations) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operations}, this, changeQuickRedirect, false, 14281, new Class[]{Transformation[].class}, ImageOptions.class);
        // Called from transforms.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.transforms(operations);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull Transformation<Bitmap> operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 14282, new Class[]{Transformation.class}, ImageOptions.class);
        // Called from optionalTransform(Transformation).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.optionalTransform(operation);
    }

    @CheckResult
    @NonNull
    public <Y> ImageOptions superA(@NonNull Class<Y> type, @NonNull Transformation<Y> operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, operation}, this, changeQuickRedirect, false, 14283, new Class[]{Class.class, Transformation.class}, ImageOptions.class);
        // Called from transform(Class, Transformation).
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.transform(type, operation);
    }

    @CheckResult
    @NonNull
    public ImageOptions superA(@NonNull BaseRequestOptions<?> other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 14287, new Class[]{BaseRequestOptions.class}, ImageOptions.class);
        // Called from apply, which the rounded and corner presets use to merge in their
        // transformations.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.apply(other);
    }

    @NonNull
    public ImageOptions superA() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14289, new Class[0], ImageOptions.class);
        // Called from autoClone and, as the last step, from every sharedX method.
        return result.isSupported ? (ImageOptions)result.result : (ImageOptions)super.autoClone();
    }
}
