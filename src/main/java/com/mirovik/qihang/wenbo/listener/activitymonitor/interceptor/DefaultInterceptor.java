/*
 * Terminal link: returns true without calling proceed, so any interceptor placed after it never
 * runs. Placed last, it keeps the chain from running past its end.
 */
package com.mirovik.qihang.wenbo.listener.activitymonitor.interceptor;

import com.mirovik.qihang.wenbo.listener.activitymonitor.ActivityInterceptor;

import java.util.ArrayList;

/**
 * 拦截链末端，不再向下传递，直接返回 true
 */
public class DefaultInterceptor implements ActivityInterceptor {

    private static ArrayList<String> pendingActivities = new ArrayList<>();

    @Override
    public boolean intercept(Chain chain) throws IndexOutOfBoundsException {
        return true;
    }

}
