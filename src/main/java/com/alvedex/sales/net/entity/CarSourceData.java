/*
 * A read-only list entry filled by Gson; a key the reply omits leaves its field null, or 0 for id.
 */
package com.alvedex.sales.net.entity;

/**
 * A car source in the price list.
 */
public class CarSourceData {
    private long id;
    private String carBrandName;
    private String carModel;
    private String type;
    private String summary;
    private String description;
    private String colorDesc;
    /**
     * The price is a display string, not a number, so it is shown as received.
     */
    private String facePriceDisplay;

    public long getId() {
        return id;
    }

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

    public String getDescription() {
        return description;
    }

    public String getColorDesc() {
        return colorDesc;
    }

    public String getFacePriceDisplay() {
        return facePriceDisplay;
    }
}
