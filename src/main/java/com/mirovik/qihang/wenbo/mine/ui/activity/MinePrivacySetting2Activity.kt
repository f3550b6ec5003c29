/*
 * Shows two privacy switches that are read from the server once on create and saved one at a time
 * when a box is tapped. PrivacySettingPresenter makes the calls and answers through the View2
 * callbacks. onPrivacyLoaded sets both boxes from the stored values. A refused or failed save
 * shows a toast and reads the stored settings again, so the boxes end up matching the server.
 */
package com.mirovik.qihang.wenbo.mine.ui.activity

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatActivity
import com.mirovik.qihang.wenbo.mine.contract.PrivacySettingContract
import com.mirovik.qihang.wenbo.mine.presenter.PrivacySettingPresenter
import com.mirovik.qihang.wenbo.pojo.bo.PrivacySetting
import com.mirovik.qihang.wenbo.pojo.no.EmptyNo
import com.mirovik.qihang.wenbo.pojo.no.MyPrivacySettingNo
import kotlinx.android.synthetic.main.activity_mine_privacy_setting2.*

/**
 * 隐私设置：隐藏我点赞的文章、藏品
 */
class MinePrivacySetting2Activity : BaseAppCompatActivity(), PrivacySettingContract.View2 {

    // Created in initPresenter, and every later use goes through ?., so a call made before
    // initPresenter does nothing.
    private var mPresenter: PrivacySettingContract.Presenter? = null

    override fun getLayoutID(): Int = R.layout.activity_mine_privacy_setting2

    override fun initPresenter() {
        mPresenter = PrivacySettingPresenter(this, this)
        mPresenter?.attachView(this)
    }

    override fun initialize() {
    }

    /**
     * The box is already toggled when the click arrives; each box saves only its own setting.
     */
    override fun setEventAfterInit() {
        cbArticle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checked sends HIDE and unchecked sends PUBLIC; this box's state goes through
                // setCollection, while cbRelic's below goes through setPraise.
                mPresenter?.setCollection(if (cbArticle.isChecked) PrivacySetting.HIDE else PrivacySetting.PUBLIC)
            }
        })
        cbRelic?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter?.setPraise(if (cbRelic.isChecked) PrivacySetting.HIDE else PrivacySetting.PUBLIC)
            }
        })
    }

    override fun queryDataWhenCreate() {
        mPresenter?.myPrivacyConfig()
    }

    override fun viewWillAppear() {
    }

    override fun viewWillDisappear() {
    }

    override fun detachView() {
        mPresenter?.detachView()
    }

    /**
     * A refused save reloads the stored settings, which puts the box back.
     */
    override fun onSaveSuccess(emptyNo: EmptyNo) {
        // A code of 0 or above counts as saved and leaves the box as the user set it.
        if (emptyNo.returnCode < 0) {
            ToastUtils.showShort(emptyNo.returnMessage)
            mPresenter?.myPrivacyConfig()
        }
    }

    override fun onSaveError(throwable: Throwable) {
        ToastUtils.showShort("保存失败")
        mPresenter?.myPrivacyConfig()
    }

    override fun onPrivacyLoaded(myPrivacySettingNo: MyPrivacySettingNo) {
        // A response without data leaves both boxes as they are.
        val bo = myPrivacySettingNo.data ?: return
        // A box is checked only when the stored value equals HIDE's value, so any other value
        // shows as public.
        cbArticle?.isChecked = bo.hideLikedArticle == PrivacySetting.HIDE.value
        cbRelic?.isChecked = bo.hideLikedRelic == PrivacySetting.HIDE.value
    }

    override fun onPrivacyLoadError(throwable: Throwable) {
        ToastUtils.showShort("获取隐私设置失败")
    }
}
