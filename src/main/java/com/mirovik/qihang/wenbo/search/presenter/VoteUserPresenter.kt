/*
 * Shows a friend's item and lets the user vote for them. loadData parses the VoteUserNo JSON from
 * the arguments, keeps it, and shows it in the not-yet-voted state along with the parsed goods
 * order and both image lists. onVoteClick sends the vote using the item and user ids from that
 * kept object, so loadData has to run first. A successful vote switches the view to the voted
 * state using the server's reply; a failure only shows a toast.
 */
package com.mirovik.qihang.wenbo.search.presenter

import android.content.Context
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.global.contract.VoteUserContract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.GoodsActivityBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.VoteUserNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 为好友助力：显示好友的作品与价格，助力后显示结果
 */
class VoteUserPresenter(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), VoteUserContract.Presenter {

    private var view: VoteUserContract.View? = null
    /**
     * Kept from loadData, because onVoteClick reads the item id and the friend's user id from it.
     */
    private var voteUserNo: VoteUserNo? = null

    override fun attachView(view: VoteUserContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    /**
     * The friend's activity value is the JSON of the goods, with the made piece under diy.
     */
    override fun loadData(bundle: Bundle?) {
        voteUserNo = GsonUtils.getInstance().fromJson(bundle?.getString("data"), VoteUserNo::class.java)
        val data = voteUserNo?.data
        val order = GsonUtils.getInstance().fromJson(data?.value, GoodsActivityBo::class.java)
        // false is the not-yet-voted state; the order and the two image lists are only given here.
        view?.setStatus(false, voteUserNo, order,
            MediaDbo.getInstance().json2Image(order?.diy),
            MediaDbo.getInstance().json2Image(data?.userInfo?.picUrls))
    }

    override fun onVoteClick() {
        val data = voteUserNo?.data
        // If loadData found no data, null ids are sent.
        netInterface.votetouser(data?.redirectItemId, data?.userInfo?.userId?.toString(), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : NetCallback<VoteUserNo>() {
                override fun onSuccess(no: VoteUserNo?) {
                    // The voted state is drawn from the reply alone; the order and images are
                    // passed as null.
                    view?.setStatus(true, no, null, null, null)
                }

                override fun onFail(no: VoteUserNo?) {
                    // Falls back to a fixed message when the server gives none.
                    ToastUtils.showShort(no?.returnMessage ?: "助力失败")
                }
            })
    }
}
