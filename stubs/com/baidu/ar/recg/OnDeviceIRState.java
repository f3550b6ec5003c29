// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the states of on-device image
// recognition.
package com.baidu.ar.recg;

public enum OnDeviceIRState {
    START,
    ERROR,
    SUCCESS
}
