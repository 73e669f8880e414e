/*
 * Bundles a download url, a user name, a remark, a version string and three int settings. Every
 * field is private with no getter or setter, so the constructor fixes them and nothing in this
 * class reads them back.
 */
package com.selvolio.yjj.modle.entity.req;

public class VersionBody {

    /**
     * verRemark : Sed qui reprehenderit aut.
     * version : 1.0.0
     * isRenewal : 1
     * isRenewalForce : 1
     * appType : 1
     */

    private String downUrl;
    private String userName;
    private String verRemark;
    private String version;
    private int isRenewal;
    private int isRenewalForce;
    private int appType;

    public VersionBody(String downUrl, String userName, String verRemark, String version, int isRenewal, int isRenewalForce, int appType) {
        this.downUrl = downUrl;
        this.userName = userName;
        this.verRemark = verRemark;
        this.version = version;
        this.isRenewal = isRenewal;
        this.isRenewalForce = isRenewalForce;
        this.appType = appType;
    }
}
