/*
 * Runs a profile screen as the view half of a contract with a presenter. The fragment builds the
 * presenter and wires each tappable row and icon to one presenter callback. It fills in nickname,
 * level, growth value, counters, badges and a message timeline when the presenter calls the
 * Mine4Contract.View methods. Data is requested whenever the page becomes visible, and a
 * logged-out state resets the screen to placeholders. A ChatSessionListener built around the
 * presenter is registered in initialize and unregistered in detachView. Most methods first ask
 * PatchProxy whether a redirected implementation handles the call, and return early if so.
 */
package com.mirovik.qihang.wenbo.mine.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.chat.message.ChatSessionListener
import com.mirovik.qihang.wenbo.mine.adapter.Mine4Adapter
import com.mirovik.qihang.wenbo.mine.contract.Mine4Contract
import com.mirovik.qihang.wenbo.mine.presenter.Mine4Presenter
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.BadgeHelper
import com.mirovik.qihang.wenbo.widget.dialog.common.alert.DialogBuilder
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import q.rorbin.badgeview.Badge

/**
 * All view lookups go through the nullable view property with safe calls, so an update made while
 * no view exists is skipped rather than throwing.
 */
class Mine4Fragment : LazyFragment(), Mine4Contract.View {

    /**
     * Created in initPresenter. Every use null-checks it first, so a call that arrives before
     * creation does nothing.
     */
    private var presenter: Mine4Contract.Presenter? = null

    private var tabName: String? = null

    /**
     * Starts with an empty ArrayList. setMessageList replaces its data or clears it, and cleanInfo
     * empties it.
     */
    private var adapter: Mine4Adapter? = null

    /**
     * Built in initialize from the presenter value held at that moment, and unregistered in
     * detachView.
     */
    private var socketHelper: ChatSessionListener? = null

    /**
     * 服务
     */
    private var serviceBadge: Badge? = null

    /**
     * 消息
     */
    private var messageBadge: Badge? = null

    /**
     * 订单
     */
    private var orderBadge: Badge? = null

    /**
     * Starts true and is cleared after the first non-empty message list, so only that first list
     * scrolls automatically; later lists leave the scroll position alone.
     */
    private var needsScroll = true

    override fun initPresenter() {
        // When changeQuickRedirect supplies a replacement for this method, the returned result has
        // isSupported set and the body here is skipped. The other methods open with the same
        // guard, each using its own method number.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10352, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The presenter is given the application context and this view when it is constructed, and
        // then attachView is called as a separate step.
        presenter = Mine4Presenter(getAppContext(), this)
        presenter!!.attachView(this)
    }

    /**
     * Each badge is anchored to an ImageView found in the current layout view, so this must run
     * after that view exists; if it does not, BadgeHelper receives null. The service badge comes
     * from createCountBadge, while the message and order badges come from createBadge.
     */
    private fun initBadge() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10354, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        serviceBadge = BadgeHelper.getInstance().createCountBadge(view?.findViewById<ImageView>(R.id.ivService))
        messageBadge = BadgeHelper.getInstance().createBadge(view?.findViewById<ImageView>(R.id.ivMessage))
        orderBadge = BadgeHelper.getInstance().createBadge(view?.findViewById<ImageView>(R.id.ivOrder))
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10353, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        initBadge()

        // The listener captures the presenter reference held now. If presenter is still null at
        // this point, the listener gets null, and a later assignment to the field does not reach
        // it.
        socketHelper = ChatSessionListener(presenter)
        socketHelper!!.register()

        // The vertical LinearLayoutManager is set before the adapter is attached.
        view?.findViewById<RecyclerView>(R.id.recycler)
                ?.setLayoutManager(LinearLayoutManager(getAppContext()))
        adapter = Mine4Adapter(R.layout.recycler_item_mine4_time_line, ArrayList())
        view?.findViewById<RecyclerView>(R.id.recycler)?.setAdapter(adapter)

