/*
 * Looks on the clipboard for a code wrapped between two occurrences of the configured marker,
 * clears the clipboard, and asks the server what the code points to. A reply carrying redirect
 * data becomes a BannerBo and is routed. If the router cannot open it, the reply is opened as a
 * vote-user page instead. When the splash screen is on top, that page waits until
 * ActivityMonitor.state reaches 2. Exceptions in onHandleIntent and handleResponse are printed or
 * dropped, so none reach the caller.
 */
package com.mirovik.qihang.wenbo.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.mirovik.qihang.wenbo.global.ui.activity.SplashActivity;
import com.mirovik.qihang.wenbo.net.NetCallback;
import com.mirovik.qihang.wenbo.net.ServiceFactory;
import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityMonitor;
import com.mirovik.qihang.wenbo.manager.AppRouter;
import com.mirovik.qihang.wenbo.network.config.NetInterface;
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo;
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo;
import com.mirovik.qihang.wenbo.util.AppConfig;
import com.mirovik.qihang.wenbo.util.ClipboardUtils;

/**
 * 剪切板服务
 */
public class WBClipBoardService extends IntentService {

    public WBClipBoardService() {
        super("WBClipBoardService");
    }

    public WBClipBoardService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        try {
            CharSequence cs = ClipboardUtils.getClipText();
            String key = AppConfig.getDollarSign();
            int index = -1;
            int lastIndex = -1;
            // An empty clipboard leaves both indices at -1, which the next check rejects.
            if (cs != null){
                index = cs.toString().indexOf(key);
                lastIndex = cs.toString().lastIndexOf(key);
            }
            // Example with a one-character key such as "#": "x#abc#y" gives index 1 and lastIndex
            // 5; 2 < 5, so "abc" is extracted. A single marker, or "x##y" (1+1 is not below 2), is
            // ignored.
            if(cs != null && index != -1 && index+1 < lastIndex) {
                // The clipboard is cleared before the request, so the same code is not handled
                // again on the next run.
                ClipboardUtils.setClipText("");
                handleClipboardText(cs.toString().substring(index+key.length(),lastIndex));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }




    private void handleClipboardText(String wenBoCode) {
        if (wenBoCode == null) {
            return;
        }
        ServiceFactory.getInstance()
                .create(NetInterface.class)
                .getWenMagic(wenBoCode)
                .subscribe(new NetCallback<VoteUserNo>() {
                    @Override
                    public void onSuccess(VoteUserNo response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFail(VoteUserNo response) {
                    }
                });
    }

    private void handleResponse(VoteUserNo response) {
        try {
            if (response != null && response.getData() != null) {
                VoteUserNo.Data data = response.getData();
                BannerBo bannerBo = new BannerBo();
                bannerBo.setRedirectType(data.getRedirectType());
                bannerBo.setRedirectItemId(data.getRedirectItemId());
                bannerBo.setRedirectUrl(data.getRedirectUrl());
                // A redirect with no page of its own is a friend's piece to vote for.
                if (!AppRouter.getInstance().openRouter(bannerBo)) {
                    handleFailure(response);
                }
            }
        }catch (Exception e){

        }

    }

    private void handleFailure(VoteUserNo response) {
        if (response != null && ActivityUtils.getTopActivity() instanceof SplashActivity) {
            //启动页时等待页面状态变为2后再跳转
            while (ActivityMonitor.state != 2) {
                // It sleeps one second between checks and keeps waiting after an interrupt,
                // blocking the thread that delivered the response.
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            AppRouter.getInstance().openVoteUser(response);
            return;
        }
        // When the splash screen is not on top, the vote-user page opens at once.
        AppRouter.getInstance().openVoteUser(response);
    }
}
