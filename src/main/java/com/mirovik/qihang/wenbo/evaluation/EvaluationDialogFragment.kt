/*
 * A rating dialog where the user picks one of three levels and types an optional remark. The
 * chosen level lives in mStatus. Each icon tap grays all three icons, then colors the tapped one
 * and stores its value. Submit posts a Comment with that value and the text under
 * "event_chat_evaluation_submit", then closes.
 */
package com.mirovik.qihang.wenbo.evaluation

import com.mirovik.qihang.wenbo.R
import com.mirovik.qihang.wenbo.base.BaseAppCompatDialogFragment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.Comment
import com.mirovik.qihang.wenbo.widget.chat.model.bean.EvaluationType
import com.mirovik.core.annotations.EventBus
import kotlinx.android.synthetic.main.fragment_evaluation_dialog.*

class EvaluationDialogFragment : BaseAppCompatDialogFragment() {

    // Starts as satisfied, so submitting without tapping any icon still sends that rating.
    private var mStatus = EvaluationType.SATISFIED.value

    override fun getLayoutID(): Int {
        return R.layout.fragment_evaluation_dialog
    }

    override fun initialize() {
    }

    override fun setEventAfterInit() {
        ivClose?.setOnClickListener {
            dismiss()
        }
        tvSubmit?.setOnClickListener {
            val comment =
                Comment(mStatus, etItem?.text?.toString())
            // Listeners for this event name receive the Comment; the dialog then dismisses either
            // way.
            EventBus.post("event_chat_evaluation_submit", comment)
            dismiss()
        }

        // Clearing first means only the newly chosen icon stays colored.
        ivItem?.setOnClickListener {
            clearEvaluationType()
            setEvaluationType(EvaluationType.SATISFIED.value)
        }
        ivItem2?.setOnClickListener {
            clearEvaluationType()
            setEvaluationType(EvaluationType.SO.value)
        }
        ivItem3?.setOnClickListener {
            clearEvaluationType()
            setEvaluationType(EvaluationType.DISSATISFIED.value)
        }
    }

    // Stores the value even if it matches no branch; in that case no icon is recolored.
    private fun setEvaluationType(value: Int) {
        mStatus = value
        if (value == EvaluationType.SATISFIED.value) {
            ivItem.setImageResource(R.drawable.icon_store_im_satisfied)
        } else if (value == EvaluationType.SO.value) {
            ivItem2.setImageResource(R.drawable.icon_store_im_general)
        } else if (value == EvaluationType.DISSATISFIED.value) {
            ivItem3.setImageResource(R.drawable.icon_store_im_unsatisfied)
        }
    }

    // Resets all three rating icons to their unselected (gray) state.
    private fun clearEvaluationType() {
        ivItem.setImageResource(R.drawable.icon_store_im_satisfied_gray)
        ivItem2.setImageResource(R.drawable.icon_store_im_general_gray)
        ivItem3.setImageResource(R.drawable.icon_store_im_unsatisfied_gray)
    }

    override fun detachView() {
    }
}
