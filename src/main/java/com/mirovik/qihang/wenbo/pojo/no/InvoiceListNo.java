/*
 * Maps data.list to the saved invoice titles; nothing here assigns the fields, so getData and
 * getList return null until deserialization sets them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.InvoiceBo;
import java.util.List;

/**
 * The invoice titles the user has saved.
 */
public class InvoiceListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<InvoiceBo> list;

        public List<InvoiceBo> getList() {
            return list;
        }
    }
}
