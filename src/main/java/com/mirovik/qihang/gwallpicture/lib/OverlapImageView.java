/*
 * Stacks a full-size background ImageView, a foreground ImageView and inflated overlay layouts in
 * one RelativeLayout, then places the foreground and overlays in onLayout from fractions of its
 * own size. The setters only store values. build applies them by showing or hiding the foreground
 * and re-inflating the overlays, and onLayout then positions them. The URLs are only stored and
 * returned, so image loading stays with the caller. reset restores every default and removes
 * overlays so the view can be reused.
 */
package com.mirovik.qihang.gwallpicture.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 叠加图片：底图（originUrl）上叠一张前景动图（gifUrl）和若干浮层布局。前景和浮层的位置是相对本控件宽高的比例
 * （0~1）：setOffsetX/Y、setLayoutOffsetX/Y 给左上角，setAnimeCenterPointX/Y 给前景中心。图片由调用方加载到
 * getBackgroundImageView / getForegroundImageView 上；设置完后调 build（或 refresh）摆放前景和浮层。
 */
public class OverlapImageView extends RelativeLayout {

    /**
     * Added first, so it is drawn beneath the foreground and the overlays.
     */
    private final ImageView backgroundImageView;
    private final ImageView foregroundImageView;
    /**
     * Views inflated by the last build, in layoutIds order; entry i takes offset i from the offset
     * arrays.
     */
    private final List<View> layoutViews = new ArrayList<>();

    private String originUrl;
    private String gifUrl;
    /**
     * Fractions of this view's width and height, e.g. 0.5 is the middle.
     */
    private float offsetX;
    private float offsetY;
    /**
     * True when the foreground position is its centre (setAnimeCenterPoint), false when it is its
     * top left corner (setOffset).
     */
    private boolean centerPoint;
    /**
     * Matched to the offset arrays by index; a missing or null offset counts as 0 in valueAt.
     */
    private Integer[] layoutIds = new Integer[0];
    private Float[] layoutOffsetX = new Float[0];
    private Float[] layoutOffsetY = new Float[0];

    public OverlapImageView(Context context) {
        this(context, null);
    }

