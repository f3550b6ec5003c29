/*
 * Runs a screen for writing and publishing a short text post with up to nine photos. Events
 * delivered through EventBus (photo selection, photo deletion from preview, expression and topic
 * picks) update the photo state and push tags or text to the view, so attachView must run before
 * those events arrive. On publish, photos that have no server paths yet are uploaded first through
 * UploadTask, and the returned paths are set on the article before publish sends it. The same
 * article object is filled as a local draft by saveEdit, replaced by queryArticleByType and
 * deleted after a successful publish.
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
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogPublishContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.manager.user.UserManager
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
import io.reactivex.schedulers.Schedulers

class BlogPublishPresenter constructor(context: Context, provider: LifecycleProvider<ActivityEvent>) :
    BaseAppCompatPresenter<ActivityEvent>(context, provider), BlogPublishContract.Presenter {

    private var view: BlogPublishContract.View? = null

    private var subscription: GpolloBinder? = null

    /**
     * Local files chosen in the album, in the same order as the tags shown in the photo grid.
     */
    private var photos: ArrayList<WBFile>? = null

    /**
     * Server image paths from the last upload. Null means the current photos have not been
     * uploaded yet.
     */
    private var photoPaths: ArrayList<String>? = null

    private var uploadTask: UploadTask? = null

    private var serverMediaDbo: MediaDbo? = MediaDbo.getInstance()

    private var articleDao: ArticleDao? = ArticleDao.getInstance()

    /**
     * The one record shared by draft saving, draft loading, deletion and publishing.
     */
    private var article: Article? = Article()

    /**
     * Clears the view, unbinds the subscriptions made in attachView and cancels any upload still
     * running.
     */
    override fun detachView() {
        view = null
        EventBus.unbind(subscription)
        uploadTask?.cancel()
    }

    override fun delArticle() {
        articleDao?.delArticle(article)
    }

    /**
     * Only the text decides whether publishing is enabled. Selected photos do not change it.
     */
    override fun contentTextChanged(txt: String?) {
        if (txt.isNullOrEmpty()) {
            view?.setPublishEnabled(false)
        } else {
            view?.setPublishEnabled(true)
        }
    }

    @EventSubscribe("event_expression_selected_blog_publish")
    fun onExpressionSelected(name: String) {
        view?.insertText(name)
    }

    @EventSubscribe("event_photo_preview_blog_publish_del")
    fun onPhotoDel(photo: String?) {
        // Finds the photo by path. If several match, the last one wins; with no match the method
        // returns and nothing changes.
        var index = -1
        photos?.forEachIndexed { i, wbFile ->
            if (wbFile.path == photo) {
                index = i
            }
        }
        if (index == -1) return
        photos?.removeAt(index)
        // Removes the same position from the server paths so they stay paired with photos by
        // index.
        photoPaths?.removeAt(index)
        // Rebuilds the grid with one tag per photo plus a trailing Tag() slot while there are
        // fewer than nine. For example, 3 photos give 4 tags and 9 photos give 9.
        val tags = arrayListOf<Tag>()
        if (photos.isNullOrEmpty()) {
            tags.add(Tag())
        } else {
            photos?.forEach {
                tags.add(Tag(it.path, null, false))
            }
            if (tags.size < 9) {
                tags.add(Tag())
            }
        }

        view?.showPhotos(tags)
    }

    /**
     * Marks the article as brief text, maps a null category to 0 and wraps the text in a
     * SummaryMeta with an empty second field. The request runs on the io scheduler and its result
     * arrives on the main thread. It shows loading through LoadingTransformer and is dropped once
     * the activity pauses.
     */
    private fun publish(s: String, integer: Int?) {
        article?.type = ArticleType.BRIEF_TEXT.value
        article?.categoryId = integer ?: 0
        article?.content = articleDao?.obj2Content(SummaryMeta(s, ""))
        netInterface
            .publishBlog(articleDao?.article2HttpParam(article))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .lift(LoadingTransformer<EmptyNo, EmptyNo>(view))
            .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(object : NetCallback<EmptyNo>() {
                override fun onSuccess(no: EmptyNo?) {
                    // Only returnCode 0 deletes the stored draft and closes the screen.
                    if (no?.returnCode == 0) {
                        ToastUtils.showShort("\u53d1\u5e03\u6210\u529f")
                        articleDao?.delArticle(article)
                        view?.close()
                        view?.hideLoading()
                    }
                }

                override fun onFail(no: EmptyNo?) {
                    view?.hideLoading()
                }
            })
    }

    /**
     * Closes at once only when there is no text and no photo. Otherwise the view asks whether to
     * save a draft.
     */
    override fun onBackClick(txt: String, feedCategory: Int?) {
        if (txt.isNullOrEmpty() && photos.isNullOrEmpty()) {
            view?.close()
        } else {
            view?.showSaveDraftDialog()
        }
    }

    override fun onPublishClick(txt: String, feedCategory: Int?) {
        // Rejects a post with no text when photoPaths is null. The next check runs only when
        // photoPaths is non-null, so the !! there cannot throw.
        if (txt.isNullOrEmpty() && photoPaths == null) {
            ToastUtils.showShort("\u8bf7\u5148\u586b\u5199\u8981\u53d1\u5e03\u7684\u5185\u5bb9")
            return
        }
        if (txt.isNullOrEmpty() && photoPaths!!.isEmpty()) {
            ToastUtils.showShort("\u8bf7\u5148\u586b\u5199\u8981\u53d1\u5e03\u7684\u5185\u5bb9")
            return
        }

        // Selected photos are uploaded first; the article is published once their server paths are known.
        if (photoPaths.isNullOrEmpty() && !photos.isNullOrEmpty()) {
            view?.showLoading()
            uploadTask = UploadTask.Builder()
                    .setContext(context?.applicationContext)
                    .setFiles(photos)
                    .setScenario("ilustri")
                    .setCompress(true)
                    .setCallback(object : PhotoUploadListener {
                        override fun onProgress(i: Int, d: Double) {
                            view?.onUploadProgress(i, d)
                        }

                        override fun onFileError(i: Int, th: Throwable?) {

                        }

                        override fun onPrepare() {

                        }

                        override fun onSuccess(list: ArrayList<ArrayList<ServerMediaBo>>?) {
                            // Stores the paths both here and on the article. A later publish with
                            // photoPaths non-empty goes to the else branch and skips a second
                            // upload.
                            photoPaths = serverMediaDbo?.Media2Images(list)
                            article?.picList = photoPaths
                            publish(txt, feedCategory)
                        }

                        override fun onError(e: Throwable?) {
                            // Clears any server paths and resets the grid to a single empty slot
                            // before hiding loading.
                            photoPaths?.clear()
                            view?.showPhotos(listOf(Tag()))
                            ToastUtils.showShort("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25")
                            view?.hideLoading()
                        }

                    }).build()
            uploadTask?.startUpload()
        } else {
            view?.showLoading()
            publish(txt, feedCategory)
        }
    }

    override fun attachView(view: BlogPublishContract.View?) {
        // bind registers the @EventSubscribe methods of this presenter. The returned binder is
        // kept so detachView can unbind it.
        this.view = view
        subscription = EventBus.bind(this)
    }

    @EventSubscribe("event_photo_selected_blog_publish")
    fun onPhotoSelected(photos: List<WBFile>) {
        // The cast requires the sender to pass an ArrayList. Any other List type throws
        // ClassCastException.
        this.photos = photos as ArrayList<WBFile>
        // A new selection drops earlier server paths, so the next publish uploads these photos.
        photoPaths = null

        val tags = arrayListOf<Tag>()

        if (photos.isEmpty()) {
            tags.add(Tag())
        } else {
            photos.forEach {
                tags.add(Tag(it.path, null, false))
            }

            if (tags.size < 9) {
                tags.add(Tag())
            }
        }

        view?.showPhotos(tags)
    }

    /**
     * Collects the paths of tags with a non-empty name, which leaves out the empty slot. It then
     * opens the album with a limit of 9 and those paths preselected. The result returns under the
     * event key that onPhotoSelected subscribes to.
     */
    override fun skipPhotoAlbum(list: List<Tag>?) {
        val photos = arrayListOf<String?>()
        list?.forEach {
            if (it.name?.isNotEmpty() == true) {
                photos.add(it.name)
            }
        }
        AppRouter.getInstance().openPhotoAlbum("event_photo_selected_blog_publish", 9, photos)
    }

    /**
     * Fills the draft from the current text and category. Photos are stored as JSON in picUrls,
     * which queryArticleByType parses back. The user id and current time are added before
     * saveIfNotExist.
     */
    override fun saveEdit(txt: String, feedCategory: Int?) {
        article?.type = ArticleType.BRIEF_TEXT.value
        article?.localType = ArticleType2.BRIEF_TEXT.value
        article?.categoryId = feedCategory ?: 0
        article?.content = articleDao?.obj2Content(SummaryMeta(txt, ""))
        article?.picUrls = GsonUtils.getInstance().toJson(photos)
        article?.createUserId = UserManager.getInstance().getUserInfo()?.getUserId()
        article?.createTime = TimeUtils.getNowString()
        articleDao?.saveIfNotExist(article)
    }

    @EventSubscribe("event_topic_select_blog_publish")
    fun onTopicSelected(topicBo: TopicBo?) {
        // Wraps the topic name in hash marks. For example, topicName "abc" inserts "#abc#".
        view?.insertText("#${topicBo?.topicName}#")
    }

    /**
     * Opens the preview at position i with the non-empty tag paths passed for both lists.
     * Deletions come back under the event key handled by onPhotoDel.
     */
    override fun skipPhotoPreview(list: List<Tag>?, i: Int) {
        val photos = arrayListOf<String?>()
        list?.forEach {
            if (it.name?.isNotEmpty() == true) {
                photos.add(it.name)
            }
        }
        AppRouter.getInstance().openPhotoPreview(i, photos, photos, "event_photo_preview_blog_publish_del")
    }

    /**
     * Takes the first stored article of this type as the current one and shows it. It parses
     * picUrls back into files and sends them through onPhotoSelected to rebuild the grid. A null
     * parse result becomes an empty list, which shows one empty slot.
     */
    override fun queryArticleByType(type: Int) {
        val articles = articleDao?.queryArticleByType(type)
        if (articles != null && articles.size > 0) {
            article = articles[0]
            view?.showArticle(article)
            val type = object : TypeToken<ArrayList<WBFile>>() {}.type
            val files = GsonUtils.getInstance().fromJson<ArrayList<WBFile>>(article?.picUrls, type)
            onPhotoSelected(files ?: arrayListOf())
        }
    }
}
