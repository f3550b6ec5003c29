/*
 * Shows course chapters as a vertical pager of ChapterDetailFragment pages, one page per id in
 * idList, starting with a single chapter id from the launch bundle. The pages grow the list at
 * either end through addChapterItem. They move through it with moveToNext and moveToPreview, since
 * swiping is off. The title bar's share button and the back key act on the fragment for the
 * current page. The audio player service is started in initialize and unbound in detachView.
 */
package com.mirovik.qihang.wenbo.course.ui.activity

import android.view.View
import androidx.collection.LongSparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.gnavigationbar.lib.GNavigationBar
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.course.manager.AudioManager2
import com.mirovik.qihang.wenbo.course.ui.fragment.ChapterDetailFragment
import com.mirovik.qihang.wenbo.jsbridge.WebUrls
import com.mirovik.qihang.wenbo.pojo.bo.ItemType
import com.mirovik.qihang.wenbo.util.CountUtils
import com.mirovik.qihang.wenbo.util.FontManager as TypefaceUtils
import com.mirovik.qihang.wenbo.util.analytics.Tracker
import com.mirovik.qihang.wenbo.widget.share.ShareDialog
import kotlinx.android.synthetic.main.activity_chapter_list.*
import java.util.LinkedList

class ChapterListActivity : BaseAppCompatActivity() {
    /**
     * Falls back to "1" when the bundle has no "id"; this is the only entry in idList at start.
     */
    private val mId: String by lazy { bundle?.getString("id") ?: "1" }

    /**
     * Page order: index in this list equals pager position, and addFirst/addLast let chapters be
     * prepended or appended. Every id must parse with toLong, because getItemId converts it.
     */
    private val idList: LinkedList<String> = LinkedList()
    /**
     * Filled by createFragment and keyed by the numeric chapter id; the share button reads it
     * first and falls back to the fragment manager.
     */
    private val fragments: LongSparseArray<ChapterDetailFragment> = LongSparseArray()

    override fun queryDataWhenCreate() {
    }

    override fun initialize() {
        // The chapters play their audio through the player service, bound before their pages
        // register for its state.
        AudioManager2.getInstance().startAudioService(this, null)
        idList.add(mId)
        val viewPager = findViewById<ViewPager2>(R.id.viewPager)
        // Page changes happen only through setCurrentItem in moveToNext, moveToPreview and
        // changeDataSet.
        viewPager.isUserInputEnabled = false
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = object : FragmentStateAdapter(this) {
            // Matches on the decimal string form of the item id, so an id kept as "07" yields item
            // id 7 and is not found; ids should be stored in plain decimal form.
            override fun containsItem(itemId: Long): Boolean {
                return idList.contains(itemId.toString())
            }

            override fun getItemCount(): Int {
                return idList.size
            }

            // Stable ids let the adapter keep existing fragments when a prepend shifts every
            // chapter one position later.
            override fun getItemId(position: Int): Long {
                return idList[position].toLong()
            }


            override fun createFragment(position: Int): Fragment {
                val chapterDetailFragment = ChapterDetailFragment.newInstance(idList[position])
                fragments.put(getItemId(position), chapterDetailFragment)

                return chapterDetailFragment
            }
        }
    }

