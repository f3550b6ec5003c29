/*
 * Carries one collection list item and lets Android pass it between components as a Parcelable.
 * Most fields are public and read directly, while a few private ones sit behind getters and
 * setters. writeToParcel writes a fixed sequence of fields, and the Parcel constructor reads them
 * back in the same order; CREATOR, which Android looks up by name, builds instances through that
 * constructor. Each Parcel entry point first offers the call to Robust's PatchProxy, which may
 * supply its own result instead of running the body.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CollectionBo implements Parcelable {

    /**
     * Row type codes 1001 to 1011; the same numbers appear with other meanings in sibling classes
     * such as CmsArtistBo, so a code is only meaningful together with the class that defines it.
     */
    public static final int ITEM_TYPE_TITLE = 1001;
    public static final int ITEM_TYPE_CONTENT = 1002;
    public static final int ITEM_TYPE_ARTICLE = 1003;
    public static final int ITEM_TYPE_RECOMMEND = 1004;
    public static final int ITEM_TYPE_GOODS = 1005;
    public static final int ITEM_TYPE_COMMENT = 1006;
    public static final int ITEM_TYPE_IMAGE = 1007;
    public static final int ITEM_TYPE_COMMENT_HEADER = 1008;

    public static final int ITEM_TYPE_HEADER = 1009;

    public static final int ITEM_TYPE_EMPTY = 1010;

    public static final int ITEM_TYPE_COMMENT_REPLY = 1011;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Local selection state; it is not written to the parcel, so an object rebuilt from a Parcel
     * always starts with false.
     */
    public boolean isCheck = false;
    public int id;
    public String title;
    public String firstPicUrls;//首图
    public int dynasty;
    public String dynastyName;
    public int valueLevel;
    public String valueLevelName;

    public String updateTime;
    public int newFlag;
    public RelicStaBo relicSta;
    public int flag;
    public int isLiked;
    public String showCoverUrl;
    private String coverUrls;
    public String thumbnailUrl;
    public String thumbnailSize;

    private int relicId;
    private String redirectItemId;
    private int view3dFlag;
    private String contentVoiceUrl;

    public CollectionBo() {
    }

    public String getContentVoiceUrl() {
        return contentVoiceUrl;
    }

    public String getCoverUrls() {
        return coverUrls;
    }

    public String getRedirectItemId() {
        return redirectItemId;
    }

    public int getRelicId() {
        return relicId;
    }

    public int getView3dFlag() {
        return view3dFlag;
    }

    public void setContentVoiceUrl(String contentVoiceUrl) {
        this.contentVoiceUrl = contentVoiceUrl;
    }

    public void setCoverUrls(String coverUrls) {
        this.coverUrls = coverUrls;
    }

    public void setRedirectItemId(String redirectItemId) {
        this.redirectItemId = redirectItemId;
    }

    public void setRelicId(int relicId) {
        this.relicId = relicId;
    }

    public void setView3dFlag(int view3dFlag) {
        this.view3dFlag = view3dFlag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the content description mask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch handles this call through changeQuickRedirect, its work replaces the body and
        // nothing below is written.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11771, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Order and types must match the Parcel constructor exactly: id goes first as an int, so
        // the constructor must read an int first, and swapping any two writes would shift every
        // later read. coverUrls, relicId, redirectItemId, view3dFlag, contentVoiceUrl and isCheck
        // are not written, so they come back as null, 0 or false.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.firstPicUrls);
        dest.writeInt(this.dynasty);
        dest.writeString(this.dynastyName);
        dest.writeInt(this.valueLevel);
        dest.writeString(this.valueLevelName);
        dest.writeString(this.updateTime);
        dest.writeInt(this.newFlag);
        // relicSta may be null; writeParcelable records a null marker for it and readParcelable
        // then returns null.
        dest.writeParcelable(this.relicSta, flags);
        dest.writeInt(this.flag);
        dest.writeInt(this.isLiked);
        dest.writeString(this.showCoverUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.thumbnailSize);
    }

    public CollectionBo(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.firstPicUrls = in.readString();
        this.dynasty = in.readInt();
        this.dynastyName = in.readString();
        this.valueLevel = in.readInt();
        this.valueLevelName = in.readString();
        this.updateTime = in.readString();
        this.newFlag = in.readInt();
        // RelicStaBo's class loader is passed so the nested Parcelable class can be resolved while
        // unparceling.
        this.relicSta = in.readParcelable(RelicStaBo.class.getClassLoader());
        this.flag = in.readInt();
        this.isLiked = in.readInt();
        this.showCoverUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.thumbnailSize = in.readString();
    }

    /**
     * Raw-typed creator: the overriding createFromParcel and newArray return Object and forward to
     * the typed _2 methods unless a patch supplies the result.
     */
    public static final Parcelable.Creator<CollectionBo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11774, new Class[]{Parcel.class}, Object.class);
            // Falls back to createFromParcel_2, which offers the call to the patch proxy a second
            // time before invoking the Parcel constructor.
            return proxy.isSupported ? (Object) proxy.result : createFromParcel_2(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11773, new Class[]{Integer.TYPE}, Object[].class);
            return proxy.isSupported ? (Object[]) proxy.result : newArray_2(i);
        }

        public CollectionBo createFromParcel_2(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11772, new Class[]{Parcel.class}, CollectionBo.class);
            return proxy.isSupported ? (CollectionBo) proxy.result : new CollectionBo(parcel);
        }

        public CollectionBo[] newArray_2(int i) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return new CollectionBo[i];
        }
    };
}
