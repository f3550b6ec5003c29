// Stand-in for MobSDK (not served, a vendor service): the result of an operation on Mob's service.
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable throwable);
}
