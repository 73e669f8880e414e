/*
 * Paper reference with an id and a name, made Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, papersId then papersName, or the values come back swapped.
 */
package com.selvolio.yjj.modle.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description：课节、单元的试卷
 */
public class MSPapersBean implements Parcelable {
    private String papersId;
    private String papersName;

    /**
     * No-argument constructor for building an instance directly and then filling it through the
     * setters.
     */
    public MSPapersBean() {
    }

    protected MSPapersBean(Parcel in) {
        papersId = in.readString();
        papersName = in.readString();
    }

    /**
     * CREATOR is the hook the Parcel framework calls to rebuild instances; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<MSPapersBean> CREATOR = new Creator<MSPapersBean>() {
        @Override
        public MSPapersBean createFromParcel(Parcel in) {
            return new MSPapersBean(in);
        }

        @Override
        public MSPapersBean[] newArray(int size) {
            return new MSPapersBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(papersId);
        parcel.writeString(papersName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPapersId() {
        return papersId;
    }

    public void setPapersId(String papersId) {
        this.papersId = papersId;
    }

    public String getPapersName() {
        return papersName;
    }

    public void setPapersName(String papersName) {
        this.papersName = papersName;
    }

    @Override
    public String toString() {
        return "MSPapersBean{papersId='" + papersId + "', papersName='" + papersName + "'}";
    }
}
