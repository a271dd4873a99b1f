/*
 * One income order, read-only and filled by Gson; type and status are plain strings, so callers
 * compare them as text.
 */
package com.alvedex.sales.net.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An income order (deposit or final payment) with its receipt images.
 */
public class OaIncomeOrderData implements Serializable {
    private long id;
    private String type;
    private String status;
    private long amount;
    /**
     * paymentFee is kept apart from amount; nothing here adds or subtracts them.
     */
    private long paymentFee;
    private String accountantName;
    /**
     * payDate is a boxed Long, null when the reply has no date; unboxing it then throws
     * NullPointerException.
     */
    private Long payDate;
    private List<ImageInfo> images;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public long getAmount() {
        return amount;
    }

    public long getPaymentFee() {
        return paymentFee;
    }

    public String getAccountantName() {
        return accountantName;
    }

    public Long getPayDate() {
        return payDate;
    }

    public List<ImageInfo> getImages() {
        return images;
    }
}
