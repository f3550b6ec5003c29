/*
 * Renders a chat conversation in a RecyclerView through BaseMultiItemQuickAdapter. Each row's item
 * type is registered with a layout in init and picks one convert branch, which fills that layout
 * from the row's message bean. Most branches first run setMsgDate, setAvatar and bindCommon, then
 * cast the bean to their message class and bind text, Glide-loaded images and click listeners.
 * Product, master, work and worker cards carry a send label: tapping it reports the message to the
 * MessageHandler given to setOnMediaPlayClick and marks the bean sent, so every later bind shows
 * it disabled. Voice rows share playerPosition, which marks the one row bound with the playing
 * animation.
 */
package com.mirovik.qihang.wenbo.widget.chat.adapter

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lfflowlayout.lib.LFFlowLayout
import com.lfflowlayout.lib.LFTagLayout
import com.lfflowlayout.lib.Tag
import com.lfflowlayout.lib.LFTagAdapter
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.pojo.bo.ImageBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MediaDbo
import com.mirovik.qihang.wenbo.util.DateUtils
import com.mirovik.qihang.wenbo.widget.listener.FaqListener
import com.mirovik.qihang.wenbo.widget.listener.MessageHandler
import com.mirovik.qihang.wenbo.widget.listener.StatusListener
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Command
import com.mirovik.qihang.wenbo.widget.chat.model.bean.CommentMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ImageMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Message
import com.mirovik.qihang.wenbo.widget.chat.model.bean.MessageStatus
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ServiceMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.SystemMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.TextMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.UnknownMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.VoiceMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage
import com.mirovik.qihang.wenbo.widget.chat.widget.BubbleLayout
import com.mirovik.qihang.wenbo.widget.glide.GlideHelper
import com.mirovik.qihang.wenbo.widget.glide.ImageOptions
import com.mirovik.core.annotations.EventBus

/**
 * Each row is a NodeBo whose bean holds the message object. Every branch casts item.bean to the
 * class it expects and binds nothing type-specific when the cast fails, so a mismatched bean
 * leaves only the shared parts, or nothing, filled in.
 */
class ChatAdapter<T : NodeBo<String, Any>>(data: List<T>) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {
    /**
     * 1 * 60 * 1000 = 60,000 ms. setMsgDate hides a row's time label when the row follows the
     * previous message by no more than this.
     */
    private val timePromptInterval = 1 * 60 * 1000 //间隔1分钟
    /**
     * Receives the FaqBo of a tapped question in a service row. It stays null until
     * setFaqClickListener is called, and taps are ignored while it is null.
     */
    private var faqClickListener: FaqListener? = null
    /**
     * Receives the card message when its send label is tapped. It is read at click time, not at
     * bind time, so rows bound before setOnMediaPlayClick still reach a listener set later.
     */
    private var mediaPlayClickListener: MessageHandler? = null
    /**
     * Adapter position of the voice row treated as playing, or -1 for none. It is set by the voice
     * click handler and reset to -1 by stopAudio.
     */
    private var playerPosition = -1
    private var sendMessageListener: StatusListener? = null

