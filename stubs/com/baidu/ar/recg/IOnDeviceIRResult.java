// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): a recognised image target.
package com.baidu.ar.recg;

public interface IOnDeviceIRResult {

    /** The name of the ARType of the case the target opens. */
    String getARType();

    /** The target's id (AR key). */
    String getARKey();
}
