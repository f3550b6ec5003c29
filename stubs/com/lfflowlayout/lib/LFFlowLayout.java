// Stand-in for the lfflowlayout library (not served): a ViewGroup that shows its adapter's items
// left to right in rows, starting a new row when the next item does not fit. Each item view is
// inflated from the layout that the XML attribute app:lfItemLayout names and handed to the
// adapter's getView. Subclasses get the item clicks through onItemClick.
package com.lfflowlayout.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LFFlowLayout extends ViewGroup {

    private final int itemLayout;
    private BaseAdapter<?> adapter;

    public LFFlowLayout(Context context) {
        this(context, null);
    }

    public LFFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LFFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LFFlowLayout, defStyleAttr, 0);
        itemLayout = array.getResourceId(R.styleable.LFFlowLayout_lfItemLayout, 0);
        array.recycle();
    }

    public BaseAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attachTo(this);
        showItems();
    }

    /** Creates the item views anew from the adapter. */
    void showItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int position = 0; position < adapter.getCount(); position++) {
            View view = adapter.createView(this, inflater.inflate(itemLayout, this, false), position);
            if (view.getParent() instanceof ViewGroup) {
                // getView returned a view inside the inflated item view
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (handlesItemClicks() && !view.hasOnClickListeners()) {
                view.setOnClickListener(new ItemClick(position));
            }
            addView(view);
        }
    }

    /** Whether item views whose adapter gave them no click listener report their clicks. */
    protected boolean handlesItemClicks() {
        return false;
    }

    /** A click on the item view at this position; false passes it on as a click on this layout. */
    protected boolean onItemClick(View view, int position) {
        return false;
    }

    private final class ItemClick implements OnClickListener {
        private final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (!onItemClick(view, position)) {
                performClick();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}
