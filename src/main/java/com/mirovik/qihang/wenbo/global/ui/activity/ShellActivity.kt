/*
 * Hosts any Fragment named in the launch bundle and can show a title bar above it. initialize
 * reads "type", "data" and "tab", builds the fragment by reflection, turns the JSON in "data" into
 * fragment arguments and replaces flRoot with the fragment. A missing class name or a failed
 * instantiation finishes the activity. detachView clears the fragment reference and the
 * presenter's view.
 */
package com.mirovik.qihang.wenbo.global.ui.activity

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.global.contract.ShellContract
import com.mirovik.qihang.wenbo.search.presenter.ShellPresenter
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import kotlinx.android.synthetic.main.activity_shell.*

class ShellActivity : BaseAppCompatActivity(), ShellContract.View {
    private var presenter: ShellContract.Presenter? = null
    private var contentFragment: Fragment? = null
    // Fully qualified class name; the class needs a no-argument constructor because newInstance is
    // used.
    private var fragmentPackageName: String? = null
    private var tab: String? = null
    // JSON object text whose entries become fragment arguments.
    private var params: String? = null

    override fun initPresenter() {
        presenter = ShellPresenter(this, this)
        presenter?.attachView(this)
    }

    override fun initialize() {
        getBundle()?.let {
            fragmentPackageName = it.getString("type")
            params = it.getString("data")
            tab = it.getString("tab")
        }
        // With no class name there is nothing to host, and return skips the rest of the setup.
        if (fragmentPackageName == null) {
            finish()
            return
        }

        try {
            // An unknown name or a class that is not a Fragment throws here; the catch below
            // leaves contentFragment null.
            val clazz = Class.forName(fragmentPackageName!!)
            contentFragment = clazz.newInstance() as Fragment
            if (params != null) {
                val bundle = Bundle()
                for (item in GsonUtils.getInstance().parseMap<Any>(params)) {
                    // Only Int, Float, Double and String values are copied. For
                    // {"name":"a","ok":true}, only name reaches the bundle.
                    when {
                        item.value is Int -> bundle.putInt(item.key, item.value as Int)
                        item.value is Float -> bundle.putFloat(item.key, item.value as Float)
                        item.value is Double -> bundle.putDouble(item.key, item.value as Double)
                        item.value is String -> bundle.putString(item.key, item.value as String)
                    }
                }

                //将需要传递的参数传递到Fragment
                contentFragment?.setArguments(bundle)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached when reflection failed, so the activity closes instead of showing an empty
        // container.
        if(contentFragment == null) {
            finish()
            return
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flRoot, contentFragment!!).commit()
        // Set to true after the commit; detachView resets it to false.
        contentFragment?.userVisibleHint = true

        if(!tab.isNullOrEmpty()) {
            titleBar?.visibility = View.VISIBLE
            tvTitle?.text = tab ?: ""
        } else {
            titleBar?.visibility = View.GONE
        }
    }

    override fun setEventAfterInit() {
        // Empty listener: the container consumes clicks
        frameLayout.setOnClickListener { }
        // A tap anywhere on the title bar closes the screen.
        titleBar?.setOnClickListener {
            close()
        }
    }

    override fun queryDataWhenCreate() {
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun getLayoutID() = R.layout.activity_shell

    override fun detachView() {
        // The hint is cleared before the reference is dropped, so the fragment is marked invisible
        // while it is still reachable.
        contentFragment?.userVisibleHint = false
        contentFragment = null
        presenter?.detachView()
    }
}
