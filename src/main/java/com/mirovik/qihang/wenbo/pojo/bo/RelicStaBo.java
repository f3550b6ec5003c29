/*
 * Per-relic counters for views, shares, favorites and comments, keyed by relicId and passed
 * between Android components as a Parcelable. writeToParcel writes the five ints in a fixed order,
 * and the Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * when the platform rebuilds the object. toString, writeToParcel and createFromParcel each first
 * let PatchProxy supply a replacement through changeQuickRedirect.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RelicStaBo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private, so code in this package can read the counters directly; through the no-arg
     * constructor all five start at 0.
     */
    int relicId;
    int viewTotal;
    int sharedTotal;
    int favoriteTotal;
    int commentTotal;

    public RelicStaBo() {
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getFavoriteTotal() {
        return favoriteTotal;
    }

    public int getRelicId() {
        return relicId;
    }

    public int getSharedTotal() {
        return sharedTotal;
    }

    public int getViewTotal() {
        return viewTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setFavoriteTotal(int favoriteTotal) {
        this.favoriteTotal = favoriteTotal;
    }

    public void setRelicId(int relicId) {
        this.relicId = relicId;
    }

    public void setSharedTotal(int sharedTotal) {
        this.sharedTotal = sharedTotal;
    }

    public void setViewTotal(int viewTotal) {
        this.viewTotal = viewTotal;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11931, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "RelicStaBo{" +
                "relicId=" + relicId +
                ", viewTotal=" + viewTotal +
                ", sharedTotal=" + sharedTotal +
                ", favoriteTotal=" + favoriteTotal +
                ", commentTotal=" + commentTotal +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are carried; the parcel holds only ints.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a replacement handles the call, nothing is written here, so the replacement then
        // owns the whole parcel layout.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11932, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This write order is the parcel format and must match the reads in RelicStaBo(Parcel);
        // swapping two lines would, for example, read views back as shares.
        dest.writeInt(this.relicId);
        dest.writeInt(this.viewTotal);
        dest.writeInt(this.sharedTotal);
        dest.writeInt(this.favoriteTotal);
        dest.writeInt(this.commentTotal);
    }

    /**
     * Reads the five ints in the order writeToParcel wrote them.
     */
    public RelicStaBo(Parcel in) {
        this.relicId = in.readInt();
        this.viewTotal = in.readInt();
        this.sharedTotal = in.readInt();
        this.favoriteTotal = in.readInt();
        this.commentTotal = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances, so it must stay
     * public, static and so named.
     */
    public static final Parcelable.Creator<RelicStaBo> CREATOR = new Parcelable.Creator<RelicStaBo>() {
        @Override
        public RelicStaBo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 11933, new Class[]{Parcel.class}, RelicStaBo.class);
            if (result.isSupported) {
                return (RelicStaBo) result.result;
            }
            return new RelicStaBo(source);
        }

        @Override
        public RelicStaBo[] newArray(int size) {
            // The array's entries stay null until the caller fills them.
            return new RelicStaBo[size];
        }
    };
}
