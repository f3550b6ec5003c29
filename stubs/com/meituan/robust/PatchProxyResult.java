// Stand-in for the Robust hot-fix runtime (not served).
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
