/*
 * Shows the result for an AR object in a bottom sheet. The object is fetched by its "uid" argument
 * and its title, cover image, description and video entry are filled into the sheet. onCreateView
 * inflates the layout, onStart binds the views and configures the sheet, and onResume starts the
 * request. onPause cancels any request still in flight. The fields bound in onStart are the ones
 * the network callback writes into, so a response can only fill views that onStart has already
 * looked up.
 */
package com.mirovik.qihang.wenbo.ar.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.NetInterface
import com.mirovik.qihang.wenbo.net.ServiceFactory
import com.mirovik.qihang.wenbo.pojo.bo.VideoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The sheet opens half expanded at 60% of the app screen height and can be dragged up to within
 * 10% of the top.
 */
open class ARResultDialogFragment : BottomSheetDialogFragment() {

    private var bottomSheetDialog: BottomSheetDialog? = null

    private var behavior: BottomSheetBehavior<FrameLayout>? = null

    private var bottomSheet: FrameLayout? = null

    private var rootView: View? = null

    private var cover: ImageView? = null
    private var player: ImageView? = null
    private var title: TextView? = null
    private var content: TextView? = null
    /**
     * Set from the response; the cover click handler reads it, so clicks before a response arrives
     * do nothing.
     */
    private var videoBo: VideoBo? = null

    private var container: ConstraintLayout? = null
    private var scrollView: NestedScrollView? = null

    /**
     * Must be set before onCreateView to receive the visible=true call.
     */
    private var listener: OnVisibleChangedListener? = null

    /**
     * Holds the current request so that onPause can cancel it.
     */
    private var disposable: Disposable? = null

    protected var mService: NetInterface = ServiceFactory.getInstance().create(NetInterface::class.java)

    /**
     * Results are delivered on the main thread so that handleResult can touch views directly.
     */
    private fun queryData(uid: String) {
        mService.queryArObject(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JSONObject> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onNext(o: JSONObject) {
                        handleResult(o)
                    }

                    // The nested "data" → "ArRelic" object supplies every field. The "coverUrl"
                    // and "videoUrl" values are themselves JSON strings that get parsed again.
                    private fun handleResult(obj: JSONObject) {
                        val data = JsonUtils.getJSONObject(obj, "data", null)
                        val arRelic = JsonUtils.getJSONObject(data, "ArRelic", null)

                        title?.let {
                            it.text = JsonUtils.getString(arRelic, "title")
                        }
                        cover?.let {
                            val coverUrl = JsonUtils.getString(arRelic, "coverUrl", null)
                            val image = MediaDbo.getInstance().json2Image(coverUrl)
                            // The image is only loaded when the parsed cover has an "l" value;
                            // otherwise the view keeps whatever it showed before.
                            if (image?.l != null) {
                                GlideHelper.getRequestManager(requireActivity())
                                        .load(image.l)
                                        .centerCrop()
                                        .into(it)
                            }
                        }
                        val descriptionText = JsonUtils.getString(arRelic, "description", null)
                        content?.let {
                            it.text = descriptionText
                        }
                        val videoUrl = JsonUtils.getString(arRelic, "videoUrl", null)
                        // The "videoUrl" value is parsed as a JSON object into VideoBo, not used
                        // as a plain link.
                        videoBo = GsonUtils.getInstance().fromJson(videoUrl, VideoBo::class.java)
                        videoBo?.let {
                            // A non-empty url shows the player icon and returns early, so the GONE
                            // below runs only when videoBo is null or its url is null or empty.
                            if (it.url?.isNotEmpty() == true) {
                                player?.visibility = View.VISIBLE
                                return
                            }
                        }
                        player?.visibility = View.GONE
                    }

                    // On any failure the user is told to check the network and the whole sheet is
                    // closed.
                    override fun onError(e: Throwable) {
                        ToastUtils.showShort("数据加载错误，请检查网络")
                        bottomSheetDialog?.dismiss()
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //去掉背景
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        rootView = inflater.inflate(R.layout.fragment_dialog_ar_result, container, false)

        // Paired with the false call in onDestroyView, so the listener tracks whether the view
        // exists.
        listener?.onVisibleChanged(true)

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onVisibleChanged(false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen issues a fresh request. Without a "uid"
        // argument nothing is loaded.
        arguments?.getString("uid")?.let {
            queryData(it)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here means a response arriving after pause is dropped rather than written
        // into the views.
        disposable?.dispose()
        disposable = null
    }

    override fun onStart() {
        super.onStart()

        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, which
        // onCreateDialog leaves unchanged.
        bottomSheetDialog = dialog as BottomSheetDialog?
        bottomSheetDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        behavior = bottomSheetDialog?.behavior

        // 获取bottomsheet的实例
        bottomSheet = bottomSheetDialog?.delegate?.findViewById(R.id.design_bottom_sheet)
        // Views are looked up here rather than in onCreateView, so they are null until the first
        // onStart.
        container = rootView?.findViewById<ConstraintLayout>(R.id.container)
        title = rootView?.findViewById<TextView?>(R.id.txTitle)
        cover = rootView?.findViewById(R.id.ivCover)
        content = rootView?.findViewById(R.id.tvContent)
        player = rootView?.findViewById(R.id.ivPlayer)

        val params = container?.layoutParams as? FrameLayout.LayoutParams
        // For example, with a 2000px app screen height the content is 1800px tall.
        params?.height = (ScreenUtils.getAppScreenHeight() * 0.9f).toInt()
        container?.layoutParams = params

        // Turning off fit-to-contents is what lets the half-expanded ratio and expanded offset
        // below take effect.
        behavior?.isFitToContents = false
        behavior?.skipCollapsed = false
        bottomSheet?.setBackgroundColor(Color.TRANSPARENT)
        // With a 2000px app height the collapsed sheet shows 1200px.
        behavior?.peekHeight = (ScreenUtils.getAppScreenHeight() * 0.6f).toInt()
        // This uses the full screen height, not the app height, so with a 2000px screen the
        // expanded sheet stops 200px below the top.
        behavior?.expandedOffset = (ScreenUtils.getScreenHeight() * 0.1f).toInt()
        behavior?.halfExpandedRatio = 0.6f
        // The sheet starts half expanded, 0.6 of the parent height, which matches the peek height
        // above.
        behavior?.state = BottomSheetBehavior.STATE_HALF_EXPANDED

        scrollView?.post(object : Runnable {
            override fun run() {
                val paramv = scrollView?.layoutParams
                paramv?.height = (ScreenUtils.getAppScreenHeight() * 0.9f).toInt() - ConvertUtils.dp2px(57f)
                scrollView?.layoutParams = paramv
            }
        })


        // The listener is on the cover image, not the player icon. It passes the parsed cover URL
        // and video url to the router.
        cover?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                videoBo?.let {
                    AppRouter.getInstance().openPlayVideo(it.coverUrl, it.url)
                }
            }
        })
    }

    /**
     * Can be called at any time, but only changes after the call are reported.
     */
    fun setVisibleChangedListener(onVisibleChangedListener: OnVisibleChangedListener) {
        this.listener = onVisibleChangedListener
    }

    /**
     * It receives true when the sheet's view is created and false when it is destroyed.
     */
    interface OnVisibleChangedListener {
        fun onVisibleChanged(visible: Boolean)
    }
}
