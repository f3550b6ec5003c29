/*
 * Opens the detail page for the consultant returned by getUserId once the user is logged in.
 * Without login it opens the login screen, and an ID of -1 shows an informational dialog instead.
 */
package com.mirovik.qihang.wenbo.listener;

import android.content.Context;
import android.view.View;

import com.mirovik.qihang.wenbo.manager.author.AuthorManager;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder;

public abstract class ServiceConsultClickListener implements View.OnClickListener {
    /**
     * Cancelling is turned off, so the positive button is the way to close this dialog.
     */
    private void showConsultDialog(Context context){
        new DialogBuilder.AlertDialogBuilder()
                .setContext(context)
                .setMessage("具体事宜请咨询公众号：示例号")
                .setTitle("")
                .setPositiveText("知道了")
                .setCancelable(false)
                .build()
                .show();
    }

    @Override
    public void onClick(View view) {
        if (AuthorManager.getInstance().getCurrentAuthor() == null) {
            // 当前未登录
            AppRouter.getInstance().openLogin();
            return;
        }
        final int userId = getUserId();
        if(userId == -1){
            showConsultDialog(view.getContext());
            return;
        }
        // The ID is passed as a string, so 42 becomes "42".
        AppRouter.getInstance().openMasterCustomDetail("" + userId);
    }

    public abstract int getUserId();
}