        // The recycler background acts as the empty-state picture. It shows mine_pic_empty while
        // there are no messages, and setMessageList and cleanInfo swap it.
        view?.findViewById<ViewGroup>(R.id.recycler)?.setBackgroundResource(R.drawable.mine_pic_empty)
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10355, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Each row or icon forwards to exactly one presenter method and re-checks presenter for
        // null at click time. The nested PatchProxy guard lets a redirect take over a single
        // click.
        view?.findViewById<RelativeLayout>(R.id.rlTrack)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10373, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onTrackClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlShoppingCar)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10378, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onShoppingCartClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlFavorite)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10379, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onFavoriteClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlMessage)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10380, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onMessageClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlOrder)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10381, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onOrderClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlService)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10382, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onServiceClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlAddress)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10383, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onAddressClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlCrowFunding)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10384, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onCrowdFundingClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlCoupon)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10385, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onCouponClick()
                }
            }
        })

        view?.findViewById<ImageView>(R.id.ivSearch)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10374, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onSearchClick()
                }
            }
        })

        view?.findViewById<ImageView>(R.id.ivSetting)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10375, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onSettingClick()
                }
            }
        })

        view?.findViewById<RelativeLayout>(R.id.rlBlog)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10376, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onBlogClick()
                }
            }
        })

        view?.findViewById<TextView>(R.id.tvWealth)?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10377, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                if (presenter != null) {
                    presenter!!.onWealthClick()
                }
            }
        })

        // The avatar and the nickname share one handler, so tapping either one triggers
        // onUserHeadClick.
        setOnUserHeadClickListener(view?.findViewById<ImageView>(R.id.ivHead))
        setOnUserHeadClickListener(view?.findViewById<TextView>(R.id.tvNickName))
    }

    /**
     * Unlike the plain listeners above, this one subclasses LoginRequiredClickListener and does
     * its work in onLoggedInClick. A null view is ignored.
     */
    private fun setOnUserHeadClickListener(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 10356, arrayOf(View::class.java), Void.TYPE).isSupported) {
            return
        }
        if (view != null) {
            view.setOnClickListener(object : LoginRequiredClickListener() {
                public override fun onLoggedInClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 10386, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    if (presenter != null) {
                        presenter!!.onUserHeadClick()
                    }
                }
            })
        }
    }

    /**
     * On the first visibility, the four queries are fired without the logged-out check that later
     * visits perform.
     */
    override fun onFirstUserVisible() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10362, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (presenter != null) {
            presenter!!.queryECommerceUserInfo()
            presenter!!.queryStatisticsInfo()
            presenter!!.queryMessageList()
            presenter!!.queryRedPoint()
        }
    }

    /**
     * Repeats the same four queries each time the page becomes visible again.
     */
    public override fun onUserVisible() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10363, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (presenter != null) {
            presenter!!.queryECommerceUserInfo()
            presenter!!.queryStatisticsInfo()
            presenter!!.queryMessageList()
            presenter!!.queryRedPoint()
            // When the presenter reports the user as not logged in, the screen is reset to
            // placeholders through cleanInfo.
            if (presenter!!.isLoggedIn() == false) {
                cleanInfo()
            }
        }
    }

    override fun onUserInvisible() {
    }

    /**
     * Reverses what setUserInfo, setStatisticsInfo, setMessageList and the message and order badge
     * setters write. It restores the placeholder nickname, "LV 0", a growth value of 0, hidden
     * message and order badges, an empty timeline with the empty background, zero counters and the
     * default avatar. The service badge is not touched here.
     */
    public override fun cleanInfo() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10358, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        view?.findViewById<TextView>(R.id.tvNickName)?.setText("请登录")
        view?.findViewById<TextView>(R.id.tvLevel)?.setText("LV 0")
        view?.findViewById<TextView>(R.id.tvWealth)?.setText("成长值 0")
        if (messageBadge != null) {
            messageBadge!!.hide(false)
        }
        if (orderBadge != null) {
            orderBadge!!.hide(false)
        }

        // Empties the list returned by getData in place and then notifies the adapter. A null
        // adapter or a null list skips both steps.
        var list: MutableList<Message2Bo?>? = null
        if (adapter != null) {
            list = adapter!!.getData()
        }
        if (list != null) {
            list.clear()
            adapter?.notifyDataSetChanged()
        }

        view?.findViewById<ViewGroup>(R.id.recycler)?.setBackgroundResource(R.drawable.mine_pic_empty)

        view?.findViewById<TextView>(R.id.tvFavorites)?.setText("0")
        view?.findViewById<TextView>(R.id.tvBrand)?.setText("0")
        view?.findViewById<TextView>(R.id.tvViews)?.setText("0")

        // The default avatar is loaded through GlideHelper. If the view or ivHead is gone, the
        // elvis return ends the method, which skips nothing because this is the final step.
        GlideHelper.getRetriever(getAppContext())
                .loadDrawable(ContextCompat.getDrawable(getAppContext(), R.drawable.mine_pic_photo))
                .into(view?.findViewById<ImageView>(R.id.ivHead) ?: return)
    }

    /**
     * Badge rule shared with setOrderPointVisible and setMessagePointVisible. A count of 0 calls
     * hide(false); any other count, for example 5, goes to setBadgeNumber(5). Each setter does
     * nothing if its badge was never created.
     */
    public override fun setPoint02Visible(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 10366, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (count == 0) {
            if (serviceBadge != null) {
                serviceBadge!!.hide(false)
            }
        } else if (serviceBadge != null) {
            serviceBadge!!.setBadgeNumber(count)
        }
    }

    /**
     * Same rule as setPoint02Visible, applied to the order badge.
     */
    public override fun setOrderPointVisible(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 10367, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (count == 0) {
            if (orderBadge != null) {
                orderBadge!!.hide(false)
            }
        } else if (orderBadge != null) {
            orderBadge!!.setBadgeNumber(count)
        }
    }

    /**
     * Same rule again, applied to the message badge.
     */
    public override fun setMessagePointVisible(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 10368, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        if (count == 0) {
            if (messageBadge != null) {
                messageBadge!!.hide(false)
            }
        } else if (messageBadge != null) {
            messageBadge!!.setBadgeNumber(count)
        }
    }

    /**
     * super.onCreate runs first. tabName is then read from the "tab" argument that newInstance
     * stores, and stays null when the fragment has no arguments.
     */
    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 10351, arrayOf(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onCreate(bundle)
        tabName = if (getArguments() != null) getArguments()!!.getString("tab") else null
    }

    /**
     * The chat session listener, which was built with the presenter, is unregistered before the
     * presenter is detached. Each step is skipped if its object was never created.
     */
    public override fun detachView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 10361, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        if (socketHelper != null) {
            socketHelper!!.unregister()
        }

        if (presenter != null) {
            presenter!!.detachView()
        }
    }

    /**
     * A null userInfoBo still updates the header, leaving an empty nickname and a growth value of
     * 0.
     */
    public override fun setUserInfo(userInfoBo: UserInfoBo?) {
        if (PatchProxy.proxy(arrayOf(userInfoBo), this, changeQuickRedirect, false, 10357, arrayOf(UserInfoBo::class.java), Void.TYPE).isSupported) {
            return
        }
        if (view?.findViewById<ImageView>(R.id.ivHead) != null) {
            // userInfoBo?.picUrls goes through MediaDbo.json2Image. A null user or a null picUrls
            // is passed on as an empty string rather than null.
            val imageBo = MediaDbo.getInstance().json2Image(userInfoBo?.picUrls ?: "")
            // Loads imageBo?.m with the avatar placeholder, base options and a circle crop. If
            // ivHead disappears between the check above and this lookup, the elvis return leaves
            // the whole method and skips the text updates below.
            GlideHelper.getRetriever(getAppContext())
                    .loadString(imageBo?.m ?: "")
                    .placeholder(ImageOptions.avatarDrawable(getAppContext()))
                    .apply(ImageOptions.baseOptions())
                    .circleCrop()
                    .into(view?.findViewById<ImageView>(R.id.ivHead) ?: return)
        }

        view?.findViewById<TextView>(R.id.tvNickName)
                ?.setText(userInfoBo?.nickName ?: "")
        // The level label is always set to "LV 1" here, regardless of userInfoBo; cleanInfo writes
        // "LV 0".
        view?.findViewById<TextView>(R.id.tvLevel)?.setText("LV 1")
        // The growth value is appended to the label prefix. For example, a point of 120 ends the
        // label with 120, and a null user gives 0.
        view?.findViewById<TextView>(R.id.tvWealth)?.setText("成长值 " + (if (userInfoBo != null) userInfoBo.point else 0))
    }

    public override fun getLayoutID(): Int {
        return R.layout.fragment_mine4
    }

    /**
     * Only three of the five arguments are displayed. The cart count goes to tvFavorites with a
     * cap, collectingNum goes to tvBrand, and browseNum goes to tvViews; the last two are not
     * capped.
     */
    public override fun setStatisticsInfo(collectingNum: Int, followBrandNum: Int, browseNum: Int, shoppingCartNum: Int, hasNewMessage: Int) {
        if (PatchProxy.proxy(arrayOf(collectingNum, followBrandNum, browseNum, shoppingCartNum, hasNewMessage), this, changeQuickRedirect, false, 10359, arrayOf(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        // The cap works like this: 150 gives "99+", 100 gives "99+", 99 gives "99", and 0 gives
        // "0".
        val text = if (shoppingCartNum > 99) "99+" else "" + shoppingCartNum
        view?.findViewById<TextView>(R.id.tvFavorites)?.setText(text)
        view?.findViewById<TextView>(R.id.tvBrand)?.setText("" + collectingNum)
        view?.findViewById<TextView>(R.id.tvViews)?.setText("" + browseNum)
    }

    /**
     * Builds a non-cancelable alert from the application context, with an empty title, the given
     * message and the confirm text set. It is shown immediately.
     */
    public override fun showNotInServer(message: String?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 10364, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        DialogBuilder.AlertDialogBuilder()
                .setContext(getAppContext())
                .setTitle("")
                .setMessage(message)
                .setConfirmText("知道了")
                .setCancelable(false)
                .build()
                .show()
    }

    /**
     * A non-empty list replaces the adapter data and switches to the filled background. A null or
     * empty list clears the existing rows and restores the empty background.
     */
    public override fun setMessageList(list: List<Message2Bo>?) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 10360, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        if ((if (list != null) list.size else 0) > 0) {
            if (adapter != null) {
                adapter!!.setNewData(list)
            }
            if (needsScroll) {
                // Scrolls to the last index, which is size minus one; a 5-item list scrolls to
                // position 4. The scroll happens only for the first non-empty list.
                view?.findViewById<RecyclerView>(R.id.recycler)?.smoothScrollToPosition((if (list != null) list.size else 1) - 1)
                needsScroll = false
            }
            view?.findViewById<ViewGroup>(R.id.recycler)?.setBackgroundResource(R.drawable.mine_pic_x)
        } else {
            // data is the same getData() accessor used in cleanInfo. The list is cleared in place
            // and the adapter is then notified so the rows disappear.
            if (adapter != null && adapter!!.data != null) {
                adapter!!.data!!.clear()
                adapter!!.notifyDataSetChanged()
            }
            view?.findViewById<ViewGroup>(R.id.recycler)?.setBackgroundResource(R.drawable.mine_pic_empty)
        }
    }

    /**
     * Updates only the cart counter in tvFavorites, using the same 99+ cap as setStatisticsInfo;
     * for example, 100 gives "99+".
     */
    public override fun setShoppingCartNum(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 10365, arrayOf(Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        val text = if (count > 99) "99+" else "" + count
        view?.findViewById<TextView>(R.id.tvFavorites)?.setText(text)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Stores str under the "tab" key that onCreate reads back. If the redirect reports the
         * call as supported, its result is returned instead and no bundle is built.
         */
        fun newInstance(str: String): Mine4Fragment {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(str), this, changeQuickRedirect, false, 10372, arrayOf<Class<*>>(String::class.java), Mine4Fragment::class.java)
            if (result.isSupported) {
                return result.result as Mine4Fragment
            }
            val bundle = Bundle()
            bundle.putString("tab", str)
            val mine4Fragment = Mine4Fragment()
            mine4Fragment.arguments = bundle
            return mine4Fragment
        }
    }
}
