/*
 * A reply whose data is the ArtistBo itself, with no wrapper.
 */
package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.ArtistBo;

/**
 * An artist's detail page.
 */
public class ArtistNo extends BaseNo {
    private ArtistBo data;

    public ArtistBo getData() {
        return data;
    }
}
