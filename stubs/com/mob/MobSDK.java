// Stand-in for MobSDK (not served, a vendor service): there is no Mob service to tell the user's
// consent to, so the submission fails.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onFailure(new IllegalStateException("no Mob service to submit the policy grant to"));
        }
    }
}
