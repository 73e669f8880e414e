/*
 * Page of answer-bag wares: each ListBean has an id, a name and a list of PriceBean entries, each
 * holding one int price.
 */
package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 答疑包分页
 */
public class AnswerBagEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only id has a setter, so it is the one field callers may overwrite.
     */
    public static class ListBean {
        private String id;
        private String waresName;
        private List<PriceBean> price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWaresName() {
            return waresName;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        /**
         * Price is an int here, unlike the float price in RecommendEntity.PriceBean.
         */
        public static class PriceBean {
            private int price;

            public int getPrice() {
                return price;
            }
        }
    }
}
