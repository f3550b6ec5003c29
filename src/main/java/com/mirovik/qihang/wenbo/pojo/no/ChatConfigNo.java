/*
 * Holds a chat-configuration response: the BaseNo envelope plus a Data payload carrying a list of
 * FaqBo entries and a single string value, read through plain getters and setters.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.meituan.robust.ChangeQuickRedirect;
import com.mirovik.qihang.wenbo.pojo.bo.FaqBo;

import java.util.List;

/** 私信配置 no */
public class ChatConfigNo extends BaseNo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Data data;

    public Data getData() { return data; }

    public void setData(Data data) { this.data = data; }

    /**
     * Both fields stay null until set, and setList keeps the caller's list reference rather than a
     * copy.
     */
    public class Data {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<FaqBo> list;
        private String value;

        public List<FaqBo> getList() { return list; }
        public String getValue() { return value; }
        public void setList(List<FaqBo> list) { this.list = list; }
        public void setValue(String value) { this.value = value; }
    }
}
