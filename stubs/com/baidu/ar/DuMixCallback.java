// Stand-in for Baidu AR DuMix (not served, a vendor AR engine): what the controller reports about
// its set-up and cases.
package com.baidu.ar;

public interface DuMixCallback {

    void onCaseCreate(boolean isSuccess, String caseName, String failMessage);

    void onCaseDestroy();

    void onError(DuMixErrorType type, String message, String other);

    void onRelease();

    void onSetup(boolean isMultiThread, DuMixInput input, DuMixOutput output);
}
