package com.mirovik.qihang.wenbo.widget.richtext;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.mirovik.qihang.wenbo.widget.emoji.EmojiManager;
import com.mirovik.qihang.wenbo.widget.linkspan.ColorSpanBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.ColorTextBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.CustomSpanBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.HashtagSpanBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.ItalicSpanBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.MentionSpanBuilder;
import com.mirovik.qihang.wenbo.widget.linkspan.WebLinkSpanBuilder;

/**
 * 富文本：表情 [微笑]、话题 #话题#、提及 @昵称、加粗 **文字**、斜体 *文字*、强调 `文字` 和网址。
 * 话题、提及的点击交给 {@link SpecialSignClickListener}，未设置时打开话题页、用户页。
 */
public class WBRichTextView extends AppCompatTextView {

    /**
     * 字号类型对应的字号，sp：1 小、2 标准、3 大、4 特大；其他值保持布局里的字号
     */
    private static final float[] SIZE_TYPE_SP = {14f, 16f, 18f, 20f};

    private SpecialSignClickListener specialSignClickListener;
    private int textSizeBySizeType;
    private String textGravity;

    public WBRichTextView(Context context) {
        super(context);
    }

    public WBRichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WBRichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSpecialSignClickListener(SpecialSignClickListener listener) {
        this.specialSignClickListener = listener;
    }

    /**
     * 显示表情、话题、提及和加粗、斜体、强调
     */
    public void setTextToRich(CharSequence text) {
        setLinkText(toRich(text == null ? "" : text));
    }

    /**
     * 显示可点击的网址
     */
    public void setTextToURL(CharSequence text) {
        setLinkText(WebLinkSpanBuilder.getInstance().linkifyWebLinks(this, text == null ? "" : text));
    }

    /**
     * 网址和富文本都显示
     */
    public void setTextToURLAndRich(CharSequence text) {
        setLinkText(toRich(WebLinkSpanBuilder.getInstance().linkifyWebLinks(this, text == null ? "" : text)));
    }

    /**
     * 昵称用 colorId 的颜色，后面接富文本内容，例：评论回复 "昵称：内容"
     */
    public void setTextWithName(String name, CharSequence content, @ColorRes int colorId) {
        SpannableStringBuilder richContent = new SpannableStringBuilder(toRich(content == null ? "" : content));
        setLinkText(ColorTextBuilder.getInstance().colorize(name == null ? "" : name, richContent, colorId));
    }

    private CharSequence toRich(CharSequence text) {
        CharSequence rich = EmojiManager.getInstance().replaceEmojis(text, getTextSize());
        rich = HashtagSpanBuilder.getInstance().linkifyTopics(this, rich, specialSignClickListener);
        rich = MentionSpanBuilder.getInstance().linkifyMentions(this, rich, specialSignClickListener);
        // Bold (**) before italic (*), so the bold markers are gone when italics are matched.
        rich = CustomSpanBuilder.getInstance().linkifyCustom(this, rich);
        rich = ItalicSpanBuilder.getInstance().italicizeLinks(this, rich);
        return ColorSpanBuilder.getInstance().colorizeLinks(this, rich);
    }

    private void setLinkText(CharSequence text) {
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    /**
     * The links make the view clickable; a touch beside them falls through to the row around it,
     * unless the view has a click listener of its own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && !hasOnClickListeners() && !isOnLink(event)) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnLink(MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null || !(getText() instanceof Spanned)) {
            return false;
        }
        int line = layout.getLineForVertical((int) event.getY() - getTotalPaddingTop() + getScrollY());
        int offset = layout.getOffsetForHorizontal(line, event.getX() - getTotalPaddingLeft() + getScrollX());
        return ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }

    public int getTextSizeBySizeType() {
        return textSizeBySizeType;
    }

    public void setTextSizeBySizeType(int sizeType) {
        this.textSizeBySizeType = sizeType;
        if (sizeType >= 1 && sizeType <= SIZE_TYPE_SP.length) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, SIZE_TYPE_SP[sizeType - 1]);
        }
    }

    public String getTextGravity() {
        return textGravity;
    }

    /**
     * @param align "left"、"center" 或 "right"，其他值按 left
     */
    public void setTextGravity(String align) {
        this.textGravity = align;
        if ("center".equals(align)) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else if ("right".equals(align)) {
            setGravity(Gravity.END);
        } else {
            setGravity(Gravity.START);
        }
    }

    /**
     * Clicks on a mention (@昵称) or a topic (#话题#). The first argument is the link's address, the
     * second the name without its marks. The screens implement the callbacks under several names;
     * each default passes the call on to the next name, so the one a listener implements is reached.
     */
    public interface SpecialSignClickListener extends View.OnClickListener {

        default void onMentionClick(String url, String nickName) {
            onUserSignClick(url, nickName);
        }

        default void onUserSignClick(String url, String nickName) {
            onUserClick(url, nickName);
        }

        default void onUserClick(String url, String nickName) {
            onNicknameClick(url, nickName);
        }

        default void onNicknameClick(String url, String nickName) {
            onNickNameClick(url, nickName);
        }

        default void onNickNameClick(String url, String nickName) {
            onUserNameClick(url, nickName);
        }

        default void onUserNameClick(String url, String nickName) {
        }

        default void onTopicClick(String url, String topicName) {
            onTopicSignClick(url, topicName);
        }

        default void onTopicSignClick(String url, String topicName) {
            onTopicMentioned(url, topicName);
        }

        default void onTopicMentioned(String url, String topicName) {
        }
    }

    /**
     * The same listener under the name some screens use.
     */
    public interface OnSpecialSignClickListener extends SpecialSignClickListener {
    }
}
