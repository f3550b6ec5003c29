/*
 * Renders one evaluation form per EvaluatingBo and writes the user's input back into that same
 * object as it changes. convert fills each row's goods header, comment box, rating bar, cause tags
 * and photo grid, then wires the submit button. The comment watcher, the rating listener and the
 * cause checkboxes each mutate the bound item in place, so the data list always holds the current
 * form state. Photo taps open either a preview or the album, and an album pick records the row's
 * adapter position in SPUtils. Submit clicks go to whatever OnSubmitClickListener is set when the
 * click happens.
 */
package com.mirovik.qihang.wenbo.order.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.EvaluatingBo
import com.mirovik.qihang.wenbo.pojo.bo.RatingType
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions

/**
 * 将要评价Adapter 订单评价
 */
class EvaluatingAdapter(layoutId: Int, data: List<EvaluatingBo>) :
    BaseQuickAdapter<EvaluatingBo, BaseViewHolder>(layoutId, data) {

    /**
     * Callback for a row's submit button; it receives the row's EvaluatingBo, which by then holds
     * the edited content, rating and selected causes.
     */
    interface OnSubmitClickListener {

        /**
         * 提交按钮被点击
         */
        fun onSubmitClick(item: EvaluatingBo?)
    }


    /**
     * Read at click time rather than at bind time, so it can be set before or after rows are
     * bound. While it is null, submit clicks do nothing.
     */
    private var mOnSubmitClickListener: OnSubmitClickListener? = null


    /**
     * Runs on every bind, including rebinding a recycled row. Each step first replaces the
     * listeners left over from the row's previous item and then loads this item's values.
     */
    override fun convert(helper: BaseViewHolder?, item: EvaluatingBo?) {
        // 将商品图片 名称 规格 显示在界面上
        showGoods(helper, item)
        // 评论内容刷新
        showComment(helper, item)
        // 评分刷新
        showRating(helper, item)
        // 数据评价原因
        showCause(helper, item)
        // 显示图片
        showPhoto(helper, item)
        // 监听
        setListener(helper, item)
    }

    //数据刷新
    private fun setRatingName(helper: BaseViewHolder?, item: EvaluatingBo?) {
        // voteValue is stored as ten times the star count, so it is divided by 10 before the
        // lookup. For example, 30 becomes 3.0F.
        val tvCause = helper?.getView<TextView>(R.id.tvCause)
        if (item != null && tvCause != null) {
            tvCause.text = RatingType.getRatingNameByValue(item.voteValue.toFloat() / 10)
        }
    }

    private fun showGoods(helper: BaseViewHolder?, item: EvaluatingBo?) {
        val ivThumb = helper?.getView<ImageView>(R.id.ivThumb)
        val tvGoods = helper?.getView<TextView>(R.id.tvGoods)
        val tvSpec = helper?.getView<TextView>(R.id.tvSpec)

        if (ivThumb != null) {
            // coverUrl holds JSON that json2Image parses. If the parse gives null, the empty
            // string is loaded instead.
            val image = MediaDbo.getInstance().json2Image(item?.goodsBo?.coverUrl)
            GlideHelper.getRetriever(mContext).loadString(image?.m ?: "")
                .apply(ImageOptions.baseOptions()).into(ivThumb)
        }

        if (helper != null) {
            helper.setText(R.id.tvGoods, item?.goodsBo?.productName ?: "")
        }

        if (helper != null) {
            // skuName goes in as it is, with no "" fallback, unlike productName above.
            helper.setText(R.id.tvSpec, item?.goodsBo?.skuName)
        }
    }

    private fun showComment(helper: BaseViewHolder?, item: EvaluatingBo?) {
        val etComment = helper?.getView<EditText>(R.id.etComment)

        (etComment?.getTag(R.id.etComment) as? TextWatcher)?.let {
            etComment.removeTextChangedListener(it)
        }
        etComment?.setText(item?.content ?: "")

        // A new watcher is made for each bind so that typing updates only the item bound now. It
        // is stored in the tag so the next bind can remove it.
        val watcher = ContentWatcher(item)
        etComment?.setTag(R.id.etComment, watcher)
        etComment?.addTextChangedListener(watcher)
    }

    private fun showRating(helper: BaseViewHolder?, item: EvaluatingBo?) {
        val ratingBar = helper?.getView<RatingBar>(R.id.ratingBar)
        // The listener is replaced before the rating is set, so any change from here on writes to
        // the current item. rating.toInt() drops the fraction, so 4.5 stars is stored as 40.
        ratingBar?.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                item?.voteValue = (rating.toInt() * 10)
                setRatingName(helper, item)
            }
        ratingBar?.rating = (item?.voteValue?.toFloat() ?: 0F) / 10
        // Called directly as well, because the cause text must be refreshed even when setting the
        // rating changes nothing.
        this.setRatingName(helper, item)
    }


    private fun showCause(helper: BaseViewHolder?, item: EvaluatingBo?) {
        val flowLayout = helper?.getView<LFTagLayout>(R.id.flowLayoutCause)

        // A new tag adapter is built over this item's causeList on every bind.
        val adapter = object : LFTagAdapter<Tag>(item?.causeList) {
            override fun getView(
                lfFlowLayout: LFFlowLayout, view: View,
                tag: Tag, position: Int
            ): View {
                val itemRoot = view.findViewById<RelativeLayout>(R.id.rlItem)
                val cbItem = view.findViewById<CheckBox>(R.id.cbItem)
                cbItem.text = tag.name ?: ""
                itemRoot.setOnClickListener { }
                // A checked cause uses color c_7e332e and an unchecked one uses c_a3a3a3. The
                // initial color here follows the same rule as the listener below.
                cbItem.isChecked = tag.isChecked
                if (cbItem.isChecked) {
                    cbItem.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.c_7e332e
                        )
                    )
                } else {
                    cbItem.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.c_a3a3a3
                        )
                    )
                }
                // Toggling a box writes tag.isChecked, so the selected causes stay in the item's
                // causeList for submit.
                cbItem.setOnCheckedChangeListener { buttonView, isChecked ->
                    tag.isChecked = isChecked
                    if (isChecked) {
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.c_7e332e
                            )
                        )
                        tag.isChecked = true
                    } else {
                        buttonView?.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.c_a3a3a3
                            )
                        )
                        tag.isChecked = false
                    }
                }
                return itemRoot
            }
        }
        flowLayout?.setAdapter(adapter)
    }


    private fun showPhoto(helper: BaseViewHolder?, item: EvaluatingBo?) {
        val flowLayout = helper?.getView<LFTagLayout>(R.id.flowLayout)

        // Tags with a non-empty name are photos. Tags with an empty name are placeholder slots
        // that open the album.
        val adapter = object : LFTagAdapter<Tag>(item?.photoList) {

            override fun getView(
                lfFlowLayout: LFFlowLayout, view: View,
                tag: Tag?, position: Int
            ): View {
                val itemRoot = view.findViewById<RelativeLayout>(R.id.rlItem)
                val ivItem = view.findViewById<ImageView>(R.id.ivThumb)
                val tvGif = view.findViewById<TextView>(R.id.tvGif)
                // Takes everything after the last dot, so "a.gif" gives "gif"; a null or empty
                // name gives "".
                val fileExtension =
                    if ((tag?.name?.length ?: 0) > 0 && tag != null) tag.name?.substring(
                        (tag.name?.lastIndexOf(".") ?: 0) + 1
                    ) ?: "" else ""
                // Only an exact lowercase "gif" extension shows the GIF label.
                if (fileExtension == "gif") {
                    tvGif?.visibility = View.VISIBLE
                }
                // A null tag gets no image and no click handler, and only the bare root is
                // returned.
                if (tag != null) {
                    if (!tag.name.isNullOrEmpty()) {
                        ivItem?.let {
                            GlideHelper.getRetriever(mContext)
                                .loadString(tag.name).apply(ImageOptions.baseOptions())
                                .into(it)
                        }
                        ivItem?.visibility = View.VISIBLE
                    } else {
                        // Empty slots at position 6 or later are hidden, and earlier ones show the
                        // choose-picture drawable. For example, a placeholder at index 6 after six
                        // photos is invisible.
                        if (position >= 6) {
                            ivItem?.visibility = View.INVISIBLE
                        } else {
                            ivItem?.visibility = View.VISIBLE
                            ivItem?.let {
                                GlideHelper.getRetriever(mContext).loadResourceId(R.drawable.cangpinfabu_btn_choosepic_nor)
                                    .apply(ImageOptions.baseOptions()).into(it)
                            }
                        }
                    }
                    ivItem?.setOnClickListener {
                        // Builds the list from every non-empty name in this adapter's data,
                        // skipping placeholders. It is rebuilt on each click, so it matches the
                        // list at click time.
                        val selectedPhotos = ArrayList<String>()
                        val photos = getData()
                        if (photos != null) {
                            for (photo in photos) {
                                if (photo != null && !photo.name.isNullOrEmpty())
                                    selectedPhotos.add(photo.name)
                            }
                        }
                        // For a real photo, opens the preview at this tag's position and passes
                        // the collected list as both list arguments.
                        if (!tag.name.isNullOrEmpty()) {
                            AppRouter.getInstance().openPhotoPreview(
                                position,
                                selectedPhotos,
                                selectedPhotos,
                                "event_photo_preview_blog_publish_del"
                            )
                        } else {
                            // For a placeholder, opens the album with a limit of 6 and the photos
                            // already chosen.
                            AppRouter.getInstance()
                                .openPhotoAlbum(
                                    "event_photo_selected_evaluation",
                                    6,
                                    selectedPhotos
                                )
                            // Saves which row started the pick under
                            // "sp_evaluation_position_cache". It saves -1 if helper is null.
                            SPUtils.getInstance()
                                .put(
                                    "sp_evaluation_position_cache",
                                    helper?.adapterPosition ?: -1
                                )
                        }
                    }
                }
                return itemRoot
            }
        }
        flowLayout?.setAdapter(adapter)
    }

    private fun setListener(helper: BaseViewHolder?, item: EvaluatingBo?) {
        // The item is captured when the row is bound. onLoggedInClick forwards it through
        // LoginRequiredClickListener to mOnSubmitClickListener.
        helper?.setOnClickListener(R.id.tvSubmit, object : LoginRequiredClickListener() {
            override fun onLoggedInClick(v: View?) {
                mOnSubmitClickListener?.onSubmitClick(item)
            }
        })
    }

    /**
     * Passing null turns off submit handling for all rows.
     */
    fun setOnSubmitClickListener(onSubmitClickListener: OnSubmitClickListener?) {
        this.mOnSubmitClickListener = onSubmitClickListener
    }


    /**
     * Only afterTextChanged does any work. It copies the whole text into bo.content on every edit,
     * and a null Editable sets content to null.
     */
    private class ContentWatcher internal constructor(private val bo: EvaluatingBo?) :
        TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            bo?.content = s?.toString()
        }
    }

}
