/*
 * Scroller that ViewPager uses for paged scrolls, forcing a fixed duration of its own. Both
 * startScroll overloads ignore any passed duration and use the stored one, 800 ms unless changed,
 * or zero when noDelay is set, which makes page changes instant.
 */
package com.mirovik.qihang.gbanner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class BannerScroller extends Scroller {

  /**
   * In milliseconds; read at each scroll start, so a change applies to the next scroll.
   */
  private int duration = 800;
  private boolean noDelay;

  public BannerScroller(Context context) {
    super(context);
  }

  public boolean isNoDelay() {
    return noDelay;
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
    super.startScroll(startX, startY, dx, dy, noDelay ? 0 : this.duration);
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  @Override public void startScroll(int startX, int startY, int dx, int dy) {
    super.startScroll(startX, startY, dx, dy, noDelay ? 0 : duration);
  }

  public BannerScroller(Context context, Interpolator interpolator) {
    super(context, interpolator);
  }

  public void setNoDelay(boolean noDelay) {
    this.noDelay = noDelay;
  }

  public BannerScroller(Context context, Interpolator interpolator, boolean flywheel) {
    super(context, interpolator, flywheel);
  }
}
