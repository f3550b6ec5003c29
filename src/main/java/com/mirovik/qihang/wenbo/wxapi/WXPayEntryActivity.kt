/*
 * Receives the result of a WeChat pay request through the SDK's intent handler, posts one event
 * name carrying no result code, then closes. The SDK object is created here with a null app id,
 * and both a fresh launch and a reused instance pass their intent through it.
 */
package com.mirovik.qihang.wenbo.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mirovik.core.annotations.EventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调：把支付结果发给选择支付方式页，由它查询订单的支付状态
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // Only a pay response posts the event; any other response just closes the activity.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.post("event_pay_resp")
        }
        finish()
    }
}
