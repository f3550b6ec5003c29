package com.mirovik.qihang.wenbo.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

/**
 * Glide request manager whose inherited one- and two-letter methods each forward to one of the
 * named methods below, so both call styles run the same body. Apart from loadUrl, every method
 * first offers the call to the Robust patch proxy before running its own code.
 */
public class GlideRequests extends RequestManager {
    // Robust hotfix hook: when a patch is loaded, each method dispatches through PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Synchronized on this instance. b(RequestOptions) also reaches this method, so both entry
     * points take the same lock, and the patch branch runs under it as well.
     */
    @NonNull
    public synchronized GlideRequests setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Pattern shared by every method here: pass the arguments, their declared types and a
        // constant that no other method in this class uses. If the proxy reports isSupported, its
        // result replaces the whole body. That result is cast to the declared return type, so a
        // patch that returns another type throws ClassCastException at this point.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14488,
                new Class[]{RequestOptions.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        // The cast holds only while super.b returns a GlideRequests. Any other RequestManager
        // throws ClassCastException here.
        return (GlideRequests) super.b(requestOptions);
    }

    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 14489,
                new Class[]{RequestListener.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        return (GlideRequests) super.a(requestListener);
    }

    /**
     * Synchronized on this instance. a(RequestOptions) also reaches this method, so both paths
     * share the lock with setRequestOptions.
     */
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14487,
                new Class[]{RequestOptions.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        return (GlideRequests) super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 14486,
                new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A new GlideRequest is built on every call and handed this manager. Nothing is cached, so
        // each caller configures its own builder.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14492, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The raw casts in this method and the as/load/download methods that follow throw
        // ClassCastException if the super call yields a RequestBuilder that is not a GlideRequest.
        return (GlideRequest) super.d();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14490, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.b();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14491, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.f();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14493,
                new Class[]{Bitmap.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_5(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14494,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_6(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 14495,
                new Class[]{String.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_7(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 14496,
                new Class[]{Uri.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_8(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14497,
                new Class[]{File.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_9(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer integer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 14498,
                new Class[]{Integer.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_10(integer);
    }

    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequest) super.a_11(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14499,
                new Class[]{byte[].class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_12(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadObject(@Nullable Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 14500,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.a_13(object);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14501, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.g();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14502,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.b(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14503, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.e();
    }

    @Override
    public void c(@NonNull RequestOptions options) {
        // For a void method only isSupported matters. A patched call returns before any options
        // reach super.c.
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 14504,
                new Class[]{RequestOptions.class}, void.class).isSupported) {
            return;
        }
        // An argument that already is a GlideOptions is passed on as the same instance, without a
        // copy.
        if (options instanceof GlideOptions) {
            super.c(options);
        } else {
            // Any other RequestOptions is applied onto a fresh GlideOptions, so super.c only ever
            // receives a GlideOptions from this path. A null argument fails instanceof and also
            // lands here.
            super.c(new GlideOptions().apply(options));
        }
    }

    /**
     * The overrides from here on only forward to the matching named method. A call through one of
     * them is offered to the patch proxy twice, once under its own constant and once inside the
     * named method. Patching just the named method therefore covers both entry points, while
     * patching just the override leaves direct calls to the named method unpatched.
     */
    @Override
    @NonNull
    public RequestManager a(RequestListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 14521,
                new Class[]{RequestListener.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        // Runs its own patch lookup again, under constant 14489.
        return addDefaultRequestListener(listener);
    }

    @Override
    @NonNull
    public RequestManager b(@NonNull RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14522,
                new Class[]{RequestOptions.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        // The lock in setRequestOptions is taken only after this method's own patch check has
        // passed.
        return setRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public RequestManager a(@NonNull RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14523,
                new Class[]{RequestOptions.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        // The lock in applyDefaultRequestOptions is taken only after this method's own patch check
        // has passed.
        return applyDefaultRequestOptions(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_13(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14509,
                new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadObject(model);
    }

    @Override
    @CheckResult
    @Deprecated
    public RequestBuilder a_11(@Nullable URL model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14511,
                new Class[]{URL.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // loadUrl has no patch lookup, so this override's check is the only one on this path.
        return loadUrl(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14507,
                new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to download, not downloadOnly. The model argument is carried through.
        return download(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_12(@Nullable byte[] model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14510,
                new Class[]{byte[].class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder e() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14506, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // Forwards to asFile. Both it and downloadOnly return GlideRequest<File>, but they call
        // different super methods.
        return asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14518, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull Class resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 14505,
                new Class[]{Class.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The raw Class parameter is forwarded unchecked into the generic asType.
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder b() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14520, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder g() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14508, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_8(@Nullable Uri model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14514,
                new Class[]{Uri.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadUri(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_5(@Nullable Bitmap model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14517,
                new Class[]{Bitmap.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadBitmap(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_9(@Nullable File model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14513,
                new Class[]{File.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadFile(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_6(@Nullable Drawable model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14516,
                new Class[]{Drawable.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadDrawable(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_7(@Nullable String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14515,
                new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadString(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a_10(@DrawableRes @Nullable @RawRes Integer model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14512,
                new Class[]{Integer.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadResourceId(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder f() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14519, new Class[0],
                RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asGif();
    }

    /**
     * These Object-returning overloads reach the same loaders as the RequestBuilder overloads
     * above, but each uses a constant of its own. For example, a(Uri) uses 14529 where a_8(Uri)
     * uses 14514, so patching one does not intercept calls made through the other.
     */
    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14524,
                new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            // Returned uncast, because the declared return type here is Object.
            return result.result;
        }
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable byte[] model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14525,
                new Class[]{byte[].class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @Deprecated
    public Object a(@Nullable URL model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14526,
                new Class[]{URL.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Reaches loadUrl, which skips the proxy, so this is the only patch lookup for URL models
        // called through this overload.
        return loadUrl(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Uri model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14529,
                new Class[]{Uri.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadUri(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14530,
                new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadString(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Bitmap model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14532,
                new Class[]{Bitmap.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadBitmap(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Drawable model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14531,
                new Class[]{Drawable.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadDrawable(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable File model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14528,
                new Class[]{File.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadFile(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@DrawableRes @Nullable @RawRes Integer model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14527,
                new Class[]{Integer.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return loadResourceId(model);
    }
}
