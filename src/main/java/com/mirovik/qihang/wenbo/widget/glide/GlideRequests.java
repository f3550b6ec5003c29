/*
 * Adapts Glide's RequestManager so that request-building calls return the app's GlideRequest
 * builder and check a hotfix hook first. Most methods pass their arguments, the instance and the
 * shared static changeQuickRedirect to PatchProxy.proxy. When the result reports isSupported, its
 * value is cast and returned; otherwise the default path runs. Each overridden load(X) does its
 * own hook check and then hands off to a matching loadX helper, which checks the hook again
 * (except loadUrl) before calling super.load(X). as(Class) is routed to asType, and
 * setRequestOptions turns any other RequestOptions into GlideOptions before passing it on.
 */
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
 * Every instance reads the one static changeQuickRedirect, so setting it changes the behaviour of
 * all GlideRequests objects at once.
 */
public class GlideRequests extends RequestManager {
    // Robust hotfix hook: when a patch is loaded, each method dispatches through PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The superclass keeps glide and context, which asType reads when it builds a GlideRequest;
     * the constructor adds no state of its own.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Synchronized on this instance, and the patch branch runs under the lock as well.
     */
    @NonNull
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // A patch receives the same argument array and declared parameter types. The final Class
        // argument matches this method's return type, as void.class does in setRequestOptions.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14488,
                new Class[]{RequestOptions.class}, GlideRequests.class);
        // When a patch handles the call, the superclass is skipped entirely, so none of its option
        // handling runs for that call.
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        // The cast holds only while super.setDefaultRequestOptions returns a GlideRequests. Any other RequestManager
        // throws ClassCastException here.
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // Unlike the two option setters, this method is not synchronized, so it does not take the
        // instance lock before the hook check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 14489,
                new Class[]{RequestListener.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        // As with setDefaultRequestOptions, the cast holds only while the superclass hands back
        // this same manager.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Synchronized on this instance, so it shares the lock with setDefaultRequestOptions.
     */
    @NonNull
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14487,
                new Class[]{RequestOptions.class}, GlideRequests.class);
        if (result.isSupported) {
            return (GlideRequests) result.result;
        }
        // The cast needs super.applyDefaultRequestOptions to return this GlideRequests instance;
        // any other RequestManager would throw ClassCastException.
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 14486,
                new Class[]{Class.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Each call builds a new GlideRequest from the inherited glide and context, with this
        // manager as owner. Nothing is cached, so two calls with the same class give two
        // independent builders.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14492, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The cast succeeds only if the superclass builds this request through as(), which this
        // class routes to asType. A builder made any other way would throw ClassCastException
        // here.
        return (GlideRequest) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Bitmap> asBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14490, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // This relies on the same thing as asDrawable, and also on any options the superclass
        // applies to the builder returning that same GlideRequest.
        return (GlideRequest) super.asBitmap();
    }

    @CheckResult
    @NonNull
    public GlideRequest<GifDrawable> asGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14491, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Same reliance as asDrawable: the superclass builder must come from the overridden as()
        // for this cast to hold.
        return (GlideRequest) super.asGif();
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14493,
                new Class[]{Bitmap.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Calls super.load directly and not this.load(Bitmap). That override calls back into
        // loadBitmap, so using it here would recurse without end.
        return (GlideRequest) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 14494,
                new Class[]{Drawable.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 14495,
                new Class[]{String.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A null string passes through unchanged; both the hook and super.load receive it as is.
        return (GlideRequest) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 14496,
                new Class[]{Uri.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14497,
                new Class[]{File.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer integer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 14498,
                new Class[]{Integer.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The boxed Integer is forwarded as is, so the superclass overload taking Integer is
        // chosen at compile time, and a null stays null instead of being unboxed.
        return (GlideRequest) super.load(integer);
    }

    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        // There is no hook check here. A patch can intercept a URL load only through load(URL),
        // which calls this method after its own check.
        return (GlideRequest) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14499,
                new Class[]{byte[].class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.load(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadObject(@Nullable Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 14500,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // super picks the superclass's Object overload. Calling load(object) here would re-enter
        // this class's load(Object), which calls loadObject again and loops.
        return (GlideRequest) super.load(object);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> downloadOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14501, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // downloadOnly and download build File requests in the superclass. These casts rely on
        // those builders also being created through the overridden as().
        return (GlideRequest) super.downloadOnly();
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> download(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14502,
                new Class[]{Object.class}, GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return (GlideRequest) super.download(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<File> asFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14503, new Class[0],
                GlideRequest.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Same reliance on the superclass creating its File builder via the overridden as().
        return (GlideRequest) super.asFile();
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // For a void method only isSupported matters. A patched call returns before any options
        // reach super.setRequestOptions.
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 14504,
                new Class[]{RequestOptions.class}, void.class).isSupported) {
            return;
        }
        // An existing GlideOptions is passed on directly, without a new GlideOptions being made
        // around it.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // Any other RequestOptions is applied onto a fresh GlideOptions, so super.setRequestOptions only ever
            // receives a GlideOptions from this path. A null argument fails instanceof and also
            // lands here.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14509,
                new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // The override routes through loadObject, so a call the first check leaves unpatched meets
        // a second hook check before super.load(Object) runs.
        return loadObject(model);
    }

    @Override
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14511,
                new Class[]{URL.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Only this method's hook check guards the URL path, because loadUrl forwards straight to
        // the superclass.
        return loadUrl(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14510,
                new Class[]{byte[].class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resourceClass}, this, changeQuickRedirect, false, 14505,
                new Class[]{Class.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        // The return type is a raw RequestBuilder to fit the superclass signature. The default
        // path still yields the GlideRequest built by asType.
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Uri model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14514,
                new Class[]{Uri.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // Overloads are chosen by static type. A caller holding a Uri in an Object variable
        // reaches load(Object) and then loadObject, not this method or loadUri.
        return loadUri(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Bitmap model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14517,
                new Class[]{Bitmap.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return loadBitmap(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable File model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14513,
                new Class[]{File.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return loadFile(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable Drawable model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14516,
                new Class[]{Drawable.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return loadDrawable(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14515,
                new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        return loadString(model);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> load(@DrawableRes @Nullable @RawRes Integer model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 14512,
                new Class[]{Integer.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (GlideRequest) result.result;
        }
        // A null reaches this overload only when the caller's expression is typed Integer. A bare
        // literal null would be ambiguous across the load overloads and would not compile.
        return loadResourceId(model);
    }

}
