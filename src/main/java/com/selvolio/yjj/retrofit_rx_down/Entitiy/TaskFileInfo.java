/*
 * Holds one download's URL, target file, byte progress, state and course metadata, and can be
 * passed between Android components as a Parcelable. Both public constructors take the file name
 * from the URL's last segment and place it in the public Downloads directory. The state is kept as
 * an int and converted to and from TaskState by getState and setState. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.selvolio.yjj.retrofit_rx_down.Entitiy;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * 文件下载实体
 */
public class TaskFileInfo implements Parcelable {

    private String savePath;//保存路径
    private String saveName;//视频名
    private String url;//下载路径
    /**
     * Bytes already written to the save file; DownloadManager requests the file from this offset
     * and seeks to it before writing.
     */
    private long downedLength;
    /**
     * Zero means the full size is not yet known, and writeCaches treats zero as a fresh download.
     */
    private long totalLength;
    /**
     * Encoded TaskState; the default 0 decodes to START, so a new record starts in START.
     */
    private int stateInt;

    private String MM;

    private String courseName;      // 课名
    private String unitName;        // 单元名
    private String courseImg;       // 课程封面
    private String sectionName;     // 章节名
    private int sectionSort;   // 章节排序
    private String videoName;       // 视频名

    public TaskFileInfo(String url) {
        this.saveName = url.substring(url.lastIndexOf("/") + 1, url.length());
        this.url = url;
        // Receives the file name, not a path, and resolves it under the public Downloads
        // directory. saveName has no setter, so the save path is fixed after construction.
        setSavePath(saveName);
    }

    public TaskFileInfo(String url, String courseName, String unitName, String courseImg, String sectionName, int sectionSort, String videoName) {
        this.url = url;
        this.courseName = courseName;
        this.unitName = unitName;
        this.courseImg = courseImg;
        this.sectionName = sectionName;
        this.sectionSort = sectionSort;
        this.videoName = videoName;
        // Same name and path derivation as the single-argument constructor, applied after the
        // metadata is stored.
        this.saveName = url.substring(url.lastIndexOf("/") + 1, url.length());
        setSavePath(saveName);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; adding or reordering a field in one
     * method but not the other shifts every later value.
     */
    protected TaskFileInfo(Parcel in) {
        savePath = in.readString();
        saveName = in.readString();
        url = in.readString();
        downedLength = in.readLong();
        totalLength = in.readLong();
        stateInt = in.readInt();
        MM = in.readString();
        courseName = in.readString();
        unitName = in.readString();
        courseImg = in.readString();
        sectionName = in.readString();
        sectionSort = in.readInt();
        videoName = in.readString();
    }

    /**
     * Static factory Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<TaskFileInfo> CREATOR = new Creator<TaskFileInfo>() {
        @Override
        public TaskFileInfo createFromParcel(Parcel in) {
            return new TaskFileInfo(in);
        }

        @Override
        public TaskFileInfo[] newArray(int size) {
            return new TaskFileInfo[size];
        }
    };

    private int getStateInt() {
        return stateInt;
    }

    private void setStateInt(int stateInt) {
        this.stateInt = stateInt;
    }

    /**
     * 获取枚举类型的state
     */
    public TaskState getState() {
        TaskState state;
        // Decodes 0 to 5 as START, DOWNING, STOP, ERROR, FINISH and WAITING; any other value, such
        // as 7, falls back to START.
        switch (getStateInt()) {
            case 0:
                state = TaskState.START;
                break;
            case 1:
                state = TaskState.DOWNING;
                break;
            case 2:
                state = TaskState.STOP;
                break;
            case 3:
                state = TaskState.ERROR;
                break;
            case 4:
                state = TaskState.FINISH;
                break;
            case 5:
                state = TaskState.WAITING;
                break;
            default:
                state = TaskState.START;
                break;
        }
        return state;
    }

    public void setState(TaskState state) {
        // Stores the enum's own int code, so getState returns the same state only when those codes
        // match the 0 to 5 switch above.
        setStateInt(state.getState());
    }

    public String getSavePath() {
        return savePath;
    }

    private void setSavePath(String saveName) {
        // Example: saveName "a.mp4" becomes the absolute path of a.mp4 inside the shared Downloads
        // directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), saveName);

        this.savePath = file.getAbsolutePath();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getDownedLength() {
        return downedLength;
    }

    public void setDownedLength(long downedLength) {
        this.downedLength = downedLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getMM() {
        return MM;
    }

    public void setMM(String MM) {
        this.MM = MM;
    }


    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionSort() {
        return sectionSort;
    }

    public void setSectionSort(int sectionSort) {
        this.sectionSort = sectionSort;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        // Lists every field, including the raw state int, for logging.
        return "TaskFileInfo{" +
                "savePath='" + savePath + '\'' +
                ", saveName='" + saveName + '\'' +
                ", url='" + url + '\'' +
                ", downedLength=" + downedLength +
                ", totalLength=" + totalLength +
                ", stateInt=" + stateInt +
                ", MM='" + MM + '\'' +
                ", courseName='" + courseName + '\'' +
                ", unitName='" + unitName + '\'' +
                ", courseImg='" + courseImg + '\'' +
                ", sectionName='" + sectionName + '\'' +
                ", sectionSort='" + sectionSort + '\'' +
                ", videoName='" + videoName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout that the Parcel constructor reads back
        // field by field.
        dest.writeString(savePath);
        dest.writeString(saveName);
        dest.writeString(url);
        dest.writeLong(downedLength);
        dest.writeLong(totalLength);
        dest.writeInt(stateInt);
        dest.writeString(MM);
        dest.writeString(courseName);
        dest.writeString(unitName);
        dest.writeString(courseImg);
        dest.writeString(sectionName);
        dest.writeInt(sectionSort);
        dest.writeString(videoName);
    }
}
