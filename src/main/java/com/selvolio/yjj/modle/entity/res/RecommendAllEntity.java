package com.selvolio.yjj.modle.entity.res;

import java.util.List;

/**
 * 推荐商品分页
 */
public class RecommendAllEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String waresName;
        private int productType;
        private int buyFlag;
        private List<CoversBean> covers;
        private List<PriceBean> price;
        private List<WaresQueriesBean> waresQueries;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWaresName() {
            return waresName;
        }

        public int getProductType() {
            return productType;
        }

        public int getBuyFlag() {
            return buyFlag;
        }

        public List<CoversBean> getCovers() {
            return covers;
        }

        public List<PriceBean> getPrice() {
            return price;
        }

        public List<WaresQueriesBean> getWaresQueries() {
            return waresQueries;
        }

        public static class CoversBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        public static class PriceBean {
            private String channelId;
            private int regionId;
            private float price;

            public String getChannelId() {
                return channelId;
            }

            public int getRegionId() {
                return regionId;
            }

            public float getPrice() {
                return price;
            }
        }

        public static class WaresQueriesBean {
            private String gradeName;
            private String subjectName;
            private String bookTypeName;

            public String getGradeName() {
                return gradeName;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getBookTypeName() {
                return bookTypeName;
            }
        }
    }
}
