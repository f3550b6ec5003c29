/*
 * LinearLayout that shows one dot view per banner page and restyles the dots when the attached
 * ViewPager changes page. setViewPager stores the page count and the pager, rebuilds the dots,
 * installs the page-change listener and runs it once for the current item; when there is no pager
 * or no adapter it stores both values and stops. The selected dot is set to 4x6dp with the
 * selected drawable and every other child to 6x6dp with the normal drawable. New dots start at
 * 7x7dp with 3dp margins on both sides along the orientation.
 */
package com.mirovik.qihang.wenbo.widget.banner.transformer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ConvertUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mirovik.qihang.wenbo.R;

import java.util.ArrayList;
import java.util.List;

public class WBBannerIndicator extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;
  private static final int DEFAULT_WIDTH = 7;
  private static final int DEFAULT_HEIGHT = 7;
  private static final int DEFAULT_SPACING = 3;

  /**
   * -1 means unset; initDefaults replaces any negative value with its dp default in pixels.
   */
  private int spacing = -1;
  private int width = -1;
  private int height = -1;
  private int currentPosition = 0;
  /**
   * Number of dots; pager positions are reduced modulo this count, so a pager with more items than
   * dots still maps onto them.
   */
  private int pageCount = 0;

  private ViewPager viewPager;
  private List<View> dots = new ArrayList<>();
  /**
   * Drawables used by onPageSelected and addDot; set them with setDrawables before setViewPager so
   * the first rebuild uses them.
   */
  private int selectedDrawable = R.drawable.pic_page;
  private int normalDrawable = R.drawable.shape_banner_indicator1_normal;

  public WBBannerIndicator(Context context) {
    super(context);
    init();
  }

  public WBBannerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public WBBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public WBBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  @Deprecated
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    if (viewPager == null) {
      return;
    }

    // Removing before adding keeps a repeated call from registering the same listener twice.
    viewPager.removeOnPageChangeListener(listener);
    viewPager.addOnPageChangeListener(listener);
  }

  /**
   * Highlights the dot of the selected page and resets the others.
   */
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
      if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13495, new Class[]{int.class}, Void.TYPE).isSupported) {
        return;
      }
      // Returns early without an adapter or with one page or fewer, which also rules out the
      // modulo by zero below.
      if ((viewPager.getAdapter() == null) || (pageCount <= 1)) {
        return;
      }
      // Wraps the pager position onto a dot: with 3 pages, position 7 selects dot 1.
      int newPosition = position % pageCount;
      currentPosition = newPosition - 1;
      currentPosition = ((currentPosition >= 0) ? currentPosition : 2);
      // newPosition is below pageCount and updateIndicators adds exactly pageCount children, so
      // this child exists as long as no other views were added to the layout.
      View oldView = getChildAt(newPosition);
      ViewGroup.LayoutParams params = oldView.getLayoutParams();
      // The selected dot becomes 4dp wide and 6dp high, narrower than the 6x6dp unselected dots.
      params.width = ConvertUtils.dp2px(4);
      params.height = ConvertUtils.dp2px(6);
      oldView.setLayoutParams(params);
      oldView.setBackgroundResource(selectedDrawable);
      // Every other dot is reset, so the previous highlight is cleared whichever dot held it.
      for (int i = 0; i < getChildCount(); i++) {
        if (newPosition != i) {
          View v = getChildAt(i);
          ViewGroup.LayoutParams params1 = v.getLayoutParams();
          params1.width = ConvertUtils.dp2px(6);
          params1.height = ConvertUtils.dp2px(6);
          v.setLayoutParams(params1);
          v.setBackgroundResource(normalDrawable);

        }
      }


    }
  };

  /**
   * Initialize the indicator.
   */
  private void init() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13490, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    initDefaults();
  }

  /**
   * Initialize the default values for the indicator, if none is set.
   */
  private void initDefaults() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13491, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Converts the dp defaults to pixels once; values that are already set, meaning non-negative,
    // are kept.
    width = width < 0 ? ConvertUtils.dp2px(DEFAULT_WIDTH) : width;
    height = height < 0 ? ConvertUtils.dp2px(DEFAULT_HEIGHT) : height;
    spacing = spacing < 0 ? ConvertUtils.dp2px(DEFAULT_SPACING) : spacing;
  }

  public void setViewPager(ViewPager viewPager, int pageCount) {
    if (PatchProxy.proxy(new Object[]{viewPager, new Integer(pageCount)}, this, changeQuickRedirect, false, 13492, new Class[]{ViewPager.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    this.pageCount = pageCount;
    this.viewPager = viewPager;

    // The page count and the pager stay stored even on this early return, but no dots are built
    // and no listener is attached.
    if ((this.viewPager == null) || (this.viewPager.getAdapter() == null)) {
      return;
    }

    // Reset values in-case this indicator has been previously used.
    currentPosition = 0;
    // The dots are rebuilt before the listener runs, since onPageSelected restyles existing
    // children by index.
    updateIndicators();

    // Add listener for indicator state.
    viewPager.removeOnPageChangeListener(pageChangeListener);
    viewPager.addOnPageChangeListener(pageChangeListener);
    // Runs the listener once by hand so the current page is styled at once, not only at the first
    // page change.
    pageChangeListener.onPageSelected(viewPager.getCurrentItem());
  }

  /**
   * Sets the drawable to use for the selected and normal states of the dots.
   *
   * @param selected Resource ID of drawable to use for selected state.
   * @param normal   Resource ID of drawable to use for normal state.
   */
  public void setDrawables(@DrawableRes int selected, @DrawableRes int normal) {
    this.selectedDrawable = selected;
    this.normalDrawable = normal;
  }

  /**
   * Rebuilds the dots for the current page count.
   */
  private void updateIndicators() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13493, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Clears both the children and the dot list, so a repeated call does not leave old dots next
    // to new ones.
    removeAllViews();
    dots.clear();

    if (pageCount <= 0) {
      return;
    }
    // The raw pager index is compared with dot indices without modulo, so a dot is marked selected
    // here only when that index is below pageCount; the onPageSelected call in setViewPager
    // restyles the dots right after.
    int selectedIndex = viewPager.getCurrentItem();
    int orientation = getOrientation();

    // Add indicators to list.
    for (int i = 0; i < pageCount; i++) {
      if (selectedIndex == i) {
        addDot(orientation, selectedDrawable);
      } else {
        addDot(orientation, normalDrawable);
      }
    }

    // If only one item, hide indicator.
    if (pageCount <= 1) {
      for (View v : dots) {
        v.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Helper method for creating and adding a view to represent an indicator/dot.
   *
   * @param orientation The orientation of the indicator.
   * @param id          The drawable ID of the indicator resource.
   */
  private void addDot(int orientation, @DrawableRes int id) {
    if (PatchProxy.proxy(new Object[]{new Integer(orientation), new Integer(id)}, this, changeQuickRedirect, false, 13494, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    View v = new View(getContext());
    v.setBackgroundResource(id);

    // Add view to layout.
    addView(v, width, height);
    // addView gives the child LinearLayout params, so the cast holds; margins go on the two sides
    // along the orientation, for example 3dp left and right in a horizontal layout.
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
    if (orientation == HORIZONTAL) {
      params.leftMargin = spacing;
      params.rightMargin = spacing;
    } else {
      params.topMargin = spacing;
      params.bottomMargin = spacing;
    }
    // Sets the params again so the new margins take effect at the next layout.
    v.setLayoutParams(params);
    dots.add(v);
  }
}
