/*
 * Read-only holder that Gson fills from a reply: there are no setters, so every value comes from
 * the JSON, and a key the reply omits stays null. Prices arrive as ready-made display strings, not
 * numbers.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * Details of one car source, with its images.
 */
public class CarDetailInfoData {
    private String carBrandName;
    private String carModel;
    private String type;
    private String summary;
    private String vin;
    private String facePriceDisplay;
    private String purchasePriceDisplay;
    private String colorDesc;
    private String description;
    /**
     * The list is returned as stored, so changes to it change this object.
     */
    private List<ImageInfo> images;

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarModel() {
        return carModel;
    }

    public String getType() {
        return type;
    }

    public String getSummary() {
        return summary;
    }

    public String getVin() {
        return vin;
    }

    public String getFacePriceDisplay() {
        return facePriceDisplay;
    }

    public String getPurchasePriceDisplay() {
        return purchasePriceDisplay;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public String getDescription() {
        return description;
    }

    public List<ImageInfo> getImages() {
        return images;
    }
}
