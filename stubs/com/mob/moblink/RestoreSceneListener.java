// Stand-in for MobLink (not served, a vendor deep-link service): told when a link's scene is
// restored. The stand-in restores none.
package com.mob.moblink;

import android.app.Activity;

public interface RestoreSceneListener {

    Class<? extends Activity> willRestoreScene(Scene scene);

    void completeRestore(Scene scene);

    void notFoundScene(Scene scene);
}