    public OverlapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverlapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundImageView = new ImageView(context);
        addView(backgroundImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        foregroundImageView = new ImageView(context);
        // Hidden until build finds a non-empty gifUrl.
        foregroundImageView.setVisibility(GONE);
        // Wrap content, so its measured size follows the loaded drawable; onLayout places it by
        // that size.
        addView(foregroundImageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public ImageView getBackgroundImageView() {
        return backgroundImageView;
    }

    public ImageView getForegroundImageView() {
        return foregroundImageView;
    }

    public List<View> getLayoutViews() {
        return layoutViews;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    /**
     * 清空地址、位置和浮层，复用前调用
     */
    public void reset() {
        originUrl = null;
        gifUrl = null;
        offsetX = 0;
        offsetY = 0;
        centerPoint = false;
        layoutIds = new Integer[0];
        layoutOffsetX = new Float[0];
        layoutOffsetY = new Float[0];
        // Only overlays are removed; the two image views stay as children.
        for (View view : layoutViews) {
            removeView(view);
        }
        layoutViews.clear();
        // Drops the drawables so a reused view does not show earlier images while new ones load.
        backgroundImageView.setImageDrawable(null);
        foregroundImageView.setImageDrawable(null);
        foregroundImageView.setVisibility(GONE);
    }

    public OverlapImageView setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
        return this;
    }

    public OverlapImageView setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
        return this;
    }

    public OverlapImageView setOffsetX(float offsetX) {
        this.offsetX = offsetX;
        // The last offset setter called decides the mode for both axes: setOffsetX after
        // setAnimeCenterPointY makes x and y both describe the top-left corner.
        this.centerPoint = false;
        return this;
    }

    public OverlapImageView setOffsetY(float offsetY) {
        this.offsetY = offsetY;
        this.centerPoint = false;
        return this;
    }

    public OverlapImageView setAnimeCenterPointX(float x) {
        this.offsetX = x;
        this.centerPoint = true;
        return this;
    }

    public OverlapImageView setAnimeCenterPointY(float y) {
        this.offsetY = y;
        this.centerPoint = true;
        return this;
    }

    public OverlapImageView setLayoutIds(Integer[] layoutIds) {
        // null becomes an empty array, so build and valueAt never see null.
        this.layoutIds = layoutIds == null ? new Integer[0] : layoutIds;
        return this;
    }

    public OverlapImageView setLayoutOffsetX(Float[] layoutOffsetX) {
        this.layoutOffsetX = layoutOffsetX == null ? new Float[0] : layoutOffsetX;
        return this;
    }

    public OverlapImageView setLayoutOffsetY(Float[] layoutOffsetY) {
        this.layoutOffsetY = layoutOffsetY == null ? new Float[0] : layoutOffsetY;
        return this;
    }

    /**
     * 按设置摆放前景（有 gifUrl 时显示）并加入浮层布局
     */
    public OverlapImageView build() {
        // TextUtils.isEmpty treats null and "" alike; both hide the foreground.
        foregroundImageView.setVisibility(TextUtils.isEmpty(gifUrl) ? GONE : VISIBLE);
        // Overlays from an earlier build are removed first, so calling build twice does not stack
        // duplicates.
        for (View view : layoutViews) {
            removeView(view);
        }
        layoutViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Integer layoutId : layoutIds) {
            // A skipped null takes no index in layoutViews, so later overlays shift onto earlier
            // offsets: ids {A, null, B} give B the offsets at index 1.
            if (layoutId == null) {
                continue;
            }
            // Inflated with this view as parent only to get layout params; addView attaches it.
            View view = inflater.inflate(layoutId, this, false);
            layoutViews.add(view);
            addView(view);
        }
        requestLayout();
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // RelativeLayout first lays out every child; the foreground and overlays are then moved to
        // their own positions, overriding any layout rules they carry.
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (foregroundImageView.getVisibility() != GONE) {
            // Example: width 1000, height 600, offsets 0.3 and 0.5, and a 200 by 100 foreground
            // give x = 300, y = 300; in centre mode they give x = 200, y = 250.
            int x = (int) (offsetX * width);
            int y = (int) (offsetY * height);
            if (centerPoint) {
                x -= foregroundImageView.getMeasuredWidth() / 2;
                y -= foregroundImageView.getMeasuredHeight() / 2;
            }
            foregroundImageView.layout(x, y, x + foregroundImageView.getMeasuredWidth(), y + foregroundImageView.getMeasuredHeight());
        }
        for (int i = 0; i < layoutViews.size(); i++) {
            View view = layoutViews.get(i);
            // Overlays always use top-left positioning, and their positions are not clamped to the
            // view.
            int x = (int) (valueAt(layoutOffsetX, i) * width);
            int y = (int) (valueAt(layoutOffsetY, i) * height);
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    /**
     * Returns 0 for an index past the end or a null entry, so an overlay without an offset goes to
     * the left or top edge on that axis.
     */
    private static float valueAt(Float[] values, int index) {
        return index < values.length && values[index] != null ? values[index] : 0f;
    }

    // The pages set up the view under these names too; each does what the method it forwards to
    // does.

    public void clear() {
        reset();
    }

    /**
     * Runs a full reset, which also clears URLs, offsets and overlays, not only the foreground.
     */
    public void hideForegroundView() {
        reset();
    }

    public OverlapImageView setOverlapUrl(String url) {
        return setOriginUrl(url);
    }

    /**
     * build shows the foreground only when gifUrl is not empty.
     */
    public OverlapImageView showForegroundView() {
        return build();
    }

    public OverlapImageView setUrl(String url) {
        return setOriginUrl(url);
    }

    public OverlapImageView bindOriginUrl(String url) {
        return setOriginUrl(url);
    }

    public OverlapImageView setDataUrl(String url) {
        return setOriginUrl(url);
    }

    public OverlapImageView setBackgroundUrl(String url) {
        return setOriginUrl(url);
    }

    public OverlapImageView withOriginUrl(String url) {
        return setOriginUrl(url);
    }

    public OverlapImageView setForegroundUrl(String url) {
        return setGifUrl(url);
    }

    public OverlapImageView refresh() {
        return build();
    }

    public OverlapImageView load() {
        return build();
    }

    public OverlapImageView showUserImageView() {
        return build();
    }
}
