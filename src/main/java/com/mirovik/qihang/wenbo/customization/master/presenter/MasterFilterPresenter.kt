/*
 * Backs a master filter screen. queryData starts three independent network requests, each run on
 * the IO scheduler, delivered on the main thread and disposed at activity DESTROY, and their
 * results go to the attached view. The filter setters write into the shared paramMap, and most of
 * them post the whole map as JSON on "eventmaster_filter_update"; setTitle only stores its value.
 * setTags reads dictionaryBos, which queryMultiLevel fills, so it only finds entries after that
 * request has succeeded. attachView registers with EventBus, and detachView clears the view and
 * unregisters.
 */
package com.mirovik.qihang.wenbo.customization.master.presenter

import android.content.Context
import com.lfflowlayout.lib.Tag
import com.mirovik.core.annotations.EventBus
import com.mirovik.core.annotations.contrace.GpolloBinder
import com.mirovik.qihang.wenbo.base.BaseAppCompatPresenter
import com.mirovik.qihang.wenbo.blog.ui.fragment.BlogList2Fragment
import com.mirovik.qihang.wenbo.customization.master.contract.MasterFilterContract
import com.mirovik.qihang.wenbo.manager.AppRouter
import com.mirovik.qihang.wenbo.net.NetCallback
import com.mirovik.qihang.wenbo.pojo.bo.CustomManualBo
import com.mirovik.qihang.wenbo.pojo.bo.DictionaryBo
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo
import com.mirovik.qihang.wenbo.pojo.dbo.MasterDbo
import com.mirovik.qihang.wenbo.pojo.no.ComplaintTypeNo
import com.mirovik.qihang.wenbo.pojo.no.CustomCreativeListNo
import com.mirovik.qihang.wenbo.pojo.no.DictionaryNo
import com.mirovik.qihang.wenbo.util.json.GsonUtils
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 描述：筛选列表
 */
class MasterFilterPresenter(
        context: Context,
        provider: LifecycleProvider<ActivityEvent>
) : BaseAppCompatPresenter<ActivityEvent>(context, provider), MasterFilterContract.Presenter {

    private var view: MasterFilterContract.View? = null
    private var disposable: GpolloBinder? = null
    /**
     * Skill dictionary with the added "全部" entry at index 0, so its indexes match the positions of
     * the list given to showSkillList.
     */
    private var dictionaryBos: List<DictionaryBo> = arrayListOf()
    private var popData: ArrayList<NodeBo<String, Any>> = arrayListOf()
    /**
     * Shared filter state with the keys skill, title, customizeService, level and skillParent;
     * cleared values stay as empty strings and are never removed.
     */
    private var paramMap = HashMap<String, String>()

    // 写入筛选参数并广播更新后的参数
    private fun putParMap(key: String, value: String) {
        paramMap?.put(key, value)
        // Posts the entire map, not just the changed key, so listeners always receive the full
        // current filter state.
        EventBus.post("eventmaster_filter_update", GsonUtils.getInstance().toJson(paramMap))
    }

    private fun loadManualList() {
        netInterface.queryManualList(1, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : NetCallback<CustomCreativeListNo?>() {

            override fun onSuccess(listNo: CustomCreativeListNo?) {
                val boList: CustomManualBo? = listNo?.data?.artistStats
                view?.showArtistStats(boList)
            }

            override fun onFail(listNo: CustomCreativeListNo?) {
                // Only this return code closes the view; any other failure is ignored.
                if (listNo?.returnCode == -10250000) {
                    view?.close()
                }
            }
        })
    }

    private fun loadComplaintTypes() {
        val param = HashMap<String, String>()
        param["parentCode"] = "cms_artist_search_condition_3"
        netInterface.getComplaintType(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : NetCallback<ComplaintTypeNo?>() {

            override fun onSuccess(payloads: ComplaintTypeNo?) {
                // Replaces popData, so getPopData returns an empty list until this request
                // succeeds.
                popData = MasterDbo.getInstance().convertPopList2Node(payloads?.data?.data)

                view?.showFilterList(popData)
            }

            override fun onFail(payloads: ComplaintTypeNo?) {

            }
        })
    }

    override fun queryMultiLevel() {
        val param = HashMap<String, String>()
        param["parentCode"] = "artist_skill"
        netInterface.queryMultiLevel(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(object : NetCallback<DictionaryNo?>() {

            override fun onSuccess(payloads: DictionaryNo?) {
                //添加一个全部按钮
                val bldAll = DictionaryBo().apply {
                    dictValue = "0"
                    dictName = "全部"
                }
                // Inserting at 0 shifts every server entry by one, so setTags(1) selects the first
                // server entry; if data is null nothing is added and dictionaryBos becomes empty.
                payloads?.data?.data?.add(0, bldAll)
                dictionaryBos = payloads?.data?.data ?: arrayListOf()
                // The view receives a copy, so changes it makes to its list do not alter
                // dictionaryBos.
                val list: ArrayList<DictionaryBo> = ArrayList()
                list.addAll(dictionaryBos)
                view?.showSkillList(list)
            }

            override fun onFail(payloads: DictionaryNo?) {

            }
        })
    }

    override fun setSkill(skill: String) {
        putParMap("skill", skill)
    }

    override fun clearParams() {
        // setSkill broadcasts before title is cleared, so that posted JSON still carries the
        // previous title.
        setSkill("")
        setTitle("")
    }

    override fun isCheckFilter() {
        // Passes null if level was never set, false after setRegion(""), and true for any
        // non-empty region.
        view?.showFilterChecked(paramMap["level"]?.isNotEmpty())
    }

    override fun getPopData(): ArrayList<NodeBo<String, Any>> = popData

    override fun detachView() {
        view = null
        EventBus.unregister(disposable)
    }

    override fun mapClick() {
        AppRouter.getInstance().openShell(BlogList2Fragment::class.java.name)
    }

    override fun onSearchClick() {
        AppRouter.getInstance().openGlobalSearch6("")
    }

    // 标题只写入参数，不广播
    override fun setTitle(title: String) {
        paramMap?.put("title", title)
    }

    override fun setCustomizeService(customizeService: String) {
        putParMap("customizeService", customizeService)
    }

    override fun setRegion(region: String) {
        // Region is stored under "level", the key that isCheckFilter reads.
        putParMap("level", region)
    }

    override fun setSkillParent(skill: String) {
        putParMap("skillParent", skill)
    }

    override fun setTags(position: Int?) {
        val list: ArrayList<Tag> = ArrayList()

        // A null position falls back to index 0, the "全部" entry, which has no children, so an
        // empty tag list is shown; an index past the list, for example while dictionaryBos is
        // still empty, throws.
        var dic = dictionaryBos[position ?: 0]
        if (dic?.children != null) {
            dic?.children?.forEach {
                // Null names become "", and every tag starts unchecked.
                list.add(Tag(it?.dictName ?: "", it?.dictValue, false))
            }
        }
        view?.showTagList(list)
    }

    override fun queryData() {
        loadManualList()
        queryMultiLevel()
        loadComplaintTypes()
    }

    override fun attachView(view: MasterFilterContract.View?) {
        this.view = view
        // Keeps the registration so detachView can unregister the same binding.
        this.disposable = EventBus.register(this)
    }
}
