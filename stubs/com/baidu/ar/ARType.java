// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the kinds of AR case.
package com.baidu.ar;

public enum ARType {
    /** Image recognition on the device. */
    ON_DEVICE_IR
}
