/*
 * FrameLayout that hosts a BannerPager plus an optional indicator view and drives automatic
 * paging. The constructor reads attributes, creates the pager, swaps its scroller by reflection
 * and then binds a page listener, which forwards callbacks to the caller's listener, tells the
 * adapter which page was hidden and shown, and moves the indicator. Auto-turning is a Handler
 * loop: a message posted after turnDuring milliseconds advances the pager and posts the next one.
 * Touching the banner pauses the loop, and lifting the finger restarts it if auto-turning is on.
 */
package com.mirovik.qihang.gbanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.mirovik.qihang.gbanner.c.LoopPagerAdapter;
import com.mirovik.qihang.gbanner.e.BannerIndicator;
import com.mirovik.qihang.gbanner.listener.BannerItemClickListener;
import com.mirovik.qihang.gbanner.listener.OnBannerPageChangedListener;

import java.lang.reflect.Field;

public class GBanner extends FrameLayout {

  public GBanner(Context context) {
    this(context, null);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getAction();

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        // Pause while the user drags so the timer cannot move the page under the finger.
        stopAutoTurning();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
        // Resume only if auto-turning was enabled; with it off the banner stays still after
        // touches.
        if (autoTurning){
          startAutoTurning();
        }
        break;
    }

    return super.dispatchTouchEvent(ev);
  }

  public BannerPager getBannerPager() {
    return pager;
  }

  public GBanner(Context context, AttributeSet attrs) {
    this(context, attrs, 0);


  }

  private void initPager(Context context) {
    pager = new BannerPager(context);

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    addView(pager, params);
  }

  private void setupViews(Context context) {
    // The pager must exist before its scroller field can be replaced.
    initPager(context);
    replaceScroller();
  }

  /**
   * replace pager's default scroller
   */
  private void replaceScroller() {
    try {
      // ViewPager keeps its scroller in a private field, so it is set through reflection; if that
      // fails the pager keeps its default scroller.
      Field field = ViewPager.class.getDeclaredField("mScroller");
      field.setAccessible(true);
      scroller = new BannerScroller(pager.getContext());
      field.set(pager, scroller);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public GBanner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    readAttributes(context, attrs);

    setupViews(context);

    bindPageListener();
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Removes pending auto-turn messages so the loop does not keep paging a detached view.
    stopAutoTurning();
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GBanner);
    autoTurning = array.getBoolean(R.styleable.GBanner_autoTurning, false);
    // Delay between automatic page turns in milliseconds, 5000 when the attribute is absent.
    turnDuring = array.getInteger(R.styleable.GBanner_turnDuring, 5000);
    array.recycle();
  }

  private void bindPageListener() {
    if (pager != null) {
      pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

        @Override public void onPageScrollStateChanged(int state) {
          if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
          }
        }

        @Override public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
          if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
          }
        }

        @Override public void onPageSelected(int position) {
          if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
          }
          // Positions here are already real item indices, since BannerPager translates them before
          // calling this listener; currentPosition still holds the previously selected one, which
          // is why it is updated last.
          adapter.notifyPageChanged(getContext(), currentPosition, position);

          if (pageChangeListener != null && pageChangeListener instanceof OnBannerPageChangedListener) {
            ((OnBannerPageChangedListener) pageChangeListener).onPageChanged(currentPosition,
                position);
          }

          if (indicator != null) {
            indicator.onPageSelected(position);
          }

          currentPosition = position;
        }
      });
    }
  }

  public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
    this.pageChangeListener = pageChangeListener;
  }

  public void setOnItemClickListener(BannerItemClickListener onItemClickListener) {
    this.itemClickListener = onItemClickListener;
    if (pager != null && onItemClickListener != null) {
      pager.setOnItemClickListener(onItemClickListener);
    }
  }

  public LoopPagerAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(LoopPagerAdapter adapter) {
    this.adapter = adapter;
    pager.setAdapter(adapter);
    int count = adapter.getCount();
    // Keeping as many offscreen pages as the adapter has slots keeps every page alive, so the
    // adapter's holder map has an entry for each.
    pager.setOffscreenPageLimit(count);

    if (indicator != null) {
      indicator.bindAdapter(adapter);
    }
  }

  public void stopAutoTurning() {
    handler.removeCallbacksAndMessages(null);
  }

  public void startAutoTurning() {
    if (adapter == null || adapter.getCount() == 0) {
      stopAutoTurning();
      return;
    }
    // Clear any pending message first so repeated calls never run two loops at once.
    stopAutoTurning();
    // The what code -1 is only a marker; the handler reacts to any message without checking it.
    handler.sendEmptyMessageDelayed(-1, turnDuring);
  }

  public void setAutoTurning(boolean autoTurning) {
    this.autoTurning = autoTurning;
    if (autoTurning) {
      startAutoTurning();
    } else {
      stopAutoTurning();
    }
  }

  public void setIndicator(BannerIndicator indicator) {
    this.indicator = indicator;
    addIndicator(getContext());
    if (indicator != null && adapter != null) {
      indicator.bindAdapter(adapter);
    }
  }

  private void addIndicator(Context context) {
    if (indicator != null) {
      indicatorView = indicator.createView(context);
      FrameLayout.LayoutParams indicatorParams =
          new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

      addView(indicatorView, indicatorParams);
    }
  }

  private ViewGroup indicatorView;
  private BannerIndicator indicator;

  private BannerScroller scroller;
  private BannerPager pager;
  private LoopPagerAdapter adapter;
  private int currentPosition;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private BannerItemClickListener itemClickListener;
  private boolean autoTurning;
  private int turnDuring;
  private Handler handler = new Handler(new Handler.Callback() {
    @Override public boolean handleMessage(Message msg) {
      if (pager != null) {
        pager.scrollToNext();
        // Reposts itself, so the loop runs until stopAutoTurning removes the pending message.
        handler.sendEmptyMessageDelayed(-1, turnDuring);
      }
      return true;
    }
  });

  public void setPageTransformer(ViewPager.PageTransformer pageTransformer){
    pager.setPageTransformer(true, pageTransformer);
  }
}
