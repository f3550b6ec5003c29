/*
 * Drives the rich-text blog publish screen. It checks the editor's list of blocks, uploads the
 * cover and inline images, puts the server's image data back into the blocks, and posts the
 * article; it also saves and restores a local draft. onPublishClick builds the upload list and
 * records in mImagePositions where each uploaded file sits in the block list. The upload callback
 * then calls publish, which uses those positions to pair each entry of mUploadedPhotos with its
 * block. mArticle is shared by publish, saveEdit, delArticle and queryArticleByType, so a draft
 * loaded by queryArticleByType is the one later saved, published or deleted.
 */
package com.mirovik.qihang.wenbo.blog.presenter

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.core.annotations.EventBus as Gpollo
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.contract.BlogPublish3Contract
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.photo.picker.PhotoUploadListener
import com.mirovik.qihang.wenbo.photo.picker.UploadTask
import com.mirovik.qihang.wenbo.manager.user.UserManager
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo
import com.mirovik.qihang.wenbo.pojo.dao.ArticleDao
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.po.Article
import com.mirovik.qihang.wenbo.pojo.po.ArticleType
import com.mirovik.qihang.wenbo.pojo.po.ArticleType2
import com.mirovik.qihang.wenbo.pojo.po.WBFile
import com.mirovik.qihang.wenbo.rx.ViewOperator
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.mirovik.qihang.wenbo.widget.richeditor.model.ImageMeta
import com.mirovik.qihang.wenbo.widget.richeditor.model.Meta
import com.mirovik.qihang.wenbo.widget.richeditor.model.SummaryMeta
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * Bound to an ActivityEvent lifecycle provider, so the publish request is dropped when the
 * activity pauses.
 */
class BlogPublish3Presenter(context: Context, provider: LifecycleProvider<ActivityEvent>) : BaseAppCompatPresenter<ActivityEvent>(context, provider), BlogPublish3Contract.Presenter {

    private var IView: BlogPublish3Contract.View? = null
    private var mGpollo: GpolloBinder? = null
    private var mFileUpload: UploadTask? = null
    /**
     * Read by position: entry 0 is taken as the cover, and entry k is applied to the block at
     * mImagePositions[k].
     */
    private var mUploadedPhotos: ArrayList<String>? = null
    private var mImageDbo: MediaDbo? = MediaDbo.getInstance()
    private var mArticleDao: ArticleDao? = ArticleDao.getInstance()
    private var mArticle: Article? = Article()
    /**
     * Runs in step with the upload file list. Entry 0 is always 0 for the cover, and the rest are
     * indices of image blocks in the block list after the cover is removed, while the title is
     * still at index 0.
     */
    private var mImagePositions: ArrayList<Int>? = ArrayList()

    /**
     * Stores the view and binds this presenter to the event bus; detachView undoes both.
     */
    override fun attachView(view: BlogPublish3Contract.View?) {
        IView = view
        mGpollo = Gpollo.bind(this)
    }

    /**
     * Reset before each publish attempt, so positions and results from an earlier attempt cannot
     * shift the index pairing.
     */
    private fun clearImageData() {
        mImagePositions?.clear()
        mUploadedPhotos?.clear()
    }

    override fun onPublishClick(metas: List<Meta>?, feedCategory: Int?) {

        //判断模板是否满足发布要求
        val summaryMeta = (metas as ArrayList<Meta>).removeAt(0)
        if (summaryMeta != null && summaryMeta is ImageMeta && summaryMeta.itemType == 1002 && summaryMeta.content != null
                && summaryMeta.content?.o != null && (summaryMeta.content?.o ?: "").isNotEmpty()) {

            //标题不能为空, 至少要有一段文字或一张图片
            var hasBody = false
            // A title block (type 1001) with empty text aborts. The body needs at least one
            // non-empty text block (1000) or one image block (1003) with a path.
            for (item in metas) {
                if (item is SummaryMeta && item.itemType == 1001 && item.content.isEmpty()) {
                    ToastUtils.showShort("请填写标题~")
                    return
                }
                if (item is SummaryMeta && item.itemType == 1000 && item.content.isNotEmpty()) {
                    hasBody = true
                } else if (item is ImageMeta && item.itemType == 1003 && (item.content?.o ?: "").isNotEmpty()) {
                    hasBody = true
                }
            }
            if (!hasBody) {
                ToastUtils.showShort("请填写内容~")
                return
            }

            //开始组装发布数据并开始上传图片
            clearImageData()
            // Example: with blocks [title, text, image, text, image] left after the cover, files
            // become [cover, image, image] and positions become [0, 2, 4].
            val files = imageMeta2WBFile(summaryMeta, metas)
            IView?.showLoading()
            mFileUpload = UploadTask.Builder()
                    .setContext(context.applicationContext)
                    .setFiles(files)
                    .setScenario("ilustri")
                    .setCompress(true)
                    .setCallback(object : PhotoUploadListener {
                        override fun onProgress(progress: Int, progressf: Double) {
                            IView?.onUploadProgress(progress, progressf)
                        }

                        // Results go straight to publish, which relies on metas still being the
                        // same list the positions were recorded against.
                        override fun onSuccess(medium: ArrayList<ArrayList<ServerMediaBo>>?) {
                            mUploadedPhotos = mImageDbo?.Media2Images(medium)
                            publish(metas, feedCategory)
                        }

                        // On failure nothing is posted and only the loading state is cleared;
                        // mArticle is left as it was.
                        override fun onError(e: Throwable?) {
                            ToastUtils.showShort("图片上传失败")
                            IView?.hideLoading()
                        }

                        override fun onPrepare() {
                        }
                    }).build()
            mFileUpload?.startUpload()

        } else {
            ToastUtils.showShort("还没有选择封面~")
        }

    }

