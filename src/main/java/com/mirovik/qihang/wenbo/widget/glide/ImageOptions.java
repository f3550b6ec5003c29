package com.mirovik.qihang.wenbo.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.b0;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.request.g_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;

/**
 * Description : 　图片加载选项
 */

public class ImageOptions {


    /**
     * Builds a new options object on every call, with icon_load_holder and icon_mistake as its
     * drawables.
     */
    public static final g_2 baseOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14469, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            return new g_2().h()
                    .e(R.drawable.icon_load_holder)
                    .b(R.drawable.icon_mistake)
                    .a(h.a).f();
        }
    }

    public static final g_2 placeholderOptions() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14470, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // Uses the same two drawables as baseOptions, but starts from g_2.T() and skips the
            // further calls baseOptions makes.
            return g_2.T().e(R.drawable.icon_load_holder).b(R.drawable.icon_mistake);
        }
    }

    public static final g_2 avatarOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14471, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // avator_default takes the place of icon_load_holder, while icon_mistake stays as in
            // the other option sets.
            return g_2.T().e(R.drawable.avator_default).b(R.drawable.icon_mistake);
        }
    }

    public static final GlideRequest<Drawable> holderDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14473, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            // Same resource as loadHolder; only this one adds applyDefaults.
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.icon_load_holder).applyDefaults();
        }
    }

    public static final GlideRequest<Drawable> loadHolder(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14472, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.icon_load_holder);
        }
    }

    public static final GlideRequest<Drawable> avatarDrawable(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14475, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context).loadResourceId(R.drawable.avator_default).applyDefaults();
        }
    }

    public static final GlideRequest<Drawable> loadHistory(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14474, new Class[]{Context.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        } else {
            return GlideHelper.getRetriever(context)
                    .loadResourceId(R.drawable.icon_load_history)
                    .applyDefaults();
        }
    }

    public static final g_2 blurOptions(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14476, new Class[]{Context.class}, g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // The context is kept by the BlurTransformation and used for RenderScript on each
            // transform.
            return transformOptions(new BlurTransformation(context));
        }
    }

    public static final g_2 transformOptions(i<Bitmap> transformation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{transformation}, null, changeQuickRedirect, true, 14477, new Class[]{i.class}, g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            return g_2.c(transformation);
        }
    }

    public static final g_2 noAnimationOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14478, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            return new g_2().h().b(true).f();
        }
    }

    public static final g_2 cacheOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14479, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            return new g_2().h().b(true).a(h.e).f();
        }
    }

    public static final g_2 roundedOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14482, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // Does not start from baseOptions, so unlike roundedHolderOptions, icon_load_holder
            // and icon_mistake are not set here.
            return new g_2().h().a(h.a).a(new g_2().b(new l(), new b0(ConvertUtils.dp2px(3.0F)))).f();
        }
    }

    public static final g_2 roundedHolderOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14480, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // dp2px converts 3 dp using the screen density. At density 3.0 this is 9 px.
            return baseOptions().a(new g_2().b(new l(), new b0(ConvertUtils.dp2px(3.0F)))).f();
        }
    }

    public static final g_2 roundedPlaceholderOptions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14481, new Class[0], g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // Starts from baseOptions, then passes c_f7f7f7 to three further setters after the
            // drawables baseOptions set.
            return baseOptions().a(new g_2().b(new l(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, RoundedCornersTransformation.CornerType.ALL))).b(R.color.c_f7f7f7).e(R.color.c_f7f7f7).c(R.color.c_f7f7f7).f();
        }
    }

    public static final g_2 cornerOptions(RoundedCornersTransformation.CornerType cornerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cornerType}, null, changeQuickRedirect, true, 14483, new Class[]{RoundedCornersTransformation.CornerType.class}, g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // Same 3 dp radius as roundedPlaceholderOptions, but the caller chooses cornerType
            // instead of ALL.
            return baseOptions().a(new g_2().b(new l(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, cornerType))).f();
        }
    }

    public static final g_2 cornerOptions(RoundedCornersTransformation.CornerType cornerType, ColorDrawable resourceDrawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cornerType, resourceDrawable}, null, changeQuickRedirect, true, 14484, new Class[]{RoundedCornersTransformation.CornerType.class, ColorDrawable.class}, g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // The same ColorDrawable goes to all three setters.
            return baseOptions().a(new g_2().b(new l(), new RoundedCornersTransformation(ConvertUtils.dp2px(3.0F), 0, cornerType))).b(resourceDrawable).d(resourceDrawable).c(resourceDrawable).f();
        }
    }

    public static final g_2 cornerOptions(float radius, RoundedCornersTransformation.CornerType cornerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(radius), cornerType}, null, changeQuickRedirect, true, 14485, new Class[]{Float.TYPE, RoundedCornersTransformation.CornerType.class}, g_2.class);
        if (result.isSupported) {
            return (g_2) result.result;
        } else {
            // radius is in dp and converted here. For example, 8 dp at density 2.0 becomes 16 px.
            return baseOptions().a(new g_2().b(new l(), new RoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, cornerType))).f();
        }
    }


    /**
     * Public and static, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
