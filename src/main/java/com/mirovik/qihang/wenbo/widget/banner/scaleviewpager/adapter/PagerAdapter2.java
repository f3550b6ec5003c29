/*
 * Abstract base adapter for a pager. Each ViewGroup-taking lifecycle method delegates to a
 * deprecated View-taking counterpart, so a subclass may override either form. instantiateItem and
 * destroyItem fall through to counterparts that throw unless overridden, while the start, primary
 * and finish hooks default to doing nothing. notifyDataSetChanged tells one directly set observer
 * first and then every observer registered on the internal observable.
 */
package com.mirovik.qihang.wenbo.widget.banner.scaleviewpager.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class PagerAdapter2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Single observer slot, written by setObserver and read by notifyDataSetChanged, both under the
   * adapter's lock; setting a new observer replaces the old one.
   */
  private DataSetObserver observer;
  /**
   * Holds the observers added through registerDataSetObserver, kept apart from the single slot
   * above.
   */
  private final DataSetObservable observable = new DataSetObservable();
  /**
   * Values getItemPosition can return: -1 reports that an item keeps its position, and -2 that it
   * has no position any more.
   */
  public static final int POSITION_UNCHANGED = -1;
  public static final int POSITION_NONE = -2;

  @NonNull
  public Object instantiateItem(@NonNull ViewGroup container, int position) {
    // A result supplied by the patch proxy replaces the delegation below.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 13479, new Class[]{ViewGroup.class, int.class}, Object.class);
    if (patch.isSupported) {
      return patch.result;
    }
    return instantiateItemView(container, position);
  }

  @Deprecated
  @NonNull
  public Object instantiateItemView(@NonNull View container, int position) {
    // Reached only when neither instantiateItem nor this method is overridden, so a subclass must
    // override one of the two.
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void startUpdate(@NonNull ViewGroup container) {
    if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 13478, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
      return;
    }
    startView(container);
  }

  @Deprecated
  public void startView(@NonNull View container) {
  }

  public abstract int getCount();

  public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

  /**
   * Fraction of the pager width that one page takes; 1.0 is a full-width page.
   */
  public float getPageWidth(int position) {
    return 1.0F;
  }

  public int getItemPosition(@NonNull Object object) {
    return POSITION_UNCHANGED;
  }

  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13480, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE).isSupported) {
      return;
    }
    destroyItemView(container, position, object);
  }

  @Deprecated
  public void destroyItemView(@NonNull View container, int position, @NonNull Object object) {
    // Reached only when neither destroyItem nor this method is overridden, so a subclass must
    // override one of the two.
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13481, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE).isSupported) {
      return;
    }
    setPrimaryView(container, position, object);
  }

  @Deprecated
  public void setPrimaryView(@NonNull View container, int position, @NonNull Object object) {
  }

  public void finishUpdate(@NonNull ViewGroup container) {
    if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 13482, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
      return;
    }
    finishView(container);
  }

  @Deprecated
  public void finishView(@NonNull View container) {
  }

  public void notifyDataSetChanged() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13483, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The slot is read and called under the lock, so a concurrent setObserver cannot swap it
    // between the null check and the call; registered observers are notified afterwards, outside
    // the lock.
    synchronized (this){
      if (observer != null) {
        observer.onChanged();
      }
    }
    observable.notifyChanged();
  }

  public void registerDataSetObserver(@NonNull DataSetObserver observer) {
    if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 13484, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
      return;
    }
    observable.registerObserver(observer);
  }

  public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
    if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 13485, new Class[]{DataSetObserver.class}, Void.TYPE).isSupported) {
      return;
    }
    observable.unregisterObserver(observer);
  }

  public void setObserver(DataSetObserver observer) {
    // Passing null empties the slot, after which notifyDataSetChanged skips it.
    synchronized (this) {
      this.observer = observer;
    }
  }

  @Nullable
  public CharSequence getPageTitle(int position) {
    return null;
  }

  @Nullable
  public Parcelable saveState() {
    // Returns null, so nothing is kept when state is saved unless a subclass overrides this and
    // restoreState.
    return null;
  }

  public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
  }
}
