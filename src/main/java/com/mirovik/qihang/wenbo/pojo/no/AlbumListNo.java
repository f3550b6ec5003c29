package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.AlbumBo;
import java.util.List;

/**
 * The albums of a creation, each with its creations.
 */
public class AlbumListNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AlbumBo> list;

        public List<AlbumBo> getList() {
            return list;
        }
    }
}
