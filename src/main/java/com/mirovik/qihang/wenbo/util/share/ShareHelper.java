/*
 * Collects share parameters through a fluent builder into one ShareParamsBo, then serializes it
 * with Gson and hands the JSON to a SocialShareDialogFragment shown on the caller's
 * FragmentActivity. ShareBuilder creates the parameter object, and build() passes that same object
 * to the ShareHelper constructor, so builder and helper share it afterwards. Each proxied method
 * first asks Robust's PatchProxy whether a patch handles the call; if so, it returns the patch's
 * result without running its own body. share() is shareWithCallback() with no callback, and
 * shareWithCallback fills an empty title from the user's nickname before serializing.
 */
package com.mirovik.qihang.wenbo.util.share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.global.ui.fragment.SocialShareDialogFragment;
import com.mirovik.qihang.wenbo.pojo.bo.AssociatedContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

/**
 * 公共分享dialog工具类
 */
public class ShareHelper {
    /**
     * Robust hot-fix hook that ShareHelper's proxied methods pass to PatchProxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same ShareParamsBo instance the builder filled; the constructor assigns it by reference
     * and does not copy it.
     */
    private ShareParamsBo shareParams;

    /**
     * Each setter writes one field into shareParams and returns this, so calls chain. Calls may
     * come in any order, and a later call to the same setter overwrites the earlier value.
     */
    public static class ShareBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Context context;
        /**
         * Created once per builder. build() hands this exact object to ShareHelper, so setter
         * calls made after build() still change what that helper shares.
         */
        private ShareParamsBo shareParams = new ShareParamsBo();


        /**
         * Like every proxied setter, this returns the patch's result and skips the assignment when
         * PatchProxy reports the call as supported; otherwise it stores the value and returns
         * this.
         */
        public ShareBuilder event(String event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 13046, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setEvent(event);
            return this;
        }

        public ShareBuilder id(String id) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 13038, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setId(id);
            return this;
        }

        public ShareBuilder imageUrl(String imageUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 13043, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setImageUrl(imageUrl);
            return this;
        }

        public ShareBuilder jsonData(String jsonData) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonData}, this, changeQuickRedirect, false, 13047, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setJsonData(jsonData);
            return this;
        }

        public ShareBuilder sourceType(String sourceType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceType}, this, changeQuickRedirect, false, 13040, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setSourceType(sourceType);
            return this;
        }

        public ShareBuilder thumbUrl(String thumbUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{thumbUrl}, this, changeQuickRedirect, false, 13037, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setThumbUrl(thumbUrl);
            return this;
        }

        public ShareBuilder title(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 13035, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setTitle(title);
            return this;
        }

        public ShareBuilder type(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13039, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setType(type);
            return this;
        }

        public ShareBuilder url(String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13034, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setUrl(url);
            return this;
        }

        public ShareBuilder vUrl(String vUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{vUrl}, this, changeQuickRedirect, false, 13044, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setvUrl(vUrl);
            return this;
        }

        public ShareBuilder content(String content) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 13036, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setContent(content);
            return this;
        }

        public Context getContext() {
            return context;
        }

        public ShareBuilder user(UserInfoBo user) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 13041, new Class[]{UserInfoBo.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setUser(user);
            return this;
        }

        public ShareBuilder associatedContent(AssociatedContentBo associatedContent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{associatedContent}, this, changeQuickRedirect, false, 13042, new Class[]{AssociatedContentBo.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setAssociatedContent(associatedContent);
            return this;
        }

        /**
         * withVideo is boxed to an Integer for the proxy's argument array and declared as
         * Integer.TYPE to match the primitive parameter.
         */
        public ShareBuilder withVideo(int withVideo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(withVideo)}, this, changeQuickRedirect, false, 13045, new Class[]{Integer.TYPE}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            shareParams.setWithVideo(withVideo);
            return this;
        }

        /**
         * Unlike the other setters, setContext and getContext skip the PatchProxy check and touch
         * only the builder's own context field, not shareParams.
         */
        public ShareBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Several build() calls on one builder return separate helpers that all hold the same
         * shareParams object.
         */
        public ShareHelper build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13048, new Class[0], ShareHelper.class);
            if (result.isSupported) {
                return (ShareHelper) result.result;
            }
            return new ShareHelper(this);
        }
    }


    public ShareHelper(ShareBuilder builder) {
        this.shareParams = builder.shareParams;
    }

    /**
     * Passes a null callback, so the dialog is shown with no result listener.
     */
    public void share(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13032, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        shareWithCallback(context, null);
    }

    public void shareWithCallback(Context context, SocialShareDialogFragment.OnShareResult shareResult) {
        if (PatchProxy.proxy(new Object[]{context, shareResult}, this, changeQuickRedirect, false, 13033, new Class[]{Context.class, SocialShareDialogFragment.OnShareResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no parameter object, nothing is serialized or shown.
        if (shareParams == null) {
            return;
        }
        // 标题为空时用分享用户的昵称作为标题
        if (shareParams.getTitle().isEmpty() && shareParams.getUser() != null && shareParams.getUser().getNickName() != null) {
            // Example: a title of "" with user nickname "nick_a" becomes "nick_a" before
            // serializing. A non-empty title, or a missing user or nickname, leaves the title
            // unchanged. The change is written into the shared object, so it persists for later
            // share calls.
            shareParams.setTitle(shareParams.getUser().getNickName());
        }

        // Serialization happens before the context check, and the fragment receives only this JSON
        // string, not the object. Later edits to shareParams therefore do not reach a dialog
        // already created.
        String shareParam = GsonUtils.getInstance().toJson(shareParams);
        // A context that is not a FragmentActivity gets no dialog, and this code never invokes the
        // callback in that case.
        if (context != null && context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            SocialShareDialogFragment socialShareDialog2Fragment = SocialShareDialogFragment.Companion.newInstance(shareParam);
            // The callback is attached after newInstance and before show, so it is in place when
            // the fragment is committed.
            socialShareDialog2Fragment.setShareResultCallback(shareResult);
            // Each call creates and shows a new fragment instance under the same fixed tag in the
            // activity's support fragment manager.
            socialShareDialog2Fragment.show(fragmentManager, "socialShareDialog2Fragment");
        }
    }

}
