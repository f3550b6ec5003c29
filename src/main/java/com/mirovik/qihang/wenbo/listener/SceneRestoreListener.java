/*
 * When MobLink restores a scene, its parameters are turned into an H5PageBo and written to the
 * clipboard behind the scheme host. The restore supplies no Activity, since willRestoreScene
 * returns null.
 */
package com.mirovik.qihang.wenbo.listener;

import android.app.Activity;

import com.mob.moblink.RestoreSceneListener;
import com.mob.moblink.Scene;
import com.mirovik.qihang.wenbo.pojo.bo.h5.H5PageBo;
import com.mirovik.qihang.wenbo.util.AppConfig;
import com.mirovik.qihang.wenbo.util.ClipboardUtils;
import com.mirovik.qihang.wenbo.util.json.GsonUtils;

/**
 * MobLink 场景还原，将场景参数复制到剪贴板
 */
public class SceneRestoreListener implements RestoreSceneListener {

    @Override
    public Class<? extends Activity> willRestoreScene(Scene scene) {
        // The params map goes to JSON and back into H5PageBo, so the clip carries the page in that
        // type's shape rather than as the raw map.
        final String mapToJson = GsonUtils.getInstance().mapToJson(scene.getParams());
        H5PageBo h5PageBo = GsonUtils.getInstance().fromJson(mapToJson, H5PageBo.class);
        // The clip text is the scheme host, one slash, then the page as JSON.
        ClipboardUtils.setClipText(AppConfig.getSchemeHost() + "/" + GsonUtils.getInstance().toJson2(h5PageBo));
        return null;
    }

    @Override
    public void completeRestore(Scene scene) {

    }

    @Override
    public void notFoundScene(Scene scene) {

    }
}
