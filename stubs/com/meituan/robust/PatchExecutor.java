// Stand-in for the Robust hot-fix runtime (not served): a thread that fetches the patch list from
// the PatchManipulate and checks each patch. Installing a patch means loading its classes from the
// dex inside the patch file, which a JVM cannot do, so this stand-in applies none and says so.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {

    private final Context context;
    private final PatchManipulate patchManipulate;
    private final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext();
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                robustCallBack.onPatchApplied(applyPatch(patch), patch);
            }
        } catch (Throwable throwable) {
            robustCallBack.exceptionNotify(throwable, "PatchExecutor.run");
        }
    }

    private boolean applyPatch(Patch patch) {
        if (!patchManipulate.ensurePatchExist(patch)) {
            robustCallBack.logNotify("patch file missing: " + patch.getLocalPath(), "PatchExecutor.applyPatch");
            return false;
        }
        if (!patchManipulate.verifyPatch(context, patch)) {
            robustCallBack.logNotify("patch file rejected: " + patch.getLocalPath(), "PatchExecutor.applyPatch");
            return false;
        }
        robustCallBack.logNotify("patch classes cannot be loaded here: " + patch.getName(), "PatchExecutor.applyPatch");
        return false;
    }
}
