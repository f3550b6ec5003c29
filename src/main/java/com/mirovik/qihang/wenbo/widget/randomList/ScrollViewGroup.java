/*
 * An abstract ViewGroup that is larger than its parent along one axis and scrolls its own content
 * inside the parent's bounds by dragging, flinging and animated snap-back. Every touch event
 * passes through dispatchTouchEvent into handleTouchEvent. That method records the down and last
 * positions, drives the per-axis drag handlers and, on release, starts either a bounce-back or a
 * fling on the shared Scroller, which computeScroll then plays out frame by frame. On each move
 * the drag handlers decide whether the parent may intercept, including when the parent is another
 * ScrollViewGroup on the same axis. Offset changes and nearness to either end are reported to an
 * optional ScrollListener.
 */
package com.mirovik.qihang.wenbo.widget.randomList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class ScrollViewGroup extends ViewGroup {
    /**
     * Passed to PatchProxy at the top of each method. When PatchProxy reports the call as
     * supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {}

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    /**
     * Values reported by getScrollState: idle once the Scroller has finished, settling while
     * computeScroll animates it, and dragging after a move event.
     */
    public static final int SCROLL_IDLE = 0;
    public static final int SCROLL_SETTLING = 1;
    public static final int SCROLL_DRAGGING = 2;
    /**
     * downX/downY hold the ACTION_DOWN point, used for slop and direction tests. lastX/lastY hold
     * the previous event's point, used for per-event deltas.
     */
    private float lastY;
    private float downX;
    private float downY;
    /**
     * Either HORIZONTAL or VERTICAL. It selects the axis for every drag, fling, snap and edge
     * check.
     */
    @Orientation
    private int orientation = 0;
    private Scroller scroller;
    private float lastX;
    private int maximumFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Pointer whose velocity is read on release. It is replaced when a finger lifts during a
     * multi-touch gesture.
     */
    private int activePointerId;
    private int touchSlop;
    private ScrollListener scrollListener;
    private int scrollState;
    /**
     * When set, the next ACTION_MOVE re-bases lastX/lastY to the current point instead of
     * scrolling by the gap from an earlier pointer's position.
     */
    private boolean resetPending;
    /**
     * Recomputed on each ACTION_DOWN. It is true when the parent is a ScrollViewGroup scrolling
     * along the same axis.
     */
    private boolean sameOrientationAsParent;


	
	public ScrollViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fling speeds are capped at this value when velocity is computed on release.
		maximumFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
		scroller = new Scroller(context);
		// Travel shorter than this distance from the down point neither scrolls nor lets
		// onInterceptTouchEvent take the gesture.
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

    /**
     * Lazily obtains a VelocityTracker and feeds it every event. recycleVelocityTracker releases
     * it on release, so the next gesture starts with a fresh one.
     */
    private void trackVelocity(MotionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14798, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Moves the content by the finger's horizontal delta since the previous event and decides
     * whether the parent may intercept. Content is in bounds while 0 <= scrollX and scrollX +
     * parent width <= own width. Outside that range the delta is divided by 2.5, so a 25 px finger
     * move scrolls only 10 px.
     */
    private void handleHorizontalDrag(MotionEvent event){
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14796, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float currentX = event.getX();
        int speedOfRoll = 0;
        if (getScrollX() >= 0 && (getScrollX() + getParentWidth()) <= getWidth()) {
            //正常滑动
            speedOfRoll = (int) (currentX - lastX);
        } else {
            //越界时使用阻尼
            speedOfRoll = (int) ((currentX - lastX) / 2.5);
        }
        if (!sameOrientationAsParent) {
            // With the parent on the other axis, this view keeps the gesture when horizontal
            // travel plus slop beats vertical travel and there is content to scroll. For example,
            // slop 8, dx 10 and dy 15 gives 18 > 15, so the parent is blocked.
            if (Math.abs(currentX - downX) + touchSlop > Math.abs(event.getY() - downY) && getWidth() > getParentWidth()) {
                //如果当前的横向滑动长度超过了纵向滑动长度，禁止父布局消耗事件，除非parent宽度大于child宽度
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            //与父布局方向相同时，根据是否到达边界决定是否交由父布局处理
            if (lastX >= downX) {
                //如果是往右滑的，判断是否到了左边界,到了左边界就交由父类处理
                if(getScrollX() <= 0){
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                //如果是往左滑的，判断是否到了右边界
                if((getScrollX() >= getWidth() - getParentWidth())){
                    //到了右边界，交由父类处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        // Nothing scrolls until total travel from the down point passes the slop. lastX is still
        // updated below, so the first scroll step uses only the latest delta, not the whole
        // travel.
        if (Math.abs(downX - currentX) > touchSlop) {
            // Negated because a finger moving right must lower scrollX to reveal content on the
            // left.
            scrollBy(-speedOfRoll, 0);
        }
        lastX = currentX;
    }

    /**
     * Vertical counterpart of handleHorizontalDrag, using scrollY and heights, and treating lastY
     * >= downY as a downward pull.
     */
    private void handleVerticalDrag(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14797, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        float currentY = event.getY();
        int speedOfRoll = 0;
        if (getScrollY() >= 0 && (getScrollY() + getParentHeight()) <= getHeight()) {
            //正常滑动
            speedOfRoll = (int) (currentY - lastY);
        } else {
            //越界时使用阻尼
            speedOfRoll = (int) ((currentY - lastY) / 2.5);
        }
        if (!sameOrientationAsParent) {
            // Mirrors the horizontal test: vertical travel plus slop must exceed horizontal
            // travel, and the view must be taller than its parent, for the parent to be blocked.
            if (Math.abs(event.getX() - downX) < Math.abs((currentY - downY)) + touchSlop && getHeight() > getParentHeight()) {
                //如果当前的纵向滑动长度超过了横向滑动长度，禁止父布局消耗事件
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            //与父布局方向相同时，根据是否到达边界决定是否交由父布局处理
            if (lastY >= downY) {
                //如果是往下滑的，判断是否到了顶部
                if(getScrollY() <= 0){
                    //到了顶部，则交由父类处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    //未到顶部，则不交由父类控制
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                //如果是往上滑的，判断是否到了底部
                if((getScrollY() >= getHeight() - getParentHeight())){
                    //到了底部，则交由父类处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    //未到底部，则不交由父类控制
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        if (Math.abs(downY - currentY) > touchSlop) {
            scrollBy(0, -speedOfRoll);
        }
        lastY = currentY;
    }

    /**
     * Height of the viewport; the vertical scroll range is this view's height minus this value.
     * The parent must be a ViewGroup, or the cast throws.
     */
    private int getParentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14802, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ((ViewGroup) getParent()).getHeight();
    }

    private int getParentWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14801, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return ((ViewGroup) getParent()).getWidth();
    }

    /**
     * Starts a 300 ms Scroller animation to the nearer valid end: 0 when the content fits inside
     * the parent, otherwise own size minus parent size. For example, parent 400 wide, view 1000
     * and scrollX 700 give diff -600 and dx -(700 - 600) = -100, ending at 600. The release path
     * in handleTouchEvent follows it with postInvalidate.
     */
    public void snapToBounds(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14789, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(orientation == HORIZONTAL){
            int dis = 0;
            int diff = getParentWidth() - getWidth();
            if(diff <= 0){
                dis = diff;
            }
            scroller.startScroll(getScrollX(), 0, -(getScrollX()+dis), 0, 300);
        }else{
            int dis = 0;
            int diff = getParentHeight() - getHeight();
            if(diff <= 0){
                dis = diff;
            }
            scroller.startScroll(0, getScrollY(), 0, -(getScrollY()+dis), 300);
        }
    }

    /**
     * Runs during drawing. While the Scroller is still running, it applies the Scroller's
     * position, posts another frame and reports edges. Animations therefore continue until
     * computeScrollOffset returns false, and the state then drops to idle.
     */
    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.computeScroll();
        //滑动过程中不断检查是否越界
        if(scroller.computeScrollOffset()){
            scrollTo(scroller.getCurrX(),scroller.getCurrY());
            postInvalidate();
            scrollState = SCROLL_SETTLING;
            checkEdges(200);
        } else{
            scrollState = SCROLL_IDLE;
        }
    }

    /**
     * Runs the scrolling logic on every event before normal dispatch. This lets the view track the
     * gesture even while a child consumes it, and ensures lastX/lastY are current when
     * onInterceptTouchEvent runs.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14792, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Orientation
    public int getOrientation() {
        return orientation;
    }

    public int getScrollState() {
        return scrollState;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14793, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Children keep move events until travel along the orientation passes the touch slop;
        // after that this view takes the gesture.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (orientation == HORIZONTAL) {
                return Math.abs(lastX - downX) > touchSlop;
            }
            return Math.abs(lastY - downY) > touchSlop;
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Fired by scrollTo and scrollBy, so the listener sees drags, flings, snaps and scrollByDelta
     * alike.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 14804, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        //通知滚动位置变化
        notifyScrollChanged(l,t);
    }

    /**
     * Claims the gesture on ACTION_DOWN when no child takes it, so later events keep arriving.
     * Other events return false because scrolling is driven from handleTouchEvent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14794, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * Requests a layout only when the value actually changes. The current scroll offset is left as
     * it is.
     */
    public void setOrientation(@Orientation int orientation) {
        if (PatchProxy.proxy(new Object[]{new Integer(orientation)}, this, changeQuickRedirect, false, 14805, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(this.orientation != orientation){
            this.orientation = orientation;
            requestLayout();
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops callbacks, since each notify method checks
     * for null.
     */
    public void setScrollChangeListener(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    private void notifyScrollChanged(int x, int y){
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 14806, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(scrollListener != null){
            scrollListener.onScrolled(x, y);
        }
    }

    private void notifyReachEnd(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(scrollListener != null){
            scrollListener.onReachEnd();
        }
    }

    /**
     * Does nothing unless index is below the child count. The child's on-screen position along the
     * axis is added to the current scroll, animated over 300 ms when smooth or applied at once.
     * For example, a child at screen x 250 with scrollX 100 ends at scrollX 350.
     */
    public void scrollToChild(int index, boolean smooth){
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(smooth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14790, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(getChildCount() > index){
            View view = getChildAt(index);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            if(orientation == HORIZONTAL){
                int dis = location[0];
                if(smooth) {
                    scroller.startScroll(getScrollX(), 0, dis, 0, 300);
                    postInvalidate();
                }else{
                    scrollTo(getScrollX()+dis, 0);
                }
            }else{
                int dis = location[1];
                if(smooth){
                    scroller.startScroll(0, getScrollY(), 0, dis, 300);
                    postInvalidate();
                }else{
                    scrollTo(0, getScrollY()+dis);
                }
            }
        }
    }

    /**
     * Stops any running fling or snap first; otherwise computeScroll would overwrite the new
     * offset with the Scroller's position on the next frame.
     */
    public void scrollByDelta(int x, int y){
        if (PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 14791, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if(!scroller.isFinished()){
            scroller.forceFinished(true);
        }
        super.scrollBy(x, y);
    }

    private void notifyReachStart(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(scrollListener != null){
            scrollListener.onReachStart();
        }
    }

    /**
     * Does nothing when no tracker is held. Setting it to null lets trackVelocity obtain a new one
     * for the next gesture.
     */
    private void recycleVelocityTracker(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (velocityTracker != null){
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void handleTouchEvent(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 14795, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        //滑动速度监测
        trackVelocity(event);
        int action = event.getActionMasked();
        float currentX = event.getX();
        float currentY = event.getY();
        if(action == MotionEvent.ACTION_DOWN){
            //停止滚动
            if(!scroller.isFinished()){
                // Touching during a fling or snap stops it in place, so the new drag starts from
                // the visible position.
                scroller.abortAnimation();
            }
            //记录触摸点ID
            activePointerId = event.getPointerId(0);
            //是否与同类父布局方向相同，每次按下时按双方当前方向判断
            sameOrientationAsParent = getParent() instanceof ScrollViewGroup && ((ScrollViewGroup) getParent()).getOrientation() == orientation;
            //记录点击时的坐标
            lastX = currentX;
            downX = currentX;
            lastY = currentY;
            downY = currentY;
            //下发，禁止父布局消耗事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(action == MotionEvent.ACTION_POINTER_UP){
            //有手指抬起，跟踪剩余的首个触摸点，并在下次ACTION_MOVE时重置坐标
            activePointerId = event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
            // The pointer kept above is index 1 when index 0 lifts, and index 0 otherwise. Its
            // position differs from the lifted finger's, hence the re-base on the next move.
            resetPending = true;
        }else if(action == MotionEvent.ACTION_MOVE){
            //抬起后的首个ACTION_MOVE事件，重置lastX和lastY，避免页面发生跳动
            if (resetPending) {
                lastX = currentX;
                lastY = currentY;
                resetPending = false;
            }
            //判断滑动方向,已确认是否交由父布局消耗事件
            if(orientation == HORIZONTAL){
                handleHorizontalDrag(event);
            }else{
                handleVerticalDrag(event);
            }
            //处于拖动状态
            scrollState = SCROLL_DRAGGING;
            //检查边界状态
            checkEdges(200);
        }else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL){
            //计算滑动速度
            velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
            //获取滑动速度
            float xVelocity = velocityTracker.getXVelocity(activePointerId);
            // Velocities are in pixels per second for the tracked pointer, capped at
            // maximumFlingVelocity.
            float yVelocity = velocityTracker.getYVelocity(activePointerId);
            // Release has three outcomes per axis. Pulled past the start, the content animates
            // back to 0. Pulled past the end, it snaps to the end. Otherwise it flings with the
            // velocity negated, clamped to 0 through own size minus parent size.
            if(orientation == HORIZONTAL){
                if (getScrollX() < 0) {
                    //判断是否在左边界，向右越界回滚
                    scroller.startScroll(getScrollX(), 0, -getScrollX(), 0, 300);
                } else if (getScrollX() + getParentWidth() > getWidth()) {
                    //向右越界，回滚
                    snapToBounds();
                } else {
                    //未越界，惯性滑动
                    scroller.fling(getScrollX(), 0, (int) -xVelocity, 0, 0, getWidth() - getParentWidth(), 0, 0);
                }
            }else{
                if (getScrollY() < 0) {
                    //判断是否在上边界，向下越界回滚
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 300);
                } else if (getScrollY() + getParentHeight() > getHeight()) {
                    // Past the bottom end: snap back to own height minus parent height.
                    snapToBounds();
                } else {
                    //未越界，惯性滑动
                    scroller.fling(0, getScrollY(), 0, (int)-yVelocity, 0, 0, 0, getHeight() - getParentHeight());
                }
            }
            //下次ACTION_MOVE时重置坐标
            resetPending = true;
            //回收VelocityTracker
            recycleVelocityTracker();
            //刷新页面
            postInvalidate();
        }
    }

    /**
     * Reports the start when the offset along the axis is under threshold, and the end when the
     * viewport's far edge is within threshold of the content's end. With size 1000, parent 400 and
     * threshold 200, offset 450 gives 850 > 800 and reports the end. Content shorter than the
     * parent plus twice the threshold can report both. It runs on every move and every animation
     * frame, so listeners get repeated callbacks while near an edge.
     */
    private void checkEdges(int threshold) {
        if (PatchProxy.proxy(new Object[]{new Integer(threshold)}, this, changeQuickRedirect, false, 14800, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //到达边界的回调
        int pos = orientation == HORIZONTAL ? getScrollX() : getScrollY();
        int parentSize = orientation == HORIZONTAL ? getParentWidth() : getParentHeight();
        int size = orientation == HORIZONTAL ? getWidth() : getHeight();
        if(pos < threshold){
            notifyReachStart();
        }
        if(pos + parentSize > size - threshold){
            notifyReachEnd();
        }
    }

    /**
     * notifyScrollChanged calls onScrolled after every offset change. checkEdges calls the reach
     * methods on each move and animation frame near an end.
     */
    public interface ScrollListener{
        void onScrolled(int x, int y);

        void onReachStart();

        void onReachEnd();
    }

}
