/*
 * Describes an available app version: display version, numeric version code, a force-update flag
 * stored as an int, a download URL and remarks. All fields are read-only.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * 版本信息
 */
public class VersionEntity {
    private String version;
    private int versionCode;
    private int isRenewalForce;
    private String downUrl;
    private String verRemark;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsRenewalForce() {
        return isRenewalForce;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getVerRemark() {
        return verRemark;
    }
}
