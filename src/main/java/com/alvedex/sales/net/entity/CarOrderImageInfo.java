package com.alvedex.sales.net.entity;

/**
 * An image attached to an order, tagged by kind; an ImageInfo so the image viewer can show it.
 */
public class CarOrderImageInfo extends ImageInfo {
    private String orderNo;
    private String tag;

    public String getOrderNo() {
        return orderNo;
    }

    public String getTag() {
        return tag;
    }
}
