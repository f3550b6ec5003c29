/*
 * Wraps ViewPager for a looping banner whose adapter must be a LoopPagerAdapter. An internal page
 * listener, installed through the superclass, receives every page callback and passes it on to the
 * caller's listener with positions translated to real items. When scrolling settles on a mirror
 * slot at either end, it jumps without animation to the matching real slot. A touch is reported as
 * an item click when the pager is idle and the finger moved less than the touch slop.
 */
package com.mirovik.qihang.gbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirovik.qihang.gbanner.c.LoopPagerAdapter;
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener;

public class BannerPager extends ViewPager {

  private LoopPagerAdapter adapter;
  private int scrollState;
  private OnPageChangeListener pageChangeListener;
  private BannerItemClickListener onItemClickListener;

  public BannerPager(Context context) {
    this(context, null);
  }

  public int getState() {
    return scrollState;
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);
  }

  private float downX = 0;
  private float upX = 0;
  private int touchSlop;

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (onItemClickListener != null && scrollState == ViewPager.SCROLL_STATE_IDLE) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = ev.getX();
          break;
        case MotionEvent.ACTION_UP:
          upX = ev.getX();
          // Travel under the touch slop counts as a tap; the reported index comes from
          // toRealPosition, not the adapter slot.
          if (Math.abs(downX - upX) < touchSlop && getAdapter() != null) {
            onItemClickListener.onItemClick(adapter.toRealPosition(getCurrentItem()));
          }

          downX = 0;
          upX = 0;
      }
    }
    return super.onTouchEvent(ev);
  }

  public BannerPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    // Installed via super because this class's override of setOnPageChangeListener only stores the
    // caller's listener.
    super.setOnPageChangeListener(internalPageListener);
  }

  @Override public void setAdapter(@Nullable PagerAdapter adapter) {
    this.adapter = (LoopPagerAdapter) adapter;
    super.setAdapter(adapter);
    if (this.adapter != null) {
      // Start on the first real slot, slot 1 when looping, so the user can also scroll backward
      // into the mirror slot at 0.
      setCurrentItem(this.adapter.getFirstPosition(), false);
    }
  }

  public void scrollToNext() {
    if (adapter != null) {
      setCurrentItem(getCurrentItem() + 1);
    }
  }

  private ViewPager.OnPageChangeListener internalPageListener = new ViewPager.OnPageChangeListener() {
    private float lastOffset = -1f;
    private float lastSelected = -1f;
    @Override public void onPageScrollStateChanged(int state) {
      scrollState = state;
      if (adapter != null) {
        int currentItem = getCurrentItem();
        int realPosition = adapter.toRealPosition(currentItem);
        if (state == SCROLL_STATE_IDLE) {
          // Example with three items (count 5): settling on slot 0 jumps to slot 3, the real last
          // item, and settling on slot 4 jumps to slot 1.
          if (currentItem == 0 || currentItem == adapter.getCount() - 1) {
            setCurrentItem(realPosition, false);
          }
        }
      }
      if (pageChangeListener != null) {
        pageChangeListener.onPageScrollStateChanged(state);
      }
    }

    @Override public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {
      if (adapter != null) {
        int realPosition = adapter.toRealPosition(position);
        // Requiring zero offset now and on the previous callback means the jump happens only once
        // the pager has stopped on the edge slot.
        if (positionOffset == 0 && lastOffset ==0
            && (position == 0 || position == adapter.getCount() - 1)) {
          setCurrentItem(realPosition, false);
        }
        position = realPosition;
      }

      lastOffset = positionOffset;
      if (pageChangeListener != null) {
        // On the last item, once past half way toward the first, the listener sees page 0 so an
        // indicator can move there ahead of the wrap.
        if (position != adapter.getDataSize()-1){
          pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }else { //最后一个
          if (positionOffset > .5){ //向第一个滚动
            pageChangeListener.onPageScrolled(0, 0, 0);
          }else {
            pageChangeListener.onPageScrolled(position, 0, 0);
          }
        }
      }
    }

    @Override public void onPageSelected(int position) {
      // Mirror slots are skipped, since the jump that follows selects the real slot and reports
      // it; lastSelected stops the same real item being reported twice.
      if (adapter.isLooping() && (position == adapter.getCount() - 1 || position == 0)) {
        return;
      }
      int realPosition = adapter.toRealPosition(position);
      if (lastSelected != realPosition) {
        lastSelected = realPosition;
        if (pageChangeListener != null) {
          pageChangeListener.onPageSelected(realPosition);
        }
      }
    }
  };

  public void setOnItemClickListener(BannerItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @Override public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.pageChangeListener = listener;
  }
}
