package com.mirovik.qihang.wenbo.pojo.no;

import com.mirovik.qihang.wenbo.pojo.bo.ServerMediaBo;
import java.util.ArrayList;

/**
 * Reply to an uploaded image: the media stored on the server.
 */
public class ServerImageNo extends BaseNo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<ServerMediaBo> list;

        public ArrayList<ServerMediaBo> getList() {
            return list;
        }
    }
}
