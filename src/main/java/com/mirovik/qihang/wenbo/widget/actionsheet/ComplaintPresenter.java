/*
 * Builds bottom action-sheet menus for comments and content, and sends the complaint and delete
 * requests they lead to. A Builder supplies the context, a comment id and an optional item
 * listener. When that listener is set, each menu passes selections to it and skips its own
 * handling. The built-in comment menu offers copy, report and, for the commenter, delete; report
 * opens a sheet of complaint types loaded from app config, and a photo menu offers album or
 * camera. Requests run on the io scheduler and report by toast on the main thread, with the latest
 * subscription kept so release can dispose of it.
 */
package com.mirovik.qihang.wenbo.widget.actionsheet;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.R;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.network.config.AppConfigManager;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.bo.ComplaintSourceType;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo;
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryTypeBo;
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo;
import com.mirovik.qihang.wenbo.util.ClipboardUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ComplaintPresenter {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy with its own index, and if a loaded
     * patch reports the call as supported, the method returns at once (build returns the patch's
     * result instead).
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private NetInterface apiService = null;
    /**
     * Holds only the subscription of the most recently started request; each onSubscribe
     * overwrites it, so release disposes of that one alone.
     */
    private Disposable disposable;
    /**
     * Posted on the event bus after a successful delete; it is not the id sent to the server.
     */
    private String commentId;

    /**
     * Optional; when non-null it replaces the built-in selection handling of every menu this class
     * shows.
     */
    private ActionSheetDialog.OnItemSelectListener listener;

    /**
     * Reachable only through Builder.build; the network interface is created here once and shared
     * by all requests of this instance.
     */
    private ComplaintPresenter(Builder builder) {
        context = builder.context;
        apiService = ServiceFactory.getInstance().create(NetInterface.class);
        commentId = builder.commentId;
        listener = builder.listener;
    }

    /**
     * Fetches the complaint types and shows them as a sheet; sourceFrom, sourceId and sourceType
     * are carried unchanged into the request or the type-99 page.
     */
    public void showComplaintMenu(final int sourceFrom, final int sourceId, final String sourceType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sourceFrom), new Integer(sourceId), sourceType}, this, changeQuickRedirect, false, 14097, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without auth info the user is sent to login and no menu appears.
        if (AuthorManager.getInstance().getAuthInfo() == null) {
            AppRouter.getInstance().openLogin();
            return;
        }
        // The sheet is built inside the callback, so nothing shows until the types arrive; onError
        // below gives the user no feedback.
        AppConfigManager.getInstance().getComplaintType(new AppConfigManager.IComplaintTypeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(final DictionaryTypeBo typeBo) {
                if (PatchProxy.proxy(new Object[]{typeBo}, this, changeQuickRedirect, false, 14107, new Class[]{DictionaryTypeBo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActionSheetDialog sheetDialog = new ActionSheetDialog(context);
                // LinkedHashMap keeps the dictionary order, so a sheet position matches the index
                // into typeBo.getList() used below; this holds only while dict names are distinct,
                // since a repeated name keeps a single entry.
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                for (DictionaryBo bo : typeBo.getList()) {
                    map.put(bo.getDictName(), bo.getDictValue());
                }
                sheetDialog.populateItems(map);
                if (listener != null) {
                    sheetDialog.setItemSelectListener(listener);
                } else {
                    sheetDialog.setItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onItemSelected(int position, String itemId) {
                            if (PatchProxy.proxy(new Object[]{new Integer(position), itemId}, this, changeQuickRedirect, false, 14108, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A null or empty id carries no usable selection, so nothing happens.
                            if (itemId == null || itemId.isEmpty()) {
                                return;
                            }
                            try {
                                // Type "99" is handled on its own complaint page
                                if ("99".equals(itemId)) {
                                    AppRouter.getInstance().showComplaintDialog(Integer.parseInt(itemId), sourceId, sourceFrom, sourceType, context);
                                } else {
                                    // The dict value is parsed as the type id and the label is
                                    // read back from the list by position; for example, picking
                                    // the third row with value "3" sends dictId 3 and that row's
                                    // dict name.
                                    submitComplaint(Integer.parseInt(itemId), sourceFrom, typeBo.getList().get(position).getDictName(), sourceId, sourceType);
                                }
                            } catch (NumberFormatException e) {
                                ToastUtils.showShort("投诉成功");
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Disposes of the latest request and drops the context; the show methods build dialogs from
     * context, so call them only before this.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        context = null;
    }

    /**
     * Public, so callers can report directly with a known type, skipping the sheet and the login
     * check.
     */
    public void submitComplaint(int dictId, int sourceFrom, String dictName, int sourceId, String sourceType) {

        if (PatchProxy.proxy(new Object[]{new Integer(dictId), new Integer(sourceFrom), dictName, new Integer(sourceId), sourceType}, this, changeQuickRedirect, false, 14099, new Class[]{Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty strings fill the two arguments between sourceFrom and sourceId; subscribeOn keeps
        // the call off the main thread and observeOn brings the toasts back to it.
        apiService.complaint(dictId, dictName, sourceFrom, "", "", sourceId, sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmptyNo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 14109, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(EmptyNo emptyNo) {
                        if (PatchProxy.proxy(new Object[]{emptyNo}, this, changeQuickRedirect, false, 14111, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onSuccess(emptyNo);
                    }

                    // Any failure, from the network or the server, ends in the same failure toast.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("举报失败");
                    }

                    private void onSuccess(EmptyNo data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14110, new Class[]{EmptyNo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showShort("举报成功");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same menu without a delete row, since -1 never passes the owner check.
     */
    public void showCommentMenu(final String text, final int sourceFrom, final int sourceId, final String sourceType) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(sourceFrom), new Integer(sourceId), sourceType}, this, changeQuickRedirect, false, 14100, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showCommentMenuWithDelete(text, sourceFrom, sourceId, sourceType, -1);
    }

    /**
     * userId is the comment author's id; the delete row with id "3" appears only when it matches
     * the signed-in user.
     */
    public void showCommentMenuWithDelete(final String text, final int sourceFrom, final int sourceId, final String sourceType, int userId) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(sourceFrom), new Integer(sourceId), sourceType, new Integer(userId)}, this, changeQuickRedirect, false, 14101, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActionSheetDialog sheetDialog = new ActionSheetDialog(context);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("复制", "1");
        map.put("举报", "2");

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        // Stays -1 when no one is signed in or the stored id is not numeric, so neither case can
        // unlock delete; for example, a stored id "42" with userId 42 shows delete, while "abc"
        // does not.
        int ownUserId = -1;
        if (userInfo != null) {
            try {
                ownUserId = Integer.parseInt(userInfo.getUserId());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Only the author of the comment may delete it
        if (userId != -1 && userId == ownUserId) {
            map.put("删除", "3");
        }
        // Rows keep insertion order: copy "1", report "2", then delete "3" when added.
        sheetDialog.populateItems(map);
        if (listener != null) {
            sheetDialog.setItemSelectListener(listener);
        } else {
            sheetDialog.setItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(int position, String id) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position), id}, this, changeQuickRedirect, false, 14112, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (id == null || id.isEmpty()) {
                        return;
                    }
                    // Copy puts the given text on the clipboard; ids other than 1, 2 and 3 are
                    // ignored.
                    if ("1".equals(id)) {
                        ClipboardUtils.setClipText(text);
                        ToastUtils.showShort("复制成功");
                    } else if ("2".equals(id)) {
                        // Report reuses the complaint flow, including its login check.
                        showComplaintMenu(sourceFrom, sourceId, sourceType);
                    } else if ("3".equals(id)) {
                        deleteByType(sourceId, sourceType);
                    }
                }
            });
        }
    }

    /**
     * Chooses the delete endpoint: when sourceId equals the COLLECTION_COMMENT value the
     * collection-comment call is made, otherwise the general comment call; in both cases
     * sourceType is sent as the id of the item to delete.
     */
    private void deleteByType(int sourceId, String sourceType) {
        if (PatchProxy.proxy(new Object[]{new Integer(sourceId), sourceType}, this, changeQuickRedirect, false, 14102, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sourceId == ComplaintSourceType.COLLECTION_COMMENT.getValue()) {
            removeCollectionComment(sourceType);
        } else {
            removeComment(sourceType);
        }
    }

    /**
     * Same request pattern as submitComplaint; on success it toasts and posts commentId.
     */
    private void removeCollectionComment(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 14104, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        apiService.deleteCollectionComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmptyNo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 14116, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(EmptyNo emptyNo) {
                        if (PatchProxy.proxy(new Object[]{emptyNo}, this, changeQuickRedirect, false, 14118, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onSuccess(emptyNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("删除失败");
                    }

                    private void onSuccess(EmptyNo data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14117, new Class[]{EmptyNo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showShort("删除成功");
                        // Posts the builder's commentId, not the id that was sent to the server.
                        com.mirovik.core.annotations.EventBus.post(commentId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Mirrors removeCollectionComment against the general delete endpoint, with the same toasts
     * and event.
     */
    private void removeComment(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 14103, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        apiService.deleteComment(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EmptyNo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 14113, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        disposable = d;
                    }

                    @Override
                    public void onNext(EmptyNo emptyNo) {
                        if (PatchProxy.proxy(new Object[]{emptyNo}, this, changeQuickRedirect, false, 14115, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onSuccess(emptyNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("删除失败");
                    }

                    private void onSuccess(EmptyNo data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14114, new Class[]{EmptyNo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ToastUtils.showShort("删除成功");
                        com.mirovik.core.annotations.EventBus.post(commentId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Album row "1" opens the photo album with id, 1 and an empty list; camera row "2" opens photo
     * selection for userId in "camera" mode.
     */
    public void showPhotoPicker(final String id, final String userId) {
        if (PatchProxy.proxy(new Object[]{id, userId}, this, changeQuickRedirect, false, 14105, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ActionSheetDialog sheetDialog = new ActionSheetDialog(context);
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("相册", "1");
        map.put("拍摄", "2");

        // Text colors are set only in this menu; the other menus leave them unchanged.
        sheetDialog.setCancelTextColor(R.color.c_333333);
        sheetDialog.setItemTextColor(R.color.c_333333);
        sheetDialog.populateItems(map);
        if (listener != null) {
            sheetDialog.setItemSelectListener(listener);
        } else {
            sheetDialog.setItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemSelected(int position, String label) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position), label}, this, changeQuickRedirect, false, 14119, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (label == null || label.isEmpty()) {
                        return;
                    }
                    if ("1".equals(label)) {
                        AppRouter.getInstance().openPhotoAlbum(id, 1, new ArrayList<String>());
                    } else if ("2".equals(label)) {
                        AppRouter.getInstance().openPhotoSelect(userId, "camera");
                    }
                    // This built-in menu dismisses itself after a valid selection.
                    if (position >= 0) {
                        sheetDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Fields are copied once in build, so later changes to the builder do not reach a presenter
     * already built.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String commentId;

        private ActionSheetDialog.OnItemSelectListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Context getContext() {
            return this.context;
        }

        public Builder setCommentId(String id) {
            this.commentId = id;
            return this;
        }

        /**
         * Returns void, so it cannot be chained and must be called as its own statement before
         * build.
         */
        public void setListener(ActionSheetDialog.OnItemSelectListener listener) {
            this.listener = listener;
        }

        /**
         * Unless a patch supplies the instance, each call makes a new presenter with its own
         * request interface.
         */
        public ComplaintPresenter build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14120, new Class[0], ComplaintPresenter.class);
            if (result.isSupported) {
                return (ComplaintPresenter) result.result;
            }
            return new ComplaintPresenter(this);
        }
    }
}
