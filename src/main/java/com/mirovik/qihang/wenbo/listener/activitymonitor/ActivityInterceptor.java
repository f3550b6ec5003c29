/*
 * One link of a lifecycle chain; intercept reads the Docker and may call proceed.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor;

public interface ActivityInterceptor {

    boolean intercept(Chain chain) throws IndexOutOfBoundsException;

    interface Chain {
        Docker getDocker();

        boolean proceed(Docker docker) throws IndexOutOfBoundsException;
    }
}
