/*
 * Shows a dialog of share targets and sends each tap to a SocialSharePresenter, which reports back
 * through this view's methods. A status layout manager built over rlRoot lays loading and
 * no-signal states over the dialog, and showLoading and hideLoading switch it after the base class
 * has run. The presenter signals a finished share through onShareResult, which passes it on to the
 * OnShareResult callback set by setShareResultCallback. If no callback is set, that signal is
 * dropped. Presenter and overlay calls use ?., so before initPresenter or initGDirector has run
 * they do nothing.
 */
package com.mirovik.qihang.wenbo.global.ui.fragment

import android.os.Bundle
import android.view.View
import com.mirovik.qihang.gdirector.StatusLayoutManager as GDirector
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.global.contract.SocialShareDialogContract
import com.mirovik.qihang.wenbo.search.presenter.SocialSharePresenter
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.fragment_social_share_dialog.*

/**
 * Dialog offering the social platforms to share to.
 */
class SocialShareDialogFragment : BaseAppCompatDialogFragment(), SocialShareDialogContract.View {

    private var mPresenter: SocialShareDialogContract.Presenter? = null
    private var mTab: String? = null
    // Null until initGDirector builds it, so loading calls made before then reach only the base
    // class.
    private var mGDirector: GDirector? = null
    // Set only through setShareResultCallback, not from the argument bundle.
    private var mShareResult: OnShareResult? = null

    override fun getLayoutID(): Int {
        return R.layout.fragment_social_share_dialog
    }

    override fun initGDirector() {
        // Loading and no-signal states are laid over the root layout
        mGDirector = GDirector.Builder(rlRoot)
                .setLoadingLayoutId(R.layout.layout_webview_loading)
                .setErrorLayoutId(R.layout.layout_no_signal)
                .setLoadingText("\u6b63\u5728\u52a0\u8f7d...")
                .build()
    }

    override fun initPresenter() {
        mPresenter = SocialSharePresenter(appContext, this)
        mPresenter!!.attachView(this)
    }

    override fun initialize() {
        mPresenter?.init(arguments)
    }

    override fun setEventAfterInit() {
        // The four platform rows make the same shareVia call, each with its own SHARE_MEDIA value;
        // rlWxFriend maps to WEIXIN_CIRCLE.
        rlQQ?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter?.shareVia(SHARE_MEDIA.QQ)
            }
        })
        rlWX?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter?.shareVia(SHARE_MEDIA.WEIXIN)
            }
        })
        rlWxFriend?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter?.shareVia(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
        })
        rlSina?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter?.shareVia(SHARE_MEDIA.SINA)
            }
        })
        // This row uses LoginRequiredClickListener, so its action sits in onLoggedInClick and goes
        // to a separate presenter method.
        rlBlogGarden?.setOnClickListener(object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mPresenter?.shareToBlogGarden()
            }
        })
        // Tapping the root layout only closes the dialog.
        rlRoot?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissDialog()
            }
        })
    }


    override fun hideLoading() {
        // The base class runs first, then the overlay switches back to the content view.
        super.hideLoading()
        mGDirector?.showContent()
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun showLoading() {
        super.showLoading()
        mGDirector?.showLoading()
    }

    override fun onShareResult() {
        // Does nothing if no callback has been set.
        mShareResult?.onShareResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTab = arguments?.getString("tab")
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    fun setShareResultCallback(shareResult: OnShareResult?) {
        mShareResult = shareResult
    }

    companion object {

        fun newInstance(tab: String): SocialShareDialogFragment {
            val bundle = Bundle()
            // The tab value is stored under the "share_model" key.
            bundle.putString("share_model", tab)
            val dialog = SocialShareDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }

    // A single callback that is told when the presenter reports that a share has finished.
    interface OnShareResult {
        fun onShareResult()
    }
}
