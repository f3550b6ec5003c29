// Stand-in for the Robust hot-fix runtime (not served): one patch file that PatchExecutor applies.
package com.meituan.robust;

public class Patch {

    private String name;
    private String localPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The patch file on this device. */
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
