/*
 * Builds a configurable navigation bar from XML attributes. The three-argument constructor copies
 * every attribute into fields, then buildViews creates each optional slot once, only if its
 * attribute is present. Left slots chain rightward from a one-pixel spacer on the left edge. Right
 * slots chain leftward from a matching spacer on the right edge. The title is centred across the
 * whole bar. Click handlers read the listener fields when a click happens, so listeners can be set
 * at any time after construction. Getters expose the created child views.
 */
package com.mirovik.qihang.gnavigationbar.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GNavigationBar extends RelativeLayout {
    /**
     * One listener per slot; null means the slot's click does nothing, except the back icon, which
     * then finishes the hosting Activity. Each field is read inside its click handler when the
     * click happens, not when the handler is attached.
     */
    private BackClickListener ivBackClickListener;//后退
    private LeftOneTextClickListener tvLeftOneClickListener;//左侧1
    private LeftTwoTextClickListener tvLeftTwoClickListener;//左侧2
    private RightOneImageClickListener ivRightOneClickListener;//右侧1
    private RightTwoImageClickListener ivRightTwoClickListener;//右侧2
    private RightOneTextClickListener tvRightOneClickListener;//右侧1
    private RightTwoTextClickListener tvRightTwoClickListener;//右侧2
    private LeftOneImageClickListener ivLeftOneClickListener;//左侧1
    private TitleClickListener tvTitleClickListener;//标题

    /**
     * Each getter returns null when its slot was not configured, because buildViews creates a view
     * only when its drawable or non-empty text attribute exists.
     */
    public ImageView getIvBack() {
        return ivBack;
    }

    public ImageView getIvLeftOne() {
        return ivLeftOne;
    }

    public ImageView getIvRightOne() {
        return ivRightOne;
    }

    public ImageView getIvRightTwo() {
        return ivRightTwo;
    }

    public TextView getTvLeftOne() {
        return tvLeftOne;
    }

    public TextView getTvLeftTwo() {
        return tvLeftTwo;
    }

    public TextView getTvRightOne() {
        return tvRightOne;
    }

    public TextView getTvRightTwo() {
        return tvRightTwo;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Setters only store the listener. They work before or after the views are built, since the
     * click handlers look the field up on each click.
     */
    public void setIvBackClickListener(BackClickListener ivBackClickListener) {
        this.ivBackClickListener = ivBackClickListener;
    }

    public void setIvLeftOneClickListener(LeftOneImageClickListener ivLeftOneClickListener) {
        this.ivLeftOneClickListener = ivLeftOneClickListener;
    }

    public void setIvRightOneClickListener(RightOneImageClickListener ivRightOneClickListener) {
        this.ivRightOneClickListener = ivRightOneClickListener;
    }

    public void setIvRightTwoClickListener(RightTwoImageClickListener ivRightTwoClickListener) {
        this.ivRightTwoClickListener = ivRightTwoClickListener;
    }

    public void setTvLeftOneClickListener(LeftOneTextClickListener tvLeftOneClickListener) {
        this.tvLeftOneClickListener = tvLeftOneClickListener;
    }

    public void setTvLeftTwoClickListener(LeftTwoTextClickListener tvLeftTwoClickListener) {
        this.tvLeftTwoClickListener = tvLeftTwoClickListener;
    }

    public void setTvRightOneClickListener(RightOneTextClickListener tvRightOneClickListener) {
        this.tvRightOneClickListener = tvRightOneClickListener;
    }

    public void setTvRightTwoClickListener(RightTwoTextClickListener tvRightTwoClickListener) {
        this.tvRightTwoClickListener = tvRightTwoClickListener;
    }

    public void setTvTitleClickListener(TitleClickListener tvTitleClickListener) {
        this.tvTitleClickListener = tvTitleClickListener;
    }

    /**
     * Each slot has its own single-method interface. The View passed in is the clicked child, as
     * received by the inner OnClickListener.
     */
    public interface BackClickListener {
        void onBackClick(View view);
    }

    public interface LeftOneImageClickListener {
        void onLeftOneImageClick(View view);
    }

    public interface RightOneImageClickListener {
        void onRightOneImageClick(View view);
    }

    public interface RightTwoImageClickListener {
        void onRightTwoImageClick(View view);
    }

    public interface LeftOneTextClickListener {
        void onLeftOneTextClick(View view);
    }

    public interface LeftTwoTextClickListener {
        void onLeftTwoTextClick(View view);
    }

    public interface RightOneTextClickListener {
        void onRightOneTextClick(View view);
    }

    public interface RightTwoTextClickListener {
        void onRightTwoTextClick(View view);
    }

    public interface TitleClickListener {
        void onTitleClick(View view);
    }

    /**
     * Delegates with null attributes, so every text and drawable attribute reads as absent and
     * only the two edge spacers are added.
     */
    public GNavigationBar(Context context) {
        this(context, null);
    }

    public GNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are added in a fixed order: left spacer, back, left text one, left image one, left
     * text two, title, right spacer, then the right slots. Every RIGHT_OF or LEFT_OF rule names
     * the id of a view created earlier in this method, so reordering blocks would break the anchor
     * checks.
     */
    private void buildViews(Context context, AttributeSet attrs, int defStyleAttr) {
        vLeftEmpty = new View(context);
        vLeftEmpty.setId(R.id.vLeftEmptyId);
        // A one-pixel, full-height spacer pinned to the left edge gives every left slot a view to
        // anchor to when no earlier slot exists.
        LayoutParams layoutParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        addView(vLeftEmpty, layoutParams);

        // Created only when img_back is set; without it, every later left slot skips this anchor.
        if (imgBack != null) {
            ivBack = new ImageView(context);
            if (imgBack != null) {
                ivBack.setImageDrawable(imgBack);
            }
            ivBack.setId(R.id.ivBackId);
            LayoutParams ivBackParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            ivBackParams.addRule(RelativeLayout.RIGHT_OF, vLeftEmpty.getId());
            // The float dimension is truncated when cast, so a paddingInner of 10.7 px becomes 10
            // px. Left-side slots pad only their left edge, which leaves a gap between neighbours.
            ivBack.setPadding((int) paddingInner, 0, 0, 0);
            ivBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivBackClickListener != null) {
                        ivBackClickListener.onBackClick(v);
                    } else {
                        // Without a registered listener the back icon closes the screen, but only
                        // when the bar was inflated with an Activity context. With any other
                        // context the click does nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                }
            });
            addView(ivBack, ivBackParams);
        }

        // A null or empty left_text_one creates no TextView, and tvLeftOne stays null. Later
        // blocks repeat this same test before referencing tvLeftOne.
        if (leftTextOne != null && !leftTextOne.isEmpty()) {
            tvLeftOne = new TextView(context);
            tvLeftOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeftOne);
            tvLeftOne.setGravity(Gravity.CENTER);
            tvLeftOne.setId(R.id.tvLeftOneId);
            tvLeftOne.setText(leftTextOne);
            tvLeftOne.setTextColor(textColorLeftOne);
            LayoutParams tvLeftOneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Anchors to the back icon if it exists, otherwise to the left spacer. The padding is
            // the same in both branches.
            if (imgBack != null) {
                tvLeftOneParams.addRule(RelativeLayout.RIGHT_OF, ivBack.getId());
                tvLeftOne.setPadding((int) paddingInner, 0, 0, 0);
            } else {
                tvLeftOneParams.addRule(RelativeLayout.RIGHT_OF, vLeftEmpty.getId());
                tvLeftOne.setPadding((int) paddingInner, 0, 0, 0);
            }
            tvLeftOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvLeftOneClickListener != null) {
                        tvLeftOneClickListener.onLeftOneTextClick(v);
                    }
                }
            });
            addView(tvLeftOne, tvLeftOneParams);
        }

        if (imgLeftOne != null) {
            ivLeftOne = new ImageView(context);
            if (imgLeftOne != null) {
                ivLeftOne.setImageDrawable(imgLeftOne);
            }
            ivLeftOne.setId(R.id.ivLeftOneId);
            LayoutParams ivLeftOneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Anchors to the nearest existing left slot. For example, with img_back and
            // img_left_one set but no left_text_one, the image sits right of the back icon.
            if (leftTextOne != null && !leftTextOne.isEmpty()) {
                ivLeftOneParams.addRule(RelativeLayout.RIGHT_OF, tvLeftOne.getId());
                ivLeftOne.setPadding((int) paddingInner, 0, 0, 0);
            } else {
                if (imgBack != null) {
                    ivLeftOneParams.addRule(RelativeLayout.RIGHT_OF, ivBack.getId());
                    ivLeftOne.setPadding((int) paddingInner, 0, 0, 0);
                } else {
                    ivLeftOneParams.addRule(RelativeLayout.RIGHT_OF, vLeftEmpty.getId());
                    ivLeftOne.setPadding((int) paddingInner, 0, 0, 0);
                }
            }
            ivLeftOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivLeftOneClickListener != null) {
                        ivLeftOneClickListener.onLeftOneImageClick(v);
                    }
                }
            });
            addView(ivLeftOne, ivLeftOneParams);
        }

        if (leftTextTwo != null && !leftTextTwo.isEmpty()) {
            tvLeftTwo = new TextView(context);
            tvLeftTwo.setId(R.id.tvLeftTwoId);
            tvLeftTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeLeftTwo);
            tvLeftTwo.setGravity(Gravity.CENTER);
            tvLeftTwo.setText(leftTextTwo);
            tvLeftTwo.setTextColor(textColorLeftTwo);
            LayoutParams tvLeftTwoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Walks back through the left chain: left image one, left text one, back icon, then
            // spacer. With only left_text_two set, it lands right of the spacer at the far left.
            if (imgLeftOne != null) {
                tvLeftTwoParams.addRule(RelativeLayout.RIGHT_OF, ivLeftOne.getId());
                tvLeftTwo.setPadding((int) paddingInner, 0, 0, 0);
            } else {
                if (leftTextOne != null && !leftTextOne.isEmpty()) {
                    tvLeftTwoParams.addRule(RelativeLayout.RIGHT_OF, tvLeftOne.getId());
                    tvLeftTwo.setPadding((int) paddingInner, 0, 0, 0);
                } else {
                    if (imgBack != null) {
                        tvLeftTwoParams.addRule(RelativeLayout.RIGHT_OF, ivBack.getId());
                        tvLeftTwo.setPadding((int) paddingInner, 0, 0, 0);
                    } else {
                        tvLeftTwoParams.addRule(RelativeLayout.RIGHT_OF, vLeftEmpty.getId());
                        tvLeftTwo.setPadding((int) paddingInner, 0, 0, 0);
                    }
                }
            }
            tvLeftTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvLeftTwoClickListener != null) {
                        tvLeftTwoClickListener.onLeftTwoTextClick(v);
                    }
                }
            });
            addView(tvLeftTwo, tvLeftTwoParams);
        }

        // title
        if (titleText != null && !titleText.isEmpty()) {
            tvTitle = new TextView(context);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
            tvTitle.setId(R.id.tvTitleId);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextColor(titleColor);
            tvTitle.setSingleLine(true);
            // The length filter runs inside setText, so it must be installed before the text is
            // assigned. With the default maxLength of 6, a title of ten characters is stored as
            // its first six.
            tvTitle.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(maxLength)});
            tvTitle.setText(titleText);
            // End ellipsizing only applies when the already-filtered single line is still wider
            // than the view.
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams tvTitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The title is centred on the whole bar and has no rule tying it to the side slots.
            // Its extent is bounded only by the single line and the length filter.
            tvTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvTitleClickListener != null) {
                        tvTitleClickListener.onTitleClick(v);
                    }
                }
            });
            addView(tvTitle, tvTitleParams);
        }

        // Mirrors the left spacer on the right edge, giving right slots a fixed anchor.
        vRightEmpty = new View(context);
        vRightEmpty.setId(R.id.vRightEmptyId);
        LayoutParams rightEmptyParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
        rightEmptyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addView(vRightEmpty, rightEmptyParams);


        if (imgRightTwo != null) {
            ivRightTwo = new ImageView(context);
            if (imgRightTwo != null) {
                ivRightTwo.setImageDrawable(imgRightTwo);
            }
            ivRightTwo.setId(R.id.ivRightTwoId);
            LayoutParams ivRightTwoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The right chain grows leftward from the spacer, so ivRightTwo, when present, is the
            // rightmost visible slot.
            ivRightTwoParams.addRule(RelativeLayout.LEFT_OF, vRightEmpty.getId());
            // Right-side slots pad only their right edge, the mirror of the left side.
            ivRightTwo.setPadding(0, 0, (int) paddingInner, 0);
            ivRightTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivRightTwoClickListener != null) {
                        ivRightTwoClickListener.onRightTwoImageClick(v);
                    }
                }
            });
            addView(ivRightTwo, ivRightTwoParams);
        }

        if (rightTextTwo != null && !rightTextTwo.isEmpty()) {
            tvRightTwo = new TextView(context);
            tvRightTwo.setId(R.id.tvRightTwoId);
            tvRightTwo.setGravity(Gravity.CENTER);
            tvRightTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRightTwo);
            tvRightTwo.setText(rightTextTwo);
            tvRightTwo.setTextColor(textColorRightTwo);
            LayoutParams tvRightTwoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Sits left of the right image two if it exists, otherwise directly left of the
            // spacer.
            if (imgRightTwo != null) {
                tvRightTwoParams.addRule(RelativeLayout.LEFT_OF, ivRightTwo.getId());
                tvRightTwo.setPadding(0, 0, (int) paddingInner, 0);
            } else {
                tvRightTwoParams.addRule(RelativeLayout.LEFT_OF, vRightEmpty.getId());
                tvRightTwo.setPadding(0, 0, (int) paddingInner, 0);
            }
            tvRightTwo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvRightTwoClickListener != null) {
                        tvRightTwoClickListener.onRightTwoTextClick(v);
                    }
                }
            });
            addView(tvRightTwo, tvRightTwoParams);
        }

        if (imgRightOne != null) {
            ivRightOne = new ImageView(context);
            if (imgRightOne != null) {
                ivRightOne.setImageDrawable(imgRightOne);
            }
            ivRightOne.setId(R.id.ivRightOneId);
            LayoutParams ivRightOneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Anchors to the nearest existing slot toward the right edge. For example, with
            // img_right_one and img_right_two set but no right_text_two, this image sits left of
            // ivRightTwo.
            if (rightTextTwo != null && !rightTextTwo.isEmpty()) {
                ivRightOneParams.addRule(RelativeLayout.LEFT_OF, tvRightTwo.getId());
                ivRightOne.setPadding(0, 0, (int) paddingInner, 0);
            } else {
                if (imgRightTwo != null) {
                    ivRightOneParams.addRule(RelativeLayout.LEFT_OF, ivRightTwo.getId());
                    ivRightOne.setPadding(0, 0, (int) paddingInner, 0);
                } else {
                    ivRightOneParams.addRule(RelativeLayout.LEFT_OF, vRightEmpty.getId());
                    ivRightOne.setPadding(0, 0, (int) paddingInner, 0);
                }
            }
            ivRightOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ivRightOneClickListener != null) {
                        ivRightOneClickListener.onRightOneImageClick(v);
                    }
                }
            });
            addView(ivRightOne, ivRightOneParams);
        }
        if (rightTextOne != null && !rightTextOne.isEmpty()) {
            tvRightOne = new TextView(context);
            tvRightOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeRightOne);
            tvRightOne.setGravity(Gravity.CENTER);
            tvRightOne.setId(R.id.tvRightOneId);
            tvRightOne.setText(rightTextOne);
            tvRightOne.setTextColor(textColorRightOne);
            LayoutParams tvRightOneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Last in the right chain. It checks right image one, right text two, right image two,
            // then the spacer, so with only right_text_one set it hugs the right edge.
            if (imgRightOne != null) {
                tvRightOneParams.addRule(RelativeLayout.LEFT_OF, ivRightOne.getId());
                tvRightOne.setPadding(0, 0, (int) paddingInner, 0);
            } else {
                if (rightTextTwo != null && !rightTextTwo.isEmpty()) {
                    tvRightOneParams.addRule(RelativeLayout.LEFT_OF, tvRightTwo.getId());
                    tvRightOne.setPadding(0, 0, (int) paddingInner, 0);
                } else {
                    if (imgRightTwo != null) {
                        tvRightOneParams.addRule(RelativeLayout.LEFT_OF, ivRightTwo.getId());
                        tvRightOne.setPadding(0, 0, (int) paddingInner, 0);
                    } else {
                        tvRightOneParams.addRule(RelativeLayout.LEFT_OF, vRightEmpty.getId());
                        tvRightOne.setPadding(0, 0, (int) paddingInner, 0);
                    }
                }
            }
            tvRightOne.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvRightOneClickListener != null) {
                        tvRightOneClickListener.onRightOneTextClick(v);
                    }
                }
            });
            addView(tvRightOne, tvRightOneParams);
        }
    }

    /**
     * Attribute values are copied here in the constructor before buildViews runs. Changing them
     * afterwards does not rebuild or restyle any view.
     */
    private float textSize;
    private int textColor;
    private String leftTextOne;
    private String leftTextTwo;
    private String rightTextOne;
    private String rightTextTwo;
    private float textSizeLeftOne;
    private float textSizeLeftTwo;
    private float textSizeRightOne;
    private float textSizeRightTwo;
    private Drawable imgBack;
    private Drawable imgLeftOne;
    private Drawable imgRightOne;
    private Drawable imgRightTwo;
    private float titleSize;
    private int titleColor;
    private String titleText;
    private float paddingInner;
    private int textColorLeftOne;
    private int textColorLeftTwo;
    private int textColorRightOne;
    private int textColorRightTwo;
    private int maxLength;

    /**
     * Child views created by buildViews. The spacers always exist after construction; the others
     * stay null when their slot is absent.
     */
    private View vLeftEmpty;
    private View vRightEmpty;
    private ImageView ivLeftOne;
    private ImageView ivRightOne;
    private ImageView ivRightTwo;
    private ImageView ivBack;
    private TextView tvRightOne;
    private TextView tvRightTwo;
    private TextView tvLeftOne;
    private TextView tvLeftTwo;
    private TextView tvTitle;

    public GNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, every lookup below returns its supplied default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GNavigationBar);
        // Shared fallback size for all text slots and the title. If neither text_size nor a
        // per-slot size is set, that text is drawn at 0 px.
        textSize = ta.getDimension(R.styleable.GNavigationBar_text_size, 0);
        textColor = ta.getColor(R.styleable.GNavigationBar_text_color, Color.BLACK);
        leftTextOne = ta.getString(R.styleable.GNavigationBar_left_text_one);
        leftTextTwo = ta.getString(R.styleable.GNavigationBar_left_text_two);
        rightTextOne = ta.getString(R.styleable.GNavigationBar_right_text_one);
        rightTextTwo = ta.getString(R.styleable.GNavigationBar_right_text_two);
        // Each per-slot size falls back to text_size, so a single attribute can size all side
        // texts.
        textSizeLeftOne = ta.getDimension(R.styleable.GNavigationBar_text_size_left_one, textSize);
        textSizeLeftTwo = ta.getDimension(R.styleable.GNavigationBar_text_size_left_two, textSize);
        textSizeRightOne = ta.getDimension(R.styleable.GNavigationBar_text_size_right_one, textSize);
        textSizeRightTwo = ta.getDimension(R.styleable.GNavigationBar_text_size_right_two, textSize);
        imgBack = ta.getDrawable(R.styleable.GNavigationBar_img_back);
        imgLeftOne = ta.getDrawable(R.styleable.GNavigationBar_img_left_one);
        imgRightOne = ta.getDrawable(R.styleable.GNavigationBar_img_right_one);
        imgRightTwo = ta.getDrawable(R.styleable.GNavigationBar_img_right_two);
        titleSize = ta.getDimension(R.styleable.GNavigationBar_title_size, textSize);
        // The title colour defaults to black directly, not to text_color, so setting text_color
        // alone leaves the title black.
        titleColor = ta.getColor(R.styleable.GNavigationBar_title_color, Color.BLACK);
        titleText = ta.getString(R.styleable.GNavigationBar_title_text);
        paddingInner = ta.getDimension(R.styleable.GNavigationBar_padding_inner, 0);
        textColorLeftOne = ta.getColor(R.styleable.GNavigationBar_text_color_left_one, textColor);
        textColorLeftTwo = ta.getColor(R.styleable.GNavigationBar_text_color_left_two, textColor);
        textColorRightOne = ta.getColor(R.styleable.GNavigationBar_text_color_right_one, textColor);
        textColorRightTwo = ta.getColor(R.styleable.GNavigationBar_text_color_right_two, textColor);
        // Caps the title's character count through the length filter. It defaults to 6 when
        // max_length is absent.
        maxLength = ta.getInteger(R.styleable.GNavigationBar_max_length, 6);
        // Every value has been copied into fields, so the TypedArray can be recycled before the
        // views are built.
        ta.recycle();
        // Builds the child views once from the fields set above.
        buildViews(context, attrs, defStyleAttr);
    }

}
