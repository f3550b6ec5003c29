/*
 * Empty subclass of the JPush common service, adding no behaviour of its own.
 */
package com.mirovik.qihang.wenbo.service;

import cn.jpush.android.service.JCommonService;

public class JPushCommonService extends JCommonService {

}
