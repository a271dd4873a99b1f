/*
 * Holds one payment request as mutable state: each field has a plain getter and setter, and none
 * of them checks or derives anything. Java serialization writes every field, so applicantRole's
 * type must also be Serializable or writing the object fails.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.EhcUserRole;

import java.io.Serializable;

/**
 * A payment request being edited on the client; passed between screens as an extra and sent field by field.
 */
public class ApplyPaymentRequestData implements Serializable {
    /**
     * orderNo and the other String fields stay null until set.
     */
    private String orderNo;
    /**
     * Primitive ids read 0 until set; nothing here marks an id as missing.
     */
    private long poId;
    private long applicantId;
    private EhcUserRole applicantRole;
    private String name;
    /**
     * payType is free text; no list of allowed values is enforced here.
     */
    private String payType;
    private String payeeAccountNo;
    private String payeeName;
    private String payeeBankName;
    /**
     * estimateAmount and estimateAmountDisPlay are set separately, and changing one leaves the
     * other as it was, so a caller that changes the amount must update the display text itself.
     */
    private long estimateAmount;
    private String estimateAmountDisPlay;
    private String note;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getPoId() {
        return poId;
    }

    public void setPoId(long poId) {
        this.poId = poId;
    }

    public long getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(long applicantId) {
        this.applicantId = applicantId;
    }

    public EhcUserRole getApplicantRole() {
        return applicantRole;
    }

    public void setApplicantRole(EhcUserRole applicantRole) {
        this.applicantRole = applicantRole;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayeeAccountNo() {
        return payeeAccountNo;
    }

    public void setPayeeAccountNo(String payeeAccountNo) {
        this.payeeAccountNo = payeeAccountNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeBankName() {
        return payeeBankName;
    }

    public void setPayeeBankName(String payeeBankName) {
        this.payeeBankName = payeeBankName;
    }

    public long getEstimateAmount() {
        return estimateAmount;
    }

    public void setEstimateAmount(long estimateAmount) {
        this.estimateAmount = estimateAmount;
    }

    public String getEstimateAmountDisPlay() {
        return estimateAmountDisPlay;
    }

    public void setEstimateAmountDisPlay(String estimateAmountDisPlay) {
        this.estimateAmountDisPlay = estimateAmountDisPlay;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
