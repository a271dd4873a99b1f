package com.alvedex.sales.net.entity;

/**
 * A car brand with its code, logo, pinyin initial and stock count.
 */
public class CarBrandData {
    private String brandCode;
    private String brandName;
    private String logo;
    private String firstPinYin;
    private int number;

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLogo() {
        return logo;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public int getNumber() {
        return number;
    }
}
