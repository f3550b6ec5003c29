/*
 * Opens a user's published-content page, choosing the viewer's own version when the clicked ID
 * matches the current user. An ID of -1 means no user and does nothing.
 */
package com.mirovik.qihang.wenbo.listener;

import android.view.View;

import com.mirovik.qihang.wenbo.manager.user.UserManager;
import com.mirovik.qihang.wenbo.manager.user.model.UserInfo;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo;

public abstract class UserProfileClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        final int userId = getUserId();
        if (userId == -1) {
            return;
        }
        final UserInfo currentUser = UserManager.getInstance().getCurrentUser();
        // The current user's ID is a string parsed as a decimal int, and it must be one or
        // parseInt throws. For clicked ID 42 and current user "42", the no-argument own page
        // opens.
        if (currentUser != null && userId == Integer.parseInt(currentUser.getUserId())) {
            AppRouter.getInstance().openMinePublishedDetail();
        } else {
            UserInfoBo userProfile = new UserInfoBo();
            userProfile.setUserId(userId);
            AppRouter.getInstance().openMinePublishedDetail(userProfile);
        }
    }

    public abstract int getUserId();
}
