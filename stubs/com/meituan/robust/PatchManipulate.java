// Stand-in for the Robust hot-fix runtime (not served): the app's part of applying patches: which
// patches there are, and whether a patch file is there and sound.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean ensurePatchExist(Patch patch);

    protected abstract boolean verifyPatch(Context context, Patch patch);
}
