/*
 * Wraps each message in a NodeBo with code 1018, a position counting up from 1 and the string "0".
 * A null list returns null and an empty list returns an empty list.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.MessageBo;
import com.mirovik.qihang.wenbo.pojo.bo.NodeBo;

import java.util.ArrayList;
import java.util.List;

public class MessageDbo {
    private static class Holder {
        private static MessageDbo mInstance = new MessageDbo();
    }

    public static MessageDbo getInstance() {
        return Holder.mInstance;
    }

    private MessageDbo() {
    }



    public ArrayList<NodeBo<String, Object>> convertMessageNodeList(List<MessageBo> msgList) {
        ArrayList<NodeBo<String, Object>> list = new ArrayList<>();
        if(msgList==null){
            return null;
        }
        if(msgList.size()<=0){
            return list;
        }
        int i=1;
        for (MessageBo follow:msgList) {
            // Positions follow input order, so the third message gets position 3.
            list.add(new NodeBo(1018, i, "0", follow));
            i++;
        }
        return list;
    }
}
