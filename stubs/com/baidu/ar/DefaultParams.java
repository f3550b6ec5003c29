// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): the controller's start options.
// The stand-in has none to set.
package com.baidu.ar;

public class DefaultParams {
}
