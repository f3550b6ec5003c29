/*
 * A reply whose data wraps the user's address list. The list sits one level down, inside Data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AddressBo;
import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AddressBo> list;

        public List<AddressBo> getList() {
            return list;
        }
    }
}
