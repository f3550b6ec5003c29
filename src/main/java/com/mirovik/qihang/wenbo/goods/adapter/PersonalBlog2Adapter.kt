/*
 * Binds a mixed list of NodeBo rows by their itemType: 1008 is the artist header, 1005 an artwork
 * and 1007 an article. convert hands each row to convertItem, which picks a private binder by
 * itemType. Each binder first checks the runtime type of bo.bean and binds nothing if it is not
 * the expected class. Cover and avatar images are stored as JSON strings, parsed into ImageBo, and
 * its m value is loaded through GlideHelper. Row and label clicks open screens through AppRouter.
 */
package com.mirovik.qihang.wenbo.goods.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtistNewsBo
import com.mirovik.qihang.wenbo.pojo.bo.ContemporaryArtworkBo
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.util.JsonUtils3
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.qihang.wenbo.widget.richtext.WBRichTextView

/**
 * Desc: 个人主页博客 适配器
 */
class PersonalBlog2Adapter<T : NodeBo<String, Any>>(data: List<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    init {
        // Each itemType code is tied to a layout here, and convertItem matches the same codes, so
        // a new row kind needs an entry in both places.
        addItemType(1008, R.layout.recycler_item_personal_blog_artist_home)
        addItemType(1005, R.layout.recycler_item_personal_blog2_artist)
        addItemType(1007, R.layout.recycler_item_personal_blog_artist_article)
    }

    /**
     * Binds an artwork row and does nothing unless the bean is a ContemporaryArtworkBo. Each text
     * field gets a Chinese label prefix; for example, a size of 60x80 is shown as 作品尺寸：60x80.
     */
    private fun convertArtist(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is ContemporaryArtworkBo) {
            val picView: ImageView? = holder?.getView(R.id.imgItem)
            val titleView = holder?.getView<TextView>(R.id.tvItem)
            val sizeView = holder?.getView<TextView>(R.id.tvSize)
            val ageView = holder?.getView<TextView>(R.id.tvYear)
            val materialView = holder?.getView<TextView>(R.id.tvMaterial)
            // Every field sets its visibility in both branches because rows are recycled; a view
            // hidden for an earlier item would otherwise stay hidden.
            if (!bean.size.isNullOrEmpty()) {
                sizeView?.visibility = View.VISIBLE
                sizeView?.text = "作品尺寸：${bean.size}"
            } else {
                sizeView?.visibility = View.GONE
            }
            if (!bean.title.isNullOrEmpty()) {
                titleView?.visibility = View.VISIBLE
                titleView?.text = "《${bean.title}》"
            } else {
                titleView?.visibility = View.GONE
            }
            if (!bean.dynasty.isNullOrEmpty()) {
                ageView?.visibility = View.VISIBLE
                ageView?.text = "创作年代：${bean.dynasty}"
            } else {
                ageView?.visibility = View.GONE
            }
            if (!bean.material.isNullOrEmpty()) {
                materialView?.visibility = View.VISIBLE
                materialView?.text = "材质形质：${bean.material}"
            } else {
                materialView?.visibility = View.GONE
            }

            // If parsing coverUrl throws, the error is printed and coverBo stays null, so Glide is
            // given an empty string instead of the binding stopping.
            var coverBo: ImageBo? = null
            try {
                coverBo = JsonUtils3.getInstance().fromJson(bean.coverUrl, ImageBo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (picView != null)
                GlideHelper.getRetriever(mContext).loadString(coverBo?.m ?: "").apply(ImageOptions.roundedHolderOptions()).into(picView)
            holder?.setOnClickListener(R.id.convertView, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A null id is sent to openArtworkDetail as "-1".
                    AppRouter.getInstance().openArtworkDetail((bean.id?.toInt() ?: -1).toString())
                    Tracker.ClickTracker.trackArtCoverClick()
                }
            })
        }
    }

    /**
     * Binds an article row and does nothing unless the bean is a ContemporaryArtistNewsBo. A click
     * opens the article by its id, or by an empty string when the id is null.
     */
    private fun convertArtistArticle(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is ContemporaryArtistNewsBo) {
            if (holder != null) {
                holder.setOnClickListener(R.id.convertView, object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        AppRouter.getInstance().openGoodsClassifyDetails4(bean.id ?: "")
                    }
                })
            }
            val artistArticleTitleImp = holder?.getView<TextView>(R.id.tvaArticleTitle)
            val artistArticleContentImp = holder?.getView<TextView>(R.id.tvArticleContent)
            val artistArticleUserNameImp = holder?.getView<TextView>(R.id.tvArticleUserName)
            val artistArticleTimeImp = holder?.getView<TextView>(R.id.tvTime)
            val thumbnailView = holder?.getView<ImageView>(R.id.imgItem)
            // The parse result is named builder but holds the parsed cover ImageBo, and a parse
            // failure leaves it null.
            var builder: ImageBo? = null
            try {
                builder = JsonUtils3.getInstance().fromJson(bean.coverUrl, ImageBo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val urls = bean.coverUrl
            val urlString = builder?.m
            // The thumbnail is shown only when coverUrl is non-empty and parses to an ImageBo with
            // a non-empty m. Otherwise it is set to GONE, whereas convertArtist loads whatever it
            // has.
            if (urls != null && urls.isNotEmpty() && builder != null && urlString != null && urlString.isNotEmpty()) {
                thumbnailView?.visibility = View.VISIBLE
                if (thumbnailView != null) {
                    GlideHelper.getRetriever(mContext).loadString(builder.m ?: "").apply(ImageOptions.roundedHolderOptions()).into(thumbnailView)
                }
            } else {
                thumbnailView?.visibility = View.GONE
            }
            if (artistArticleTitleImp != null) {
                artistArticleTitleImp.text = bean.title ?: ""
            }
            // Null summary and creator nickname fall back to empty text, so recycled rows do not
            // keep old strings.
            artistArticleContentImp?.text = bean.summary ?: ""
            artistArticleUserNameImp?.text = bean.creatorUser?.nickName ?: ""
            // A missing publishTime is passed to DateUtils.getFriendlyTime as an empty string.
            artistArticleTimeImp?.text = DateUtils.getFriendlyTime(bean.publishTime ?: "")
        }
    }

    /**
     * Binds the artist header and does nothing unless the bean is a CmsArtistBo.
     */
    private fun convertArtistHeader(holder: BaseViewHolder?, bo: T) {
        val bean = bo.bean
        if (bean is CmsArtistBo) {
            val picView: ImageView? = holder?.getView(R.id.imgView)
            val titleView = holder?.getView<TextView>(R.id.tvTitle)
            val categoryView = holder?.getView<TextView>(R.id.tvArchives)
            val intr = holder?.getView<WBRichTextView>(R.id.tvHeaderContent)

            if (picView != null) {
                // The avatar JSON is parsed here without a try block, and the image is loaded with
                // an avatar placeholder and a circle crop.
                val coverBo = JsonUtils3.getInstance().fromJson(bean.avatarUrls, ImageBo::class.java)
                GlideHelper.getRetriever(mContext).loadString(coverBo?.m ?: "").placeholder(ImageOptions.avatarDrawable(mContext)).apply(ImageOptions.avatarOptions()).circleCrop().into(picView)
            }

            if (titleView != null) {
                titleView.text = bean.title ?: ""
            }

            if (intr != null) {
                // The content is rendered as rich text through WBRichTextView rather than being
                // set as plain text.
                intr.setTextToRich(bean.content ?: "")
            }

            // The archives entry is only shown when the artist is linked to a chain
            if (bean.chainId > 0) {
                categoryView?.visibility = View.VISIBLE
            } else {
                categoryView?.visibility = View.GONE
            }

            // The listener is attached whether or not the archives label is visible, and it passes
            // chainId as a string to openBlockChain.
            categoryView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    AppRouter.getInstance().openBlockChain(bean.chainId.toString())
                }
            })
        }
    }

    /**
     * Chooses a binder by itemType. A row whose itemType is not 1008, 1005 or 1007 is left unbound
     * by this adapter.
     */
    fun convertItem(holder: BaseViewHolder?, bo: T) {
        when (bo.itemType) {
            1008 -> {
                convertArtistHeader(holder, bo)
            }
            1005 -> {
                convertArtist(holder, bo)
            }
            1007 -> {
                convertArtistArticle(holder, bo)
            }
        }
    }

    /**
     * The adapter library calls this for each row it binds. The holder is nullable here, so the
     * binders reach their views through safe calls.
     */
    override fun convert(holder: BaseViewHolder?, item: T) {
        convertItem(holder, item)
    }
}
