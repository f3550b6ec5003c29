/*
 * Holds one resource file's local path, MIME type and public media URL, and carries the path and
 * MIME type across Android Parcels. writeToParcel writes path then mimeType, and CREATOR rebuilds
 * an instance through the Parcel constructor, which reads them back in that same order. Both
 * parcel methods first let a redirect set in changeQuickRedirect answer instead of running their
 * own body.
 */
package com.mirovik.qihang.wenbo.pojo.po;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 单个资源文件
 * 不解析服务返回的消息体、不处理文件下载等
 */

public class WBFile implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 本地地址
     */
    private String path = "";

    /**
     * 媒体对外访问路径
     */
    private String mediaUrl;

    /**
     * 类型，MIME
     */
    private String mimeType = "";

    public WBFile() {

    }

    public WBFile(String path) {
        this.path = path;
    }

    public WBFile(String path, String mime) {
        this.path = path;
        this.mimeType = mime;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; swapping either side would put the path
     * into mimeType.
     */
    public WBFile(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if(PatchProxy.proxy(new Object[]{dest,new Integer(flags)},this,changeQuickRedirect,false,12385,new Class[]{Parcel.class,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        dest.writeString(path);
        dest.writeString(mimeType);
    }
    public static final Parcelable.Creator<WBFile> CREATOR=new Parcelable.Creator<WBFile>(){
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public WBFile createFromParcel(Parcel in){
            PatchProxyResult result=PatchProxy.proxy(new Object[]{in},this,changeQuickRedirect,false,12386,new Class[]{Parcel.class},WBFile.class);
            if(result.isSupported){
                return (WBFile)result.result;
            }
            return new WBFile(in);
        }
        @Override
        public WBFile[] newArray(int size){
            // Only allocates the array; every slot is null until filled.
            return new WBFile[size];
        }
    };

}
