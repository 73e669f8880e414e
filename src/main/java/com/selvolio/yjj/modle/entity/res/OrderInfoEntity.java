/*
 * One order: its number, creation time, int status, int transactionPrice, a selfPay flag and the
 * list of wares it contains. It is also the element type of OrderListEntity's list.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 订单
 */
public class OrderInfoEntity {
    private String orderNo;
    private String createTime;
    private int status;
    private int transactionPrice;
    private boolean selfPay;
    private List<WaresBean> wares;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * status is the only setter, so an order's status can be changed in place.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getTransactionPrice() {
        return transactionPrice;
    }

    public boolean isSelfPay() {
        return selfPay;
    }

    public List<WaresBean> getWares() {
        return wares;
    }

    /**
     * Each ware has a name, an image string and an int contain.
     */
    public static class WaresBean {
        private String waresName;
        private String waresImg;
        private int contain;

        public String getWaresName() {
            return waresName;
        }

        public String getWaresImg() {
            return waresImg;
        }

        public int getContain() {
            return contain;
        }
    }
}
