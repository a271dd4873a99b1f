/*
 * User roles with wire strings equal to their names; getEnum maps a string to a role
 * case-insensitively, e.g. "sales" becomes SALES, giving UNKNOWN for null or anything unlisted.
 */
package com.alvedex.sales.net.type;

public enum EhcUserRole
{
    UNKNOWN("UNKNOWN"),
    SALES("SALES"),//销售
    PURCHASER("PURCHASER"),//采购
    MANAGER("MANAGER"),//领导
    LEGAL("LEGAL"),//法务
    FINANCE("FINANCE"),//财务
    ACCOUNTANT("ACCOUNTANT");//会计

    private String value;

    EhcUserRole(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public static EhcUserRole getEnum(String value)
    {
        for (EhcUserRole v : values())
        {
            if (v.getValue().equalsIgnoreCase(value))
            {
                return v;
            }
        }
        return UNKNOWN;
    }
}
