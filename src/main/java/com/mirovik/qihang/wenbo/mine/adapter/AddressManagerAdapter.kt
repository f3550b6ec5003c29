/*
 * Binds address rows that slide to reveal a delete button and that have a default-address checkbox
 * and an edit icon. Taps are forwarded to the one OnElementItemClickListener given to
 * setOnElementItemClickListener, and nothing is forwarded while none is set. Default selection is
 * single-choice: every item's isDefault is cleared in the shared data list, the tapped item is set
 * to 1, and all rows are redrawn. Each bound row's SlideLayout is also recorded by adapter
 * position.
 */
package com.mirovik.qihang.wenbo.mine.adapter

import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mirovik.qihang.grefreshlayout.lib.slide.SlideLayout
import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.listener.LoginRequiredClickListener
import com.mirovik.qihang.wenbo.pojo.bo.AddressBo
import java.lang.ref.WeakReference

class AddressManagerAdapter(layoutId: Int, data: List<AddressBo>) :
    BaseQuickAdapter<AddressBo, BaseViewHolder>(layoutId, data) {
    private var listener: OnElementItemClickListener? = null
    /**
     * Weak references let rows that are gone be collected, and a row bound again at the same
     * position overwrites its entry.
     */
    private val scrollArray: SparseArray<WeakReference<SlideLayout>> = SparseArray<WeakReference<SlideLayout>>()

    fun update(data: List<AddressBo>?) {
        setNewData(data)
    }

    override fun convert(helper: BaseViewHolder, item: AddressBo) {
        convertAddress(helper, item)
    }

    private fun convertAddress(
        helper: BaseViewHolder,
        item: AddressBo
    ) {
        setAddressInfo(helper, item)
        // The slide layout and delete view are read as nullable, so a layout without them still
        // binds and the related listeners are simply skipped.
        val slideLayout = helper.getView<SlideLayout?>(R.id.slideLayout)
        val container = helper.getView<RelativeLayout>(R.id.container)
        val delete = helper.getView<TextView?>(R.id.delete)
        if (slideLayout != null) {
            scrollArray.put(helper.adapterPosition, WeakReference(slideLayout))
        }
        val layoutParams = container?.layoutParams as ViewGroup.MarginLayoutParams
        // Content width is the screen width minus both margins, for example 1080 - 30 - 30 = 1020,
        // so the row content fills the visible width.
        layoutParams.width =
            ScreenUtils.getScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
        container.layoutParams = layoutParams
        container.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // A tap on an open row only closes it and does not count as an item click.
                if (slideLayout != null && slideLayout.isOpened()) {
                    slideLayout.close()
                } else {
                    // Ignore further clicks for one second
                    container.isClickable = false
                    container.postDelayed(object : Runnable {
                        override fun run() {
                            container.isClickable = true
                        }
                    }, 1000)
                    if (listener != null) {
                        // The item click is forwarded after the container has been made
                        // unclickable, so a second tap within the delay cannot report the item
                        // again.
                        listener?.onItemClick(item)
                    }
                }
            }
        })
        if (slideLayout != null) {
            slideLayout.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    if (listener != null) {
                        // Any nonzero horizontal scroll counts as opened, so a row dragged only
                        // partway already reports true.
                        listener?.onSlideChanged(slideLayout.getScrollX() != 0)
                    }
                }
            })
        }
        if (delete != null) {
            delete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The row closes on every delete tap, even when the delete is refused below.
                    slideLayout?.close()
                    if (listener != null) {
                        // Deletion is forwarded only while more than one address is in the list;
                        // for the last one, a toast is shown instead and the item stays.
                        if (data.size > 1) {
                            listener?.onDeleteClick(item)
                        } else {
                            ToastUtils.showLong("至少保留一条收货地址")
                        }
                    }
                }
            })
        }
        // The edit icon gets its own listener bound to this row's item.
        helper.setOnClickListener(R.id.ivEdit, EditClickListener(item))
    }

    fun addData(data: List<AddressBo>) {
        super.addData(data)
    }

    private fun setSingleChoice(item: AddressBo) {
        // Clearing first and then redrawing every row unchecks the previous default's checkbox as
        // well.
        clearAllCheckStatus()
        item.isDefault = 1
        notifyDataSetChanged()
    }

    private fun setAddressInfo(helper: BaseViewHolder, item: AddressBo) {
        item.run {
            helper.setText(R.id.tvPerson, userName ?: "")
            helper.setText(R.id.tvPhone, telephone ?: "")
            helper.setText(R.id.tvAddressDetails, displayAddress ?: "")
            // Only the value 1 shows as checked, and any other value shows as unchecked.
            helper.setChecked(R.id.cbDefault, isDefault == 1)

            helper.setOnClickListener(R.id.cbDefault, object : LoginRequiredClickListener() {
                override fun onLoggedInClick(v: View?) {
                    // The local default is changed before the listener hears of it, so the
                    // listener sees the list already updated.
                    setSingleChoice(item)
                    if (listener != null) {
                        listener?.onDefaultChecked(item)
                    }
                }
            })
        }
    }

    private fun clearAllCheckStatus() {
        for (item in data) {
            // Null entries in the data list are skipped instead of failing.
            if (item != null) {
                item.isDefault = 0
            }
        }
    }

    fun setOnElementItemClickListener(listener: OnElementItemClickListener?) {
        this.listener = listener
    }

    interface OnElementItemClickListener {
        fun onItemClick(item: AddressBo)
        fun onDefaultChecked(item: AddressBo)
        fun onDeleteClick(item: AddressBo)
        fun onSlideChanged(opened: Boolean)
    }
}
