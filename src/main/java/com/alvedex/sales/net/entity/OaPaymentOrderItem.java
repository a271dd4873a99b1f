/*
 * One payment order as the server reports it, filled by Gson and read-only. It repeats the fields
 * of ApplyPaymentRequestData, such as payee, pay type, note and estimateAmount, and adds the
 * settled amount, the fee and the current approval step in the oa fields. Being Serializable, it
 * needs ImageInfo and the types of oaStreamStatus and oaOperatorRole to be Serializable too.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A payment order with its payee, amounts, images and the current approval step.
 */
public class OaPaymentOrderItem implements Serializable {
    private long poId;
    private String orderNo;
    private String name;
    private String note;
    private long applicantId;
    private String applicantName;
    /**
     * estimateAmount and amount are separate values; nothing here derives one from the other.
     */
    private long estimateAmount;
    private long amount;
    private long paymentFee;
    private long accountantId;
    private String payType;
    private String payeeName;
    private String payeeAccountNo;
    private String payeeBankName;
    /**
     * status is plain text, kept apart from the typed oaStreamStatus.
     */
    private String status;
    /**
     * ArrayList keeps the field's declared type Serializable.
     */
    private ArrayList<ImageInfo> images;
    private long oaStreamId;
    /**
     * oaActionId is a primitive long here, so an absent action reads as 0, not null as in
     * OaContractData.
     */
    private long oaActionId;
    private EhcOaStatus oaStreamStatus;
    private EhcUserRole oaOperatorRole;
    private long oaOperatorId;
    private String oaOperatorName;
    private String oaOperatorTitle;
    private String oaRejectNote;

    public long getPoId() {
        return poId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public long getApplicantId() {
        return applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public long getEstimateAmount() {
        return estimateAmount;
    }

    public long getAmount() {
        return amount;
    }

    public long getPaymentFee() {
        return paymentFee;
    }

    public long getAccountantId() {
        return accountantId;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public long getOaStreamId() {
        return oaStreamId;
    }

    public long getOaActionId() {
        return oaActionId;
    }

    public EhcOaStatus getOaStreamStatus() {
        return oaStreamStatus;
    }

    public EhcUserRole getOaOperatorRole() {
        return oaOperatorRole;
    }

    public long getOaOperatorId() {
        return oaOperatorId;
    }

    public String getOaOperatorName() {
        return oaOperatorName;
    }

    public String getOaOperatorTitle() {
        return oaOperatorTitle;
    }

    public String getOaRejectNote() {
        return oaRejectNote;
    }
}
