/*
 * Holds an openId, a waresId and an int productFlavor set at construction, plus a flag string that
 * stays null until setFlag is called.
 */
package com.selvolio.yjj.modle.entity.res;

/**
 * description：生产二维码实体
 * <br>
 */

public class ProduceQRBean {


    /**
     * productFlavor : 1
     */

    private String flag;
    private String openId;
    private String waresId;
    private int productFlavor;


    public ProduceQRBean(String openId, String waresId, int productFlavor) {
        this.openId = openId;
        this.waresId = waresId;
        this.productFlavor = productFlavor;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWaresId() {
        return waresId;
    }

    public void setWaresId(String waresId) {
        this.waresId = waresId;
    }

    public int getProductFlavor() {
        return productFlavor;
    }

    public void setProductFlavor(int productFlavor) {
        this.productFlavor = productFlavor;
    }

    /**
     * The output has no class-name prefix, starts with a brace and wraps string values in single
     * quotes; flag shows as null until it is set.
     */
    @Override
    public String toString() {
        return "{" +
                "flag='" + flag + '\'' +
                ", openId='" + openId + '\'' +
                ", waresId='" + waresId + '\'' +
                ", productFlavor=" + productFlavor +
                '}';
    }
}
