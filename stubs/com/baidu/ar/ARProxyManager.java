// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the controller's AR features.
package com.baidu.ar;

import com.baidu.ar.recg.OnDeviceIRAR;

public class ARProxyManager {

    private final OnDeviceIRAR onDeviceIRAR = new OnDeviceIRAR();

    public OnDeviceIRAR getOnDeviceIRAR() {
        return onDeviceIRAR;
    }
}
