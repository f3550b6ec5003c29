/*
 * A reply whose data is the ArtworkDetailBo itself, next to BaseNo's code and message.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.ArtworkDetailBo;

/**
 * An artwork with its detail.
 */
public class ArtworkDetailNo extends BaseNo {
    private ArtworkDetailBo data;

    public ArtworkDetailBo getData() {
        return data;
    }
}
