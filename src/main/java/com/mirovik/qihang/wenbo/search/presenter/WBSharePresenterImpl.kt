/*
 * Runs the screen that reposts shared content as a brief-text post with a comment. attachView
 * binds this presenter to the event bus, so the expression and topic pickers can insert text
 * through the annotated handlers; detachView unbinds it. setContent enables publishing only for
 * non-blank text. publish builds an Article that refers to the shared item and sends it with a
 * loading indicator. A success closes the screen; a failure leaves it open with a toast.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.WBShareContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dao.ArticleDao
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 转发到文博圈：输入框收到表情与话题，发布时把被转发的内容作为引用一起提交
 */
class WBSharePresenterImpl(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), WBShareContract.Presenter {

    private var view: WBShareContract.View? = null
    /**
     * The handle from bind; detachView gives it back to unbind.
     */
    private var binder: GpolloBinder? = null

    override fun attachView(view: WBShareContract.View?) {
        this.view = view
        // Binding here must be paired with the unbind in detachView.
        binder = EventBus.bind(this)
    }

    override fun detachView() {
        view = null
        EventBus.unbind(binder)
    }

    @EventSubscribe("event_expression_selected_wbshare")
    fun onMessage(expression: String) {
        // The chosen expression text is inserted as it is.
        view?.addText(expression)
    }

    @EventSubscribe("event_topic_select_wbshare")
    fun onTopic(topic: TopicBo) {
        // Example: the topic name "故宫" is inserted as "#故宫#".
        view?.addText("#${topic.topicName}#")
    }

    override fun setContent(content: String?) {
        // Blank or whitespace-only text keeps the publish button disabled.
        view?.setPublishButtonEnable(!content.isNullOrBlank())
    }

    /**
     * The shared item is the post's reference: a forwarded post refers to its original, anything
     * else to the shared item itself.
     */
    override fun publish(content: String, bundle: Bundle?) {
        // The share parameters are parsed again from the same bundle on each publish.
        val bo = GsonUtils.getInstance().fromJson(bundle?.getString("share_model"), ShareParamsBo::class.java)
        val associated = bo?.associatedContent
        val article = Article()
        article.type = ArticleType.BRIEF_TEXT.value
        // The typed text is stored as summary content, with an empty second field.
        article.content = ArticleDao.getInstance().obj2Content(SummaryMeta(content, ""))
        // Example: with no associated content and bo.id "123", refId is 123; a missing or
        // non-numeric id gives 0.
        article.refId = (associated?.refId ?: bo?.id)?.toIntOrNull() ?: 0
        // The reference type comes from the associated content first, otherwise from the parsed
        // sourceType, and falls back to 0.
        article.refType = associated?.refType ?: bo?.sourceType?.toIntOrNull() ?: 0
        // The same order is used for the referenced user: the original's author if there is one,
        // otherwise the shared item's user, otherwise 0.
        article.refUserId = associated?.userInfo?.userId ?: bo?.user?.userId ?: 0
        netInterface.publishBlog(ArticleDao.getInstance().article2HttpParam(article))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    ToastUtils.showShort("发布成功")
                    view?.close()
                }

                override fun onFail(no: EmptyNo?) {
                    // The screen stays open, so the user can edit the text and publish again.
                    ToastUtils.showShort(no?.returnMessage ?: "发布失败")
                }
            })
    }
}