    override fun setEventAfterInit() {
        titleBar.setIvRightOneClickListener(object : GNavigationBar.RightOneImageClickListener {
            override fun onRightOneImageClick(view: View?) {
                val currentItem = viewPager.currentItem
                // The list and pager can disagree right after a data change, so out-of-range
                // positions are ignored.
                if (currentItem >= idList.size) return
                val mChapterDetailFragment = fragments.get(idList[viewPager.currentItem].toLong())
                    ?: supportFragmentManager.findFragmentByTag("f${idList[viewPager.currentItem]}") as? ChapterDetailFragment

                if (mChapterDetailFragment != null) {
                    CountUtils
                        .countChapterShare(
                            mChapterDetailFragment.getChapterId() ?: "0",
                            mChapterDetailFragment.getChapterTitle() ?: ""
                        )
                    // The format arguments go in order: course id, then chapter id.
                    val url = String.format(
                        WebUrls.courseChapterUrl,
                        mChapterDetailFragment.getCourseId(),
                        mChapterDetailFragment.getChapterId()
                    )

                    ShareDialog.ShareBuilder()
                        .setTitle(mChapterDetailFragment.getChapterTitle())
                        .setUrl(url)
                        .setContent(mChapterDetailFragment.getChapterDescription())
                        .setThumbUrl(mChapterDetailFragment.getChapterCoverUrl())
                        .setSourceType(ItemType.COURSE.value.toString())
                        .setContext(this@ChapterListActivity)
                        .build()
                        .show(this@ChapterListActivity)
                }
            }
        })
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun initPresenter() {
    }

    override fun detachView() {
        AudioManager2.getInstance().unbindAudioService(this)
    }

    override fun onBackPressed() {
        val currentItem = viewPager.currentItem
        if (currentItem < idList.size) {
            // FragmentStateAdapter tags its fragments with "f" + item id
            val findFragmentByTag =
                supportFragmentManager.findFragmentByTag("f${idList[currentItem]}")
            val chapterDetailFragment = findFragmentByTag as? ChapterDetailFragment?
            if (chapterDetailFragment?.onFullScreenBack() == false) {
                super.onBackPressed()
            }
        }
    }


    override fun getLayoutID(): Int = R.layout.activity_chapter_list

    /**
     * Records the id shown before the change, then reselects it without animation. Example: idList
     * [5] at position 0; prepending 4 gives [4, 5], indexOf(5) is 1, so the pager moves to 1 and
     * still shows chapter 5.
     */
    private fun changeDataSet(performChanges: () -> Unit) {
        val currentItem = viewPager.currentItem
        val oldId = idList[currentItem]
        performChanges.invoke()
        viewPager.adapter?.notifyDataSetChanged()
        // keep showing the same chapter after the list has shifted
        if (idList.contains(oldId)) {
            val indexOf = idList.indexOf(oldId)
            viewPager.setCurrentItem(indexOf, false)
        }
    }

    fun addChapterItem(id: String, isFromNext: Boolean) {
        // "0" marks that there is no neighbouring chapter to add.
        if (id == "0")
            return

        if (isFromNext) {
            if (viewPager.currentItem == idList.size - 1) {
                changeDataSet {
                    idList.addLast(id)
                }
            }
        } else {
            if (viewPager.currentItem == 0) {
                changeDataSet {
                    idList.addFirst(id)
                }
            }
        }
    }

    fun setTitleLeftText(
        text: String,
        visible: Boolean
    ) {
        // A leading space is put before the text.
        titleBar.tvLeftOne.text = " $text"
        titleBar.tvLeftOne.visibility = if (visible) View.VISIBLE else View.GONE
        titleBar.tvLeftOne.typeface = TypefaceUtils.getInstance().getTypeface()
    }

    /**
     * When a later page exists, starts an animated move, then runs success and records the click;
     * on the last page it only shows a toast, and success is not called.
     */
    fun moveToNext(success: () -> Unit) {
        val currentItem = viewPager.currentItem
        if (currentItem < idList.size - 1) {
            viewPager.setCurrentItem(
                currentItem + 1,
                true
            )

            success.invoke()
            Tracker.ClickTracker.clickNextChapter()
        } else {
            ToastUtils.showShort("已经是最后一章")
        }
    }

    /**
     * Mirrors moveToNext: success and tracking run only when an earlier page exists, otherwise a
     * toast is shown.
     */
    fun moveToPreview(success: () -> Unit) {
        val currentItem = viewPager.currentItem
        if (currentItem > 0) {
            viewPager.setCurrentItem(
                currentItem - 1,
                true
            )
            success.invoke()
            Tracker.ClickTracker.clickPreviousChapter()
        } else {
            ToastUtils.showShort("已经是第一章")
        }
    }
}
