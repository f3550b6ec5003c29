/*
 * PagerAdapter over a data list that, when looping, adds two mirror slots: slot 0 shows the last
 * item and the final slot shows the first, so the count is data size plus two. Each instantiated
 * slot gets a holder from the factory, kept in a map keyed by slot and dropped when the slot is
 * destroyed; notifyPageChanged looks holders up there to call onHide and onShow. Looping is
 * allowed only with two or more items, and getItemPosition returning POSITION_NONE makes ViewPager
 * rebuild every page on notifyDataSetChanged.
 */
package com.mirovik.qihang.gbanner.c;

import android.content.Context;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mirovik.qihang.gbanner.holder.BannerHolder;
import com.mirovik.qihang.gbanner.holder.BannerHolderCreator;

import java.util.List;

public class LoopPagerAdapter<T> extends PagerAdapter {
  protected BannerHolderCreator<BannerHolder> holderFactory;
  protected List<T> data;
  private ViewPager viewPager;

  public LoopPagerAdapter(BannerHolderCreator holderFactory, List<T> data) {
    this.holderFactory = holderFactory;
    this.data = data;
    this.holders = new ArrayMap<>();
  }

  protected ArrayMap<Integer, BannerHolder> holders;

  /**
   * getPrevPosition maps slot to data index: with three items looping, slot 0 gives 2, slot 4
   * gives 0 and slot 2 gives 1.
   */
  public @NonNull View createView(final int position, ViewGroup container) {
    //转换position
    int realPosition = getPrevPosition(position);
    BannerHolder holder = holderFactory.create();
    View view = holder.createView(container.getContext());
    holder.bindView(container.getContext(), realPosition, data.get(realPosition));
    this.holders.put(position, holder);
    return view;
  }

  public int getDataSize() {
    return data.size();
  }

  public int toRealPosition(int position) {
    if (getCount() == 0) {
      return 0;
    }
    if (!isLooping()) {
      return position;
    } else {
      // Edge slots map to the slot of the matching real page, not a data index: with three items
      // (count 5), slot 0 gives 3 and slot 4 gives 1, while middle slots give the data index, so
      // slot 2 gives 1.
      if (position == 0) {
        return getLastRealPosition();
      }
      if (position == getCount() - 1) {
        return getFirstPosition();
      }
      return position - 1;
    }
  }

  public int getLastRealPosition() {
    return isLooping() ? getCount() - 2 : getCount() - 1;
  }

  @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }

  @Override public void destroyItem(@NonNull ViewGroup container, int position,
      @NonNull Object object) {
    View view = (View) object;
    holders.remove(position);
    container.removeView(view);
  }

  private boolean looping;

  public boolean isLooping() {
    return looping;
  }

  @Override public int getCount() {
    return isLooping() ? data.size() + 2 : data.size();
  }

  @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
    if (data != null && data.size() > 0) {
      View view = createView(position, container);
      container.addView(view);
      return view;
    }
    return null;
  }

  @Override public void notifyDataSetChanged() {
    // A list shrunk below two items turns looping off, since a single item has nothing to loop to.
    if (data == null || data.size() < 2) {
      looping = false;
    }
    if (viewPager != null) {
      viewPager.setOffscreenPageLimit(getCount());
    }
    super.notifyDataSetChanged();
  }

  public void setData(List<T> data) {
    // Copying a list into itself would clear it first and lose every item, so the same instance is
    // only re-notified; otherwise items are copied into the adapter's own list.
    if (this.data != data) {
      this.data.clear();
      this.data.addAll(data);
    }
    notifyDataSetChanged();
  }

  public int getNextPosition(int current) {
    if (getCount() == 0) {
      return 0;
    }

    if (!isLooping()) {
      return current;
    } else {
      if (current == 0) {
        return getFirstPosition();
      }

      if (current == getCount() - 1) {
        return getLastRealPosition();
      }

      return current + 1;
    }
  }

  public int getPrevPosition(int current) {
    if (getCount() == 0) {
      return 0;
    }

    if (!isLooping()) {
      return current;
    } else {
      if (current == 0) {
        return getDataSize() - 1;
      }

      if (current == getCount() - 1) {
        return 0;
      }

      return current - 1;
    }
  }

  public int getFirstPosition() {
    return isLooping() ? 1 : 0;
  }

  public void setLooping(boolean looping) {
    if (data == null || data.size() < 2) {
      this.looping = false;
    } else {
      this.looping = looping;
    }
  }

  /**
   * page changed
   *
   * @param old old position
   * @param now new position
   */
  public void notifyPageChanged(Context context, int old, int now) {
    // getNextPosition turns a data index into its slot key, plus one when looping: data index 2 is
    // slot 3, so the matching holders are found.
    int prevKey = getNextPosition(old);
    int nowKey = getNextPosition(now);

    // The size checks skip indices the data no longer has.
    if (holders.get(prevKey) != null && data.size() > old) {
      holders.get(prevKey).onHide(context, old, data.get(old));
    }
    if (holders.get(nowKey) != null && data.size() > now) {
      holders.get(nowKey).onShow(context, now, data.get(now));
    }
  }

  public void setViewPager(ViewPager viewPager) {
    this.viewPager = viewPager;
  }

  public ArrayMap<Integer, BannerHolder> getHolders() {
    return holders;
  }

  public void addAllData(List<T> data) {
    this.data.addAll(data);
    notifyDataSetChanged();
  }

  public void addData(T data) {
    this.data.add(data);
    notifyDataSetChanged();
  }

  @Override public int getItemPosition(@NonNull Object object) {
    return POSITION_NONE;
  }
}
