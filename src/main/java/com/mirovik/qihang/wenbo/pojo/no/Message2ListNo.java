/*
 * Holds a list of Message2Bo entries for sent questions or notifications, as a BaseNo subclass
 * with a public data field.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.Message2Bo;

import java.util.List;

/**
 * @description 发送提问或消息通知
 *
 */
public class Message2ListNo extends BaseNo {

    /**
     * Only this inner class declares a Robust hook field; the outer class has none.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<Message2Bo> list;

        public List<Message2Bo> getList() {
            return list;
        }

        public void setList(List<Message2Bo> list) {
            this.list = list;
        }
    }
    /**
     * Public field with no accessor, so it is read and assigned directly and stays null until
     * then.
     */
    public Data data;
}
