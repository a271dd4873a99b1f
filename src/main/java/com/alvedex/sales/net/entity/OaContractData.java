/*
 * An approval record for one contract, filled by Gson and read-only; the oa fields describe the
 * current step: its stream, action, status and the operator named in the reply. Being
 * Serializable, it needs ImageInfo and the types of code, oaStreamStatus and oaOperatorRole to be
 * Serializable too.
 */
package com.alvedex.sales.net.entity;

import com.alvedex.sales.net.type.EhcContractCode;
import com.alvedex.sales.net.type.EhcOaStatus;
import com.alvedex.sales.net.type.EhcUserRole;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A contract under OA approval, with its images and the current approval step.
 */
public class OaContractData implements Serializable {
    /**
     * id and oaOperatorId are int, while other records here use long ids.
     */
    private int id;
    private String orderNo;
    private EhcContractCode code;
    private String applicantName;
    private ArrayList<ImageInfo> images;
    private long oaStreamId;
    /**
     * oaActionId is a boxed Long and is null when the reply has none, unlike oaStreamId, which
     * reads 0; unboxing a null here throws NullPointerException.
     */
    private Long oaActionId;
    private EhcOaStatus oaStreamStatus;
    private EhcUserRole oaOperatorRole;
    private int oaOperatorId;
    private String oaOperatorName;
    private String oaOperatorTitle;
    private String oaRejectNote;

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public EhcContractCode getCode() {
        return code;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public ArrayList<ImageInfo> getImages() {
        return images;
    }

    public long getOaStreamId() {
        return oaStreamId;
    }

    public Long getOaActionId() {
        return oaActionId;
    }

    public EhcOaStatus getOaStreamStatus() {
        return oaStreamStatus;
    }

    public EhcUserRole getOaOperatorRole() {
        return oaOperatorRole;
    }

    public int getOaOperatorId() {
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
