/*
 * Screen for publishing a long post in a rich editor, driven by BlogPublish3Presenter. On create
 * it asks for a saved LONG_TEXT draft. The presenter answers with onArticleLoaded or onEmpty, and
 * only then is the launch topic added, so it is added after any restored blocks are set. Publish
 * and back both send the editor's getCopyData and its category to the presenter. The presenter
 * reports upload progress through onUploadProgress and asks to leave through onBack.
 */
package com.mirovik.qihang.wenbo.blog.ui.activity

import android.view.View
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.blog.contract.BlogPublish3Contract
import com.mirovik.qihang.wenbo.blog.presenter.BlogPublish3Presenter
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.pojo.po.ArticleType2
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.VideoMeta
import kotlinx.android.synthetic.main.activity_blog_publish3.*
import org.json.JSONArray

/**
 * 发布长文：封面、标题与图文块，"topic" 为预选话题（TopicBo 的 json）
 */
class BlogPublish3Activity : BaseAppCompatActivity(), BlogPublish3Contract.View {

    private var presenter: BlogPublish3Contract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_blog_publish3

    override fun initPresenter() {
        presenter = BlogPublish3Presenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
    }

    override fun queryDataWhenCreate() {
        presenter?.queryArticleByType(ArticleType2.LONG_TEXT.value)
    }

    override fun setEventAfterInit() {
        ivBack?.setOnClickListener { onBackPressed() }
        // Publish hands over a copy of the editor's data together with its category.
        tvPublish?.setOnClickListener { presenter?.onPublishClick(richEditor?.getCopyData(), richEditor?.feedCategory) }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called; leaving is decided by the presenter.
        presenter?.onBackClick(richEditor?.getCopyData(), richEditor?.feedCategory)
    }

    override fun onUploadProgress(progress: Int, progressf: Double) {
        tvProgress?.visibility = View.VISIBLE
        // Shows progress plus one, so 0 shows 1; progressf is not displayed.
        tvProgress?.text = getString(R.string.blog_uploading, progress + 1)
    }

    override fun onBack() {
        // The first action saves a draft of the editor data and category, and the second deletes
        // the article; both then close the screen.
        PublishDrafts.showSaveDialog(this, {
            presenter?.saveEdit(richEditor?.getCopyData(), richEditor?.feedCategory)
            close()
        }, {
            presenter?.delArticle()
            close()
        })
    }

    /**
     * A saved draft keeps its blocks as a JSON list; each block is read back by its type.
     */
    override fun onArticleLoaded(article: Article?) {
        val metas = ArrayList<Meta>()
        // Null content is read as an empty array. Content that is not a JSON array makes the
        // constructor throw JSONException.
        val blocks = JSONArray(article?.content ?: "[]")
        for (i in 0 until blocks.length()) {
            // Entries that are not JSON objects are skipped.
            val block = blocks.optJSONObject(i) ?: continue
            // A missing type reads as 0 through optInt. Every type other than image and video,
            // that 0 included, is read as SummaryMeta.
            val meta: Meta? = when (block.optInt("type")) {
                ImageMeta.TYPE_IMAGE -> GsonUtils.getInstance().fromJson(block.toString(), ImageMeta::class.java)
                VideoMeta.TYPE_VIDEO -> GsonUtils.getInstance().fromJson(block.toString(), VideoMeta::class.java)
                else -> GsonUtils.getInstance().fromJson(block.toString(), SummaryMeta::class.java)
            }
            // A block for which fromJson gives null is dropped.
            meta?.let { metas.add(it) }
        }
        // With no blocks, the editor keeps whatever content it already has.
        if (metas.isNotEmpty()) {
            richEditor?.setData(metas)
        }
        // The category is restored even when no blocks were read.
        richEditor?.feedCategory = article?.categoryId
        addTopicFromLaunch()
    }

    override fun onEmpty() {
        addTopicFromLaunch()
    }

    private fun addTopicFromLaunch() {
        GsonUtils.getInstance().fromJson(getBundle()?.getString("topic"), TopicBo::class.java)?.let {
            richEditor?.addTopic(it)
        }
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        presenter?.detachView()
    }
}
