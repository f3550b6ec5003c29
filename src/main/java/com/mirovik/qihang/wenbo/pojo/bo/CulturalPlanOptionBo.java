/*
 * Carries a plan request's budget range, head count and date between Android components by writing
 * the fields to a Parcel and reading them back through CREATOR. The Parcel constructor must read
 * the fields in the exact order writeToParcel writes them, or every value after the first mismatch
 * is misread.
 */
package com.mirovik.qihang.wenbo.pojo.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class CulturalPlanOptionBo implements Parcelable {

    public int budgetStart;  // 预算起始
    public int budgetEnd;  // 预算结束
    public int count; // 人数
    public String date;  // 日期

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.budgetStart);
        dest.writeInt(this.budgetEnd);
        dest.writeInt(this.count);
        // writeString accepts null, so an unset date survives the round trip as null.
        dest.writeString(this.date);
    }

    public CulturalPlanOptionBo() {
    }

    /**
     * Reads budgetStart, budgetEnd, count, then date; this order must stay in step with
     * writeToParcel.
     */
    public CulturalPlanOptionBo(Parcel in) {
        this.budgetStart = in.readInt();
        this.budgetEnd = in.readInt();
        this.count = in.readInt();
        this.date = in.readString();
    }

    public static final Creator<CulturalPlanOptionBo> CREATOR = new Creator<CulturalPlanOptionBo>() {
        @Override
        public CulturalPlanOptionBo createFromParcel(Parcel source) {
            return new CulturalPlanOptionBo(source);
        }

        @Override
        public CulturalPlanOptionBo[] newArray(int size) {
            return new CulturalPlanOptionBo[size];
        }
    };
}
