/*
 * Maps JavaScript bridge method names to native handlers that a web page calls with a JSON string
 * and a callback. The constructor fills the map once. Each handler parses its payload with the
 * shared Gson wrapper, silently drops the call when parsing fails or a required field is missing,
 * and then opens native screens, shares, stores or reports login state, saves images, places phone
 * calls or posts bus events. Handlers share the context and extras bundle given at construction;
 * detach cancels the latest image save and clears the context. Only getCustomizedImage,
 * getAppVersion, getAuthorization and share reply through the callback.
 */
package com.mirovik.qihang.wenbo.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirovik.qihang.gshareutil.lib.event.EventTracker;
import com.mirovik.qihang.gshareutil.lib.share.ShareBuilder;
import com.mirovik.qihang.wenbo.js.bridge.JsCallback;
import com.mirovik.qihang.wenbo.js.bridge.JsHandlerRegistry;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.media.transfer.DownloadListener;
import com.mirovik.qihang.wenbo.media.transfer.MediaSaver;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.bo.ItemType;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5Author;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CheckinBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5CustomGoodsBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5ImageBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5PageBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5PileBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5ShareBo;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5VideoBo;
import com.mirovik.qihang.wenbo.util.GalleryUtils;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;
import com.mirovik.qihang.wenbo.util.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keys are the bridge method names the page invokes; a second put under the same key would replace
 * the first handler, so every name registered in initHandlers is distinct (sixteen in all).
 */
public class CommonHandler extends HashMap<String, JsHandlerRegistry> {

    /**
     * Used for sharing, gallery inserts and the activity-alive checks; after detach it is null, so
     * any instanceof AppCompatActivity test fails and those branches are skipped.
     */
    private Context mContext;

    /**
     * Read only by the getCustomizedImage handler; when null that handler never answers the page.
     */
    private Bundle mBundle;
    /**
     * Holds only the most recent saver: each saveImage or downloadImage call overwrites it, so
     * detach can cancel only the last one started.
     */
    private MediaSaver mDownloader;

    /**
     * Handlers are registered immediately, so the map is complete as soon as the object exists.
     */
    public CommonHandler(Context context, Bundle bundle) {
        mContext = context;
        mBundle = bundle;

        initHandlers();
    }

    /**
     * Cancels the pending save before dropping the context; handlers invoked after this point run
     * with a null context.
     */
    public void detach() {
        if (mDownloader != null) {
            mDownloader.cancel();
        }
        mContext = null;
    }

    /**
     * Order has no effect because every setter registers under its own distinct keys.
     */
    private void initHandlers() {
        setOpenNewPageHandler();
        setViewImagesHandler();
        setVideoHandler();
        setAuthorizationHandler();
        setShareHandler();
        setPileHandler();
        setSaveImageHandler();
        getCustomizedImageHandler();
        setCustomGoodsHandler();
        setCardsShareHandler();
        setCheckinVisible();
        setPhoneCallHandler();
        setBannerJumpHandler();
        setAppVersionHandler();
    }

