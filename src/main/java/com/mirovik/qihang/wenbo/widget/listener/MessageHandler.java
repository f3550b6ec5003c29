/*
 * Receives chat messages already sorted into four kinds (worker, work, product and master), each
 * delivered to its own method with its own bean type.
 */
package com.mirovik.qihang.wenbo.widget.listener;

import com.mirovik.qihang.wenbo.widget.chat.model.bean.MasterMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.ProductMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkMessage;
import com.mirovik.qihang.wenbo.widget.chat.model.bean.WorkerMessage;

public interface MessageHandler {

    void onWorkerMessage(WorkerMessage inviteMessage);

    void onWorkMessage(WorkMessage workMessage);

    void onProductMessage(ProductMessage productMessage);

    void onMasterMessage(MasterMessage masterMessage);
}
