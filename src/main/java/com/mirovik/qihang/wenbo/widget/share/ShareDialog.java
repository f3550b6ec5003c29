/*
 * Gathers share data into a ShareParamsBo through ShareBuilder and shows it in a share fragment.
 * The builder creates the ShareParamsBo once, each setter except setContext writes one property
 * into it, and build hands that same object to a new ShareDialog. show converts the object to a
 * JSON string with GsonUtils and gives the string to SocialShareDialog2Fragment, which is attached
 * to the activity's support FragmentManager. Every setter except setContext, along with build and
 * show, first asks the Robust PatchProxy whether a patch handles the call. If one does, the method
 * returns the patch result.
 */
package com.mirovik.qihang.wenbo.widget.share;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.global.ui.fragment.SocialShareDialog2Fragment;
import com.mirovik.qihang.wenbo.pojo.bo.AssociatedContentBo;
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

/**
 * Wraps the share parameters built by ShareBuilder and shows them in a SocialShareDialog2Fragment.
 */
public class ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the same object the builder holds, not a copy. Builder setters called after build
     * therefore still change what show serializes.
     */
    private ShareParamsBo shareParams;

    public ShareDialog(ShareBuilder builder) {
        this.shareParams = builder.shareParams;
    }

    // 通过dialogFragment显示
    public void show(Context context) {
        // A supported patch has already handled the display, so the body is skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14121, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Serialization happens before the context check, so the JSON string is built even when
        // nothing ends up shown.
        String shareDataStr = GsonUtils.getInstance().toJson2(shareParams);
        // Only a FragmentActivity provides the support FragmentManager the fragment needs. A null
        // context, or any other kind of Context, shows nothing and reports no error.
        if (null != context && context instanceof FragmentActivity){
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

            // Each call adds a new fragment under the tag "socialShareDialogFragment". Repeated
            // calls are not deduplicated here.
            SocialShareDialog2Fragment.Companion.newInstance(shareDataStr).show(fm, "socialShareDialogFragment");
        }
    }

    public static class ShareBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ShareParamsBo shareParams;
        /**
         * Read only through getContext. show takes its own Context argument and never reads this
         * field.
         */
        private Context context;

        public ShareBuilder() {
            // Creating the params object here lets every setter write to it directly and
            // guarantees that build never passes on a null params object.
            shareParams = new ShareParamsBo();
        }

        public ShareBuilder setId(String id) {
            // Every setter below follows this pattern. The arguments and this method's id go to
            // PatchProxy; if a patch is supported, its returned builder replaces the normal
            // assignment.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 14126, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setId(id);
            return this;
        }


        public ShareBuilder setUrl(String qrcodeUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{qrcodeUrl}, this, changeQuickRedirect, false, 14122, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setUrl(qrcodeUrl);
            return this;
        }

        public ShareBuilder setVUrl(String vUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{vUrl}, this, changeQuickRedirect, false, 14132, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setvUrl(vUrl);
            return this;
        }

        public ShareBuilder setTitle(String title) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 14123, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setTitle(title);
            return this;
        }

        public ShareBuilder setContent(String content) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 14124, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setContent(content);
            return this;
        }

        public ShareBuilder setImageUrl(String imageUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 14131, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setImageUrl(imageUrl);
            return this;
        }

        public ShareBuilder setThumbUrl(String soundBarImgUrl) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{soundBarImgUrl}, this, changeQuickRedirect, false, 14125, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setThumbUrl(soundBarImgUrl);
            return this;
        }

        public ShareBuilder setType(String type) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 14127, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setType(type);
            return this;
        }

        // 额外的标记
        public ShareBuilder setSourceType(String sourceName) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sourceName}, this, changeQuickRedirect, false, 14128, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setSourceType(sourceName);
            return this;
        }

        public ShareBuilder setWithVideo(int withVideo) {
            // The int is boxed into an Integer to fit the proxy's Object array, while Integer.TYPE
            // records the primitive parameter type for matching.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(withVideo)}, this, changeQuickRedirect, false, 14133, new Class[]{Integer.TYPE}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setWithVideo(withVideo);
            return this;
        }

        // 标记用户信息
        public ShareBuilder setUser(UserInfoBo user) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 14129, new Class[]{UserInfoBo.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setUser(user);
            return this;
        }

        // 标记关联内容
        public ShareBuilder setAssociatedContent(AssociatedContentBo content) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 14130, new Class[]{AssociatedContentBo.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setAssociatedContent(content);
            return this;
        }

        public ShareBuilder setEvent(String event) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14134, new Class[]{String.class}, ShareBuilder.class);
            if (result.isSupported) {
                return (ShareBuilder) result.result;
            }
            this.shareParams.setEvent(event);
            return this;
        }

        public Context getContext() {
            // Returns null until setContext is called.
            return this.context;
        }

        /**
         * Unlike the other setters, this one has no patch hook. The context is kept outside
         * ShareParamsBo, so show does not serialize it.
         */
        public ShareBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public ShareDialog build() {
            // A supported patch may supply its own ShareDialog. Otherwise the new dialog takes
            // this builder's ShareParamsBo by reference.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14135, new Class[0], ShareDialog.class);
            if (result.isSupported) {
                return (ShareDialog) result.result;
            }
            return new ShareDialog(this);
        }

    }

}
