/*
 * Runs the subclass click action only when AuthorManager reports a current author. Otherwise it
 * opens the login screen, and the click is consumed without reaching the subclass.
 */
package com.mirovik.qihang.wenbo.listener;

import android.view.View;

import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.manager.AppRouter;

/**
 * 仅在已登录时回调的点击监听，未登录时跳转登录
 */
public abstract class LoginRequiredClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (AuthorManager.getInstance().getCurrentAuthor() == null) {
            // 当前未登录
            AppRouter.getInstance().openLogin();
            return;
        }
        // 登录后点击
        onLoggedInClick(view);
    }

    /**
     * 当处于登录状态下点击
     * @param view 点击的view
     */
    public abstract void onLoggedInClick(View view);
}
