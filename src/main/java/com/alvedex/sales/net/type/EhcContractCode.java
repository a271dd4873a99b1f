/*
 * Contract kinds with a wire value and a Chinese display label; getEnum parses a string
 * case-insensitively into a constant, and getDisplay turns a constant back into its label.
 */
package com.alvedex.sales.net.type;

public enum EhcContractCode
{
    UNKNOWN("UNKNOWN", "未知"),
    SALE_NEW_CAR("SALE_NEW_CAR", "销售合同"),
    PURCHASE_NEW_CAR("PURCHASE_NEW_CAR", "采购合同"),
    INTERNAL_PURCHASE_CAR("INTERNAL_PURCHASE_CAR", "代购合同");

    private String value;
    private String display;

    EhcContractCode(String value, String display)
    {
        this.value = value;
        this.display = display;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Static rather than an instance method so a null code can be passed; it returns an empty
     * string instead of throwing.
     */
    public static String getDisplay(EhcContractCode code)
    {
        if (code == null)
        {
            return "";
        }
        return code.display;
    }

    /**
     * Null or unknown input gives UNKNOWN, whose display label is still non-empty.
     */
    public static EhcContractCode getEnum(String value)
    {
        for (EhcContractCode v : values())
        {
            if (v.getValue().equalsIgnoreCase(value))
            {
                return v;
            }
        }
        return UNKNOWN;
    }
}
