// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): told about recognition states and
// results.
package com.baidu.ar.recg;

public interface IOnDeviceIRStateChangedListener {

    void onStateChanged(OnDeviceIRState state, IOnDeviceIRResult result);
}
