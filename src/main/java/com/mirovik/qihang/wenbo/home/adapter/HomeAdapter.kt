/*
 * Click handlers for the home page's cards and entry buttons. Each card listener takes a
 * HomeAdapter and a bound item. On a tap it first records an analytics click through one of the
 * adapter's two tracking methods. It then asks the AppRouter singleton to open a detail page keyed
 * by the item's id. The three object listeners hold no state: one opens a shell screen hosting
 * GoodsTabFragment, and the other two post string-keyed events on EventBus with an integer
 * payload. The view and list references passed to card listeners are kept as public fields, but
 * onClick reads only bo and adapter.
 */
package com.mirovik.qihang.wenbo.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovik.core.annotations.EventBus
import com.mirovik.qihang.wenbo.crowdfunding.ui.GoodsTabFragment
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.MoneyTextView

/**
 * Holds only the two tracking methods. Every card listener receives an instance and calls exactly
 * one of them per click, before routing.
 */
class HomeAdapter {

    /**
     * 埋点：艺术家与艺术品卡片的点击
     */
    fun pileArtist() {
        // Called only by ArtistCardClickListener and ArtworkCardClickListener, so taps on artist
        // and artwork cards are counted under this artist click.
        Tracker.ClickTracker.trackArtistClick()
    }

    /**
     * 埋点：文创商品卡片的点击
     */
    fun pileCultural() {
        // Called by the special, hot and featured artist listeners and both goods listeners. The
        // artist ones open cultural element pages, so they are tracked here rather than through
        // pileArtist.
        Tracker.click.onGoodsClick()
    }


    /**
     * Besides bo and adapter, it keeps many view fields, a list and three MoneyTextView fields,
     * none of which onClick uses. Only bo's id decides where the tap leads.
     */
    class ArtistSpecialClickListener(
            private val bo: CmsArtistBo,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val moneyTextView1: MoneyTextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val moneyTextView2: MoneyTextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView,
            val moneyTextView3: MoneyTextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Tracked as a cultural click, not an artist click, even though bo is a CmsArtistBo.
            // This matches the cultural element page it opens.
            adapter.pileCultural()
            // bo is non-null in this class, so its id is converted to a string with no fallback.
            // This differs from the artwork and goods listeners.
            AppRouter.getInstance().openCulturalElementDetails(bo.id.toString())
        }
    }

    /**
     * Behaves exactly like ArtistSpecialClickListener: same tracking call, same route, same id
     * conversion. Only the class type differs.
     */
    class ArtistHotClickListener(
            private val bo: CmsArtistBo,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val moneyTextView1: MoneyTextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val moneyTextView2: MoneyTextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView,
            val moneyTextView3: MoneyTextView
    ) : View.OnClickListener{
        override fun onClick(v: View?) {
            adapter.pileCultural()
            AppRouter.getInstance().openCulturalElementDetails(bo.id.toString())
        }
    }

    /**
     * Unlike the special, hot and featured listeners, it takes no MoneyTextView parameters. It
     * routes to the artist detail page instead of a cultural element page.
     */
    class ArtistCardClickListener(
            private val bo: CmsArtistBo,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView
    ):View.OnClickListener{
        override fun onClick(v: View?) {
            // Artist cards use the artist tracking method, so they are counted apart from the
            // cultural and goods taps.
            adapter.pileArtist()
            // The artist id is passed as a string, the same form openCulturalElementDetails
            // receives.
            AppRouter.getInstance().openArtistDetail(bo.id.toString())
        }
    }


    class ArtistFeaturedClickListener(
            private val bo: CmsArtistBo,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val moneyTextView1: MoneyTextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val moneyTextView2: MoneyTextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView,
            val moneyTextView3: MoneyTextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.pileCultural()
            AppRouter.getInstance().openCulturalElementDetails(bo.id.toString())
        }
    }

    /**
     * Takes a nullable ContemporaryArtworkBo, so it can be built before an artwork is bound.
     * onClick must handle the null case.
     */
    class ArtworkCardClickListener(
            private val bo: ContemporaryArtworkBo?,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.pileArtist()
            // When bo or its id is null, the string "0" is sent. For example, a card created with
            // bo = null still opens the artwork detail route, with id "0".
            AppRouter.getInstance().openArtworkDetail(bo?.id ?: "0")
        }
    }

    /**
     * A single shared instance, safe to reuse across views because it keeps no fields and builds
     * everything inside onClick.
     */
    object ShellClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // A fresh ShellBo is built on each click. The tab screen opens with mode set to
            // "normal" and all other fields left at their defaults.
            val bo = ShellBo().apply {
                mode = "normal"
            }
            // The fragment is named by its fully qualified class name, and its arguments are
            // handed over as the JSON string produced by GsonUtils. Whatever opens the shell must
            // parse that JSON back into ShellBo.
            AppRouter.getInstance().openShell(GoodsTabFragment::class.java.name, GsonUtils.getInstance().toJson(bo))
        }
    }

    object BlogClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Subscribers match this event by the exact key string, so renaming it here without
            // changing the receiver breaks the switch silently. The payload 1 is delivered with
            // it.
            EventBus.post("event_switch_main2_blog", 1)
        }

    }

    object GoodsClassifyClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // Same mechanism as BlogClickListener, but with its own key and the payload 0.
            EventBus.post("event_switch_main2_goods_classify", 0)

        }

    }

    /**
     * bo is nullable, as in the artwork listener. Only its id is read, and every view field is
     * stored without use.
     */
    class GoodsListClickListener(
            private val bo: GoodsBo?,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val moneyTextView1: MoneyTextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val moneyTextView2: MoneyTextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView,
            val moneyTextView3: MoneyTextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.pileCultural()
            // The goods route takes a numeric id. A null bo or id falls back to the number 0, not
            // the string "0" used for artworks.
            AppRouter.getInstance().openGoodsDetails(bo?.id ?:0)
        }
    }

    /**
     * Identical to GoodsListClickListener in parameters, tracking call and route. It is kept as a
     * separate type so the card and list sections can attach their own listener.
     */
    class GoodsCardClickListener(
            private val bo: GoodsBo?,
            private val adapter: HomeAdapter,
            val relativeLayout1: RelativeLayout,
            val textView1: TextView,
            val textView2: TextView,
            val imageView1: ImageView,
            val relativeLayout2: RelativeLayout,
            val list: ArrayList<*>,
            val imageView2: ImageView,
            val textView3: TextView,
            val moneyTextView1: MoneyTextView,
            val relativeLayout3: RelativeLayout,
            val textView4: TextView,
            val textView5: TextView,
            val imageView3: ImageView,
            val relativeLayout4: RelativeLayout,
            val imageView4: ImageView,
            val textView6: TextView,
            val moneyTextView2: MoneyTextView,
            val relativeLayout5: RelativeLayout,
            val textView7: TextView,
            val textView8: TextView,
            val imageView5: ImageView,
            val relativeLayout6: RelativeLayout,
            val imageView6: ImageView,
            val textView9: TextView,
            val moneyTextView3: MoneyTextView
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            adapter.pileCultural()
            // Same fallback as the list listener: a null bo opens goods details with id 0.
            AppRouter.getInstance().openGoodsDetails(bo?.id ?:0)
        }
    }

}