    /**
     * Dispatches on helper.itemViewType, which uses the same codes registered in init. A code with
     * no branch here is inflated but left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: T) {
        when (helper.itemViewType) {
            // Codes 1 and 1001 both go to convertTxt, and code 2 goes to convertImage.
            1, 1001, 2 -> if (helper.itemViewType == 1) {
                convertTxt(helper, item)
            } else if (helper.itemViewType == 1001) {
                convertTxt(helper, item)
            } else {
                convertImage(helper, item)
            }
            1002 -> convertImage(helper, item)
            // The received (5) and own (1005) voice codes share one binder, which tells them apart
            // by item.itemType to pick the animation and the idle icon.
            5, 1005 -> convertVoice(helper, item)
            9 -> convertPhone(helper, item)
            10 -> convertGoods(helper, item)
            11 -> convertService(helper, item)
            // Phone rows of either side bind only the date and avatar through convertPhone.
            1009 -> convertPhone(helper, item)
            1010 -> convertGoods(helper, item)
            1011 -> convertMaster(helper, item)
            1012 -> convertWork(helper, item)
            1013 -> convertWorker(helper, item)
            2002 -> convertEvaluation(helper, item)
            2003 -> convertSystem(helper, item)
            2000 -> convertUnknown(helper, item)
        }
    }

    /**
     * Binds an own-side master card: a styled title line, the tags one per line, a cover image, a
     * send label and a tap on the bubble that opens the artist's page.
     */
    private fun convertMaster(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is MasterMessage) {
            val masterMessage = bean
            val ivImage = helper.getView<ImageView>(R.id.ivImage)
            val tvTitle = helper.getView<TextView>(R.id.tvTitle)
            val tvContent = helper.getView<TextView>(R.id.tvContent)
            val tvMessage = helper.getView<TextView>(R.id.tvMessage)
            val flMessage = helper.getView<BubbleLayout>(R.id.flMessage)
            val spanUtils = SpanUtils()
            // SpanUtils styles apply to the segment appended just before them. The title gets
            // c_666666 at 17 sp, the single space stays unstyled, and the introduction gets
            // c_666666 at 10 sp. For example, title "A" and introduction "B" give "A B", with A
            // large and B small.
            spanUtils.append(masterMessage.body?.title ?: "").setForegroundColor(ContextCompat.getColor(mContext, R.color.c_666666)).setFontSize(17, true).append(" ").append(masterMessage.body?.introduction ?: "").setForegroundColor(ContextCompat.getColor(mContext, R.color.c_666666)).setFontSize(10, true)
            tvContent?.text = spanUtils.create()
            val builder = SpanUtils()
            val tags = masterMessage.body?.tag
            if (null != tags) {
                // Splits the tag string on commas and puts each part on its own line. For example,
                // "ink,landscape" becomes "ink\nlandscape\n", with a trailing newline. A null tag
                // string leaves the title empty.
                val tagName = tags.split(",").toTypedArray()
                for (tag in tagName) {
                    builder.append(tag + "\n")
                }
            }
            tvTitle?.text = builder.create()
            if (ivImage != null) {
                // The cover URL is JSON parsed by json2Image, with "" used when it is null. Glide
                // is given field m of the result, or "" when the parse yields null.
                val bo = MediaDbo.getInstance().json2Image(masterMessage.body?.coverUrl ?: "")
                GlideHelper.getRetriever(mContext).loadString(bo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivImage)
            }
            // The handler captures masterMessage and tvMessage from this bind. A recycled view
            // gets a new handler on its next bind, so a tap always acts on the message currently
            // shown.
            tvMessage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mediaPlayClickListener != null) {
                        mediaPlayClickListener!!.onMasterMessage(masterMessage)
                    }
                    // Writes the sent status into the bean itself, so when this row is rebound
                    // after scrolling, setSendStatus still shows it as sent.
                    masterMessage.body?.status = MessageStatus.SEND_SUCCESS.status
                    setSendStatus(tvMessage, masterMessage)
                }
            })
            // After setOnClickListener, which makes the label clickable again, so a sent card stays
            // unclickable.
            setSendStatus(tvMessage, masterMessage)
            // The bubble tap opens the artist page and is separate from the send label's own
            // handler.
            flMessage?.setOnClickListener(ArtistClickListener(masterMessage))
        }
    }

    /**
     * Phone rows carry no content of their own; only the shared time label and avatar are bound.
     */
    private fun convertPhone(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
    }

    /**
     * Builds a single TextView for a service row: the service text, then one tappable line per FAQ
     * question.
     */
    private fun convertService(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is ServiceMessage) {
            val serviceMessage = bean
            val spanUtils = SpanUtils()
            // The content is rendered in c_323232 at 13 sp, followed by a newline so the first
            // question starts on its own line.
            spanUtils.append(serviceMessage.body?.content ?: "").setForegroundColor(ContextCompat.getColor(mContext, R.color.c_323232)).setFontSize(13, true).append("\n")
            if (null != serviceMessage.body?.faq) {
                // Each question is prefixed with "·" and styled c_7e332e at 12 sp. The click span
                // captures its own faqBo, so each line reports only its own question.
                for (faqBo in serviceMessage.body!!.faq!!) {
                    spanUtils.append("·" + faqBo.question)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_7e332e))
                            .setFontSize(12, true)
                            .setClickSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    if (faqClickListener != null) {
                                        faqClickListener!!.onFaqSelected(faqBo)
                                    }
                                }

                                // Replaces the default link look, so questions keep c_7e332e and
                                // have no underline.
                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = ContextCompat.getColor(mContext, R.color.c_7e332e)
                                    ds.isUnderlineText = false
                                }
                            })
                            .append("\n")
                }
            }
            val tv = helper.getView<TextView>(R.id.tvItem)
            // Without LinkMovementMethod the TextView would not deliver taps to the
            // ClickableSpans, and onClick would never run.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = spanUtils.create()
        }
    }

    private fun convertSystem(helper: BaseViewHolder, item: T) {
        val bean = item.bean
        if (bean is SystemMessage) {
            val systemMessage = bean
            // Commands 3100 and 2103 get fixed texts. Any other command shows body.content, which
            // may be null.
            if (systemMessage.cmd == Command.CMD_3100.cmd) {
                helper.setText(R.id.tvContent, "文物加客服为您服务")
            } else if (systemMessage.cmd == Command.CMD_2103.cmd) {
                helper.setText(R.id.tvContent, "本次服务已结束")
            } else {
                helper.setText(R.id.tvContent, systemMessage.body?.content)
            }
        }
    }

    /**
     * Own and received text rows share this binder and differ only in the layout inflated for
     * their code.
     */
    private fun convertTxt(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is TextMessage) {
            val textMessage = bean
            helper.setText(R.id.tvContent, textMessage.body?.content ?: "")
        }
    }

    private fun convertUnknown(helper: BaseViewHolder, item: T) {
        val bean = item.bean
        if (bean is UnknownMessage) {
            val unknownMessage = bean
        }
    }

    /**
     * Binds a voice row: the duration label, an icon or an animated GIF depending on
     * playerPosition, and a tap handler that changes which row is playing.
     */
    private fun convertVoice(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is VoiceMessage) {
            val voiceMessage = bean
            // Shows the duration followed by ’’, so a duration of 12 reads 12’’.
            helper.setText(R.id.tvVoice, "${voiceMessage.body.duration}’’")
            val iv = helper.getView<ImageView>(R.id.ivAudio)
            // Only the row at playerPosition gets a GIF: voice02 for an own row (1005) or voice01
            // for a received row (5). Every other row gets the static white (1005) or black (5)
            // icon.
            if (playerPosition == helper.layoutPosition && item.itemType == 1005) {
                if (iv != null) {
                    GlideHelper.getRetriever(mContext)
                            .asGif()
                            .load(R.drawable.voice02)
                            .into(iv)
                }
            } else if (playerPosition == helper.layoutPosition && item.itemType == 5) {
                if (iv != null) {
                    GlideHelper.getRetriever(mContext)
                            .asGif()
                            .load(R.drawable.voice01)
                            .into(iv)
                }
            } else {
                if (item.itemType == 1005) {
                    helper.setImageResource(R.id.ivAudio, R.drawable.icon_store_im_voicewhite)
                } else {
                    helper.setImageResource(R.id.ivAudio, R.drawable.icon_store_im_voiceblack)
                }
            }
            // Trace: with playerPosition at -1, tapping row 3 takes the last branch and calls
            // startAudio. Tapping row 5 next takes the first branch, which rebinds row 3 and moves
            // playerPosition to 5. Tapping row 5 again takes the middle branch and calls
            // playAudio.
            helper.setOnClickListener(R.id.flMessage, object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (playerPosition != -1 && playerPosition != helper.layoutPosition) {
                        //停止
                        notifyItemChanged(playerPosition)
                        playerPosition = helper.layoutPosition
                        startAudio(voiceMessage)
                    } else if (playerPosition == helper.layoutPosition) {
                        //点击的是正在播放的
                        playerPosition = helper.layoutPosition
                        playAudio(voiceMessage)
                    } else {
                        //当前没有播放的，直接播放
                        playerPosition = helper.layoutPosition
                        startAudio(voiceMessage)
                    }
                }
            })
        }
    }

    /**
     * Binds an own-side work card: title and artist, four detail lines, a cover image, a send
     * label and a bubble tap that opens the work through WorkClickListener.
     */
    private fun convertWork(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is WorkMessage) {
            val workMessage = bean
            val ivImage = helper.getView<ImageView>(R.id.ivImage)
            val tvTitle = helper.getView<TextView>(R.id.tvTitle)
            val tvContent = helper.getView<TextView>(R.id.tvContent)
            val tvMessage = helper.getView<TextView>(R.id.tvMessage)
            val flMessage = helper.getView<BubbleLayout>(R.id.flMessage)
            // Joins title and artistTitle with a single space, and a missing part becomes "". For
            // example, "Pines" and "Li" give "Pines Li".
            tvTitle?.text = "${workMessage.body?.title ?: ""} ${workMessage.body?.artistTitle ?: ""}"
            // Shows four labelled lines (dynasty, size, mount style and price), each ending in a
            // newline and each falling back to "" when absent.
            val builder = SpanUtils()
                    .append("创作年代：${workMessage.body?.dynasty ?: ""}").append("\n")
                    .append("规格尺寸：${workMessage.body?.size ?: ""}").append("\n")
                    .append("制式：${workMessage.body?.mountStyle ?: ""}").append("\n")
                    .append("预估售价：${workMessage.body?.price ?: ""}").append("\n")
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.c_ddbf85))
                    .create()
            tvContent?.text = builder
            if (ivImage != null) {
                // The cover is parsed and loaded in the same way as in convertMaster.
                val bo = MediaDbo.getInstance().json2Image(workMessage.body?.coverUrl ?: "")
                GlideHelper.getRetriever(mContext).loadString(bo?.m ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivImage)
            }
            tvMessage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mediaPlayClickListener != null) {
                        mediaPlayClickListener!!.onWorkMessage(workMessage)
                    }
                    workMessage.body?.status = MessageStatus.SEND_SUCCESS.status
                    setSendStatus(tvMessage, workMessage)
                }
            })
            // After setOnClickListener, which makes the label clickable again, so a sent card stays
            // unclickable.
            setSendStatus(tvMessage, workMessage)
            // The bubble tap is bound on every bind, replacing any listener left on a recycled
            // view.
            flMessage?.setOnClickListener(WorkClickListener(workMessage))
        }
    }

    /**
     * Binds an own-side worker card: cover, name, subtitle, a flow of tag chips, a send label and
     * a bubble tap that opens the worker's detail page.
     */
    private fun convertWorker(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is WorkerMessage) {
            val workerMessage = bean
            val tvTitle = helper.getView<TextView>(R.id.tvName)
            val tvContent = helper.getView<TextView>(R.id.tvContent)
            val ivImage = helper.getView<ImageView>(R.id.ivImage)
            val tagLayout = helper.getView<LFTagLayout>(R.id.tagLayout)
            val tvMessage = helper.getView<TextView>(R.id.tvMessage)
            val flMessage = helper.getView<BubbleLayout>(R.id.flMessage)
            if (ivImage != null) {
                // The cover JSON is parsed by json2Image, and field m of the result is loaded,
                // with "" for any null step.
                val bo = MediaDbo.getInstance().json2Image(workerMessage.body?.coverUrl
                        ?: "")
                GlideHelper.getRetriever(mContext).loadString(bo?.m
                        ?: "")
                        .apply(ImageOptions.baseOptions())
                        .into(ivImage)
            }
            tvTitle?.text = workerMessage.body?.title ?: ""
            tvContent?.text = workerMessage.body?.artistSubtitle ?: ""
            // One Tag per comma-separated part. For example, "oil,portrait" gives two chips. By
            // Kotlin's split, an empty tag string still gives one chip with an empty name, and a
            // null string gives none.
            val tags = ArrayList<Tag>()
            workerMessage.body?.tag
                    ?.split(",")
                    ?.forEach {
                        tags.add(Tag(it, "", false))
                    }
            // A new adapter is built on every bind, so a recycled layout never keeps the previous
            // row's chips.
            val mTagFlowAdapter: LFTagAdapter<Tag> = WorkerTagAdapter(tags)
            tagLayout?.setAdapter(mTagFlowAdapter)
            tvMessage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mediaPlayClickListener != null) {
                        mediaPlayClickListener!!.onWorkerMessage(workerMessage)
                    }
                    workerMessage.body?.status = MessageStatus.SEND_SUCCESS.status
                    setSendStatus(tvMessage, workerMessage)
                }
            })
            // After setOnClickListener, which makes the label clickable again, so a sent card stays
            // unclickable.
            setSendStatus(tvMessage, workerMessage)
            flMessage?.setOnClickListener(WorkerClickListener(workerMessage))
        }
    }

    /**
     * Loads the sender's avatar from the JSON in headUrl. Until the image loads, and when loading
     * fails, the layout shows icon_store_im_avatarc. A tap previews the image.
     */
    private fun setAvatar(helper: BaseViewHolder, item: T) {
        val bean = item.bean
        if (bean is Message) {
            val it = bean
            val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
            // Falls back to an empty ImageBo when parsing yields null, so both the load and the
            // click listener always get a non-null object.
            val bo = MediaDbo.getInstance().json2Image(it.headUrl) ?: ImageBo()
            if (ivAvatar != null) {
                GlideHelper.getRetriever(mContext).loadString(bo.m ?: "").placeholder(R.drawable.icon_store_im_avatarc).error(R.drawable.icon_store_im_avatarc).dontAnimate().into(ivAvatar)
            }
            // The preview uses field l while the avatar view loads field m, and each is replaced
            // by "" when null.
            helper.setOnClickListener(R.id.ivAvatar, AvatarClickListener(bo))
        }
    }

    // 与上一条消息的间隔不超过 timePromptInterval 时不显示时间
    private fun setMsgDate(helper: BaseViewHolder, item: T) {
        // Worked example: the previous message at 10:00:00 and this one at 10:00:45 differ by
        // 45,000 ms, which is within 60,000, so the label is hidden. At 10:01:30 the difference is
        // 90,000 ms, so the friendly date is shown.
        val bean = item.bean
        if (bean is Message) {
            val message = bean
            // Reads the bean at the holder's current position in mData, not the item argument, and
            // compares its timestamp with the bean one position earlier.
            val currentMessage = mData[helper.layoutPosition].bean as? Message
            if (currentMessage != null) {
                val lastMessage: Message?
                if (helper.layoutPosition > 0) {
                    // If the previous row's bean is not a Message, the method returns here without
                    // setting the time label.
                    val last = mData[helper.layoutPosition - 1].bean
                    if (last is Message) {
                        lastMessage = last
                    } else {
                        return
                    }
                    if (helper.layoutPosition != 0 && currentMessage.timestamp - lastMessage!!.timestamp <= timePromptInterval) {
                        helper.setVisible(R.id.tvTime, false)
                        return
                    }
                    helper.setText(R.id.tvTime, DateUtils.formatFriendlyDate(message.timestamp))
                    helper.setVisible(R.id.tvTime, true)
                } else {
                    // The first row has nothing to compare against, so its time is always shown.
                    helper.setText(R.id.tvTime, DateUtils.formatFriendlyDate(message.timestamp))
                    helper.setVisible(R.id.tvTime, true)
                }
            }
        }
    }

    private fun bindCommon(helper: BaseViewHolder, item: T) {
    }

    /**
     * Parses the image JSON from body.content and loads field m into ivPicture. A failed load
     * shows icon_store_im_downloadfail, and a tap on the bubble previews field l.
     */
    private fun convertImage(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is ImageMessage) {
            val imageMessage = bean
            // A null parse result becomes an empty ImageBo, so Glide gets "" and the preview gets
            // a list holding "".
            val bo = MediaDbo.getInstance().json2Image(imageMessage.body?.content) ?: ImageBo()
            val ivImage = helper.getView<ImageView>(R.id.ivPicture)
            if (ivImage != null) {
                GlideHelper.getRetriever(mContext).loadString(bo.m
                        ?: "").error(R.drawable.icon_store_im_downloadfail).into(ivImage)
            }
            helper.setOnClickListener(R.id.flMessage, ImageClickListener(bo))
        }
    }

    /**
     * Binds no text or date; it only attaches the one shared EvaluationClickListener to tvItem
     * when the bean is a CommentMessage.
     */
    private fun convertEvaluation(helper: BaseViewHolder, item: T) {
        val bean = item.bean
        if (bean is CommentMessage) {
            helper.setOnClickListener(R.id.tvItem, EvaluationClickListener.instance)
        }
    }

    /**
     * Binds a product card: the cover, name, description and price, a bubble tap that opens the
     * goods page, and a send label that reports the product.
     */
    private fun convertGoods(helper: BaseViewHolder, item: T) {
        setMsgDate(helper, item)
        setAvatar(helper, item)
        bindCommon(helper, item)
        val bean = item.bean
        if (bean is ProductMessage) {
            val productMessage = bean
            val tvMessage = helper.getView<TextView>(R.id.tvMessage)
            val ivImage = helper.getView<ImageView>(R.id.ivImage)
            if (ivImage != null) {
                // Unlike the master, work and worker covers, the product coverUrl is handed to
                // Glide as is, without json2Image.
                GlideHelper.getRetriever(mContext).loadString(productMessage.body?.coverUrl
                        ?: "").apply(ImageOptions.baseOptions())
                        .into(ivImage)
            }
            helper.setText(R.id.tvTitle, productMessage.body?.itemName ?: "")
            helper.setText(R.id.tvContent, productMessage.body?.content ?: "")
            helper.setText(R.id.tvPrice, productMessage.body?.itemValue ?: "")
            helper.setOnClickListener(R.id.flMessage, ProductClickListener(productMessage))
            // Notifies the MessageHandler first, then marks the product sent and restyles the
            // label at once, without waiting for a rebind.
            tvMessage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (mediaPlayClickListener != null) {
                        mediaPlayClickListener!!.onProductMessage(productMessage)
                    }
                    productMessage.body?.status = MessageStatus.SEND_SUCCESS.status
                    setSendStatus(tvMessage, productMessage)
                }
            })
            // After setOnClickListener, which makes the label clickable again, so a sent card stays
            // unclickable.
            setSendStatus(tvMessage, productMessage)
        }
    }

    /**
     * Stores the listener that startAudio and playAudio call when a voice row is tapped.
     */
    fun setSendMessageListener(listener: StatusListener) {
        // 消息发送监听
        sendMessageListener = listener
    }

    /**
     * Passing null disables FAQ taps without rebinding any rows.
     */
    fun setFaqClickListener(listener: FaqListener?) {
        faqClickListener = listener
    }

    /**
     * Passing null makes send label taps only mark their cards as sent.
     */
    fun setOnMediaPlayClick(listener: MessageHandler?) {
        mediaPlayClickListener = listener
    }

    /**
     * Schedules a rebind of the playing row, then clears playerPosition. Because the rebind runs
     * later, the row sees -1 and shows its static icon.
     */
    fun stopAudio() {
        notifyItemChanged(playerPosition)
        playerPosition = -1
    }

    /**
     * Schedules a rebind of the playing row but keeps playerPosition, unlike stopAudio.
     */
    fun stopPlayerAnimation() {
        notifyItemChanged(playerPosition)
    }

    /**
     * Maps the body status to the label: sent shows the grey text and is not clickable, SEND_NONE
     * shows the gold send text and is clickable. Any other status, or a null body, leaves the
     * label as it was.
     */
    private fun setSendStatus(tvMessage: TextView?, message: ProductMessage) {
        when {
            message.body?.status == MessageStatus.SEND_SUCCESS.status -> {
                tvMessage?.text = "已发送"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_bfbfbf))
                tvMessage?.isClickable = false
            }
            message.body?.status == MessageStatus.SEND_NONE.status -> {
                tvMessage?.text = "发送商品链接"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_d1b377))
                tvMessage?.isClickable = true
            }
            else -> {
            }
        }
    }

    /**
     * Same mapping as the product overload; only the unsent label text differs.
     */
    private fun setSendStatus(tvMessage: TextView?, message: MasterMessage) {
        when {
            message.body?.status == MessageStatus.SEND_SUCCESS.status -> {
                tvMessage?.text = "已发送"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_bfbfbf))
                tvMessage?.isClickable = false
            }
            message.body?.status == MessageStatus.SEND_NONE.status -> {
                tvMessage?.text = "发送链接"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_d1b377))
                tvMessage?.isClickable = true
            }
            else -> {
            }
        }
    }

    /**
     * Same mapping as the master overload, for work cards.
     */
    private fun setSendStatus(tvMessage: TextView?, message: WorkMessage) {
        when {
            message.body?.status == MessageStatus.SEND_SUCCESS.status -> {
                tvMessage?.text = "已发送"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_bfbfbf))
                tvMessage?.isClickable = false
            }
            message.body?.status == MessageStatus.SEND_NONE.status -> {
                tvMessage?.text = "发送链接"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_d1b377))
                tvMessage?.isClickable = true
            }
            else -> {
            }
        }
    }

    /**
     * Same mapping as the master overload, for worker cards.
     */
    private fun setSendStatus(tvMessage: TextView?, message: WorkerMessage) {
        when {
            message.body?.status == MessageStatus.SEND_SUCCESS.status -> {
                tvMessage?.text = "已发送"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_bfbfbf))
                tvMessage?.isClickable = false
            }

            message.body?.status == MessageStatus.SEND_NONE.status -> {
                tvMessage?.text = "发送链接"
                tvMessage?.setTextColor(ContextCompat.getColor(mContext, R.color.c_d1b377))
                tvMessage?.isClickable = true
            }
            else -> {
            }
        }
    }

    private fun playAudio(voiceMessage: VoiceMessage?) {
        //播放声音
        if (sendMessageListener != null) {
            sendMessageListener!!.onError(if (null == voiceMessage || null == voiceMessage.body) null else voiceMessage.body.content)
        }
    }

    private fun startAudio(voiceMessage: VoiceMessage?) {
        //播放声音
        if (sendMessageListener != null) {
            sendMessageListener!!.onError(if (null == voiceMessage || null == voiceMessage.body) null else voiceMessage.body.content)
        }
    }

    /**
     * Opens the goods page for body.itemId parsed as an Int. A null id does nothing. A non-numeric
     * id, or a null message, throws inside the try, and both show the not-found toast.
     */
    class ProductClickListener(private val message: ProductMessage?) : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val itemId = message!!.body?.itemId?.toInt()
                if (itemId != null) {
                    AppRouter.getInstance().openGoodsDetails(itemId)
                }
            } catch (e: Exception) {
                ToastUtils.showShort("找不到该商品")
                e.printStackTrace()
            }
        }

    }

    /**
     * Parses body.id as an Int and opens the work page with it. A null id does nothing, and a
     * parse failure is only printed.
     */
    class WorkClickListener(private val message: WorkMessage?) : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val id = message!!.body?.id?.toInt()
                if (id != null) {
                    AppRouter.getInstance().openGoodsClassify2(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Passes body.id on as a string, with no parsing, and uses "" when the message, its body or
     * its id is null.
     */
    class WorkerClickListener(private val message: WorkerMessage?) : View.OnClickListener {
        override fun onClick(v: View) {
            AppRouter.getInstance().openMasterCustomDetail(message?.body?.id ?: "")
        }

    }

    /**
     * Fills each chip from the tag layout: it writes the tag name into tvItem and returns the
     * rlItem container as the chip view.
     */
    class WorkerTagAdapter : LFTagAdapter<Tag> {
        constructor(data: List<Tag>) : super(data) {}

        /**
         * Both lookups are cast without null checks, so the chip layout must contain rlItem and
         * tvItem.
         */
        override fun getView(parent: LFFlowLayout, child: View, data: Tag, position: Int): View {
            val tagV = child.findViewById<View>(R.id.rlItem) as RelativeLayout
            val tv = child.findViewById<View>(R.id.tvItem) as TextView
            tv.text = data.name ?: ""
            return tagV
        }
    }

    /**
     * Opens the photo preview at index 0 on a one-element list holding field l, or "" when l is
     * null, and passes the same list twice.
     */
    private class AvatarClickListener(private val bo: ImageBo) : View.OnClickListener {
        override fun onClick(v: View) {
            val images = arrayListOf(bo.l ?: "")
            AppRouter.getInstance().openPhotoPreview(0, images, images)
        }
    }

    /**
     * Parses body.artistId as an Int and opens that person's blog. A null id does nothing, and a
     * parse failure or a null message is caught and printed.
     */
    private class ArtistClickListener(private val message: MasterMessage?) : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                val artistId = message!!.body?.artistId?.toInt()
                if (artistId != null) {
                    AppRouter.getInstance().openPersonalBlog(artistId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Same preview behaviour as AvatarClickListener, used for picture messages.
     */
    private class ImageClickListener(private val bo: ImageBo) : View.OnClickListener {
        override fun onClick(v: View) {
            val images = arrayListOf(bo.l ?: "")
            AppRouter.getInstance().openPhotoPreview(0, images, images)
        }

    }

    /**
     * It holds no state, so every evaluation row shares the one instance. A tap posts the event on
     * which the chat screen opens the rating dialog.
     */
    private class EvaluationClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            EventBus.post("event_chat_service_evaluation_click")
        }

        companion object {
            @JvmStatic
            val instance = EvaluationClickListener()
        }
    }

    /**
     * Maps each view-type code to its layout. Codes below 1000 use the left-side layouts, codes
     * from 1001 to 1013 the right-side ones, and 2000, 2002 and 2003 full-row layouts. Every code
     * handled in convert has a layout here.
     */
    init {
        // 对方 客服消息类型
        addItemType(11, R.layout.item_multi_chat_left_msg_service)
        // 对方 文本消息类型
        addItemType(1, R.layout.item_multi_chat_left_msg_txt)
        // 对方 图片消息类型
        addItemType(2, R.layout.item_multi_chat_left_msg_image)
        // 对方 视频消息类型
        addItemType(3, R.layout.item_multi_chat_left_msg_video)
        // 对方 语音消息类型
        addItemType(5, R.layout.item_multi_chat_left_msg_voice)
        // 对方 文件消息类型
        addItemType(6, R.layout.item_multi_chat_left_msg_file)
        // 对方 电话消息类型
        addItemType(9, R.layout.item_multi_chat_left_msg_phone)
        // 对方 商品消息类型
        addItemType(10, R.layout.item_multi_chat_left_msg_goods)
        // 自家 文本消息类型
        addItemType(1001, R.layout.item_multi_chat_right_msg_txt)
        // 自家 图片消息类型
        addItemType(1002, R.layout.item_multi_chat_right_msg_image)
        // 自家 视频消息类型
        addItemType(1003, R.layout.item_multi_chat_right_msg_video)
        // 自家 语音消息类型
        addItemType(1005, R.layout.item_multi_chat_right_msg_voice)
        // 自家 文件消息类型
        addItemType(1006, R.layout.item_multi_chat_right_msg_file)
        // 自家 电话消息类型
        addItemType(1009, R.layout.item_multi_chat_right_msg_phone)
        // 自家 商品消息类型
        addItemType(1010, R.layout.item_multi_chat_right_msg_goods)
        // 自家 大师消息类型
        addItemType(1011, R.layout.item_multi_chat_right_msg_master)
        // 自家 作品消息类型
        addItemType(1012, R.layout.item_multi_chat_right_msg_work)
        // 自家 艺术家消息类型
        addItemType(1013, R.layout.item_multi_chat_right_msg_worker)
        // 未知消息类型
        addItemType(2000, R.layout.item_multi_chat_msg_unknown)
        // 系统消息类型
        addItemType(2003, R.layout.item_multi_chat_msg_system)
        // 服务评论消息类型
        addItemType(2002, R.layout.item_multi_chat_evaluation_service)
    }
}
