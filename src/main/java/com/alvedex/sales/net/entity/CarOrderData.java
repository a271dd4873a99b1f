/*
 * Gson fills an order from a reply, and there are no setters, so the object changes only through
 * the lists its getters return. It can be serialized whole only if every field type is
 * Serializable too: EstimateBean, OaContractData, OaIncomeOrderData and CarOrderImageInfo are, and
 * CarOrderStatus and ApplyForPaymentData must be as well.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.CarOrderStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A car order with its contracts, income and payment orders and image lists. Amounts are in fen.
 */
public class CarOrderData implements Serializable {
    private String orderNo;
    private String parentOrderNo;
    private CarOrderStatus status;
    private String cc;
    private String shopName;
    private String salesName;
    private String source;
    private String cusName;
    private String carBrandName;
    private String carModel;
    /**
     * createTime is a raw long; turning it into a date is left to the caller.
     */
    private long createTime;
    private String vin;
    private String note;
    /**
     * The order's own income and expense are separate from the pair in estimate; nothing here
     * links or compares them.
     */
    private long income;
    private long expense;
    private List<String> tagList;
    /**
     * estimate is null when the reply has no estimate object.
     */
    private EstimateBean estimate;
    private OaContractData saleCarContract;
    private OaContractData purchaseCarContract;
    /**
     * Lists are returned as stored and are null when the reply omits them, so callers check before
     * iterating.
     */
    private List<OaIncomeOrderData> incomeOrderList;
    private List<ApplyForPaymentData> poItemList;
    /**
     * The image lists are typed as ArrayList, a Serializable class, so each list can be passed on
     * by itself where a Serializable value is needed.
     */
    private ArrayList<CarOrderImageInfo> formImageList;
    private ArrayList<CarOrderImageInfo> creditImageList;
    private ArrayList<CarOrderImageInfo> receiptImageList;
    private ArrayList<CarOrderImageInfo> otherReceiptImageList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getParentOrderNo() {
        return parentOrderNo;
    }

    public CarOrderStatus getStatus() {
        return status;
    }

    public String getCc() {
        return cc;
    }

    public String getShopName() {
        return shopName;
    }

    public String getSalesName() {
        return salesName;
    }

    public String getSource() {
        return source;
    }

    public String getCusName() {
        return cusName;
    }

    public String getCarBrandName() {
        return carBrandName;
    }

    public String getCarModel() {
        return carModel;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getVin() {
        return vin;
    }

    public String getNote() {
        return note;
    }

    public long getIncome() {
        return income;
    }

    public long getExpense() {
        return expense;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public EstimateBean getEstimate() {
        return estimate;
    }

    public OaContractData getSaleCarContract() {
        return saleCarContract;
    }

    public OaContractData getPurchaseCarContract() {
        return purchaseCarContract;
    }

    public List<OaIncomeOrderData> getIncomeOrderList() {
        return incomeOrderList;
    }

    public List<ApplyForPaymentData> getPoItemList() {
        return poItemList;
    }

    public ArrayList<CarOrderImageInfo> getFormImageList() {
        return formImageList;
    }

    public ArrayList<CarOrderImageInfo> getCreditImageList() {
        return creditImageList;
    }

    public ArrayList<CarOrderImageInfo> getReceiptImageList() {
        return receiptImageList;
    }

    public ArrayList<CarOrderImageInfo> getOtherReceiptImageList() {
        return otherReceiptImageList;
    }

    /**
     * Estimated income and expense of the order.
     */
    public static class EstimateBean implements Serializable {
        private long income;
        private long expense;

        public long getIncome() {
            return income;
        }

        public long getExpense() {
            return expense;
        }
    }
}
