/*
 * Adapter that supplies plain views as pages. Each page is looked up in the container by a tag
 * built from the container id and the item id, and createView is called only when no view with
 * that tag exists yet. Views handed out are tracked in a list, and destroyItem removes a view from
 * both the container and the list. The container must have an id, which startUpdate checks,
 * because every tag includes it.
 */
package com.mirovik.qihang.wenbo.widget.banner.scaleviewpager.adapter;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class SwitcherPagerAdapter extends PagerAdapter2 {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = "FragmentPagerAdapter";
  private static final boolean DEBUG = false;

  /**
   * Last view passed to setPrimaryItem.
   */
  private View currentView = null;

  /**
   * Views returned by instantiateItem; a view found again by its tag is appended again.
   */
  private List<View> views = new ArrayList<View>();

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 13475, new Class[]{ViewGroup.class, int.class}, Object.class);
    if (patch.isSupported) {
      return patch.result;
    }
    // With the default getItemId the id is the position, so page 2 in a container with id 7 gets
    // the tag android:switcher:7:2.
    long id = getItemId(position);

    // Reuses a view already in the container under this tag instead of adding a second copy.
    View view = container.findViewWithTag(viewTag(container.getId(), id));
    if (view != null) {
      views.add(view);
    } else {
      view = createView(position);
      // The tag is set before the view is added, so a later instantiateItem for the same id finds
      // this view.
      view.setTag(viewTag(container.getId(), id));
      container.addView(view);
      views.add(view);
    }
    return view;
  }

  @Override
  public void startUpdate(ViewGroup container) {
    if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 13474, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
      return;
    }
    // Fails at once when the container has no id, since every tag is built from that id.
    if (container.getId() == View.NO_ID) {
      throw new IllegalStateException("ViewPager with adapter " + this
          + " requires a view id");
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // The pages are the views themselves, so an identity check matches the object that
    // instantiateItem returned.
    return object == view;
  }

  @Override
  public void finishUpdate(ViewGroup container) {
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    View view = (View) object;
    if (view != currentView) {
      currentView = view;
    }
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 13476, new Class[]{ViewGroup.class, int.class, Object.class}, Void.TYPE).isSupported) {
      return;
    }
    // The page view is removed from the container and from the tracking list.
    container.removeView((View) object);
    views.remove(object);
  }

  @Override
  public Parcelable saveState() {
    return null;
  }

  @Override
  public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
  }

  public abstract View createView(int position);

  /**
   * Override to give pages ids that do not depend on their position; the id forms part of the view
   * tag.
   */
  public long getItemId(int position) {
    return position;
  }

  private static String viewTag(int viewId, long id) {
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{new Integer(viewId), new Long(id)}, null, changeQuickRedirect, true, 13477, new Class[]{int.class, long.class}, String.class);
    if (patch.isSupported) {
      return (String) patch.result;
    }
    return "android:switcher:" + viewId + ":" + id;
  }
}
