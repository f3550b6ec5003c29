/*
 * Reads the creation from data.creation; neither field is assigned in this class, so both getters
 * return null until deserialization sets them.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CreationBo;

/**
 * Detail of a creation.
 */
public class CreationNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CreationBo creation;

        public CreationBo getCreation() {
            return creation;
        }
    }
}
