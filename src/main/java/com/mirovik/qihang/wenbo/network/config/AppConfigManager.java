/*
 * Fetches app-wide configuration from the backend through one NetInterface service and keeps each
 * result in memory, so later requests are answered without another network call. Each async getter
 * follows the same path. If its cache field is set, it calls the listener at once. Otherwise it
 * builds a query, runs the request on the RxJava io scheduler, delivers it on the Android main
 * thread, stores the parsed result and then notifies the listener. Cache fields stay set for the
 * life of the process unless a clear method resets them, and the synchronous getters read those
 * same fields, returning null until the matching fetch has succeeded.
 */
package com.mirovik.qihang.wenbo.network.config;

import com.blankj.utilcode.util.AppUtils;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.pojo.bo.AppConfigBo;
import com.mirovik.qihang.wenbo.pojo.bo.AppVersionBo;
import com.mirovik.qihang.wenbo.pojo.bo.AugmentProductBo;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo;
import com.mirovik.qihang.wenbo.pojo.bo.FeedCategoryBo;
import com.mirovik.qihang.wenbo.pojo.bo.RefundReasonType;
import com.mirovik.qihang.wenbo.pojo.no.AppConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.AugmentedProductNo;
import com.mirovik.qihang.wenbo.pojo.no.ChatConfigNo;
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo;
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo;
import com.mirovik.qihang.wenbo.pojo.no.FeedCategoryNo;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfigManager {

    /**
     * Created once in the constructor and shared by every request this class makes.
     */
    private NetInterface mService;
    /**
     * Dictionary entries cached per category; null means either not fetched yet or no matching
     * entry came back, and in both cases the next call asks the server again.
     */
    private DictionaryTypeBo mComplaintType;
    private DictionaryTypeBo mCancelReason;
    private DictionaryTypeBo mReceiveReason;
    private DictionaryTypeBo mUnReceiveReason;
    /**
     * Cached exactly as the server returned it; an empty list also counts as cached.
     */
    private List<FeedCategoryBo> mFeedCategories;
    /**
     * Parsed from the JSON value of the android_last_version config entry; it stays cached even
     * when it is not newer than the installed build.
     */
    private AppVersionBo mAppVersion;
    /**
     * Holds the whole response object rather than just its config list.
     */
    private AugmentedProductNo mAugmentedProduct;
    /**
     * Also set to an empty object when the request fails, so later calls return that object
     * instead of fetching again.
     */
    private ChatConfigNo mChatConfigNo;
    /**
     * Filled only by getServiceId(listener) with the fixed query service_id, and reset only by
     * clearServiceConfig.
     */
    private ChatConfigNo mServiceConfig;

    /**
     * Holder idiom: the nested class is initialized on the first getInstance call, and JVM class
     * initialization creates exactly one instance without explicit locking.
     */
    private static class Holder {
        private static AppConfigManager mInstance = new AppConfigManager();
    }


    public static AppConfigManager getInstance() {
        return Holder.mInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager and its shared caches.
     */
    private AppConfigManager() {
        mService = ServiceFactory.getInstance().create(NetInterface.class);
    }

    /**
     * 投诉建议类型
     */
    public void getComplaintType(final IComplaintTypeListener listener) {
        // On a cache hit the listener runs synchronously on the caller's thread; on a miss it runs
        // later on the main thread.
        if (mComplaintType != null) {
            if (listener != null) {
                listener.onSuccess(mComplaintType);
            }
            return;
        }
        // Asks the server for the children of the complaint_type parent code.
        Map<String, String> map = new HashMap<>();
        map.put("parentCode", "complaint_type");
        mService.getComplaintType(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<ComplaintTypeNo>() {
            @Override
            public void onSuccess(ComplaintTypeNo response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // Keeps the first non-null entry whose key equals complaint_type; if none
                    // matches, the cache stays null, the listener receives null, and the next call
                    // queries again.
                    for (DictionaryTypeBo type : response.getData().getData()) {
                        if (type != null && "complaint_type".equals(type.getKey())) {
                            mComplaintType = type;
                            break;
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(mComplaintType);
                    }
                } else {
                    // A missing response, data or inner list is reported as an error and nothing
                    // is cached.
                    if (listener != null) {
                        listener.onError(new NullPointerException("complaint type is null"));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onError(e);
                }
            }

            // The failed response body is dropped; the listener only gets a bare Exception with no
            // message.
            @Override
            public void onFail(ComplaintTypeNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * 获取原因类型
     */
    public void getReasonType(RefundReasonType type, final IComplaintTypeListener listener) {
        // Each of the three handled types has its own cache field; a hit returns that field, and a
        // miss breaks out to the shared request below.
        switch (type) {
            case CANCEL_ORDER_REASON_TYPE:
                if (mCancelReason != null) {
                    if (listener != null) {
                        listener.onSuccess(mCancelReason);
                    }
                    return;
                }
                break;
            case ONLY_REFUND_TYPE:
                if (mUnReceiveReason != null) {
                    if (listener != null) {
                        listener.onSuccess(mUnReceiveReason);
                    }
                    return;
                }
                break;
            case RETURN_REASON_TYPE:
                if (mReceiveReason != null) {
                    if (listener != null) {
                        listener.onSuccess(mReceiveReason);
                    }
                    return;
                }
                break;

            default:
                break;
        }
        Map<String, String> map = new HashMap<>();
        // The type's name serves twice: as the parentCode query and as the key getType looks for
        // in the reply. Example: if getName returns some code X, the server lists entries under X
        // and the entry whose key is X is kept.
        final String value = type.getName();
        map.put("parentCode", value);
        mService.getComplaintType(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<ComplaintTypeNo>() {
            @Override
            public void onSuccess(ComplaintTypeNo response) {
                if (response != null && response.getData() != null && response.getData().getData() != null) {
                    // Stores into the field matching the requested type; for a type outside these
                    // three cases the request still runs, but nothing is stored or reported.
                    switch (type) {
                        case CANCEL_ORDER_REASON_TYPE:
                            mCancelReason = getType(response, value);
                            if (listener != null) {
                                listener.onSuccess(mCancelReason);
                            }
                            break;
                        case ONLY_REFUND_TYPE:
                            mUnReceiveReason = getType(response, value);
                            if (listener != null) {
                                listener.onSuccess(mUnReceiveReason);
                            }
                            break;
                        case RETURN_REASON_TYPE:
                            mReceiveReason = getType(response, value);
                            if (listener != null) {
                                listener.onSuccess(mReceiveReason);
                            }
                            break;

                        default:
                            break;
                    }

                } else {
                    if (listener != null) {
                        listener.onError(new NullPointerException("refund type listener is null"));
                    }
                }
            }

            @Override
            public void onFail(ComplaintTypeNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * Scans the reply list in order, skipping null entries, and returns the first entry whose key
     * equals value, or null when none does. The caller stores and passes on that result as is. It
     * expects response.getData().getData() to be non-null, which the caller checks first.
     */
    private DictionaryTypeBo getType(ComplaintTypeNo response, String value) {
        for (DictionaryTypeBo typeBo : response.getData().getData()) {
            if (typeBo == null) {
                continue;
            }
            if (value.equals(typeBo.getKey())) {
                return typeBo;
            }
        }
        return null;
    }

    /**
     * 论坛话题
     */
    public void getFeedCategory(final IFeedCategoryListener listener) {
        if (mFeedCategories != null) {
            if (listener != null) {
                listener.onSuccess(mFeedCategories);
            }
            return;
        }
        mService.getFeedCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<FeedCategoryNo>() {
            @Override
            public void onSuccess(FeedCategoryNo response) {
                // Any non-null list is cached, including an empty one, which later calls then
                // treat as a hit.
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    mFeedCategories = response.getData().getList();
                    if (listener != null) {
                        listener.onSuccess(mFeedCategories);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(new NullPointerException("complaint type is null"));
                    }
                }
            }

            @Override
            public void onFail(FeedCategoryNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * 版本更新
     */
    public void getAppVersion(final IAppVersionListener listener) {
        if (mAppVersion != null) {
            if (listener != null) {
                listener.onSuccess(null);
            }
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("key", "android_last_version");
        mService.getAppVersion(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<AppConfigNo>() {
            @Override
            public void onSuccess(AppConfigNo response) {
                if (response != null && response.getData() != null && response.getData().getConfig() != null) {
                    // Looks for the entry whose text is android_last_version and parses its value
                    // as AppVersionBo JSON; if parsing throws, the cache is reset and the loop
                    // moves on to later entries.
                    for (AppConfigBo configBo : response.getData().getConfig()) {
                        if (configBo == null) {
                            continue;
                        }
                        try {
                            if ("android_last_version".equals(configBo.getText())) {
                                mAppVersion = GsonUtils.getInstance().fromJson(configBo.getValue(), AppVersionBo.class);
                                break;
                            }
                        } catch (Exception e) {
                            mAppVersion = null;
                        }
                    }
                    if (listener != null) {
                        // Reports the version only when it is newer than the installed build.
                        // Example: installed code 12 with remote version 13 passes the object;
                        // remote 12 or 11 passes null. The parsed value stays cached in both
                        // cases.
                        if (mAppVersion != null && AppUtils.getAppVersionCode() < mAppVersion.getVersion()) {
                            listener.onSuccess(mAppVersion);
                        } else {
                            listener.onSuccess(null);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onError(new NullPointerException("appConfig is null"));
                    }
                }
            }

            @Override
            public void onFail(AppConfigNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * Lets the next getAppVersion call query the server again.
     */
    public void clearAppVersion() {
        mAppVersion = null;
    }

    public void getAugmentedProduct(final IAugmentedImageListener listener) {
        if (mAugmentedProduct != null) {
            if (listener != null) {
                listener.onSuccess(mAugmentedProduct);
            }
            return;
        }

        // Uses the fixed key vr_products and stores the response as is, without checking its data.
        mService.queryAugmentedProduct("vr_products").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<AugmentedProductNo>() {
            @Override
            public void onSuccess(AugmentedProductNo response) {
                mAugmentedProduct = response;
                if (listener != null) {
                    listener.onSuccess(mAugmentedProduct);
                }
            }

            @Override
            public void onFail(AugmentedProductNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * Synchronous read of the cached config list; returns null until getAugmentedProduct(listener)
     * has stored a response that carries data.
     */
    public List<AugmentProductBo> getAugmentedProduct() {
        if (mAugmentedProduct != null && mAugmentedProduct.getData() != null) {
            return mAugmentedProduct.getData().getConfig();
        }
        return null;
    }

    /**
     * The cache ignores param: once any result is stored, later calls return it whatever param
     * they pass.
     */
    public void getChatConfig(final IChatConfigListener listener, String param) {
        if (mChatConfigNo != null) {
            if (listener != null) {
                listener.onSuccess(mChatConfigNo);
            }
            return;
        }
        mService.queryChatConfig(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<ChatConfigNo>() {
            @Override
            public void onSuccess(ChatConfigNo response) {
                mChatConfigNo = response;
                if (listener != null) {
                    listener.onSuccess(mChatConfigNo);
                }
            }

            @Override
            public void onFail(ChatConfigNo response) {
                // After this, mChatConfigNo is non-null, so the cache check above answers every
                // later call with this empty object.
                mChatConfigNo = new ChatConfigNo();
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    public void getServiceId(final IServiceConfigListener listener) {
        if (mServiceConfig != null) {
            if (listener != null) {
                listener.onSuccess(mServiceConfig);
            }
            return;
        }
        // Same endpoint as getChatConfig but with the fixed query service_id, cached in its own
        // field.
        mService.queryChatConfig("service_id").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<ChatConfigNo>() {
            @Override
            public void onSuccess(ChatConfigNo response) {
                mServiceConfig = response;
                if (listener != null) {
                    listener.onSuccess(mServiceConfig);
                }
            }

            @Override
            public void onFail(ChatConfigNo response) {
                if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }

    /**
     * Synchronous read of the value inside the cached service config; returns null until
     * getServiceId(listener) has stored a response.
     */
    public String getServiceId() {
        if (mServiceConfig != null) {
            return mServiceConfig.getData().getValue();
        }
        return null;
    }

    /**
     * Lets the next getServiceId(listener) call query the server again.
     */
    public void clearServiceConfig() {
        mServiceConfig = null;
    }


    /**
     * Reports app status for userId: status 1 sends active, and any other value, such as 0, sends
     * close. Both callbacks are empty, so the caller never learns the outcome.
     */
    public void appStaSwitch(int status, String userId) {
        String value = status == 1 ? "active" : "close";
        mService.appSta(value, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetCallback<EmptyNo>() {
            @Override
            public void onSuccess(EmptyNo response) {

            }

            @Override
            public void onFail(EmptyNo response) {

            }
        });
    }


    /**
     * Callback for dictionary lookups; onSuccess may receive null when no entry matched the
     * requested key.
     */
    public interface IComplaintTypeListener {

        void onSuccess(DictionaryTypeBo data);

        void onError(Throwable e);
    }

    /**
     * onSuccess receives the cached list itself, so changes made to it are seen by later callers.
     */
    public interface IFeedCategoryListener {

        void onSuccess(List<FeedCategoryBo> data);

        void onError(Throwable e);
    }

    /**
     * onSuccess receives null when no newer version exists or none could be parsed.
     */
    public interface IAppVersionListener {

        void onSuccess(AppVersionBo data);

        void onError(Throwable e);
    }

    /**
     * onSuccess receives the full cached response; the list-returning getAugmentedProduct reads
     * from the same object.
     */
    public interface IAugmentedImageListener {

        void onSuccess(AugmentedProductNo data);

        void onError(Throwable e);
    }

    /**
     * Used by getChatConfig; a cache hit can deliver the empty object stored after a failed
     * request.
     */
    public interface IChatConfigListener {

        void onSuccess(ChatConfigNo data);

        void onError(Throwable e);
    }

    /**
     * Used by getServiceId(listener); after it succeeds, getServiceId() can return the value
     * synchronously.
     */
    public interface IServiceConfigListener {

        void onSuccess(ChatConfigNo data);

        void onError(Throwable e);
    }
}
