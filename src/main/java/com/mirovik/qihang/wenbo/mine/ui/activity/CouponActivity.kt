/*
 * Shows coupons in three tabs backed by a ViewPager and lets the user claim or redeem coupons
 * through a presenter. initialize builds the pages in a fixed order: one list fragment per coupon
 * state, then an adapter over them, then the tab strip with a custom title view per tab, then an
 * optional jump to a stored page. Click handlers set up in setEventAfterInit forward actions to
 * the presenter, which can write back into the code field or show a toast through the view
 * methods. Each method first offers its call to PatchProxy and skips its own body when the proxy
 * reports the call as supported.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.contract.CouponContract
import com.mirovik.qihang.wenbo.mine.presenter.CouponPresenter
import com.mirovik.qihang.wenbo.mine.fragment.CouponListFragment
import com.mirovik.qihang.wenbo.pojo.bo.CouponType
import kotlinx.android.synthetic.main.activity_coupon.*

class CouponActivity : BaseAppCompatActivity(), CouponContract.View {

    // @JvmField makes this a plain static field, so one redirect value is shared by every instance
    // and by the anonymous listeners and adapter below, which read it by the same name.
    companion object {
        // Hot-fix hook used by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    // Created in initPresenter; every use goes through a safe call, so a click before it exists
    // does nothing.
    private var presenter: CouponContract.Presenter? = null
    // Filled by addFragment; the adapter dereferences it with !!, so it must be set before the
    // pager asks for pages.
    private var tabFragments: ArrayList<LazyFragment>? = null
    // Index of the selected page, updated by the page listener; 0 is the first tab.
    private var currentItemIndex = 0
    private fun initViewPager() {
        // If the proxy handles the call, none of the pager setup below runs.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9787,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        viewPager?.setScroll(false)
        // Clearing first means a repeated call leaves a single listener updating currentItemIndex.
        viewPager?.clearOnPageChangeListeners()
        // With three pages, a limit of 2 keeps up to two pages on each side of the current one, so
        // from page 0 both page 1 and page 2 stay created and all three exist whichever tab is
        // shown.
        viewPager?.setOffscreenPageLimit(2)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 9793,
                                arrayOf<Class<*>>(Int::class.java), Void.TYPE).isSupported) {
                    return
                }
                currentItemIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A new adapter is built on each call with the activity's fragment manager; it hands back
        // the prebuilt fragments by position rather than creating new ones.
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // A supported proxy result replaces the list lookup and is cast to Fragment.
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect,
                        false, 9794, arrayOf<Class<*>>(Int::class.java), Fragment::class.java)
                return if (result.isSupported) {
                    result.result as Fragment
                } else {
                    tabFragments!![position]
                }
            }

            // The count is the list size, three after addFragment, which sets how many tabs
            // setupWithViewPager creates.
            override fun getCount(): Int {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false,
                        9795, arrayOfNulls<Class<*>?>(0), Int::class.javaPrimitiveType)
                return if (result.isSupported) {
                    result.result as Int
                } else tabFragments!!.size
            }
        }
    }

    private fun addFragment() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9786,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // A fresh list replaces any earlier one; the add order fixes page order, unused at 0, used
        // at 1, invalid at 2.
        tabFragments = ArrayList()
        tabFragments?.add(CouponListFragment.newInstance(CouponType.UNUSED.name))
        tabFragments?.add(CouponListFragment.newInstance(CouponType.USED.name))
        tabFragments?.add(CouponListFragment.newInstance(CouponType.INVALIDATE.name))
    }

    private fun setCurrentItem() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9789,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Jumps only when the index is nonzero and in range: with three fragments, index 2 selects
        // the third page without animation, while 0 or 3 leaves the pager where it is.
        if (currentItemIndex != 0 && tabFragments != null && currentItemIndex < tabFragments!!.size) {
            viewPager?.setCurrentItem(currentItemIndex, false)
        }
    }

    private fun initTabLayout(titles: List<String>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(titles), this, changeQuickRedirect, false, 9788,
                        arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
            return
        }
        var tv: TextView
        var iv: ImageView
        // Binding builds the tabs from the pager's adapter, so initViewPager must run first;
        // getTabAt returns null when there are fewer tabs than titles, hence the safe call when
        // setting the custom view.
        tabLayout?.setupWithViewPager(viewPager)
        if (titles != null) {
            // Every tab gets a custom view holding its title
            for (index in 0 until titles.size) {
                val tab = tabLayout.getTabAt(index)
                // Inflating against tabLayout with attachToRoot false gives the view layout params
                // from the tab strip without adding it there; it is attached only as the tab's
                // custom view.
                val inflate = LayoutInflater.from(this).inflate(R.layout.tablayout_item_order_list, tabLayout, false)
                tv = inflate.findViewById(R.id.tvTab)
                iv = inflate.findViewById(R.id.ivBottom)

                if (index == currentItemIndex) {
                    iv.visibility = View.INVISIBLE
                } else {
                    iv.visibility = View.INVISIBLE
                }

                // Titles are matched to tabs by index, so the title list must keep the same order
                // as the fragments.
                tv.text = titles[index]
                tab?.customView = inflate
            }
        }
    }

    private fun initFragment() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9790,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The three titles are added in the same order as the fragments in addFragment.
        val tabTitles = ArrayList<String>()
        tabTitles.add("未使用")
        tabTitles.add("已使用")
        tabTitles.add("已失效")
        // Order matters: fragments must exist before the adapter reads them, the adapter must be
        // set before the tabs are bound, and the tabs must exist before a page is selected.
        addFragment()
        initViewPager()
        initTabLayout(tabTitles)
        setCurrentItem()
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_coupon
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun initPresenter() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9780,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // The presenter receives this activity both as its first argument and as the attached
        // view.
        presenter = CouponPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9781,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        (titleBar?.tvTitle as TextView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        initFragment()
    }

    override fun setEventAfterInit() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9782,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Each listener re-checks the proxy with its own id before acting.
        rlObtain?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9796, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                presenter?.obtainCoupon()
            }
        })
        titleBar?.ivRightTwo?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9797, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                presenter?.onRightIconClick()
            }
        })
        tvExchange?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 9798, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The text is null when the field is absent; whitespace-only input counts as empty
                // and shows the toast, but a non-blank code is passed on untrimmed.
                val code = etCode?.text
                if (null != code && code.trim().isNotEmpty()) {
                    presenter?.exchangedCoupon("" + code.toString())
                } else {
                    showToast("兑换码不能为空")
                }
            }
        })
    }

    override fun setEditText(str: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 9783, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null value clears the field by setting an empty string.
        etCode?.setText(if (str != null) str else "")
    }

    override fun showToast(str: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(str), this, changeQuickRedirect, false, 9784, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Short duration; both the empty-code check and the presenter route their messages here.
        ToastUtils.showShort(str)
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 9785,
                        arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Only forwards to the presenter; the presenter field itself is left set.
        presenter?.detachView()
    }

}
