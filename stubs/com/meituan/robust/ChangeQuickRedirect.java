// Stand-in for the Robust hot-fix runtime (not served): a loaded patch answers through this.
package com.meituan.robust;

public interface ChangeQuickRedirect {
    /** Whether the patch replaces the method with this number. */
    boolean isSupport(int methodNumber, Object[] args);

    /** Runs the patched method and returns its result. */
    Object accessDispatch(int methodNumber, Object[] args);
}