    /**
     * Order matters here: images are replaced while the title is still at index 0, because the
     * recorded positions count it. Only then is the title removed and the remaining blocks
     * serialized as the content.
     */
    private fun publish(metas: List<Meta>?, feedCategory: Int?) {

        //替换图片数据
        imageBo2ImageMeta(metas)

        //注入标题
        val summaryMeta = (metas as ArrayList<Meta>).removeAt(0)
        if (summaryMeta != null && summaryMeta is SummaryMeta) {
            mArticle?.title = summaryMeta.content
        }

        //注入其他参数
        mArticle?.type = ArticleType.RICH_TEXT_PHONE.value
        mArticle?.categoryId = feedCategory ?: 0
        mArticle?.content = GsonUtils.getInstance().toJson2(metas)
        // The cover's uploaded entry (index 0) becomes the article's only picture.
        mArticle?.picList = arrayListOf(mUploadedPhotos?.get(0))

        //开始发布
        netInterface.publishBlog(mArticleDao?.article2HttpParam(mArticle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .lift(ViewOperator<EmptyNo>(IView))
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(object : NetCallback<EmptyNo>() {
                    override fun onSuccess(baseNo: EmptyNo?) {
                        // Only a return code of 0 counts as published; then the local draft held
                        // in mArticle is deleted and the screen closes. Loading is hidden in every
                        // case.
                        if (baseNo != null && baseNo.returnCode == 0) {
                            ToastUtils.showShort("发布成功")
                            mArticleDao?.delArticle(mArticle)
                            IView?.close()
                        }
                        IView?.hideLoading()
                    }

                    override fun onFail(baseNo: EmptyNo?) {
                        IView?.hideLoading()
                    }
                })

    }

    /**
     * Skips entry 0 because it is the cover, which has no block in metas. With positions [0, 2,
     * 4], uploaded entries 1 and 2 replace the content of blocks 2 and 4.
     */
    private fun imageBo2ImageMeta(metas: List<Meta>?) {
        mImagePositions?.withIndex()?.forEach {
            if (it.index != 0) {
                val meta = metas?.get(it.value)
                if (meta is ImageMeta) {
                    meta.content = GsonUtils.getInstance().fromJson(mUploadedPhotos?.get(it.index), ImageBo::class.java)
                }
            }
        }
    }

    override fun detachView() {
        IView = null
        Gpollo.unbind(mGpollo)
    }

    /**
     * Stamps mArticle as a long-text rich-text draft with the current user and time, and stores it
     * only if it is not already saved; a null category becomes 0.
     */
    override fun saveEdit(metas: ArrayList<Meta>?, feedCategory: Int?) {
        mArticle?.type = ArticleType.RICH_TEXT_PHONE.value
        mArticle?.localType = ArticleType2.LONG_TEXT.value
        mArticle?.categoryId = feedCategory ?: 0
        mArticle?.content = GsonUtils.getInstance().toJson2(metas)
        mArticle?.createUserId = UserManager.getInstance().getUserInfo()?.getUserId()
        mArticle?.createTime = TimeUtils.getNowString()
        mArticleDao?.saveIfNotExist(mArticle)
    }

    override fun delArticle() {
        mArticleDao?.delArticle(mArticle)
    }

    /**
     * Looks only at the first image or text block. An image counts as content if it has a path or
     * a title, and text counts if it is non-empty. An empty editor closes at once; otherwise the
     * view's onBack handles it.
     */
    override fun onBackClick(metas: ArrayList<Meta>?, feedCategory: Int?) {
        var hasContent = false
        if (metas != null) {
            //只看第一个图片块或文字块
            for (item in metas) {
                if (item is ImageMeta) {
                    hasContent = (item.content?.o ?: "").isNotEmpty() || (item.meta?.title ?: "").isNotEmpty()
                    break
                } else if (item is SummaryMeta) {
                    hasContent = (item.content ?: "").isNotEmpty()
                    break
                }
            }
        }
        if (!hasContent) {
            IView?.close()
        } else {
            IView?.onBack()
        }
    }

    /**
     * The first match replaces mArticle, so later saves, deletes and publishes act on this loaded
     * draft. A null or empty result calls onEmpty instead.
     */
    override fun queryArticleByType(type: Int) {
        val list = mArticleDao?.queryArticleByType(type)
        if (list != null && list.isNotEmpty()) {
            mArticle = list[0]
            IView?.onArticleLoaded(mArticle)
        } else {
            IView?.onEmpty()
        }
    }

    /**
     * 获取需要上传的图片数据列表
     */
    private fun imageMeta2WBFile(coverImage: ImageMeta, metas: List<Meta>?): ArrayList<WBFile> {
        // Adds the cover first at position 0, then every image block in metas with its index, so
        // the WBFile order and the mImagePositions order stay in step.
        val files = ArrayList<WBFile>()
        extractWBFileFromMetaList(files, coverImage, 0)
        metas?.withIndex()?.forEach {
            val meta = it.value
            if (meta is ImageMeta) {
                extractWBFileFromMetaList(files, meta, it.index)
            }
        }
        return files
    }

    /**
     * 将ImageMeta转为WBFile
     */
    private fun extractWBFileFromMetaList(wbFiles: ArrayList<WBFile>, meta: ImageMeta, pos: Int) {
        // Adds the file and its block position together, which keeps the two lists the same
        // length.
        wbFiles.add(WBFile(meta.content.o, meta.meta.mimeType))
        mImagePositions?.add(pos)
    }

}
