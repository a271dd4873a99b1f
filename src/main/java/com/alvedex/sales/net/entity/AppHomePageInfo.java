/*
 * Carries one summary string that starts empty, so its getter returns "" rather than null before
 * any set.
 */
package com.alvedex.sales.net.entity;

public class AppHomePageInfo {
    private String carOrderBiSummary="";

    public String getCarOrderBiSummary() {
        return carOrderBiSummary;
    }

    public void setCarOrderBiSummary(String carOrderBiSummary) {
        this.carOrderBiSummary = carOrderBiSummary;
    }
}
