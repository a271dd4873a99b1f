/*
 * Holds an int timespan and a random string. They default to 2 and "" until their setters replace
 * them, so an unfilled object still returns those values.
 */
package com.alvedex.sales.net.entity;

public class PrepareSmsResult {
    private int timespan=2;
    private String random="";

    public int getTimespan() {
        return timespan;
    }

    public void setTimespan(int timespan) {
        this.timespan = timespan;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
