// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the on-device image recognition
// of a controller.
package com.baidu.ar.recg;

public class OnDeviceIRAR {

    private IOnDeviceIRStateChangedListener stateChangedListener;

    public void setStateChangedListener(IOnDeviceIRStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public IOnDeviceIRStateChangedListener getStateChangedListener() {
        return stateChangedListener;
    }
}
