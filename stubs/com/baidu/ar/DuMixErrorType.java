// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the kinds of engine error. The
// stand-in engine raises none.
package com.baidu.ar;

public enum DuMixErrorType {
}
