/*
 * Places adapter views at random spots inside a grid of four lines of cells that grows column by
 * column, then scales and floats them as the content scrolls. onDataSetChanged sizes the grid and
 * its padding from the adapter count and adds the new children. onLayout then gives each child not
 * yet in laidOutViews one free cell from findFreeCell, jitters it inside that cell and counts it
 * in occupancy, so earlier children keep their spots. layoutOnEnd decides whether new columns and
 * placements go at the end or at the front; at the front, old children and the scroll position
 * move by the growth. Scroll and size changes drive animateVisibleChildren, which reports the
 * selected child to the SelectionListener.
 */
package com.mirovik.qihang.wenbo.widget.randomList;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.mirovik.qihang.wenbo.widget.randomList.adapter.ListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RandomLayout extends ScrollViewGroup {
    /**
     * Cells across the cross axis, copied from occupancy.length by updateGridSize; every grid
     * built here has 4 rows, and the value is 0 until that first call.
     */
    private int rowCount;
    /**
     * Cell lines along the scrolling axis: item count plus padding, divided by rowCount and
     * rounded up.
     */
    private int columnCount;

    /**
     * Space taken off the main-axis extent in onLayout and added in onMeasure; it is also the
     * sideways shift given to every other line of cells.
     */
    private int staggerOffset = SizeUtils.dp2px(50);
    private Random random;
    /**
     * Number of children placed in each cell, indexed [row][column]; a count of 0 means
     * findFreeCell(1) may offer the cell.
     */
    private int[][] occupancy = new int[4][0];
    private ListAdapter adapter;
    /**
     * Children that already have a position; onLayout skips them, so each child is placed once
     * until resetState clears the set.
     */
    private Set<View> laidOutViews;
    /**
     * Views offered back to the adapter; both adding and taking work at index 0, so the newest
     * pooled view is reused first.
     */
    private List<View> recycledViews;
    /**
     * Cells left empty so that the items fill whole columns. updateGridSize computes one of the
     * two, depending on layoutOnEnd, and findFreeCell uses them to rank free cells.
     */
    private int frontPadding;
    private int backPadding;
    /**
     * True puts new items after the existing ones; false prepends columns and moves the old
     * children.
     */
    private boolean layoutOnEnd = true;
    /**
     * Main-axis content extent from the previous layout, so onLayout can tell how far the grid
     * grew.
     */
    private int lastContentSize;
    private SelectionListener selectionListener;
    /**
     * Child index last passed to onSelectionChanged; it starts at 0, so a first selection of child
     * 0 is not reported.
     */
    private int currentIndex;

    public boolean isLayoutOnEnd() {
        return layoutOnEnd;
    }

    /**
     * Needs an adapter from setAdapter, because updateGridSize reads its count without a null
     * check. The grid is sized before children are added so that onLayout has cells for them.
     */
    public void onDataSetChanged() {
        updateGridSize();
        populateFromAdapter();
    }

    /**
     * State is reset before views are removed, so the next onDataSetChanged starts from an empty
     * grid with no padding and the scroll at its origin.
     */
    public void onDataSetCleared() {
        resetState();
        removeAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        // The removeAllViews override also clears the children's endless float animations.
        removeAllViews();
        super.onDetachedFromWindow();
    }

    public interface SelectionListener extends ScrollListener {
        void onSelectionChanged(int position);
    }

    /**
     * Null is ignored.
     */
    private void recycleView(View view) {
        if (view != null)
            recycledViews.add(0, view);
    }

    /**
     * Starts at index laidOutViews.size(), treating that count as the number of items already
     * present. Children are added without a position; onLayout places them.
     */
    private void populateFromAdapter() {
        if (adapter == null)
            return;
        int itemCount = adapter.getCount();

        //Fill the grid with views from the adapter
        for (int index = laidOutViews.size(); index < itemCount; index++) {

            // A pooled view, or null when the pool is empty, is offered for reuse; if the adapter
            // returns a different view, the offered one goes back to the pool.
            View wantedView = getRecycledView();
            View newView = adapter.getView(getContext(), index, wantedView);
            if (newView != wantedView)
                recycleView(wantedView);

            ViewGroup.LayoutParams lp = newView.getLayoutParams();
            // onLayout casts every child's params to GridLayoutParams, so a child without params
            // gets one that wraps its content.
            if (lp == null)
                lp = new GridLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            super.addView(newView, lp);
        }
    }

    public RandomLayout(Context context) {
        this(context, null);
    }

    public RandomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    private void initState() {
        random = new Random();
        occupancy = new int[4][0];
        laidOutViews = new HashSet<>();
        recycledViews = new LinkedList<>();
    }

    private View getRecycledView() {
        if (recycledViews.size() > 0)
            return recycledViews.remove(0);
        else
            return null;
    }

    private int getParentHeight() {
        return ((ViewGroup) getParent()).getHeight();
    }

    private int getParentWidth() {
        return ((ViewGroup) getParent()).getWidth();
    }

    /**
     * Example with layoutOnEnd, 10 items and backPadding 0: 10 % 4 = 2, so frontPadding = 2 and
     * columnCount = ceil(10 / 4) = 3. With layoutOnEnd false, frontPadding keeps its value and
     * backPadding is worked out the same way.
     */
    private void updateGridSize() {
        rowCount = occupancy.length;
        int newItems = adapter.getCount();

        if (layoutOnEnd) {
            //Calculate gaps at the beginning
            int modCheck = (newItems + backPadding) % rowCount;
            frontPadding = modCheck > 0 ? (rowCount - modCheck) : 0;
            columnCount = (int) Math.ceil((float) (newItems + backPadding) / rowCount);
        } else {
            //Calculate gaps at the end
            int modCheck = (newItems + frontPadding) % rowCount;
            backPadding = modCheck > 0 ? (rowCount - modCheck) : 0;
            columnCount = (int) Math.ceil((float) (newItems + frontPadding) / rowCount);
        }

        // The grid only grows: columns are appended when layoutOnEnd is true and prepended
        // otherwise, and a smaller columnCount leaves the array as it is.
        occupancy = expandGrid(occupancy, columnCount - occupancy[0].length, layoutOnEnd);
    }

    /**
     * The views themselves are not removed here; callers do that.
     */
    private void resetState() {
        rowCount = 0;
        columnCount = 0;
        frontPadding = 0;
        backPadding = 0;
        lastContentSize = 0;
        occupancy = new int[4][0];
        laidOutViews.clear();
        recycledViews.clear();
        scrollTo(0,0);
    }

    /**
     * Returns early for a view that is already animating, so repeated scroll events do not restart
     * its float.
     */
    private void setFloatAnim(View view) {
        if (view.getAnimation() != null)
            return;

        AnimationSet animationSet = new AnimationSet(true);
        // Each offset ranges from -10 to 9 dp.
        int xDelta = random.nextInt(20) - 10;
        int yDelta = random.nextInt(20) - 10;
        // A random start delay of up to 999 ms keeps the views from moving in step; the motion
        // repeats forever, going back and forth.
        int offset = random.nextInt(1000);

        Animation animation = new TranslateAnimation(0, SizeUtils.dp2px(xDelta), 0, SizeUtils.dp2px(yDelta));
        animation.setDuration(3000);
        animation.setStartOffset(offset);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animationSet.addAnimation(animation);
        view.startAnimation(animation);
    }

    /**
     * Grows the view from zero size about its center over 300 ms, unless it already runs an
     * animation.
     */
    private void setScaleAnim(View view) {
        if (view.getAnimation() != null)
            return;

        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Works in main-axis terms. In vertical orientation contentHeight is the vertical extent;
     * otherwise contentHeight holds the horizontal extent and contentWidth the vertical one.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int contentWidth;
        int contentHeight;
        if (getOrientation() == LinearLayout.VERTICAL) {
            contentWidth = r - l - getPaddingLeft() - getPaddingRight();
            contentHeight = b - t - getPaddingTop() - getPaddingBottom() - staggerOffset;
        } else {
            contentHeight = r - l - getPaddingLeft() - getPaddingRight() - staggerOffset;
            contentWidth = b - t - getPaddingTop() - getPaddingBottom();
        }

        // Growth since the previous layout; for example, 900 now against 600 before gives 300.
        int offsetSize = contentHeight - lastContentSize;

        // When items go at the front, the grid grew ahead of the old children, so each one moves
        // by offsetSize along the main axis to stay on its cell.
        if (!layoutOnEnd) {
            //Shift the children already laid out by the change of the content size
            for (int index = 0; index < getChildCount(); index++) {
                View view = getChildAt(index);
                if (getOrientation() == LinearLayout.VERTICAL)
                    view.layout(view.getLeft(), view.getTop() + offsetSize,
                            view.getRight(), view.getBottom() + offsetSize);
                else
                    view.layout(view.getLeft() + offsetSize, view.getTop(),
                            view.getRight() + offsetSize, view.getBottom());
            }
        }

        // Stored only after the shift, so each growth is applied once.
        lastContentSize = contentHeight;

        int viewRight = r - getPaddingRight();
        int viewBottom = b - getPaddingBottom();

        //Lay out the new children in free cells
        int totalViews = getChildCount();
        // When no free cell exists, the label lets the loop skip the child. The child stays out of
        // laidOutViews and is tried again on the next layout.
        children:
        for (int index = 0; index < totalViews; index++) {

            View view = getChildAt(index);

            if (view.getVisibility() == GONE)
                continue;

            //If the child has already been laid out, no need to do it again
            if (laidOutViews.contains(view))
                continue;

            GridLayoutParams layoutParams = (GridLayoutParams) view.getLayoutParams();

            // Sizes come from measurement.
            int viewWidth = view.getMeasuredWidth();
            int viewHeight = view.getMeasuredHeight();

            //The size of one cell
            float cellWidth, cellHeight;

            // Rows split the cross-axis extent and columns the main-axis extent, so below, cellX
            // is always the horizontal cell index and cellY the vertical one.
            if (getOrientation() == LinearLayout.VERTICAL) {
                cellWidth = (float) contentWidth / rowCount;
                cellHeight = (float) contentHeight / columnCount;
            } else {
                cellHeight = (float) contentWidth / rowCount;
                cellWidth = (float) contentHeight / columnCount;
            }

            int row, column;
            //The horizontal and vertical cell index on screen
            float cellX, cellY;

            do {
                // Returns the linear index column * rowCount + row; for example, 9 with 4 rows
                // gives row 1, column 2. Only cells with a count below 1 are offered, so the loop
                // normally ends after one pass.
                int position = findFreeCell(1);
                //The layout cannot place the child
                if (position < 0)
                    continue children;

                row = position % rowCount;
                column = position / rowCount;
                if (getOrientation() == LinearLayout.VERTICAL) {
                    cellX = row;
                    cellY = column;
                } else {
                    cellX = column;
                    cellY = row;
                }
                //Retry while the position is occupied
            } while (occupancy[row][column] >= 1);

            //The random margin inside a cell
            int marginX = (int) cellWidth - viewWidth;
            // Random.nextInt needs a positive bound. A cell 300 wide holding a view 200 wide
            // allows 0 to 99 px of jitter. Free space below 1, or wider than the view itself,
            // becomes 1, which means no jitter.
            if (marginX < 1 || marginX > viewWidth)
                marginX = 1;

            int marginY = (int) cellHeight - viewHeight;
            if (marginY < 1 || marginY > viewHeight)
                marginY = 1;

            //Shift every other line of cells
            int shift = cellY % 2 == 0 ? staggerOffset : 0;

            // Example on an even line with staggerOffset 50, viewRight 1000 and a view 200 wide: a
            // left above 750 becomes 750, and adding the shift brings it to 800, flush with the
            // right edge. Odd lines get no shift.
            layoutParams.left = getPaddingLeft() + (int) (cellWidth * cellX + random.nextInt(marginX));

            //If the child is out of range, just make it flush with the right edge
            if (layoutParams.left > (viewRight - viewWidth - shift))
                layoutParams.left = viewRight - viewWidth - shift;

            // The stagger is added after the clamp to the right edge, which leaves room for it.
            layoutParams.left += shift;
            layoutParams.right = layoutParams.left + viewWidth;
            // Top is jittered the same way and clamped so the bottom stays within viewBottom; no
            // stagger applies vertically.
            layoutParams.top = getPaddingTop() + (int) (cellHeight * cellY + random.nextInt(marginY));
            if (layoutParams.top > (viewBottom - viewHeight))
                layoutParams.top = viewBottom - viewHeight;
            layoutParams.bottom = layoutParams.top + viewHeight;

            // Marks the cell so findFreeCell(1) no longer offers it.
            occupancy[row][column]++;

            view.layout(layoutParams.left, layoutParams.top, layoutParams.right, layoutParams.bottom);

            setScaleAnim(view);

            laidOutViews.add(view);
        }

        // When the grid grew at the front and the content is larger than the parent along the main
        // axis, the same growth is passed to scrollByDelta on that axis.
        if (!layoutOnEnd) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                if (contentHeight > getParentHeight()) {
                    scrollByDelta(0, offsetSize);
                }
            } else {
                if (contentHeight > getParentWidth()) {
                    scrollByDelta(offsetSize, 0);
                }
            }
        }
    }

    /**
     * The main-axis size comes from the column count, not from the children. Where 1 dp equals 1
     * px, 3 columns give 3 * 110 * 1.2 + 50 = 446. The cross axis takes the size offered by the
     * spec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width, height;
        if (getOrientation() == LinearLayout.VERTICAL) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = (int) (columnCount * SizeUtils.dp2px(110) * 1.2 + staggerOffset);
        } else {
            width = (int) (columnCount * SizeUtils.dp2px(110) * 1.2 + staggerOffset);
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onScrollChanged(int cl, int ct, int ol, int ot) {
        super.onScrollChanged(cl, ct, ol, ot);
        animateVisibleChildren(cl, false);
    }

    /**
     * Passes stop = true, so scaling and float animations refresh without a selection callback.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        animateVisibleChildren(getScrollX(), true);
    }

    /**
     * Lists free cells column by column as linear index plus one. It picks the backPadding-th
     * entry from the start when layoutOnEnd is true, or the frontPadding-th from the end
     * otherwise, and returns -1 when that rank does not exist. Example with 4 rows, backPadding 0
     * and cells 0 and 1 taken: the list starts 3, 4, so the result is 2, which is row 2 of column
     * 0.
     */
    private int findFreeCell(int threshold) {

        List<Integer> numbers = new ArrayList<>();

        for (int column = 0; column < columnCount; column++) {
            for (int row = 0; row < rowCount; row++) {
                if (occupancy[row][column] < threshold) {
                    numbers.add(column * rowCount + (row + 1));
                }
            }
        }

        int position;

        if (layoutOnEnd)
            position = backPadding;
        else
            position = numbers.size() - 1 - frontPadding;

        if (numbers.size() > position && position >= 0)
            return numbers.get(position) - 1;
        return -1;
    }

    /**
     * Animations are cleared before removal, since float animations repeat without end.
     */
    @Override
    public void removeAllViews() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            child.clearAnimation();
        }

        super.removeAllViews();
    }

    /**
     * Holds the frame that onLayout computes for a child and then passes to View.layout.
     */
    public static class GridLayoutParams extends MarginLayoutParams {

        private int left, right, top, bottom;

        public GridLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * The adapter must be non-null; this layout is handed to it through setLayout.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        this.adapter.setLayout(this);
    }

    public void setLayoutOnEnd(boolean b) {
        layoutOnEnd = b;
    }

    /**
     * The same listener serves as the base class's scroll listener and receives selection changes.
     */
    public void setScrollListener(SelectionListener listener) {
        setScrollChangeListener(listener);
        this.selectionListener = listener;
    }

    private void animateVisibleChildren(int clipLeft, boolean stop) {
        int nearestScale = Integer.MAX_VALUE;
        int position = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View view = getChildAt(index);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int center = getParentWidth() / 2;
            // The scale drops by a third of the child center's distance from the parent's
            // horizontal center, taken relative to half the width, with a floor of 0.8. In a
            // parent 1000 wide, a child centered at 650 gets 1 - 150 / 500 / 3 = 0.9; one centered
            // at 800 or beyond gets 0.8.
            float scale = 1 - (float) Math.abs(location[0] + view.getWidth() / 2 - center) / (float) (center) / 3f;
            if (scale < 0.8f) scale = 0.8f;
            // Selects the child whose left edge has the smallest positive screen x. A child at or
            // past the left screen edge is never chosen, and index 0 is the fallback.
            if (location[0] > 0 && location[0] < nearestScale) {
                nearestScale = location[0];
                position = index;
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
            // Children overlapping the range from clipLeft to clipLeft plus the parent width
            // float; the rest have their animation cleared, which also stops a running scale-in.
            if (view.getLeft() + view.getWidth() >= clipLeft && view.getLeft() <= clipLeft + getParentWidth()){
                setFloatAnim(view);
            }else {
                view.clearAnimation();
            }
        }

        // Reports only an actual change, and never during a size change.
        if (selectionListener != null && currentIndex != position && !stop) {
            selectionListener.onSelectionChanged(position);
            currentIndex = position;
        }

    }

    /**
     * Returns a copy with amount extra zeroed columns in each row. Old counts are copied to the
     * start when end is true, otherwise after the new columns; for example, growing at the front
     * by 2 moves old column 0 to column 2.
     */
    private int[][] expandGrid(int[][] occupancy, int amount, boolean end) {
        if (amount <= 0)
            return occupancy;

        int newRowCount = occupancy.length;
        int newColumnCount = occupancy[0].length + amount;

        int[][] newOccupancy = new int[newRowCount][newColumnCount];

        for (int row = 0; row < occupancy.length; row++) {
            if (end)
                System.arraycopy(occupancy[row], 0, newOccupancy[row], 0, occupancy[row].length);
            else
                System.arraycopy(occupancy[row], 0, newOccupancy[row], amount, occupancy[row].length);
        }

        return newOccupancy;
    }

    /**
     * Checks whether the frame overlaps any placed child, with both grown by 2 px on every side.
     * The comparison includes equality, so edges that only touch after growing count as
     * overlapping.
     */
    private boolean intersectsAny(GridLayoutParams newLayoutParams) {
        int spacing = 2;

        int left0 = newLayoutParams.left - spacing;
        int top0 = newLayoutParams.top - spacing;
        int right0 = newLayoutParams.right + spacing;
        int bottom0 = newLayoutParams.bottom + spacing;

        Rect intersection = new Rect();

        for (View view : laidOutViews) {
            int left1 = view.getLeft() - spacing;
            int top1 = view.getTop() - spacing;
            int right1 = view.getRight() + spacing;
            int bottom1 = view.getBottom() + spacing;

            intersection.left = Math.max(left0, left1);
            intersection.top = Math.max(top0, top1);
            intersection.right = Math.min(right0, right1);
            intersection.bottom = Math.min(bottom0, bottom1);

            if (intersection.right >= intersection.left && intersection.bottom >= intersection.top)
                return true;
        }

        return false;
    }
}
