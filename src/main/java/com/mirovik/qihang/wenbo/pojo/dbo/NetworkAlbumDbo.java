/*
 * Converts network media items into a NativeFile whose file list gets one WBFile per item, keeping
 * the raw media URL and a path taken from MediaDbo's parsed image.
 */
package com.mirovik.qihang.wenbo.pojo.dbo;

import com.mirovik.qihang.wenbo.pojo.bo.NetworkMediaBo;
import com.mirovik.qihang.wenbo.pojo.po.NativeFile;
import com.mirovik.qihang.wenbo.pojo.po.WBFile;

import androidx.annotation.Nullable;

import java.util.List;

public class NetworkAlbumDbo {
    private NetworkAlbumDbo(){

    }
    public static NetworkAlbumDbo getInstance(){
        return Holder.mInstance;
    }
    private static class Holder {
        private static NetworkAlbumDbo mInstance = new NetworkAlbumDbo();
    }

    public @Nullable NativeFile convertNetworkAlbumList2WBFile(@Nullable List<? extends NetworkMediaBo> list){
        NativeFile nativeFile = new NativeFile(false);
        // A null or empty list yields the empty NativeFile rather than null.
        if (list == null || list.size() <= 0){
            return nativeFile;
        }
        for (NetworkMediaBo mediaBo : list) {
            WBFile wbFile = new WBFile();
            // Only media type 1 gets a MIME type; every other type gets an empty string.
            wbFile.setMimeType(mediaBo.getMediaType() == 1 ? "image/jpeg" : "");
            wbFile.setPath(MediaDbo.getInstance().json2Image(mediaBo.getMediaUrl()).getM());
            wbFile.setMediaUrl(mediaBo.getMediaUrl());
            nativeFile.getFiles().add(wbFile);
        }
        return nativeFile;
    }
}
