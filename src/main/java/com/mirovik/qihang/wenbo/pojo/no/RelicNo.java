package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.CmsArtistBo;
import com.mirovik.qihang.wenbo.pojo.bo.CustomArtworkBo;
import java.util.List;

/**
 * A customized artwork (data.data), one page of its inheritors (data.list) and whether the user
 * keeps it as a favourite (data.isFavorite, 1 when so).
 */
public class RelicNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private CustomArtworkBo data;
        private List<CmsArtistBo> list;
        private int isFavorite;

        public CustomArtworkBo getData() {
            return data;
        }

        public List<CmsArtistBo> getList() {
            return list;
        }

        public int getIsFavorite() {
            return isFavorite;
        }
    }
}
