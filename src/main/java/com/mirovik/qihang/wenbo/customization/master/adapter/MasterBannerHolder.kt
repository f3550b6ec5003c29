/*
 * Builds and fills one page of a banner carousel for a MasterBo. createView sizes the host banner
 * to the screen width at a 360:304 ratio and inflates the page layout inside a transparent
 * RelativeLayout. UpdateUI then parses the cover JSON, loads the image and title, and wires the
 * click handlers. Three handlers navigate straight away, while the bottom text first fetches
 * master info, copies the artist fields into the MasterBo and then opens chat. createView must run
 * before UpdateUI, because updateUI finds its views through mView, which is null until then.
 */
package com.mirovik.qihang.wenbo.customization.master.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.mirovik.qihang.gbanner.holder.Holder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.jsbridge.JsCallData
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.network.config.AppConfigManager
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.MasterBo
import com.mirovik.qihang.wenbo.pojo.no.BaseNo
import com.mirovik.qihang.wenbo.pojo.no.MasterInfoNo
import com.mirovik.qihang.wenbo.util.MediaLoader
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import io.reactivex.disposables.Disposable

class MasterBannerHolder(bannerView: View?) : Holder<MasterBo> {

    private var mPosition = 0
    private var mRelativeLayout: RelativeLayout? = null
    private var mView: View? = null
    private val mTypeFace = TypefaceUtils.getInstance().typeface
    /**
     * Holds the subscription of the latest info request so that it can be disposed before another
     * request starts.
     */
    private var mDisposable: Disposable? = null
    var width:Int=0
    var height:Int=0
    private var mBannerView:View? = null
        init {
            width = ScreenUtils.getScreenWidth()
            // The banner keeps a 360:304 width to height ratio
            height = width * 304 / 360
            mBannerView=bannerView
        }
    override fun onResumeUI(context: Context?, position: Int, bo: MasterBo?) {

    }

    override fun onPauseUI(context: Context?, position: Int, bo: MasterBo?) {
    }

    private fun updateUI(context: Context, position: Int, master: MasterBo?) {
        mPosition = position
        var imageBo: ImageBo? = null
        try {
            // The cover URL field holds JSON for an ImageBo. A parse exception is printed and
            // swallowed, which leaves imageBo null.
            imageBo = GsonUtils.getInstance().fromJson(master?.getCoverUrl(), ImageBo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a parsed cover the page keeps its previous title, image and listeners.
        imageBo ?: return
        val ivCover: ImageView? = mView?.findViewById(R.id.ivCover)
        val tvTop: TextView? = mView?.findViewById(R.id.tvTop)
        val tvMid: TextView? = mView?.findViewById(R.id.tvMid)
        val tvBtm: TextView? = mView?.findViewById(R.id.tvBtm)
        val tvTitle: TextView? = mView?.findViewById(R.id.tvTitle)
        tvTitle?.typeface=mTypeFace
        tvTitle?.text=master?.title ?: ""


        ivCover?.let {
            // Loads the m variant of the cover with rounded placeholder options.
            GlideHelper.getRetriever(context).loadString(imageBo.m ?: "").apply(ImageOptions.roundedPlaceholderOptions()).into(it)
        }
        tvTop?.setOnClickListener(RedirectClickListener(master))
        tvMid?.setOnClickListener(ArtistClickListener(master))
        tvBtm?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Sets brandId on the shared MasterBo before the request, so the chat screen
                // receives it.
                master?.brandId = AppConfigManager.getInstance().serviceId
                // Disables the view to block repeated taps, and both callbacks enable it again.
                view?.isEnabled=false
                loadMasterInfo(master?.id?:"",master,view)
            }
        })
        ivCover?.setOnClickListener(CoverClickListener(master))

    }

    private fun loadMasterInfo(id: String, master: MasterBo?,view: View?) {
        // Disposing the previous subscription means an earlier reply cannot also open chat.
        mDisposable?.dispose()
        var mediaLoader=MediaLoader.Builder().build()
        mediaLoader?.queryMasterInfo(id,object :NetCallback<MasterInfoNo>(){
            override fun onSubscribe(d: Disposable) {
                mDisposable=d
            }

            override fun onSuccess(no: MasterInfoNo?) {
                 handleSuccess(no)
            }

            override fun onFail(no: MasterInfoNo?) {
                handleFail(no)
            }

            fun handleFail(no: MasterInfoNo?) {
                view?.isEnabled=true
            }

            // Copies the artist content and title into the master, with blank text when they are
            // missing, then opens chat with that same object.
            fun handleSuccess(no: MasterInfoNo?) {
                view?.isEnabled=true
                master?.content=no?.data?.artist?.content ?:""
                master?.artistTitle=no?.data?.artist?.artistTitle ?:""
                AppRouter.getInstance().openChat(master)
            }
        })
    }

    override fun createView(context: Context): View? {
        // Resizes the banner passed to the constructor, not this page. If that banner has no
        // layout params, its size is left as it was.
        val layoutParams: ViewGroup.LayoutParams? = mBannerView?.layoutParams
        layoutParams?.width=width
        layoutParams?.height=height
        mBannerView?.layoutParams=layoutParams
        mRelativeLayout = RelativeLayout(context)
        mRelativeLayout?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        // Inflating with a null parent means the layout's root params are not applied, so the
        // RelativeLayout wrapper supplies MATCH_PARENT sizing.
        mView = LayoutInflater.from(context).inflate(R.layout.viewpager_item_master, null, false)
        mRelativeLayout?.run {
            setBackgroundColor(context.resources.getColor(R.color.c_00000000))
            addView(mView)
        }
        return mRelativeLayout
    }

    override fun UpdateUI(context: Context?, position: Int, bo: MasterBo?) {
        // A null context skips the update entirely.
        context ?: return
        updateUI(context, position, bo)
    }

    class RedirectClickListener(private val master: MasterBo?) : View.OnClickListener {
        override fun onClick(view: View?) {
            AppRouter.getInstance().openCommonWebView(JsCallData(master?.redirectUrl ?: ""))

        }
    }

    class ArtistClickListener(private val master: MasterBo?) : View.OnClickListener {
        override fun onClick(view: View?) {
            Tracker.ClickTracker.trackArtistClick()
            // A null artistId falls back to 0.
            AppRouter.getInstance().openPersonalBlog(master?.artistId?.toInt() ?: 0)
        }
    }

    /**
     * Behaves the same as ArtistClickListener, including the artist tracking call.
     */
    class CoverClickListener(private val master: MasterBo?) : View.OnClickListener {
        override fun onClick(view: View?) {
            Tracker.ClickTracker.trackArtistClick()
            AppRouter.getInstance().openPersonalBlog(master?.artistId?.toInt() ?: 0)
        }
    }
}
