/*
 * Loads media lists, master info and account bind state through the NetInterface service from
 * ServiceFactory, doing each request on an io thread and handling its result on the Android main
 * thread. A Builder supplies the context and the BindStateCallback before construction. For a
 * media list, the type of the first entry picks the screen: type 1 converts every entry to a video
 * and opens the first, type 4 converts every entry to an image and opens a photo preview. The
 * latest subscription made through this class's own callbacks is kept so the caller can dispose
 * it, and each load method returns this for chaining.
 */
package com.mirovik.qihang.wenbo.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.bo.MediaBo;
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo;
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo;
import com.mirovik.qihang.wenbo.pojo.no.AccountBindInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.MasterInfoNo;
import com.mirovik.qihang.wenbo.pojo.no.MediaListNo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 资源加载类
 */
public class MediaLoader {
    private Context context;

    /**
     * Overwritten by each request that subscribes through this class's own callbacks, so it refers
     * only to the most recent one; queryMasterInfo does not set it.
     */
    private Disposable disposable;
    private NetInterface netInterface = null;

    private BindStateCallback callback = null;

    private MediaLoader(Builder builder){
        this.context = builder.context;
        this.callback = builder.callback;
        // Created once per loader and shared by all of its requests.
        netInterface = ServiceFactory.getInstance().create(NetInterface.class);
    }
    /**
     * Shows the media for the given position: a video opens directly, images open in the preview
     * at index 0.
     */
    public MediaLoader loadMediaList(int position){
        netInterface.getMediaList(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<MediaListNo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MediaListNo mediaListNo) {
                        // 跳转
                        handleSuccess(mediaListNo);
                    }

                    @Override
                    public void onFail(MediaListNo baseNo) {
                        handleMediaError(baseNo);
                    }

                    public void handleSuccess(MediaListNo mediaListNo) {
                        // A null response, data or list ends the call without navigation, as does
                        // an empty list below.
                        if(mediaListNo == null || mediaListNo.getData() == null || mediaListNo.getData().getList() == null) {
                            return;
                        }
                        if (mediaListNo.getData().getList().size() == 0) {
                            return;
                        }
                        // Only the first entry's type is checked, yet every entry goes through the
                        // chosen converter; types other than 1 and 4 do nothing.
                        if(mediaListNo.getData().getList().get(0).getMediaType() == 1) {
                            ArrayList<VideoBo> videoList = toVideoList(mediaListNo);
                            // For example, three type-1 entries build three VideoBo objects, but
                            // only the first one's cover and URL are opened.
                            AppRouter.getInstance().openPlayVideo(videoList.get(0).getCoverUrl(), videoList.get(0).getUrl());
                        } else if(mediaListNo.getData().getList().get(0).getMediaType() == 4) {
                            ArrayList<String> imageList = toImageList(mediaListNo);
                            // The same image list is passed for both list arguments of
                            // openPhotoPreview.
                            AppRouter.getInstance().openPhotoPreview(0, imageList, imageList);
                        }
                    }

                    // Failures are ignored, so nothing is shown to the user.
                    public void handleMediaError(MediaListNo baseNo) {
                    }
                });
        return this;
    }
    /**
     * Same as loadMediaList except that the photo preview opens at index chosen, which is not
     * checked against the list size here.
     */
    public MediaLoader loadMediaListAt(int position, int chosen){
        netInterface.getMediaList(position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<MediaListNo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(MediaListNo mediaListNo) {
                        // 跳转
                        handleSuccess(mediaListNo);
                    }

                    @Override
                    public void onFail(MediaListNo baseNo) {

                        handleMediaError(baseNo);
                    }
                    public void handleSuccess(MediaListNo mediaListNo) {
                        if(mediaListNo == null || mediaListNo.getData() == null || mediaListNo.getData().getList() == null) {
                            return;
                        }
                        if (mediaListNo.getData().getList().size() == 0) {
                            return;
                        }
                        if(mediaListNo.getData().getList().get(0).getMediaType() == 1) {
                            ArrayList<VideoBo> videoList = toVideoList(mediaListNo);
                            AppRouter.getInstance().openPlayVideo(videoList.get(0).getCoverUrl(), videoList.get(0).getUrl());
                        } else if(mediaListNo.getData().getList().get(0).getMediaType() == 4) {
                            ArrayList<String> imageList = toImageList(mediaListNo);
                            AppRouter.getInstance().openPhotoPreview(chosen, imageList, imageList);
                        }
                    }

                    public void handleMediaError(MediaListNo baseNo) {
                    }
                });
        return this;
    }
    @NonNull
    private ArrayList<VideoBo> toVideoList(MediaListNo mediaListNo) {
        ArrayList<VideoBo> videos = new ArrayList<>();
        for (MediaBo i : mediaListNo.getData().getList()) {
            videos.add(MediaDbo.getInstance().json2Video(i.getMediaUrlMeta()));
        }
        return videos;
    }
    @NonNull
    private ArrayList<String> toImageList(MediaListNo mediaListNo) {
        ArrayList<String> images = new ArrayList<>();
        for (MediaBo i : mediaListNo.getData().getList()) {
            images.add(MediaDbo.getInstance().json2Image(i.getMediaUrlMeta()).getO());
        }
        return images;
    }

    /**
     * Unlike the other loaders, the caller's callback receives both the result and the
     * subscription, so getDisposable is not updated.
     */
    public MediaLoader queryMasterInfo(String masterIds, NetCallback<? super MasterInfoNo> callback) {
        netInterface.queryMasterForService(masterIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( callback );
        return this;
    }

    /**
     * Reports through the Builder's callback whether the account has a mobile phone bound; a
     * callback must have been set before this is called.
     */
    public MediaLoader refreshBindStatus() {
        netInterface.getBind()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallback<AccountBindInfoNo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onSuccess(AccountBindInfoNo accountBindInfoNo) {
                //根据是否绑定手机号通知回调
                handleBindInfo(accountBindInfoNo);
            }

            @Override
            public void onFail(AccountBindInfoNo baseNo) {
                handleBindFailure(baseNo);
            }

            public void handleBindInfo(AccountBindInfoNo accountBindInfoNo) {
                // A non-zero return code ends here without calling the callback, so the caller
                // hears nothing for that response.
                if (accountBindInfoNo.getReturnCode() != 0) {
                    return;
                }
                // Any non-null mobile phone value counts as bound.
                if (accountBindInfoNo.getData().getMobilePhone() != null) {
                    callback.onBindChanged(true);
                } else {
                    callback.onBindChanged(false);
                }
            }

            public void handleBindFailure(AccountBindInfoNo baseNo) {
                // A failed request is reported as not bound.
                callback.onBindChanged(false);
            }
        });
        return this;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public interface BindStateCallback {
        /**
         * Receives true when a phone is bound, false when none is or the request fails.
         */
        void onBindChanged(Boolean isBinded);
    }

    /**
     * Collects the context and callback; build can run with either unset, and the loader then
     * keeps null for it.
     */
    public static final class Builder {
        private Context context;
        private BindStateCallback callback;

        public BindStateCallback getCallback() {
            return callback;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public Builder setCallback(BindStateCallback callback) {
            this.callback = callback;
            return this;
        }
        public MediaLoader build() {
            return new MediaLoader(this);
        }
    }
}
