/*
 * Holds a dynasty list and a defaultValue string, both public fields inside Data.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.DynastyBo;

import java.util.List;

public class DynastyNo extends BaseNo {

    public Data data;

    public static class Data{
        public List<DynastyBo> list;
        public String defaultValue;
    }
}
