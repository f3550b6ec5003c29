/*
 * A ViewGroup that lays out one content child full-size and two tip text views just above and
 * below it, then moves all of them together by scrolling itself. Touch handling is a small state
 * machine. startDragIfPulled watches a gesture and switches to a pull state once the finger passes
 * the touch slop at an end the content cannot scroll past. It runs from onInterceptTouchEvent, or
 * from onTouchEvent when no child takes the gesture. onTouchEvent then follows the finger. On
 * release, the content either animates back or enters the refreshing or loading state and calls
 * the listener. No new pull starts until finishRefresh returns the layout to idle.
 */
package com.mirovik.qihang.wenbo.widget.refresh;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mirovik.qihang.grefreshlayout.lib.listener.PullToRefreshListener;

/**
 * 下拉刷新、上拉加载布局。布局文件里放一个可滚动的子控件（列表等）；子控件滚到顶再下拉、滚到底再上拉时整块内容随手指
 * 移动，露出提示文字，拉过提示高度松手即回调 onRefresh / onLoadMore 并停在提示处，直到调用方调 finishRefresh。
 */
public class WBRefreshLayout extends ViewGroup {

    /**
     * 提示区高度，dp
     */
    private static final int TIP_HEIGHT_DP = 50;
    /**
     * 手指移动距离与内容移动距离之比
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length in milliseconds of every offset animation, whether it snaps back to rest or settles
     * at a tip.
     */
    private static final long RESET_DURATION = 200L;

    /**
     * Idle means no pull. The pull states last from the slop check to release. Refreshing and
     * loading last from release until finishRefresh.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * Tip height in pixels. It is also how far a pull must reach for release to start a refresh or
     * load.
     */
    private final int tipHeight;
    private final int touchSlop;

    private PullToRefreshListener listener;
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private int state = STATE_IDLE;
    /**
     * downY is where the gesture started and is used for the slop check. lastY is the previous
     * event's y, so each move adds only its own step.
     */
    private float downY;
    private float lastY;
    /**
     * Kept so that a new animation, or detaching, can cancel the one that is running.
     */
    private ValueAnimator resetAnimator;

    public WBRefreshLayout(Context context) {
        this(context, null);
    }

    public WBRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WBRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts dp to px, rounded to the nearest pixel. At density 3, 50 dp gives 150 px; at
        // density 1.5, 75.5 truncates to 75.
        tipHeight = (int) (TIP_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createTipView(context);
        footerView = createTipView(context);
        // The tips are children too. getContentView tells them apart from the content by identity,
        // not by order.
        addView(headerView);
        addView(footerView);
    }

