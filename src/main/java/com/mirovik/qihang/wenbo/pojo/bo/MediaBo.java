/*
 * Holds one media attachment: its type code, a cover address, and the media metadata as raw
 * unparsed text. toString can be replaced by a loaded Robust patch.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MediaBo {
    /*********** Robust全局开关、增量变量 **********/
    public static ChangeQuickRedirect changeQuickRedirect;

    private String coverUrl;//视频封面地址
    /**
     * Stored unchecked. MediaType.getNameByValue gives a label only for 1 and 4, and null for any
     * other int.
     */
    private int mediaType;//媒体类型
    private String mediaUrlMeta;//media的json数据

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMediaUrlMeta() {
        return mediaUrlMeta;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaUrlMeta(String mediaUrlMeta) {
        this.mediaUrlMeta = mediaUrlMeta;
    }

    /**
     * Prints mediaType and mediaUrlMeta only, so the cover address does not appear, and
     * mediaUrlMeta is printed without quotes.
     */
    @Override
    public String toString() {
        /*********** Robust 补丁入口 start **********/
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11866,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        /****************** end *****************/

        return "MediaBo{" +
                "mediaType=" + mediaType +
                ", mediaUrlMeta=" + mediaUrlMeta +
                '}';
    }
}
