/*
 * Approval states, each with a wire value and a Chinese display label; getEnum parses strings
 * case-insensitively with UNKNOWN as fallback, and getDisplay returns the label.
 */
package com.alvedex.sales.net.type;

public enum EhcOaStatus
{
    UNKNOWN("UNKNOWN", "未知"),
    INIT("INIT", "未提交"),
    WAITING("WAITING", "审核中"),
    APPROVED("APPROVED", "已批准"),
    REJECT("REJECT", "已拒绝"),
    CANCEL("CANCEL", "已取消");

    private String value;
    private String display;

    EhcOaStatus(String value, String display)
    {
        this.value = value;
        this.display = display;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Null yields an empty string, whereas an unmatched string passed through getEnum becomes
     * UNKNOWN and so shows that constant's label.
     */
    public static String getDisplay(EhcOaStatus oaStatus)
    {
        if (oaStatus == null)
        {
            return "";
        }
        return oaStatus.display;
    }

    public static EhcOaStatus getEnum(String value)
    {
        for (EhcOaStatus v : values())
        {
            if (v.getValue().equalsIgnoreCase(value))
            {
                return v;
            }
        }
        return UNKNOWN;
    }
}
