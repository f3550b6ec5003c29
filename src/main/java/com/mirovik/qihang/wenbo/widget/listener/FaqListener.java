/*
 * Callback fired when one FAQ entry is chosen, passing that entry.
 */
package com.mirovik.qihang.wenbo.widget.listener;

import com.mirovik.qihang.wenbo.pojo.bo.FaqBo;

public interface FaqListener {

    /**
     * 选择了一条FAQ
     */
    void onFaqSelected(FaqBo faqBo);
}
