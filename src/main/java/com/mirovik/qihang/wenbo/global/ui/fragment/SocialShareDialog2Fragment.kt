/*
 * Shows a dialog of share targets and item actions, driven by a ShareParamsBo that arrives as JSON
 * under the "share_model" argument. initialize decodes the params, closes the dialog when a target
 * field is empty, and hides or shows the delete, report, card and garden rows from the item owner
 * and sourceType. setEventAfterInit then wires the rows: the four social rows call share, which
 * passes each target not equal to "-1" to the presenter, while report and delete post to the
 * EventBus on the params' event. Loading state is mirrored to GDirector over rlRoot, and presenter
 * results reach the caller through OnShareResult.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.global.contract.SocialShareDialogContract
import com.mirovik.qihang.wenbo.search.presenter.SocialSharePresenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.FunctionType
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.pojo.bo.ShareParamsBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.umeng.socialize.bean.SHARE_MEDIA
import com.mirovik.core.annotations.EventBus

class SocialShareDialog2Fragment : BaseAppCompatDialogFragment(), SocialShareDialogContract.View {

    companion object {
        /**
         * The tab string must be JSON for a ShareParamsBo, because initialize parses it with Gson
         * under the same "share_model" key.
         */
        fun newInstance(tab: String): SocialShareDialog2Fragment {
            val bundle = Bundle()
            bundle.putString("share_model", tab)
            val fragment = SocialShareDialog2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var presenter: SocialShareDialogContract.Presenter? = null
    private var shareParams: ShareParamsBo? = null
    private var gDirector: GDirector? = null
    /**
     * Stays null until setShareResultCallback is called, and while it is null onShareResult does
     * nothing.
     */
    private var shareResult: OnShareResult? = null

    /**
     * requireView throws if the fragment has no view yet, so this must run after the layout from
     * getLayoutID has been inflated.
     */
    override fun initGDirector() {
        gDirector = GDirector.Builder(requireView().findViewById<RelativeLayout>(R.id.rlRoot))
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("正在加载...")
                .build()
    }

    override fun initPresenter() {
        // The presenter gets this view both in its constructor and through attachView, and
        // detachView releases it again.
        presenter = SocialSharePresenter(appContext, this).apply {
            attachView(this@SocialShareDialog2Fragment)
        }
    }

    override fun initialize() {
        val shareModel = arguments?.getString("share_model")

        // With no argument a default ShareParamsBo is used, so its field defaults decide which of
        // the checks below close the dialog.
        shareParams = if (shareModel != null) {
            val shareParams = GsonUtils.getInstance().fromJson(shareModel, ShareParamsBo::class.java)
            shareParams
        } else {
            ShareParamsBo()
        }

        // A missing or empty target fails the URL check and closes the dialog
        if (shareParams?.imageUrl.isNullOrEmpty() && !RegexUtils.isURL(shareParams?.imageUrl)) {
            ToastUtils.showLong("分享图片目标不合法")
            // dismissDialog does not end initialize, so the later checks still run: three empty
            // targets give three toasts.
            dismissDialog()
        }

        if (shareParams?.url.isNullOrEmpty() && !RegexUtils.isURL(shareParams?.url)) {
            ToastUtils.showLong("分享链接目标不合法")
            dismissDialog()
        }

        if (shareParams?.getvUrl().isNullOrEmpty() && !RegexUtils.isURL(shareParams?.getvUrl())) {
            ToastUtils.showLong("分享视频目标不合法")
            dismissDialog()
        }


        val userId: Int? = shareParams?.user?.userId


        val loginUser = UserManager.getInstance().getUserInfo()

        // Null when no user is logged in, which makes the comparison below hide the delete row.
        val loginUserId = loginUser?.getUserId()?.toInt()

        // Delete is shown only when the item's owner id equals the logged-in user's id.
        if (userId == null || userId != loginUserId) {
            view?.findViewById<RelativeLayout>(R.id.rlDelete)?.visibility = View.GONE
        } else {
            view?.findViewById<RelativeLayout>(R.id.rlDelete)?.visibility = View.VISIBLE
        }

        // The sourceType blocks below run in order and mostly hide rows; rlCard is the only one
        // they make visible, so a PERSONAL_BLOG or COLLECTION item loses the delete row even when
        // the owner check above showed it.
        val sourceType: String? = shareParams?.sourceType
        if (sourceType == "share_h5"
                || sourceType == ItemType.H5_ACTIVITY.value.toString()
                || sourceType == ItemType.CONTEMPORARY.value.toString()) {
            view?.findViewById<LinearLayout>(R.id.llReport)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlBlogGarden)?.visibility = View.GONE
        }

        if (sourceType == ItemType.CREATION.value.toString() || sourceType == ItemType.PERSONAL_BLOG.value.toString()) {
            view?.findViewById<RelativeLayout>(R.id.rlBlogGarden)?.visibility = View.GONE
        }

        if (sourceType == ItemType.PERSONAL_BLOG.value.toString()) {
            view?.findViewById<RelativeLayout>(R.id.rlDelete)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlReport)?.visibility = View.GONE
        }

        if (sourceType == ItemType.COLLECTION.value.toString() ) {
            view?.findViewById<RelativeLayout>(R.id.rlReport)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlDelete)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlCard)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rlBlogGarden)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.llReport)?.weightSum = 4f
        }
        if (sourceType == ItemType.COLLECTION.value.toString() ) {
            view?.findViewById<RelativeLayout>(R.id.rlReport)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlDelete)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rlCard)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rlBlogGarden)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.llReport)?.weightSum = 4f
        }
        // RELICDETAIL matches on either sourceType or type. Every other item returns here with
        // rlReport left as the blocks above set it.
        if (!(sourceType == ItemType.RELICDETAIL.value.toString() || shareParams?.type == ItemType.RELICDETAIL.value.toString())) {
            return
        }
        view?.findViewById<RelativeLayout>(R.id.rlReport)?.visibility = View.GONE
    }

    /**
     * Each lookup uses view?., so a missing view or row means that listener is never set.
     */
    override fun setEventAfterInit() {
        view?.findViewById<RelativeLayout>(R.id.rlQQ)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                share(SHARE_MEDIA.QQ)
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlWX)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                share(SHARE_MEDIA.WEIXIN)
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlWxFriend)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlSina)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                share(SHARE_MEDIA.SINA)
            }
        })

        // Passes the whole params object to the router, then closes the dialog.
        view?.findViewById<RelativeLayout>(R.id.rlBlogGarden)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                AppRouter.getInstance().openShare(shareParams)
                dismissDialog()
            }

        })

        view?.findViewById<RelativeLayout>(R.id.rlRoot)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissDialog()
            }
        })

        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismissDialog()
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlReport)?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(view: View?) {
                // For collections and personal blogs the payload joins the COMPLAINT value and the
                // item id with an underscore, so id "42" gives "<value>_42". Other items post the
                // bare FunctionType.COMPLAINT.
                if (shareParams?.sourceType == ItemType.COLLECTION.value.toString() || shareParams?.sourceType == ItemType.PERSONAL_BLOG.value.toString()) {
                    EventBus.post(shareParams?.event, "${FunctionType.COMPLAINT.value}_${shareParams?.id}")
                } else {
                    EventBus.post(shareParams?.event, FunctionType.COMPLAINT)
                }
                dismissDialog()
            }
        })

        // This row has no login check of its own and is reachable only when initialize left
        // rlDelete visible.
        view?.findViewById<RelativeLayout>(R.id.rlDelete)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                EventBus.post(shareParams?.event, FunctionType.DELETE)
                dismissDialog()
            }
        })
        view?.findViewById<RelativeLayout>(R.id.rlCard)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Unlike the other actions, the card row leaves the dialog open.
                presenter?.shareCard(shareParams)
            }
        })
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_social_share_dialog2
    }

    /**
     * onResume calls this, so the loading layout is cleared each time the fragment resumes, for
     * example after coming back from another app.
     */
    override fun hideLoading() {
        super.hideLoading()
        gDirector?.showContent()
    }

    override fun dismissDialog() {
        // Unlike dismiss, this does not throw when called after the state has been saved.
        dismissAllowingStateLoss()
    }

    override fun showLoading() {
        super.showLoading()
        gDirector?.showLoading()
    }

    /**
     * Forwards the presenter's result to the caller's callback, if one is set.
     */
    override fun onShareResult() {
        shareResult?.onShareResult()
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
    }

    override fun detachView() {
        presenter?.detachView()
    }

    // "-1" marks a share target that is not set
    private fun share(media: SHARE_MEDIA) {
        // The three blocks are independent, so params whose image, url and video are all not "-1"
        // start three shares for one tap. A null field also counts as set, since "-1" != null is
        // true. The id and sourceType overloads are used only when both of those differ from "-1".
        if ("-1" != shareParams?.imageUrl) {
            if ("-1" != shareParams?.id && "-1" != shareParams?.sourceType) {
                presenter?.shareImage(shareParams?.imageUrl, media, shareParams?.id, shareParams?.sourceType);
            } else {
                presenter?.shareImage(shareParams?.imageUrl, media);
            }
        }
        if ("-1" != shareParams?.url) {
            // A web share also needs content other than "-1"; with content "-1" the url is
            // skipped.
            if ("-1" != shareParams?.content) {
                if ("-1" != shareParams?.id && "-1" != shareParams?.sourceType) {
                    // In this branch a null thumbUrl is replaced by the fixed app icon URL.
                    presenter?.shareWeb(shareParams?.url, shareParams?.title,
                            shareParams?.content, shareParams?.thumbUrl ?: "https://static.example/ios/appicon_57.png", media, shareParams?.id, shareParams?.sourceType);
                } else {
                    presenter?.shareWeb(shareParams?.url, shareParams?.title,
                            shareParams?.content, shareParams?.thumbUrl, media);
                }

            }
        }
        if ("-1" != shareParams?.getvUrl()) {
            if ("-1" != shareParams?.content) {
                if ("-1" != shareParams?.id && "-1" != shareParams?.sourceType) {
                    // shareVideo takes the thumbnail before the content, the reverse of shareWeb's
                    // order.
                    presenter?.shareVideo(shareParams?.getvUrl(), shareParams?.title,
                            shareParams?.thumbUrl ?: "https://static.example/ios/appicon_57.png", shareParams?.content, media, shareParams?.id, shareParams?.sourceType);
                } else {
                    presenter?.shareVideo(shareParams?.getvUrl(), shareParams?.title,
                            shareParams?.thumbUrl ?: "https://static.example/ios/appicon_57.png", shareParams?.content, media);
                }
            }
        }
    }

    /**
     * Passing null removes the callback, and a later onShareResult then does nothing.
     */
    fun setShareResultCallback(shareResult: OnShareResult?) {
        this.shareResult = shareResult;
    }

    /**
     * Implemented by the caller, which the presenter notifies through onShareResult when a share
     * finishes.
     */
    interface OnShareResult {
        fun onShareResult()
    }

}
