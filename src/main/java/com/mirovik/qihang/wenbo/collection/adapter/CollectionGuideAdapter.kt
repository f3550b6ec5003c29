/*
 * Binds a multi-type list for a collection guide: convert reads each item's itemType and fills a
 * category grid (9001), a paged source grid (9002) or a title (9003), while 9004 rows only get the
 * layout registered in init. Category and source beans are raw lists whose BannerBo elements
 * become cells of a flow layout, through a BaseAdapter built anew on each bind. Source cells are
 * cut into pages of six by createTagListGroup, and the mIndex field holds the page shown, which
 * the change button advances. Tapping a cover packs the banner into a ShellBo JSON and opens
 * CollectionSearchPage through AppRouter.
 */
package com.mirovik.qihang.wenbo.collection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.BaseAdapter
import com.lfflowlayout.lib.LFFlowLayout
import com.mirovik.qihang.gverticaltextview.lib.GVerticalTextView
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.collection.ui.fragment.CollectionSearchPage
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.BannerBo
import com.mirovik.qihang.wenbo.pojo.bo.CollectionBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.bo.ShellBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.widget.CollectionGuideLayout
import com.mirovik.qihang.wenbo.widget.CollectionGuideSourceLayout
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

class CollectionGuideAdapter<T : NodeBo<String, Any>> constructor(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

  /**
   * Binds a 9001 row. The bean must be an ArrayList or nothing is bound, and every BannerBo in it
   * becomes one cell, in list order, with no paging.
   */
  private fun convertCategory(helper: BaseViewHolder?, item: T) {
    val bo = item.bean
    val list = bo as? ArrayList<*> ?: return
    val flowLayout = helper?.getView<CollectionGuideLayout>(R.id.recommendLayout)

    // Elements that are not BannerBo are dropped here, so they never reach the flow adapter.
    val banners = list.filterIsInstanceTo(ArrayList<BannerBo>())

    val adapter = object : BaseAdapter<BannerBo>(banners) {

      override fun getView(lfFlowLayout: LFFlowLayout, view: View, bannerBo: BannerBo, position: Int): View {
        val ivCover = view.findViewById<ImageView>(R.id.ivCover)
        val tvTitle = view.findViewById<GVerticalTextView>(com.lfflowlayout.lib.R.id.tvItem)
        val rlRoot: RelativeLayout = view.findViewById(R.id.rlRoot)

        // 0: 图片，1: 视频
        val url = when (bannerBo.mediaType) {
          // For images, picUrl holds JSON that is parsed into an ImageBo, and its m field is
          // loaded. Unknown media types, and an image with no picUrl, load an empty url.
          0 -> {
            val img: ImageBo? = MediaDbo.getInstance().json2Image(bannerBo.picUrl ?: "")
            img?.m ?: ""
          }
          1 -> {
            bannerBo.videoCoverUrl ?: ""
          }
          else -> {
            ""
          }
        }
        loadImage(ivCover, url)

        tvTitle?.text = bannerBo.title ?: ""

        // The payload carries only the banner's redirectItemId, wrapped as JSON inside
        // ShellBo.data, with the title as the tab and the material search key as the mode.
        ivCover?.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            var searchType = "collection_search_material_key"
            var collectionBo = CollectionBo()
            collectionBo.redirectItemId = bannerBo.redirectItemId
            var data = JsonUtils3.GsonUtils.instance.toJson2(collectionBo) ?: ""
            var shellBo = ShellBo()
            shellBo.tab = bannerBo.title ?: ""
            shellBo.data = data
            shellBo.mode = searchType
            var json = JsonUtils3.GsonUtils.instance.toJson2(shellBo)
            AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, json)
          }
        })
        return rlRoot
      }

    }

    // The adapter is handed over in a runnable posted to the view, and each bind replaces whatever
    // adapter the layout held before.
    flowLayout?.post(object : Runnable {
      override fun run() {
        flowLayout.setAdapter(adapter)
      }
    })
    flowLayout?.isClickable = false
  }

  /**
   * Page of the source grid currently shown, starting at 1. It is one field for the whole adapter,
   * so every 9002 row shares it, and a rebind shows the page last chosen rather than page 1.
   */
  private var mIndex = 1

  private fun convertSource(helper: BaseViewHolder?, item: T) {
    val bo = item.bean
    val banners = bo as? ArrayList<*> ?: return
    val flowLayout = helper?.getView<CollectionGuideSourceLayout>(R.id.recommendLayout)

    val tvChange = helper?.getView<TextView>(R.id.tvChange)

    val rlIconMask = helper?.getView<RelativeLayout>(R.id.rlRoot)


    // Computed before the emptiness check; getTagListByPage gives null for a page that is not in
    // the map.
    val pbos = getTagListByPage(banners, mIndex)
    val adapter = createTagAdapter(pbos)
    // This check returns before the click listener is set, so when the listener runs the list is
    // non-empty and createTagListGroup yields at least page 1, which keeps group.size above zero
    // for the modulo.
    if (banners.size > 0) {
      rlIconMask?.visibility = View.VISIBLE
    } else {

      rlIconMask?.visibility = View.GONE
      return
    }

    tvChange?.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // The pages are rebuilt on each click, so group.size is the page count used for wrapping
        // mIndex. The page after mIndex is shown, wrapping from the last back to 1.
        var group = createTagListGroup(banners)
        val pbos = getTagListByPage(banners, mIndex % group.size + 1)
        val adapter = createTagAdapter(pbos)

        flowLayout?.post(object : Runnable {
          override fun run() {
            flowLayout.setAdapter(adapter)
            // mIndex moves only when the posted runnable runs. With 3 pages and mIndex 3, the
            // click shows page 3 % 3 + 1 = 1, then mIndex becomes 4 and is reset to 1, matching
            // the page on screen.
            mIndex++
            if (mIndex > group.size)
              mIndex = 1
          }
        })
      }

    })


    flowLayout?.post(object : Runnable {
      override fun run() {
        flowLayout.setAdapter(adapter)
      }
    })

    flowLayout?.isClickable = false
  }

  /**
   * Types with no branch here, such as 9004, get their inflated layout and no binding.
   */
  override fun convert(helper: BaseViewHolder?, item: T) {
    when (item.itemType) {
      9001 -> convertCategory(helper, item)
      9002 -> convertSource(helper, item)
      9003 -> convertTitle(helper, item)
    }
  }

  /**
   * Binds a 9003 row only when the bean is a String; any other bean leaves the view as it is.
   */
  private fun convertTitle(holder: BaseViewHolder?, item: T) {
    val title = item.bean as? String
    if (title == null) return
    val tv = holder?.getView<TextView>(R.id.tvTitle)
    tv?.typeface = TypefaceUtils.getInstance().typeface
    tv?.text = title
  }

  /**
   * 取第page页（从1开始）的数据
   * */
  private fun getTagListByPage(banners: ArrayList<*>, page: Int): ArrayList<BannerBo>? {

    //已经分好页的
    val hashMap = createTagListGroup(banners)

    // The whole page map is rebuilt on each call. Page numbers outside 1 to the page count give
    // null.
    return hashMap.get(page)

  }

  /**
   * Same cell binding as the category grid, except the title is a plain TextView with the shared
   * typeface and tvItem2 shows the banner's quantity.
   */
  private fun createTagAdapter(banners: ArrayList<BannerBo>?): BaseAdapter<BannerBo>? {

    var list = banners

    return object : BaseAdapter<BannerBo>(list) {
      override fun getView(lfFlowLayout: LFFlowLayout, view: View, bannerBo: BannerBo, position: Int): View {
        val ivCover = view.findViewById<ImageView>(R.id.ivCover)
        val tvTitle = view.findViewById<TextView>(com.lfflowlayout.lib.R.id.tvItem)
        val rlRoot: RelativeLayout = view.findViewById(R.id.rlRoot)
        val tvSize = view.findViewById<TextView>(R.id.tvItem2)


        // 0: 图片，1: 视频
        val url = when (bannerBo.mediaType) {
          0 -> {
            val img: ImageBo? = MediaDbo.getInstance().json2Image(bannerBo.picUrl ?: "")
            img?.m ?: ""
          }
          1 -> {
            bannerBo.videoCoverUrl ?: ""
          }
          else -> {
            ""
          }
        }
        loadImage(ivCover, url)

        tvTitle?.typeface = TypefaceUtils.getInstance().typeface
        tvTitle?.text = bannerBo.title ?: ""
        tvSize?.text = "已收录：${bannerBo.quantity}"

        ivCover?.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View?) {
            // Same payload as a category cell; only the mode key differs, so the search page can
            // tell which grid the tap came from.
            var searchType = "collection_search_museum_key"
            var collectionBo = CollectionBo()
            collectionBo.redirectItemId = bannerBo.redirectItemId
            var data = JsonUtils3.GsonUtils.instance.toJson2(collectionBo) ?: ""
            var shellBo = ShellBo()
            shellBo.tab = bannerBo.title ?: ""
            shellBo.data = data
            shellBo.mode = searchType
            var json = JsonUtils3.GsonUtils.instance.toJson2(shellBo)
            AppRouter.getInstance().openShell(CollectionSearchPage::class.java.name, json)
          }
        })
        return rlRoot
      }

    }
  }

  /**
   * 按每页6个分组，key为页码（从1开始），
   * 有多页时最后一页不足6个的从列表开头补齐
   * */
  private fun createTagListGroup(banners: ArrayList<*>): HashMap<Int, ArrayList<BannerBo>> {
    // Page size. The full-page boundary at rangeValue uses the literal 6, so both must change
    // together.
    val itemCount = 6
    val allList = ArrayList<BannerBo>()
    val hashMap = HashMap<Int, ArrayList<BannerBo>>()

    val size = banners.size
    // Worked case: 14 elements give groupCount 2 and mod 2, so page 1 holds indices 0–5, page 2
    // holds 6–11, and page 3 holds 12 and 13 followed by 0–3 to fill six. With 4 elements
    // groupCount is 0 and there is one page of four.
    val groupCount = size / itemCount
    val mod = size % itemCount
    // Fewer than six elements: a single page keyed 1, which is empty if none of them is a
    // BannerBo.
    if (groupCount == 0) {
      //只有一页
      banners.forEachIndexed { index, bannerItem ->
        //index 0,1,2,3,4,5
        if (bannerItem is BannerBo && index < itemCount) {
          allList.add(bannerItem)
        }
      }
      if (size <= itemCount) {
        banners.forEachIndexed { index, bannerItem ->
          if (bannerItem is BannerBo && index < 0) {
            allList.add(bannerItem)
          }
        }
      }
      hashMap.put(1, allList)
    } else {
      val rangeValue = groupCount * 6


      //整页
      for (i in 1..groupCount) {
        val itemList = ArrayList<BannerBo>()
        // index counts positions in the raw list, so a non-BannerBo element leaves its page one
        // short instead of pulling a later banner forward.
        banners.forEachIndexed { index, bannerItem ->
          if (bannerItem is BannerBo && index >= (i - 1) * itemCount && index < i * itemCount) {
            itemList.add(bannerItem)
          }
        }
        hashMap.put(i, itemList)
      }


      val rangeItemList = ArrayList<BannerBo>()
      val rangeItemIndex = groupCount + 1
      //存在不满6的情况
      if (mod > 0) {
        //少的个数
        val supplementValue = itemCount - mod
        banners.forEachIndexed { index, bannerItem ->
          if (bannerItem is BannerBo && index >= rangeValue) {
            rangeItemList.add(bannerItem)
          }
        }

        // Fills the last page from the head of the list, adding the first itemCount - mod
        // elements, so a wrapped banner also appears on page 1.
        banners.forEachIndexed { index, bannerItem ->
          if (bannerItem is BannerBo && index < supplementValue) {
            rangeItemList.add(bannerItem)
          }
        }

        hashMap.put(rangeItemIndex, rangeItemList)

      }


    }

    return hashMap
  }

  /**
   * Loads url into the view with Glide's rounded placeholder options; a null view is skipped, and
   * an empty url is passed on as it is.
   */
  private fun loadImage(imageView: ImageView?, url: Any?) {
    imageView?.let {
      GlideHelper.getRetriever(mContext)
        .load(url)
        .apply(ImageOptions.roundedHolderOptions())
        .into(it)
    }
  }

  interface OnSourceChangedClickListener {
    fun onSourceChanged()
  }

  private var mOnSourceChangedClickListener: OnSourceChangedClickListener? = null
  fun setOnSourceChangedClickListener(onSourceChangedClickListener: OnSourceChangedClickListener?) {
    mOnSourceChangedClickListener = onSourceChangedClickListener
  }

  /**
   * Maps each item type to its layout; convert picks the binding by the same numbers.
   */
  init {
    // 9001 分类，9002 来源，9003 标题，9004 分割线
    addItemType(9001, R.layout.recycler_item_collection_guide_catgory)
    addItemType(9002, R.layout.recycler_item_collection_guide_source)
    addItemType(9003, R.layout.recycler_item_collection_guide_title)
    addItemType(9004, R.layout.recycler_item_collection_guide_divide)

  }


}