    private TextView createTipView(Context context) {
        TextView tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setTextSize(13);
        tipView.setTextColor(0xFF999999);
        return tipView;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The other listener form: pulling up is reported as onPullToRefresh.
     */
    public void setPullToRefreshListener(final com.mirovik.qihang.grefreshlayout.lib.callback.PullToRefreshListener listener) {
        // Wrapping lets both listener types drive the same field. Passing null clears it.
        this.listener = listener == null ? null : new PullToRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onPullToRefresh();
            }
        };
    }

    public boolean getCanPullDown() {
        return canPullDown;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public boolean getCanPullUp() {
        return canPullUp;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    /**
     * Ends a running refresh or load and moves the content back.
     */
    public void finishRefresh() {
        // Idle is set before the animation, so a new pull can begin right away, even while the
        // content is still sliding back.
        state = STATE_IDLE;
        animateOffsetTo(0);
    }

    // The screens end a refresh or a load through these names too; each does what finishRefresh does.

    public void finishRefreshing() {
        finishRefresh();
    }

    public void finishLoading() {
        finishRefresh();
    }

    public void finishRefreshAndLoad() {
        finishRefresh();
    }

    public void stopRefreshAndLoad() {
        finishRefresh();
    }

    public void complete() {
        finishRefresh();
    }

    public void finish() {
        finishRefresh();
    }

    public void lfDone() {
        finishRefresh();
    }

    public void d() {
        finishRefresh();
    }

    /**
     * Only the first child that is not a tip counts as content. This layout does not measure or
     * lay out any other child.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec, whatever its mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getContentView();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
        }
        // Both tips always span the full width and are exactly tipHeight tall.
        int tipWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int tipHeightSpec = MeasureSpec.makeMeasureSpec(tipHeight, MeasureSpec.EXACTLY);
        headerView.measure(tipWidthSpec, tipHeightSpec);
        footerView.measure(tipWidthSpec, tipHeightSpec);
        // An exact height is used as given. Otherwise the layout is as tall as its content, and
        // with no content it falls back to the spec's size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || content == null
                ? MeasureSpec.getSize(heightMeasureSpec) : content.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = getContentView();
        if (content != null) {
            // Content fills the whole layout, whatever size it measured.
            content.layout(0, 0, width, height);
        }
        // The tips sit just outside the layout and come into view as the layout scrolls.
        headerView.layout(0, -tipHeight, width, 0);
        // The footer starts at the bottom edge, so a scrollY of tipHeight shows all of it.
        footerView.layout(0, height, width, height + tipHeight);
    }

    private boolean canContentScroll(int direction) {
        View content = getContentView();
        // canScrollVertically(-1) is true while the content is not at its top, and 1 while it is
        // not at its bottom. Missing content counts as unable to scroll.
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startDragIfPulled(ev);
    }

    /**
     * Follows a gesture until it becomes a pull: down at the top of the content, or up at its
     * bottom. Returns true once it is one.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        // No new pull starts while a refresh or load is waiting for finishRefresh.
        if (state == STATE_REFRESHING || state == STATE_LOADING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so a slow drag still passes the
                // slop.
                float dy = ev.getY() - downY;
                // A pull down needs three things: the finger more than touchSlop below where it
                // went down, pulling down enabled, and the content at its top. With a slop of 24
                // px, a 25 px move qualifies.
                if (dy > touchSlop && canPullDown && !canContentScroll(-1)) {
                    state = STATE_PULL_DOWN;
                    // lastY restarts here, so the first drag step does not jump the content by the
                    // slop distance.
                    lastY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && canPullUp && !canContentScroll(1)) {
                    state = STATE_PULL_UP;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            // No child took the gesture (an empty list, say), so it is followed here.
            startDragIfPulled(ev);
            // Returning true while idle or pulling keeps the gesture coming to this view after
            // ACTION_DOWN. While refreshing or loading, false lets the gesture go.
            return state != STATE_REFRESHING && state != STATE_LOADING;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A negative scrollY shows the header. From scrollY 0, a finger moving down 40 px
                // at DRAG_RATE 0.5 gives -20, so the content moves down 20 px.
                float offset = getScrollY() - (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                // A pull down never shows the footer, and a pull up never shows the header.
                if (state == STATE_PULL_DOWN) {
                    // If the finger reverses, the content stops at rest instead of switching the
                    // pull's direction.
                    offset = Math.min(0, offset);
                } else {
                    offset = Math.max(0, offset);
                }
                // The cast truncates toward zero, so a fractional step is dropped.
                scrollTo(0, (int) offset);
                updateTips();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void updateTips() {
        // Distance from rest in either direction. The tip text switches once it reaches tipHeight.
        int distance = Math.abs(getScrollY());
        if (state == STATE_PULL_DOWN) {
            headerView.setText(distance >= tipHeight ? "释放立即刷新" : "下拉刷新");
        } else if (state == STATE_PULL_UP) {
            footerView.setText(distance >= tipHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void release() {
        int distance = Math.abs(getScrollY());
        // A pull short of tipHeight goes back to idle with no callback.
        if (distance < tipHeight) {
            state = STATE_IDLE;
            animateOffsetTo(0);
            return;
        }
        if (state == STATE_PULL_DOWN) {
            state = STATE_REFRESHING;
            headerView.setText("正在刷新...");
            // Settles with the header exactly in view. The listener is called right away, not
            // after the animation ends.
            animateOffsetTo(-tipHeight);
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            state = STATE_LOADING;
            footerView.setText("正在加载...");
            animateOffsetTo(tipHeight);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    /**
     * Any running animation is cancelled first, so two animations never compete for scrollY. If
     * the content is already at the target, nothing starts.
     */
    private void animateOffsetTo(int target) {
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        if (getScrollY() == target) {
            return;
        }
        resetAnimator = ValueAnimator.ofInt(getScrollY(), target);
        resetAnimator.setDuration(RESET_DURATION);
        resetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the scroll position directly to the animated value.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        resetAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops frames from scrolling a view that is no longer attached.
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
