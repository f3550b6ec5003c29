/*
 * Binds a favorites list that mixes single goods rows (type 1001) and goods subject rows (type
 * 1012), with convert reading each node's type and bean and routing to the goods or subject
 * binder. Both binders load the cover through Glide and fill the text views. They stretch the row
 * content to screen width and record the row's SlideLayout by adapter position in a shared sparse
 * array. A touch on any row's content first closes every open slide row through that array and
 * swallows the gesture if one was open; otherwise a tap reports the item through a click listener
 * with a one-second debounce. The action view in a slide row closes it and reports a favorite
 * cancel; subject rows get this only when the profile set by setUserInfo belongs to the logged-in
 * user.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.GoodsBo
import com.mirovik.qihang.wenbo.pojo.bo.GoodsClassifyBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import java.lang.ref.WeakReference

/**
 * Description: 收藏-我的-商品专题与单品
 */
class FavoriteGoodsAdapter<T : NodeBo<String?, Any?>>
/**
 * 构造函数
 *
 */
(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Read when a click happens rather than at bind time, so listeners set after rows are bound
     * still receive events; while null, a click still runs its debounce or close step but reports
     * nothing.
     */
    private var onGoodsClickListener: OnGoodsClickListener? = null
    private var onSubjectClickListener: OnSubjectClickListener? = null
    private var onGoodsFavoriteCancelListener: OnGoodsFavoriteCancelListener? = null
    private var onSubjectFavoriteCancelListener: OnSubjectFavoriteCancelListener? = null
    /**
     * Profile whose favorites are shown; compared in setSliding with the logged-in user to decide
     * whether subject rows get a cancel action.
     */
    private var userInfo: UserInfoBo? = null

    /**
     * Maps adapter position to the SlideLayout last bound there and is shared by both row types; a
     * rebind at a position replaces its entry, and weak references let recycled rows be collected,
     * after which get() on their entries returns null.
     */
    private var scrollArray = SparseArray<WeakReference<SlideLayout>>()

    init {
        // 1001: 商品, 1012: 商品专题
        addItemType(1001, R.layout.recycler_item_favorite_goods)
        addItemType(1012, R.layout.recycler_item_favorite_subject)
    }

    /**
     * 列表项转换
     *
     * @param helper 视图保存类
     * @param item   数据项
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        // The node's bean holds the row's payload and the item type picks the binder; a type other
        // than 1001 or 1012 leaves the row unbound.
        val data: Any? = item.bean
        val type: Int = item.getItemType()
        when (type) {
            1001 ->
                convertGoods(helper, data, item)

            1012 ->
                convertGoodsClassify(helper, data, item)
        }
    }

    private fun convertGoodsClassify(
        helper: BaseViewHolder, data: Any?, item: NodeBo<String?, Any?>
    ) {
        // Binding happens only when the bean really is a GoodsClassifyBo; otherwise nothing in the
        // row is touched.
        if (data is GoodsClassifyBo) {
            setSubjectInfo(helper, data, item)
            setSliding(helper, data, item)
        }
    }

    /**
     * 绑定商品专题数据到规定的视图中
     *
     * @param helper     数据holder
     * @param goodsbo    商品专题实体类
     * @param nodebo     树节点类
     */
    private fun setSubjectInfo(
        helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>
    ) {
        val iv_header: ImageView? = helper.getView(R.id.ivHeader)
        if (iv_header != null) {
            // coverUrl holds JSON that json2Image parses and its m field is loaded; a null cover
            // is parsed as an empty string, and a null parse result passes null to loadString.
            val image = MediaDbo.getInstance().json2Image(goodsbo.coverUrl ?: "")
            GlideHelper
                .getRetriever(mContext)
                .loadString(image?.m)
                .apply(ImageOptions.baseOptions())
                .into(iv_header)
        }
        // Missing title, subtitle or publish time show as empty text rather than failing.
        helper.setText(R.id.tvTitle, goodsbo.title ?: "")
        helper.setText(R.id.tvSummary, goodsbo.subtitle ?: "")
        helper.setText(R.id.tvPublishTime, goodsbo.publishTime ?: "")
    }

    /**
     * 绑定商品数据到规定的视图中
     *
     * @param helper     数据holder
     * @param obj        数据项
     * @param nodebo     树节点类
     */
    private fun convertGoods(
        helper: BaseViewHolder, obj: Any?, nodebo: NodeBo<String?, Any?>
    ) {
        if (obj is GoodsBo) {
            val slide_layout: SlideLayout? = helper.getView(R.id.slide_layout)
            val layoutGoodsView = helper.getView<RelativeLayout>(R.id.layoutGoodsView)
            val goodsView: TextView? = helper.getView(R.id.tvGoodsView)
            val image: ImageView? = helper.getView(R.id.ivHeader)
            if (image != null) {
                val imageBo = MediaDbo
                    .getInstance()
                    .json2Image(obj.coverUrl ?: "")
                // Unlike the subject binder, a null parse result falls back to an empty URL here.
                val imageUrl: String = imageBo?.m ?: ""
                GlideHelper
                    .getRetriever(mContext)
                    .loadString(imageUrl)
                    .apply(ImageOptions.baseOptions())
                    .into(image)
            }
            helper.setText(
                R.id.tvGoods, obj.productName.toString().plus("")
            )
            helper.setText(R.id.tvPrice, obj.price.toString().plus(""))
            if (slide_layout != null) {
                // Registered so closeAll can reach this row later; adapterPosition is read at bind
                // time, so the key is the row's position at that moment.
                scrollArray.put(helper.adapterPosition, WeakReference(slide_layout))
            }
            // The cast requires a layoutGoodsView whose params are MarginLayoutParams; a missing
            // view or another params type throws here.
            val layoutParams: ViewGroup.MarginLayoutParams =
                layoutGoodsView?.layoutParams as ViewGroup.MarginLayoutParams
            // Fixes the content width to the screen width minus its own side margins, e.g. 1080 -
            // 24 - 24 = 1032 px, so its width no longer depends on how the parent measures it.
            layoutParams.width =
                ScreenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
            layoutGoodsView.layoutParams = layoutParams
            layoutGoodsView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Turning clickable off until the posted runnable restores it 1000 ms later
                    // drops repeat taps, so a quick double tap reports the goods only once.
                    layoutGoodsView.isClickable = false
                    layoutGoodsView.postDelayed(object : Runnable {
                        override fun run() {
                            layoutGoodsView.isClickable = true
                        }
                    }, 1000)
                    onGoodsClickListener?.onGoodsClick(helper, obj, nodebo)
                }
            })
            // On ACTION_DOWN, returning true when closeAll closed a row consumes the whole
            // gesture, so the tap that dismisses an open row never reaches the click listener;
            // while this row is itself open, moves are consumed too, and returning false hands the
            // event on to normal click handling.
            val onTouchListener: View.OnTouchListener = object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        //关闭所有已展开的Item，有展开的Item时返回true消费事件
                        return closeAll()
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        if (slide_layout?.isOpened == true) return true
                    }
                    return false
                }
            }
            helper.getView<View>(R.id.layoutGoodsView)
                ?.setOnTouchListener(onTouchListener)
            slide_layout
                ?.setOnScrollChangeListener(EmptyScrollListener)
            // Closes this row's slide before notifying, so the action view is hidden whatever the
            // listener then does with the item.
            goodsView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    slide_layout?.close()
                    onGoodsFavoriteCancelListener?.onGoodsFavoriteCancel(helper, obj, nodebo)
                }
            })
        }
    }

    /**
     * Closes every registered row that is still reachable and open, skipping collected ones.
     * Example: entries at positions 0, 3 and 5, with 3 open and 5 collected, closes row 3 and
     * returns true; with none open it returns false and the touch passes through.
     */
    private fun closeAll(): Boolean {
        val sizearray: Int = scrollArray.size()
        var has_open_layout: Boolean = false
        for (i in 0 until sizearray) {
            val key: Int = scrollArray.keyAt(i)
            val valuearray: SlideLayout? = scrollArray[key].get()
            if (valuearray != null) {
                if (valuearray.isOpened) {
                    valuearray.close()
                    has_open_layout = true
                }
            }
        }
        return has_open_layout
    }

    /**
     * 设置滑动
     *
     * @param helper      数据holder
     * @param goodsbo     数据项
     * @param nodebo      树节点类
     */
    private fun setSliding(
        helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>
    ) {
        val slide_layout: SlideLayout? = helper.getView(R.id.slide_layout)
        val layoutGoodsView = helper.getView<RelativeLayout>(R.id.layoutGoodsView)
        val goodsView: TextView? = helper.getView(R.id.tvGoodsView)
        // Uses the same registration, width, debounce and touch rules as the goods binder; only
        // the click target and the owner check below differ.
        if (slide_layout != null) {
            scrollArray.put(helper.adapterPosition, WeakReference(slide_layout))
        }
        val layoutParam: ViewGroup.MarginLayoutParams =
            layoutGoodsView?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParam.width =
            ScreenUtils.getScreenWidth() - layoutParam.leftMargin - layoutParam.rightMargin
        layoutGoodsView.layoutParams = layoutParam
        layoutGoodsView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                layoutGoodsView.isClickable = false
                layoutGoodsView.postDelayed(object : Runnable {
                    override fun run() {
                        layoutGoodsView.isClickable = true
                    }
                }, 1000)
                onSubjectClickListener?.onSubjectClick(
                    helper, goodsbo, nodebo
                )
            }
        })
        val onTouchListener: View.OnTouchListener =
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        return closeAll() //关闭所有已展开的Item，有展开的Item时返回true消费事件
                    } else if (event.action == MotionEvent.ACTION_MOVE) {
                        if (slide_layout?.isOpened == true) return true
                    }
                    return false
                }
            }
        helper.getView<View>(R.id.layoutGoodsView)?.setOnTouchListener(onTouchListener)
        // Installs the no-op listener, so scroll changes of the slide layout trigger nothing here.
        slide_layout?.setOnScrollChangeListener(
            EmptyScrollChangeListener
        )
        // 仅当前登录用户本人的收藏可以取消收藏
        if (userInfo != null &&
            userInfo?.getUserId() == UserManager.getInstance().getUserInfo()?.getUserId()?.toInt()
        ) {
            // Reached only when a profile was set through setUserInfo and its id equals the
            // logged-in user's id converted with toInt(); otherwise this bind wires no cancel
            // action.
            goodsView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    slide_layout?.close()
                    onSubjectFavoriteCancelListener?.onSubjectFavoriteCancel(helper, goodsbo, nodebo)
                }
            })
        }
    }

    /**
     * 设置商品事件监听器
     */
    fun setOnGoodsClickListener(l: OnGoodsClickListener?) {
        onGoodsClickListener = l
    }

    /**
     * 设置商品取消收藏监听器
     */
    fun setOnGoodsFavoriteCancelListener(l: OnGoodsFavoriteCancelListener?) {
        onGoodsFavoriteCancelListener = l
    }

    /**
     * 设置专题事件监听器
     */
    fun setOnSubjectClickListener(l: OnSubjectClickListener?) {
        onSubjectClickListener = l
    }

    fun setOnSubjectFavoriteCancelListener(
        l: OnSubjectFavoriteCancelListener?
    ) {
        onSubjectFavoriteCancelListener = l
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(userInfo: UserInfoBo?) {
        // Read only while binding subject rows, so rows already on screen keep their cancel wiring
        // until they are rebound.
        this.userInfo = userInfo
    }

    /**
     * 商品事件监听器
     */
    interface OnGoodsClickListener {
        /**
         * 商品事件监听
         *
         * @param helper             数据holder
         * @param goods              商品详情类
         * @param nodebo             树节点实体类
         */
        fun onGoodsClick(helper: BaseViewHolder, goods: GoodsBo?, nodebo: NodeBo<String?, Any?>)
    }

    /**
     * 商品事件监听器
     */
    interface OnGoodsFavoriteCancelListener {
        /**
         * 商品事件监听
         *
         * @param helper             数据holder
         * @param goods              商品详情类
         * @param nodebo             树节点实体类
         */
        fun onGoodsFavoriteCancel(
            helper: BaseViewHolder, goods: GoodsBo?, nodebo: NodeBo<String?, Any?>
        )
    }

    /**
     * 专题事件监听器
     */
    interface OnSubjectClickListener {
        /**
         * 专题事件监听
         *
         * @param helper             数据holder
         * @param goodsbo            专题类
         * @param nodebo             树节点实体类
         */
        fun onSubjectClick(
            helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>
        )
    }

    /**
     * 专题事件监听器
     */
    interface OnSubjectFavoriteCancelListener {
        /**
         * 专题事件监听
         *
         * @param helper             数据holder
         * @param goodsbo            专题类
         * @param nodebo             树节点实体类
         */
        fun onSubjectFavoriteCancel(
            helper: BaseViewHolder, goodsbo: GoodsClassifyBo, nodebo: NodeBo<String?, Any?>
        )
    }
}
