/*
 * Gates a click on login and on a bound phone number. With no current author it opens login;
 * otherwise it asks MediaLoader to refresh the bind status, and in the callback either runs
 * onPhoneBound or shows a bind dialog. The view is made unclickable while the refresh is pending
 * and clickable again when the callback arrives. onBindConfirm ends the temporary EventBus binding
 * made for the dialog and opens the bind-phone page.
 */
package com.mirovik.qihang.wenbo.listener;

import android.content.Context;
import android.view.View;

import com.mirovik.core.annotations.EventBus;
import com.mirovik.core.annotations.contrace.GpolloBinder;
import com.mirovik.core.annotations.event.EventSubscribe;
import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.util.MediaLoader;
import com.mirovik.qihang.wenbo.util.click.ClickUtils;
import com.mirovik.qihang.wenbo.util.click.CollectionCache;
import com.mirovik.qihang.wenbo.widget.dialog.common2.CommonDialog;

/**
 * 点击时检查登录状态及手机号绑定状态，已绑定时才执行点击行为
 */
public abstract class PhoneBindClickListener implements View.OnClickListener {
    private Context context;

    /**
     * Bound while the bind dialog is up, so its confirm reaches {@link #onBindConfirm()}.
     */
    private GpolloBinder binder;

    public PhoneBindClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (AuthorManager.getInstance().getCurrentAuthor() == null) {
            // 当前未登录
            AppRouter.getInstance().openLogin();
            return;
        }
        MediaLoader mediaLoader = new MediaLoader.Builder()
                .setContext(context)
                .setCallback(aBoolean -> {
                    view.setClickable(true);
                    if (!aBoolean) {
                        EventBus.unbind(binder);
                        // Any earlier binding is dropped before rebinding, so repeated unbound
                        // clicks do not stack subscriptions on this listener.
                        binder = EventBus.bind(this);
                        new CommonDialog.CommonDialogBuilder(context)
                                .setTitle("您还没绑定您的手机号")
                                .setMessage("购物前要确定绑定了手机号哦！")
                                .setCancelable(Boolean.valueOf(false))
                                .setDescription("暂不绑定")
                                .setNegativeText("去绑定")
                                .setPositiveText("event_dialog_confirm_user_bind")
                                .build()
                                .show();
                    } else {
                        onPhoneBound(view);
                    }
                })
                .build();
        // The refresh starts only when ClickUtils allows the cached entry for this view's ID.
        // Otherwise the click does nothing and the view stays clickable.
        if (ClickUtils.isAllowed(CollectionCache.getInstance().get(view.getId()))) {
            mediaLoader.refreshBindStatus();
            view.setClickable(false);
        }
    }

    public PhoneBindClickListener() {
    }

    @EventSubscribe("event_dialog_confirm_user_bind")
    public void onBindConfirm() {
        // The binding lasts for one confirm only: it is released and cleared before navigating.
        EventBus.unbind(binder);
        binder = null;
        AppRouter.getInstance().openMineBindPhone(1);
    }

    /**
     * 具体点击行为
     *
     * @param view 点击的view
     */
    public abstract void onPhoneBound(View view);
}
