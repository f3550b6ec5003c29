/*
 * Shows two tabs, liked relics and liked posts, either for oneself or for the user in the "data"
 * extra. The user id worked out in initialize goes to both pages, and the title bar offers the
 * edit button only on one's own page. isEdit ties that button to both pages: each tap flips it and
 * shows or hides both pages' check boxes together. The tap that leaves edit mode first deletes the
 * checked rows of the page in view.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.base.LazyFragment
import com.mirovik.qihang.wenbo.mine.fragment.ArticleListFragment
import com.mirovik.qihang.wenbo.mine.fragment.UserCollectionFragment
import com.mirovik.qihang.wenbo.pojo.bo.UserInfoBo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import kotlinx.android.synthetic.main.activity_user_collect.*

/**
 * 喜欢的文物与博文。"data" 为要看的用户（UserInfoBo 的 JSON），为空时是自己的，可以批量取消喜欢
 */
class UserCollectActivity : BaseAppCompatActivity() {

    // Built once in initialize, and the pager adapter hands out these instances by position, so
    // index 0 is the relic page and 1 the post page, matching the titles.
    private var tabFragments: ArrayList<LazyFragment>? = null
    private var isEdit = false

    override fun getLayoutID(): Int = R.layout.activity_user_collect

    override fun initPresenter() {
    }

    override fun initialize() {
        val data = intent?.extras?.getString("data") ?: ""
        // Missing or empty data means one's own page; any other value is parsed as UserInfoBo
        // JSON.
        val userInfoBo = if (data.isEmpty()) null else GsonUtils.getInstance().fromJson(data, UserInfoBo::class.java)
        // The pages take "" for one's own likes.
        val uid = if (userInfoBo == null) "" else "" + userInfoBo.userId
        // Both pages get the same uid; userId 42 becomes "42", which also hides the edit button
        // below.
        tabFragments = arrayListOf(UserCollectionFragment.newInstance(uid), ArticleListFragment.newInstance(uid))
        val titles = arrayOf("文物", "博文")
        viewPager?.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = tabFragments!![position]

            override fun getCount(): Int = tabFragments?.size ?: 0

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        tabLayout?.setupWithViewPager(viewPager)
        // Only one's own likes can be removed.
        titleBar?.getTvRightTwo()?.visibility = if (uid.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The first tap shows the check boxes of the page shown; the second removes the checked rows.
     */
    override fun setEventAfterInit() {
        titleBar?.setTvRightTwoClickListener(object : GNavigationBar.RightTwoTextClickListener {
            override fun onRightTwoTextClick(view: View) {
                // The page in view is found by the pager's index, which falls back to the first
                // page.
                val fragment = tabFragments?.getOrNull(viewPager?.currentItem ?: 0)
                if (isEdit) {
                    // Only the page in view deletes; the other page's check boxes are only hidden
                    // in the loop below.
                    when (fragment) {
                        is UserCollectionFragment -> fragment.deleteCollection()
                        is ArticleListFragment -> fragment.deleteBlog()
                    }
                }
                isEdit = !isEdit
                tabFragments?.forEach {
                    when (it) {
                        is UserCollectionFragment -> it.showHideCheckBox(isEdit)
                        is ArticleListFragment -> it.showHideCheckBox(isEdit)
                    }
                }
                // The label names what the next tap will do.
                titleBar?.getTvRightTwo()?.text = if (isEdit) "删除" else "编辑"
            }
        })
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }
}
