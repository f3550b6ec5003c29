/*
 * Drives the screen that publishes a text post with videos, and keeps a local draft of it.
 * onVideoSelected, fed by the event bus, stores the chosen files and clears any server paths.
 * onPublishClick checks the text and the videos, uploads the videos when no server paths are known
 * yet, and then publishArticle sends the shared article. saveEdit and queryArticleByType write and
 * restore that same article through ArticleDao. attachView must run first so the event handlers
 * are registered, and detachView undoes this and cancels any upload.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.core.annotations.event.EventSubscribe
import com.mirovik.qihang.wenbo.base.LifecycleNetPresenter
import com.mirovik.qihang.wenbo.blog.contract.publish.BlogPublishContractPresenter
import com.mirovik.qihang.wenbo.blog.contract.publish.BlogPublishView
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.bo.TopicBo
import com.mirovik.qihang.wenbo.pojo.dao.ArticleDao
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.pojo.po.ArticleType2
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.q.LoadingTransformer
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import io.reactivex.schedulers.Schedulers

class BlogPublishPresenter2(context: Context, lifecycle: LifecycleProvider<ActivityEvent>) : LifecycleNetPresenter<ActivityEvent>(context, lifecycle), BlogPublishContractPresenter {

    /**
     * Null before attachView and after detachView; every call goes through ?. so late callbacks
     * reach no screen.
     */
    private var view: BlogPublishView? = null

    /**
     * Handle returned by EventBus.register, handed back to unregister in detachView.
     */
    private var subscription: GpolloBinder? = null

    /**
     * Local video files currently selected; onBackClick also reads them to decide whether leaving
     * needs a confirmation.
     */
    private var photos: ArrayList<WBFile>? = null

    /**
     * Server paths of the uploaded videos, or null while an upload is still needed; every new
     * selection resets it.
     */
    private var photoPaths: ArrayList<String>? = null

    /**
     * Kept so detachView can cancel an upload that is still running.
     */
    private var uploader: UploadTask? = null

    private var mediaDbo: MediaDbo? = MediaDbo.getInstance()

    private var articleDao: ArticleDao? = ArticleDao.getInstance()
    /**
     * One article object serves both the publish request and the draft; queryArticleByType swaps
     * in the stored draft, so a later successful publish deletes that draft.
     */
    private var article: Article? = Article()

    /**
     * A null text counts as empty, so "" and null both disable submit.
     */
    override fun contentTextChanged(txt: String?) {
        if(txt != null && txt.isNotEmpty()) {
            view?.setSubmitEnabled(true)
        } else {
            view?.setSubmitEnabled(false)
        }
    }

    /**
     * The screen closes without asking only when there is nothing to lose, meaning no videos and
     * empty text; feedCategory is not read here.
     */
    override fun onBackClick(txt: String, feedCategory: Int?) {
        if ((photos == null || photos!!.size == 0) && txt.isEmpty()) {
            view?.close()
        } else {
            view?.showExitConfirm()
        }
    }

    /**
     * Text is checked before videos, so an empty post with no videos shows only the text toast.
     */
    override fun onPublishClick(txt: String, feedCategory: Int?) {
        if (txt.isEmpty()) {
            ToastUtils.showShort("请先填写要发布的内容")
            return
        }
        if(photos.isNullOrEmpty()) {
            ToastUtils.showShort("请选择要上传的视频")
            return
        }
        // Videos are uploaded first; the blog is published once their server paths are known
        if(photoPaths.isNullOrEmpty() && !photos.isNullOrEmpty()) {
            view?.hideLoading()
            uploader = UploadTask.Builder()
                    .setContext(context.applicationContext)
                    .setFiles(photos)
                    .setScenario("subject_video")
                    .setCompress(true)
                    .setCallback(object : PhotoUploadListener {
                        override fun onSuccess(list: ArrayList<ArrayList<ServerMediaBo>>?) {
                            // Storing the paths means a retry after a failed publish goes straight
                            // to publishArticle without uploading again, as long as the selection
                            // is unchanged.
                            photoPaths = mediaDbo?.Media2Videos(list, photos)
                            article?.videoList = photoPaths
                            publishArticle(txt, feedCategory)
                        }

                        override fun onPrepare() {
                        }

                        // The index tells the view which of the several files this progress
                        // belongs to.
                        override fun onProgress(index: Int, progress: Double) {
                            view?.showUploadProgress(index, progress)
                        }

                        // photoPaths stays null, so the next publish tap uploads every file again.
                        override fun onError(e: Throwable?) {
                            ToastUtils.showShort("视频上传失败")
                        }

                        override fun onFileError(index: Int, e: Throwable?) {
                        }

                    })
                    .build()
            uploader?.startUpload()
        } else {
            // Reached when photoPaths is already set, for example after an upload succeeded but
            // the publish request failed.
            publishArticle(txt, feedCategory)
        }
    }

    /**
     * The text is wrapped as a summary, and a null category becomes 0. bindUntilEvent(PAUSE) ends
     * the request when the screen pauses, so a late result is dropped.
     */
    private fun publishArticle(s: String, integer: Int?) {
        article?.type = ArticleType.BRIEF_TEXT.value
        article?.categoryId = integer?:0
        article?.content = articleDao?.obj2Content(SummaryMeta(s, ""))
        netInterface.publishBlog(articleDao?.article2HttpParam(article))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(object : NetCallback<EmptyNo>() {
                    // On failure the article stays as it is, so the user can tap publish again.
                    override fun onFail(no: EmptyNo?) {
                    }

                    override fun onSuccess(no: EmptyNo?) {
                        // Only returnCode 0 counts as published; any other code leaves the screen
                        // open with no message.
                        if (no != null && no.returnCode == 0) {
                            ToastUtils.showShort("发布成功")
                            articleDao?.delArticle(article)
                            view?.close()
                        }
                    }
                })
    }

    /**
     * Like the handlers below, this receives events only between attachView and detachView.
     */
    @EventSubscribe(value = arrayOf("event_expression_selected_blog_publish2"))
    fun onExpressionSelected(name: String) {
        view?.insertText(name)
    }

    @EventSubscribe(value = arrayOf("event_topic_select_blog_publish2"))
    fun onTopicSelected(topicBo: TopicBo?) {
        view?.insertText("#${topicBo?.getTopicName()}#")
    }

    @EventSubscribe(value = arrayOf("event_photo_preview_blog_publish2_del"))
    fun onPhotoDel(photo:String?) {
        // The last file with a matching path is removed; -1 means the path is unknown and nothing
        // changes. photoPaths, when present, loses the entry at the same index.
        var index = photos?.indexOfLast { it.path == photo }?:-1
        if(index == -1) return
        photos?.removeAt(index)
        photoPaths?.removeAt(index)
        // When no videos remain the tag list is left empty, while onVideoSelected shows one blank
        // Tag for an empty selection.
        var list = ArrayList<Tag>()
        if (!photos.isNullOrEmpty()) {
            photos?.forEach {
                list.add(Tag(it.path, null, false))
            }
        }
        view?.showPhotoTags(list)
    }

    @EventSubscribe(value = arrayOf("event_video_selected_blog_publish2"))
    fun onVideoSelected(photos: List<WBFile>) {
        // Clearing photoPaths after this makes the new selection upload on the next publish.
        this.photos = photos as ArrayList<WBFile>?
        photoPaths = null
        var list = ArrayList<Tag>()
        if (!photos.isNullOrEmpty()) {
            photos.forEach {
                list.add(Tag(it.path, null, false))
            }
        } else {
            list.add(Tag())
        }
        view?.showPhotoTags(list)
    }

    override fun attachView(blogView: BlogPublishView?) {
        this.view = blogView
        this.subscription = EventBus.register(this)
    }

    override fun detachView() {
        view = null
        EventBus.unregister(subscription)
        uploader?.cancel()
    }

    /**
     * Blank tags, such as the placeholder, are skipped, and the album returns its choice under the
     * event that onVideoSelected handles.
     */
    override fun reportSelectedVideos(list: List<Tag>?) {
        var videoList = ArrayList<String>()
        if(list != null)
            for (it in list) {
                if (!(it.name.isNullOrEmpty())) {
                    videoList.add(it.name)
                }
            }
        AppRouter.getInstance().openPhotoAlbum("event_video_selected_blog_publish2", 1, videoList)
    }

    /**
     * Deletions made in the preview come back through onPhotoDel.
     */
    override fun sendPhotoPreviewEvent(tags: List<Tag>?, index: Int) {
        var photos = ArrayList<String>()
        if(tags != null)
        for (it in tags) {
            if (!(it.name.isNullOrEmpty())) {
                photos.add(it.name)
            }
        }
        AppRouter.getInstance().openPhotoPreview(index, photos, photos, "event_photo_preview_blog_publish2_del")
    }

    /**
     * The draft stores the local file objects as JSON, not server paths, so restored videos are
     * uploaded again. createUserId is null when no user is logged in.
     */
    override fun saveEdit(txt: String, feedCategory: Int?) {
        article?.type = ArticleType.BRIEF_TEXT.value
        article?.localType = ArticleType2.VIDEO_TEXT.value
        article?.categoryId = feedCategory?:0
        article?.content = articleDao?.obj2Content(SummaryMeta(txt, ""))
        article?.videoUrls = GsonUtils.getInstance().toJson2(photos)
        var userBo = UserManager.getInstance().currentUser
        article?.createUserId = userBo?.userId
        article?.createTime = TimeUtils.getNowString()
        articleDao?.saveArticle(article)
    }

    override fun delArticle() {
        articleDao?.delArticle(article)
    }

    /**
     * Only the first stored article of the type is restored, and it replaces the current article.
     */
    override fun queryArticleByType(type: Int) {
        var list = articleDao?.queryArticleByType(type)
        if ( list != null && list.size > 0 ) {
            article = list[0]
            view?.showArticle(article)
            // A TypeToken keeps the generic element type, so Gson builds WBFile items and not
            // plain maps.
            val listType: Type = object : TypeToken<ArrayList<WBFile>?>() {}.getType()
            val it = GsonUtils.getInstance().fromJson(article?.videoUrls, listType) as ArrayList<WBFile>?
            onVideoSelected(it?:ArrayList())
        }
    }
}
