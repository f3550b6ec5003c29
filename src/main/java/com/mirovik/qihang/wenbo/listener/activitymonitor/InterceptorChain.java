/*
 * Each chain object holds a fixed position in the interceptor list; proceed hands the interceptor
 * at that position a new chain pointing one further, so each interceptor's return value travels
 * back up. With three interceptors, the third gets a chain at index 3, whose proceed throws.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor;

import java.util.List;

public class InterceptorChain implements ActivityInterceptor.Chain {

    private final int index;
    private final Docker docker;
    private final List<ActivityInterceptor> interceptors;

    public InterceptorChain(List<ActivityInterceptor> interceptors, int index, Docker docker) {
        this.interceptors = interceptors;
        this.index = index;
        this.docker = docker;
    }

    @Override
    public boolean proceed(Docker docker) throws IndexOutOfBoundsException {
        if (index >= interceptors.size()) {
            throw new IndexOutOfBoundsException();
        }
        InterceptorChain next = new InterceptorChain(interceptors, index + 1, docker);
        ActivityInterceptor interceptor = interceptors.get(index);
        return interceptor.intercept(next);
    }

    @Override
    public Docker getDocker() {
        return docker;
    }

}
