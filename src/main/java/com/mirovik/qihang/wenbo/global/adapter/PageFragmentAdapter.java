/*
 * Feeds a ViewPager2 from a caller-supplied list of LazyFragment pages: the page count is the list
 * size and each position returns the list element at that index. Both methods first ask
 * PatchProxy, and when it reports isSupported its result is returned instead of the list lookup.
 */
package com.mirovik.qihang.wenbo.global.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mirovik.qihang.wenbo.base.LazyFragment;

import java.util.List;

/**
 * viewPage2 的 多FragmentAdapter
 */
public class PageFragmentAdapter extends FragmentStateAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, not copied; a null list yields zero pages.
     */
    private List<LazyFragment> fragments;

    public PageFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<LazyFragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    @NonNull
    public Fragment createFragment(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4476, new Class[]{Integer.TYPE}, Fragment.class);
        // Returns the stored instance at i, so the list order is the page order.
        return proxy.isSupported ? (Fragment) proxy.result : this.fragments.get(i);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4477, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        List<LazyFragment> list = this.fragments;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
