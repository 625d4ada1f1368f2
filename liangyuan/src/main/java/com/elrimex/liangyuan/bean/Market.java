/*
 * Holds two lists exactly as set. The getters return the stored lists themselves, not copies, and
 * both are null until set, so callers must check before iterating.
 */
package com.elrimex.liangyuan.bean;

import java.util.List;

/**
 * The answer of index/vipmoney: the VIP packages and the privileges they bring.
 */
public class Market {
    private List<MarketItem> marketItems;
    private List<ProfitItem> profitItems;

    public List<MarketItem> getMarketItems() {
        return marketItems;
    }

    public void setMarketItems(List<MarketItem> marketItems) {
        this.marketItems = marketItems;
    }

    public List<ProfitItem> getProfitItems() {
        return profitItems;
    }

    public void setProfitItems(List<ProfitItem> profitItems) {
        this.profitItems = profitItems;
    }

    public static class MarketItem {
        /**
         * A public field with no accessors, read and written directly, unlike the rest of
         * MarketItem.
         */
        public String cv_desc;
        private int id;
        private String name;
        /**
         * A boxed Double, so it can be null; unboxing a null price into a double throws
         * NullPointerException.
         */
        private Double price;
        private boolean limit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public boolean isLimit() {
            return limit;
        }

        public void setLimit(boolean limit) {
            this.limit = limit;
        }
    }

    public static class ProfitItem {
        /**
         * These three public fields sit beside the private title and url, so this entry is reached
         * in two ways: directly and through accessors.
         */
        public String j_new_img1;
        public String j_new_img2;
        public String j_desc;
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
