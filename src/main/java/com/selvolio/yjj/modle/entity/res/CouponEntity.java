/*
 * Coupon page whose totalCount is a separate int, not computed from the size of list.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 优惠券分页
 */
public class CouponEntity {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon: name, description, an expiration time as a string and an int faceValue; only
     * description has a setter.
     */
    public static class ListBean {
        private String couponName;
        private String description;
        private String expirationTime;
        private int faceValue;

        public String getCouponName() {
            return couponName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getFaceValue() {
            return faceValue;
        }
    }
}
