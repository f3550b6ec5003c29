/*
 * Lets the user write a short post with photos. Every user action goes to the presenter, and the
 * presenter's answers are drawn on screen. The photo grid is rebuilt from photoTags on each
 * showPhotos call. Its click handlers read photoTags when tapped, so they always pass the latest
 * list, not the list that was current when the item was drawn. Leaving the page does not finish it
 * directly: back goes to the presenter, and the page closes only from the save or discard buttons
 * of the draft dialog.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.lfflowlayout.lib.Tag
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.BlogPublishContract
import com.mirovik.qihang.wenbo.blog.presenter.BlogPublishPresenter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.pojo.po.ArticleType2
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import kotlinx.android.synthetic.main.activity_blog_publish.*

/**
 * 发布短文：文字加至多 9 张图片，"topic" 为预选话题（TopicBo 的 json）
 */
class BlogPublishActivity : BaseAppCompatActivity(), BlogPublishContract.View {

    private var presenter: BlogPublishContract.Presenter? = null
    // Starts as a list with one default Tag, so that initialize has something to draw. showPhotos
    // treats any tag whose name is null or empty as the add-photo slot.
    private var photoTags: List<Tag> = listOf(Tag())

    override fun getLayoutID(): Int = R.layout.activity_blog_publish

    override fun initPresenter() {
        presenter = BlogPublishPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        // The panel's own photo and video buttons are hidden, so photos can only be picked through
        // the glPhotos grid.
        editPanel?.setPhotoVisible(false)
        editPanel?.setVideoImageVisible(false)
        editPanel?.setExpressionType("event_expression_selected_blog_publish")
        editPanel?.setTopicSelectEvent("event_topic_select_blog_publish")
        showPhotos(photoTags)
    }

    override fun queryDataWhenCreate() {
        // Asks the presenter for an article of the BRIEF_TEXT type. When one exists, its text and
        // category come back through showArticle.
        presenter?.queryArticleByType(ArticleType2.BRIEF_TEXT.value)
        // A preselected topic arrives as JSON under "topic". If parsing gives null, nothing is
        // inserted. If it gives a topic named "art", the text "#art#" is inserted at the cursor.
        GsonUtils.getInstance().fromJson(getBundle()?.getString("topic"), TopicBo::class.java)?.let {
            insertText("#${it.topicName}#")
        }
    }

    override fun setEventAfterInit() {
        ivBack?.setOnClickListener { onBackPressed() }
        // Publishing sends the current text and the panel's category, not any stored copy.
        tvPublish?.setOnClickListener { presenter?.onPublishClick(contentText(), editPanel?.getFeedCategory()) }
        etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The whole text is sent after every edit. The presenter turns it into an enabled
                // or disabled publish button through setPublishEnabled.
                presenter?.contentTextChanged(s?.toString())
            }
        })
    }

    override fun onBackPressed() {
        // Back does not call the base behaviour. The presenter decides whether to ask about a
        // draft through showSaveDraftDialog.
        presenter?.onBackClick(contentText(), editPanel?.getFeedCategory())
    }

    // Gives "" when the field or its text is null, so the presenter never receives null content.
    private fun contentText(): String = etContent?.text?.toString() ?: ""

    override fun setPublishEnabled(enabled: Boolean) {
        tvPublish?.isEnabled = enabled
    }

    override fun insertText(text: String) {
        // Inserts at the start of the current selection. If selectionStart cannot be read because
        // etContent is null, 0 is used.
        etContent?.text?.insert(etContent?.selectionStart ?: 0, text)
    }

    /**
     * A photo opens the preview, where it can be removed; the add slot opens the album.
     */
    override fun showPhotos(tags: List<Tag>) {
        // Stored before the views are rebuilt, so the listeners set below read this list when
        // tapped.
        photoTags = tags
        glPhotos?.removeAllViews()
        tags.forEachIndexed { index, tag ->
            val item = LayoutInflater.from(this).inflate(R.layout.scroll_item_artwork_media, glPhotos, false)
            item.findViewById<View>(R.id.ivPlay)?.visibility = View.GONE
            val ivItem = item.findViewById<ImageView>(R.id.ivItem)
            // A tag with no name is the add slot. Tapping it opens the album with the full current
            // list.
            if (tag.name.isNullOrEmpty()) {
                ivItem.setImageResource(R.drawable.exchange_addphoto)
                ivItem.setOnClickListener { presenter?.skipPhotoAlbum(photoTags) }
            } else {
                GlideHelper.getRequestManager(this).load(tag.name).apply(ImageOptions.baseOptions()).into(ivItem)
                // index is the tag's position in the list just drawn, so the preview opens on the
                // photo that was tapped.
                ivItem.setOnClickListener { presenter?.skipPhotoPreview(photoTags, index) }
            }
            glPhotos?.addView(item)
        }
    }

    override fun onUploadProgress(index: Int, progress: Double) {
        tvProgress?.visibility = View.VISIBLE
        // index counts from zero but is shown counting from one: index 0 is displayed as 1.
        tvProgress?.text = getString(R.string.blog_uploading, index + 1)
    }

    override fun showSaveDraftDialog() {
        PublishDrafts.showSaveDialog(this, {
            // Save stores the current text and category, then closes the page.
            presenter?.saveEdit(contentText(), editPanel?.getFeedCategory())
            close()
        }, {
            // Discard deletes the article through the presenter, then closes.
            presenter?.delArticle()
            close()
        })
    }

    /**
     * Restores the text of a saved draft; its photos come back through showPhotos.
     */
    override fun showArticle(article: Article?) {
        etContent?.setText(PublishDrafts.textOf(article))
        // Restores the draft's category into the panel. A null article passes a null category.
        editPanel?.setFeedCategory(article?.categoryId)
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
