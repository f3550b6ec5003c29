/*
 * Binds order-status messages to list rows and routes a tap on a row. convert calls bindView,
 * which first fills the row through bindMessageInfo and then attaches a RedirectClickListener
 * through bindItemClick. bindMessageInfo turns the status in the message's metaJson into a label,
 * shows or hides the logistics line, cuts the order number out of content and loads the cover
 * image. Tapping a row opens an order detail page or a web view, chosen by redirectType and
 * redirectUrlMeta. Each method first offers its call to PatchProxy and returns early when it
 * reports the call as supported.
 */
package com.mirovik.qihang.wenbo.message.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.MessageRedirectTypeBo
import com.mirovik.qihang.wenbo.pojo.bo.MessageStatusBo
import com.mirovik.qihang.wenbo.pojo.bo.MessageStatusType
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class LogisticsDealAdapter(layoutResId: Int)
    : BaseQuickAdapter<Message2Bo, BaseViewHolder>(layoutResId) {

    private fun bindItemClick(holder: BaseViewHolder?, bo: Message2Bo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8268, arrayOf(BaseViewHolder::class.java, Message2Bo::class.java), Void.TYPE).isSupported) {
            return
        }

        // A new listener on each bind captures this row's bo, so a recycled view never opens the
        // previous row's target.
        holder?.itemView?.setOnClickListener(RedirectClickListener(bo))
    }

    class RedirectClickListener(private val bo: Message2Bo?) : LoginRequiredClickListener() {
        override fun onLoggedInClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8269, arrayOf(View::class.java), Void.TYPE).isSupported) {
                return
            }

            // redirectType 2 leaves the choice to the JSON in redirectUrlMeta: its type 1 opens
            // order details, and its type 2 opens the redirectUrl text in a web view. Any other
            // type, or meta that parses to null, does nothing.
            if (bo?.redirectType == 2) {
                val statusBo = GsonUtils.getInstance().fromJson(bo.redirectUrlMeta, MessageRedirectTypeBo::class.java)
                val type = statusBo?.type
                if (type == 1) {
                    // The order id is the redirectUrl text read as a Long, and a missing
                    // redirectUrl or text falls back to id 0.
                    AppRouter.getInstance().openOrderDetails(bo.redirectUrl?.text?.toLong() ?: 0)
                } else if (type == 2) {
                    AppRouter.getInstance().openCommonWebView(JsCallData(bo.redirectUrl?.text))
                }
            }

            // redirectType 1 opens the URL text directly. The two checks can never both match, and
            // any other redirectType, or a null bo, ignores the tap.
            if (bo?.redirectType == 1) {
                AppRouter.getInstance().openCommonWebView(JsCallData(bo.redirectUrl?.text))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private fun bindMessageInfo(holder: BaseViewHolder?, bo: Message2Bo?): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8267, arrayOf(BaseViewHolder::class.java, Message2Bo::class.java), Void.TYPE).isSupported) {
            return
        }
        val image = holder?.getView<ImageView>(R.id.iv_img)
        // Missing fields are written as empty strings, so the row never keeps text from a recycled
        // item.
        holder?.setText(R.id.tv_time, DateUtils.getFriendlyTime(bo?.createTime ?: ""))
        holder?.setText(R.id.tvGoods, bo?.title ?: "")
        var status_desc = ""
        // content holds the order number before its first comma, and it is read further down for
        // tvOrderSN.
        val orderMetaStr: String? = bo?.content ?: ""
        // metaJson is parsed as a MessageStatusBo, and its status is matched against the
        // MessageStatusType values below. A null result matches no branch.
        val orderMetaBo = GsonUtils.getInstance().fromJson(bo?.metaJson
                ?: "", MessageStatusBo::class.java)
        // A status not listed below leaves the description empty. Only the shipping and return
        // states make tvLogistics visible, and every other status hides it.
        holder?.setGone(R.id.tvLogistics, false)
        when (orderMetaBo?.status) {
            MessageStatusType.WAITING_PAY.value -> {
                status_desc = "未付款"
            }
            MessageStatusType.PAYED.value -> {
                status_desc = "已付款"
            }
            MessageStatusType.SEND.value -> {
                status_desc = "订单已发货"
                holder?.setVisible(R.id.tvLogistics, true)
            }
            MessageStatusType.SENDING.value -> {
                status_desc = "订单派送中"
                holder?.setVisible(R.id.tvLogistics, true)
            }
            MessageStatusType.RECEIVED.value -> {
                status_desc = "订单已签收"
                holder?.setVisible(R.id.tvLogistics, true)
            }
            MessageStatusType.RETURN.value -> {
                status_desc = "退款成功"
                holder?.setVisible(R.id.tvLogistics, true)
            }
            // Agreed and denied returns share one label.
            MessageStatusType.AGREE_RETURN.value -> {
                status_desc = "退(换)货提醒"
                holder?.setVisible(R.id.tvLogistics, true)
            }
            MessageStatusType.DENY_RETURN.value -> {
                status_desc = "退(换)货提醒"
                holder?.setVisible(R.id.tvLogistics, true)
            }
        }

        // 状态描述
        holder?.setText(R.id.tv_msg_desc, "" + status_desc)

        // 物流状态
        holder?.setText(R.id.tvLogistics, bo?.subtitle ?: "")
        // 订单号
        if (orderMetaStr?.isNotEmpty()!! && orderMetaStr.contains(",")) {
            // The order number is the content up to the first comma: "SN123,x" shows "SN123".
            // Content without a comma clears tvOrderSN.
            holder?.setText(R.id.tvOrderSN, orderMetaStr.substring(0, orderMetaStr.indexOf(",")))
        } else {
            holder?.setText(R.id.tvOrderSN, "")
        }
        // 图片加载
        if (image != null) {
            // coverUrl is passed to MediaDbo.json2Image, and the m field of the result is loaded.
            // An empty string is loaded when either one is missing.
            val mediaDbo = MediaDbo.getInstance().json2Image(bo?.coverUrl
                    ?: "")
            GlideHelper.getRetriever(mContext).loadString(
                    mediaDbo?.m ?: "").apply(ImageOptions.roundedHolderOptions()).into(image)
        }

    }

    /**
     * The row is filled before the click is bound; the two steps share only the holder and bo.
     */
    fun bindView(holder: BaseViewHolder?, bo: Message2Bo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8265, arrayOf(BaseViewHolder::class.java, Message2Bo::class.java), Void.TYPE).isSupported) {
            return
        }
        // 物流状态
        bindMessageInfo(holder, bo);

        // 绑定整个itemView的点击事件
        bindItemClick(holder, bo)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * BaseQuickAdapter calls this for each row, and it only forwards to bindView.
     */
    override fun convert(holder: BaseViewHolder?, bo: Message2Bo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, bo), this, changeQuickRedirect, false, 8266, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindView(holder, bo)
    }

}