    /**
     * Replies with an object built from the extras bundle, for example
     * {"designPicUrl":"…","id":7}; putOpt skips a null value, so a missing image_url leaves that
     * key out, and getInt yields 0 when id is absent.
     */
    private void getCustomizedImageHandler() {
        put("getCustomizedImage", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                if (mBundle != null) {
                    String imagePath = mBundle.getString("image_url");
                    int id = mBundle.getInt("id");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.putOpt("designPicUrl", imagePath);
                        jsonObject.putOpt("id", id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callback.onResult(jsonObject.toString());
                }
            }
        });
    }

    /**
     * Wraps the version name in an object under paramsString, so version 1.2.0 is sent as
     * {"paramsString":"1.2.0"}.
     */
    private void setAppVersionHandler() {
        put("getAppVersion", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                String appVersion = AppUtils.getAppVersionName();
                Map<String, Object> map = new HashMap<>();
                map.put("paramsString", appVersion);
                callback.onResult(GsonUtils.getInstance().mapToJson(map));
            }
        });
    }

    /**
     * Routes by the payload's type: "native" parses paramsString as a second JSON document into a
     * banner and hands it to the router, "web" opens path in the common web view, and any other
     * type does nothing; the page gets no reply.
     */
    private void setBannerJumpHandler() {
        put("openAllNativePage", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5PageBo h5BannerBo;
                BannerBo bannerBo = null;
                try {
                    h5BannerBo = GsonUtils.getInstance().fromJson(data, H5PageBo.class);
                    if (h5BannerBo == null) return;
                } catch (Exception e) {
                    return;
                }

                if ("native".equals(h5BannerBo.getType())) {
                    try {
                        // paramsString is itself a JSON string nested inside the outer payload,
                        // hence the second parse; a parse failure abandons the call.
                        bannerBo = GsonUtils.getInstance().fromJson(h5BannerBo.getParamsString(), BannerBo.class);
                    } catch (Exception e) {
                        return;
                    }
                    if(bannerBo != null) {
                        AppRouter.getInstance().openRouter(bannerBo);
                    }
                }
                if ("web".equals(h5BannerBo.getType())) {
                    AppRouter.getInstance().openCommonWebView(new JsCallData(h5BannerBo.getPath()));
                }
            }
        });
    }

    /**
     * Shares a single image to one platform; it needs a non-null imgUrl and an activity context,
     * because ShareBuilder is built from an AppCompatActivity.
     */
    private void setCardsShareHandler() {
        put("cardsShare", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5ShareBo h5ShareBo;
                try {
                    h5ShareBo = GsonUtils.getInstance().fromJson(data, H5ShareBo.class);
                } catch (Exception e) {
                    return;
                }
                if(h5ShareBo == null || h5ShareBo.getImgUrl() == null ) return;
                if (mContext instanceof AppCompatActivity) {
                    // Only types 1 to 4 are accepted: 1 is WeChat moments, 2 WeChat, 3 QQ and 4
                    // Sina Weibo, matching the switch below; type 0 or 5 is ignored.
                    if (h5ShareBo.getType() > 0 && h5ShareBo.getType() < 5) {
                        ShareBuilder shareBuilder = new ShareBuilder((AppCompatActivity)mContext);
                        SHARE_MEDIA share_media = null;
                        switch (h5ShareBo.getType()) {
                            case 1:
                                share_media = SHARE_MEDIA.WEIXIN_CIRCLE; break;
                            case 2:
                                share_media = SHARE_MEDIA.WEIXIN; break;
                            case 3:
                                share_media = SHARE_MEDIA.QQ; break;
                            case 4:
                                share_media = SHARE_MEDIA.SINA; break;
                        }

                        if (share_media != null) {
                            shareBuilder.setImageUrl(h5ShareBo.getImgUrl())
                                    .setPlatform(share_media)
                                    .share(new ShareBuilder.ShareListener() {
                                        @Override
                                        public void onResult(SHARE_MEDIA share_media) {
                                            ToastUtils.showShort("分享成功");
                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                            ToastUtils.showShort("取消失败");
                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA share_media) {
                                            ToastUtils.showShort("取消分享");
                                        }

                                        @Override
                                        public void onStart(SHARE_MEDIA share_media) {

                                        }
                                    });
                        }

                    }
                }
            }
        });
    }

    /**
     * Forwards the payload's isSignUp value, boxed as an Integer, on the event bus under
     * event_checkin_button_visible so subscribers can toggle the check-in button.
     */
    private void setCheckinVisible() {
        put("signUpSuccess", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                com.mirovik.core.annotations.EventBus.post("event_checkin_button_visible",
                        Integer.valueOf(GsonUtils.getInstance().fromJson(data, H5CheckinBo.class).getIsSignUp()));
            }
        });
    }

    /**
     * Normalises the price before opening the custom goods page with the re-serialised payload.
     */
    private void setCustomGoodsHandler() {
        put("springfesgoods", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5CustomGoodsBo h5CustomGoodsBo;
                try {
                    h5CustomGoodsBo = GsonUtils.getInstance().fromJson(data, H5CustomGoodsBo.class);
                    if (h5CustomGoodsBo != null) {
                        // A blank or missing price is left untouched. Otherwise BigDecimal trims
                        // redundant zeros: "12.50" becomes "12.5", and "100.00" strips to 1E+2,
                        // which toPlainString writes as "100". A non-numeric price throws and is
                        // caught below, so no page opens.
                        if(h5CustomGoodsBo.getPrice() != null && h5CustomGoodsBo.getPrice().trim().length() > 0)
                            h5CustomGoodsBo.setPrice(new java.math.BigDecimal(h5CustomGoodsBo.getPrice().trim()).stripTrailingZeros().toPlainString());
                    }


                }catch (Exception e) {
                    return;
                }

                String json = GsonUtils.getInstance().toJson(h5CustomGoodsBo);
                AppRouter.getInstance().openCustomerGoods(json);
            }
        });
    }

    /**
     * Passes the raw payload unparsed to the page router, with null as the first argument.
     */
    private void setOpenNewPageHandler() {
        put("openNewPage", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5PageRouter.openUrl(null, data);
            }
        });
    }

    /**
     * Opens the photo preview at the payload's index; the same image list is supplied for both
     * list arguments.
     */
    private void setViewImagesHandler() {
        put("viewImages", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5ImageBo h5ImageBo;
                try {
                    h5ImageBo = GsonUtils.getInstance().fromJson(data, H5ImageBo.class);
                } catch (Exception e) {
                    return;
                }
                // A missing image list ends the call; the index is not range-checked here.
                if (h5ImageBo == null || h5ImageBo.getImages() == null) return;
                AppRouter.getInstance()
                        .openPhotoPreview(h5ImageBo.getIndex(),
                                h5ImageBo.getImages(),
                                h5ImageBo.getImages());
            }
        });
    }

    /**
     * Plays a video only when the media URL is present; the cover URL may be null and is passed
     * through as is.
     */
    private void setVideoHandler() {
        put("viewVideo", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5VideoBo h5VideoBo;
                try {
                    h5VideoBo = GsonUtils.getInstance().fromJson(data, H5VideoBo.class);
                } catch (Exception e) {
                    return;
                }
                if (h5VideoBo == null || h5VideoBo.getMediaMeta() == null
                        || h5VideoBo.getMediaMeta().getUrl() == null) {
                    return;
                }

                AppRouter.getInstance()
                        .openPlayVideo(h5VideoBo.getMediaMeta().getCoverUrl(),
                                h5VideoBo.getMediaMeta().getUrl());

            }
        });
    }

    /**
     * Three login-related handlers share this setter: one stores credentials, one reports them,
     * and one asks the web view to close.
     */
    private void setAuthorizationHandler() {
        put("setAuthorization", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5Author h5Author;
                try {
                    h5Author = GsonUtils.getInstance().fromJson(data, H5Author.class);
                } catch (Exception e) {
                    return;
                }
                // Token and user id are stored only when both are non-empty, so a payload carrying
                // just a token changes neither manager.
                if (h5Author.getToken() == null || h5Author.getToken().isEmpty()
                        || h5Author.getUserId() == null || h5Author.getUserId().isEmpty()) {
                    return;
                }

                AuthorManager.getInstance().setToken(h5Author.getToken());
                UserManager.getInstance().setUserId(h5Author.getUserId());
            }
        });

        // Replies with the current token and the device's Android ID; when no author is stored the
        // token field is an empty string.
        put("getAuthorization", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                String token = "";
                if(AuthorManager.getInstance().getAuthor() != null) {
                    token = AuthorManager.getInstance().getAuthor().getToken();
                }
                H5Author h5Author = new H5Author();
                h5Author.setToken(token);
                h5Author.setDeviceId(DeviceUtils.getAndroidID());
                callback.onResult(GsonUtils.getInstance().toJson(h5Author));
            }
        });

        // Posts event_close_common_web_view with no payload; the page's data and callback are
        // ignored.
        put("toLogin", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                com.mirovik.core.annotations.EventBus.post("event_close_common_web_view");
            }
        });
    }

    /**
     * Forwards the payload's eventId to the analytics tracker; nothing is returned to the page.
     */
    private void setPileHandler() {
        put("pile", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5PileBo h5PileBo;
                try {
                    h5PileBo = GsonUtils.getInstance().fromJson(data, H5PileBo.class);
                } catch (Exception e) {
                    return;
                }
                EventTracker.trackEvent(h5PileBo.getEventId());
            }
        });
    }

    /**
     * Downloads the image at the payload's imgUrl and, on success, inserts the file into the
     * gallery; any exception while parsing or building is printed and swallowed.
     */
    private void saveImage(String data) {
        try {
            H5ShareBo h5ShareBo = GsonUtils.getInstance().fromJson(data, H5ShareBo.class);

            // Overwrites the previous saver reference, so only this download can be cancelled by
            // detach.
            mDownloader = new MediaSaver.Builder()
                    .setUrl(h5ShareBo.getImgUrl())
                    .setListener(new DownloadListener() {
                        @Override
                        public void onPrepare() {}

                        @Override
                        public void onSuccess(File file) {
                            GalleryUtils.insertImageToGallery(mContext, file);
                            // The toast with the saved path is shown only while the hosting
                            // activity is not finishing.
                            if (mContext instanceof AppCompatActivity &&
                                    !((AppCompatActivity)mContext).isFinishing()) {
                                ToastUtils.showShort("保存成功" + "保存路径 " + file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Failure is reported only by toast; the page receives no result.
                            ToastUtils.showShort("保存失败");
                        }
                    })
                    .build();
            mDownloader.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback is not used; save results surface only as toasts.
     */
    private void setSaveImageHandler() {
        put("saveImage", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                saveImage(data);
            }
        });
    }

    /**
     * Shares a web link through ShareHelper; a payload without link is dropped. activityId is
     * converted to a string for the share id.
     */
    private void setShareHandler() {
        put("share", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {
                H5ShareBo h5ShareBo;
                try {
                    h5ShareBo = GsonUtils.getInstance().fromJson(data, H5ShareBo.class);
                } catch (Exception e) {
                    return;
                }
                if(h5ShareBo == null
                        || h5ShareBo.getLink() == null) {
                    return;
                }
                ShareHelper.ShareBuilder builder = new ShareHelper.ShareBuilder()
                        .title(h5ShareBo.getTitle())
                        .sourceType("share_h5")
                        .content(h5ShareBo.getDesc())
                        .thumbUrl(h5ShareBo.getImgUrl())
                        .url(h5ShareBo.getLink())
                        .id(String.valueOf(h5ShareBo.getActivityId()))
                        .sourceType(String.valueOf(ItemType.H5_ACTIVITY.getValue()));

                ShareHelper shareHelper = builder.build();

                // The page receives {"result":1} only if ShareHelper invokes this completion
                // action; otherwise the callback is never called.
                shareHelper.shareWithCallback(mContext, () -> {
                    callback.onResult("{\"result\":1}");
                });
            }
        });
    }

    /**
     * The phone number is read from the share payload type. The call is placed only after the
     * PHONE permission group is granted; denial does nothing and the page gets no reply.
     */
    private void setPhoneCallHandler() {
        put("phoneCall", new JsHandlerRegistry() {
            @Override
            public void registerHandler(String data, JsCallback callback) {

                H5ShareBo h5ShareBo;
                try {
                    h5ShareBo = GsonUtils.getInstance().fromJson(data, H5ShareBo.class);
                } catch (Exception e) {
                    return;
                }
                if(h5ShareBo == null
                        || h5ShareBo.getPhoneNumber() == null) {
                    return;
                }

                PermissionUtils permissionUtils = PermissionUtils.permission("PHONE");
                permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // Runs asynchronously after the permission dialog, using the payload
                        // parsed for this request.
                        PhoneUtils.call(h5ShareBo.getPhoneNumber());
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
            }
        });
    }

    /**
     * 保存用户选择的图片
     *
     * @param dataStr h5传递的base64
     */
    public void downloadImage(String dataStr) {

        // A null string is ignored; an empty string still goes on to decoding.
        if (dataStr == null)
            return;

        try {
            // Strips a data-URL prefix by taking the text after the first comma, so
            // "data:image/png;base64,XYZ" decodes "XYZ"; input without a comma is decoded whole.
            // Malformed Base64 throws IllegalArgumentException, which the catch below prints.
            byte[] data = Base64.decode(!TextUtils.isEmpty(dataStr) && dataStr.contains(",") ? dataStr.split(",")[1] : dataStr,
                    Base64.DEFAULT);
            // BitmapFactory returns null instead of throwing when the bytes are not a decodable
            // image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // This path takes an in-memory bitmap rather than a URL and is not registered in the
            // handler map, so callers invoke it directly; it replaces any earlier saver reference.
            mDownloader = new MediaSaver.Builder()
                    .setBitmap(bitmap)
                    .setListener(new DownloadListener() {
                        @Override
                        public void onPrepare() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            GalleryUtils.insertImageToGallery(mContext, file);
                            // As in saveImage, the path toast is skipped once the activity is
                            // finishing or the context has been cleared.
                            if (mContext instanceof AppCompatActivity &&
                                    !((AppCompatActivity)mContext).isFinishing()) {
                                ToastUtils.showShort("保存成功" + "保存路径 " + file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils.showShort("保存失败");
                        }
                    })
                    .build();
            mDownloader.start();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
