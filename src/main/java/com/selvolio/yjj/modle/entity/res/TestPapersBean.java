/*
 * Carries one unit's ordering and status ints, a live flag, two id strings and a list of paper
 * beans, and implements Parcelable so the whole object can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel is read in sequence with no field names. CREATOR links the two for the platform.
 */
package com.selvolio.yjj.modle.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * description： 试题卷 模块
 *
 */
public class TestPapersBean implements android.os.Parcelable {


    /**
     * sort : 1
     * studentUnitId : 13
     * status : 1
     * start_sectionSort : 0
     * end_sectionSort : 1
     * start_section_status : 1
     * end_section_status : 1
     * isLive : true
     */

    private int sort;
    private int studentUnitId;
    private int status;
    private int start_sectionSort;
    private int end_sectionSort;
    private int start_section_status;
    private int end_section_status;
    private boolean isLive;
    private String homeworkId;
    private String studentCourseId;
    private List<MSPapersBean> papersBean;


    /**
     * Leaves every int at 0, isLive false and the strings and list null, for callers that fill the
     * bean through setters.
     */
    public TestPapersBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: seven ints, one byte, two strings, then the
     * list. A new field must go at the same position in both methods, or every later value is read
     * out of place.
     */
    protected TestPapersBean(Parcel in) {
        sort = in.readInt();
        studentUnitId = in.readInt();
        status = in.readInt();
        start_sectionSort = in.readInt();
        end_sectionSort = in.readInt();
        start_section_status = in.readInt();
        end_section_status = in.readInt();
        // The boolean is rebuilt from the single byte written for it, so 1 gives true, 0 gives
        // false, and any other nonzero byte also gives true.
        isLive = in.readByte() != 0;
        homeworkId = in.readString();
        studentCourseId = in.readString();
        // Rebuilds the list with MSPapersBean.CREATOR; a null list written by writeTypedList comes
        // back as null, and an empty list comes back as an empty ArrayList.
        papersBean = in.createTypedArrayList(MSPapersBean.CREATOR);
    }




    /**
     * The platform finds this static CREATOR field by name to rebuild instances; newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TestPapersBean> CREATOR = new Parcelable.Creator<TestPapersBean>() {
        @Override
        public TestPapersBean createFromParcel(Parcel in) {
            return new TestPapersBean(in);
        }

        @Override
        public TestPapersBean[] newArray(int size) {
            return new TestPapersBean[size];
        }
    };


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sort);
        parcel.writeInt(studentUnitId);
        parcel.writeInt(status);
        parcel.writeInt(start_sectionSort);
        parcel.writeInt(end_sectionSort);
        parcel.writeInt(start_section_status);
        parcel.writeInt(end_section_status);
        // isLive is written as one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean.
        parcel.writeByte((byte) (isLive ? 1 : 0));
        parcel.writeString(homeworkId);
        parcel.writeString(studentCourseId);
        parcel.writeTypedList(papersBean);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStudentUnitId() {
        return studentUnitId;
    }

    public void setStudentUnitId(int studentUnitId) {
        this.studentUnitId = studentUnitId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStart_sectionSort() {
        return start_sectionSort;
    }

    public void setStart_sectionSort(int start_sectionSort) {
        this.start_sectionSort = start_sectionSort;
    }

    public int getEnd_sectionSort() {
        return end_sectionSort;
    }

    public void setEnd_sectionSort(int end_sectionSort) {
        this.end_sectionSort = end_sectionSort;
    }

    public int getStart_section_status() {
        return start_section_status;
    }

    public void setStart_section_status(int start_section_status) {
        this.start_section_status = start_section_status;
    }

    public int getEnd_section_status() {
        return end_section_status;
    }

    public void setEnd_section_status(int end_section_status) {
        this.end_section_status = end_section_status;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getStudentCourseId() {
        return studentCourseId;
    }

    public void setStudentCourseId(String studentCourseId) {
        this.studentCourseId = studentCourseId;
    }

    public List<MSPapersBean> getPapersBean() {
        return papersBean;
    }

    public void setPapersBean(List<MSPapersBean> papersBean) {
        this.papersBean = papersBean;
    }
}
