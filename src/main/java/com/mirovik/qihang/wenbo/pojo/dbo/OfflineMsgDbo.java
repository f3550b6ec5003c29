/*
 * Filters offline messages down to those with read flag 0 and transfer type 2, and returns either
 * their contents or their ids as one string; both methods apply the same filter, so their results
 * line up item for item.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.OfflineMsgBo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OfflineMsgDbo {
    private OfflineMsgDbo(){

    }

    public static OfflineMsgDbo getInstance(){
        return Holder.mInstance;
    }

    public @NonNull List<String> extractContent(List<? extends OfflineMsgBo> msgBos){
        List<String> messageList = new ArrayList<>();
        if (msgBos == null){
            return messageList;
        }
        for (OfflineMsgBo messageBo : msgBos) {
            if (messageBo.getReadFlag() == 0 && messageBo.getTransforType() == 2){
                messageList.add(messageBo.getContent());
            }
        }
        return messageList;
    }


    /**
     * Ids are joined with commas and the trailing comma is removed, so ids 5 and 7 give "5,7"; a
     * null or fully filtered list gives an empty string.
     */
    public String extractMessageIds(List<? extends OfflineMsgBo> msgBos){
        StringBuffer sb = new StringBuffer();
        if (msgBos == null){
            return sb.toString();
        }

        for (OfflineMsgBo messageBo : msgBos) {
            if (messageBo.getReadFlag() == 0 && messageBo.getTransforType() == 2){
                sb.append(messageBo.getMessageId());
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }


    private static class Holder {
        private static OfflineMsgDbo mInstance = new OfflineMsgDbo();
    }
}
