/*
 * Describes one classification option, made of a type, display text and value plus an all flag,
 * and makes it Parcelable. writeToParcel writes the three strings and then the flag, and the
 * Parcel constructor reads them back in that same order; CREATOR wires the constructor into
 * Android's unparceling. Each Parcel entry point is first routed through Robust's PatchProxy,
 * which may answer in place of the body.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CollectionClassBo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * text : 永乐
     * type : Year
     * value : 1400-1460
     */

    private String type;
    private String text;
    private String value;
    private boolean all;

    public CollectionClassBo() {
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch handles this call, the body is skipped and none of the fields are written
        // here.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 11775, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.type);
        dest.writeString(this.text);
        dest.writeString(this.value);
        // The flag travels as a single byte, 1 for true and 0 for false; the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.all ? (byte) 1 : (byte) 0);
    }

    public CollectionClassBo(Parcel in) {
        // Reads must follow the write order type, text, value, then the flag byte; reordering
        // either side would put each string into the wrong field.
        this.type = in.readString();
        this.text = in.readString();
        this.value = in.readString();
        this.all = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CollectionClassBo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Object createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11778, new Class[]{Parcel.class}, Object.class);
            // Unless a patch answers, delegates to createFromParcel_2, which consults the proxy
            // again before building the object from the parcel.
            return proxy.isSupported ? (Object) proxy.result : createFromParcel_2(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 11777, new Class[]{Integer.TYPE}, Object[].class);
            return proxy.isSupported ? (Object[]) proxy.result : newArray_2(i);
        }

        public CollectionClassBo createFromParcel_2(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 11776, new Class[]{Parcel.class}, CollectionClassBo.class);
            return proxy.isSupported ? (CollectionClassBo) proxy.result : new CollectionClassBo(parcel);
        }

        public CollectionClassBo[] newArray_2(int i) {
            // Returns an array of the given size filled with nulls.
            return new CollectionClassBo[i];
        }
    };
}
