/*
 * Maps push-type strings onto constants whose values equal their names; getEnum matches
 * case-insensitively and falls back to UNKNOWN, so null or unlisted input never throws.
 */
package com.alvedex.sales.net.type;

public enum AppPushType
{
    UNKNOWN("UNKNOWN"),//未知请求
    OA_CAR_ORDER_REQUEST_4_MANAGER("OA_CAR_ORDER_REQUEST_4_MANAGER"),//销售-车辆销售订单-销售填写合法率-发送OA审批-->领导
    OA_CAR_ORDER_REQUEST_4_LEGAL("OA_CAR_ORDER_REQUEST_4_LEGAL"),//领导上传OA审批图片-->法务
    OA_CAR_ORDER_REQUEST_4_SALES("OA_CAR_ORDER_REQUEST_4_SALES"),//法务上传OA审批图片或者采购签署《采购协议》-->销售选择车辆-发送OA审批
    OA_CAR_ORDER_REQUEST_4_PURCHASER("OA_CAR_ORDER_REQUEST_4_PURCHASER"),//销售选择车辆-发送OA审批-->采购准备并且签署《采购协议》
    OA_CAR_ORDER_PURCHASE_REQUEST_4_PURCHASER("OA_CAR_ORDER_PURCHASE_REQUEST_4_PURCHASER")//销售交车-发送OA审批-->采购签署《内部采购协议》
    ;

    private String value;

    AppPushType(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * For example "oa_car_order_request_4_legal" yields OA_CAR_ORDER_REQUEST_4_LEGAL, while an
     * empty string yields UNKNOWN.
     */
    public static AppPushType getEnum(String value)
    {
        for (AppPushType v : values())
        {
            if (v.getValue().equalsIgnoreCase(value))
            {
                return v;
            }
        }
        return UNKNOWN;
    }
}
