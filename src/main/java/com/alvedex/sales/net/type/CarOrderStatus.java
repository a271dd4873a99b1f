/*
 * Car order lifecycle states, each carrying a string equal to its name; getEnum resolves a string
 * case-insensitively and returns UNKNOWN for null or unmatched input.
 */
package com.alvedex.sales.net.type;

public enum CarOrderStatus
{
    UNKNOWN("UNKNOWN"),//未知状态
    INIT("INIT"),//初始化状态
    CANCEL("CANCEL"),//已取消
    SALE_CONTRACT("SALE_CONTRACT"),//销售已签署销售合同
    PURCHASE("PURCHASE"),//车已到店
    CUS_HANDOVER("CUS_HANDOVER"),//客户已提车
    SETTLEMENT("SETTLEMENT"),//已完成结算
    FINISH("FINISH"),//已完成按揭款,扣款满足财务账户最低额度,后续动作,保险,上牌等
    ;

    private String value;

    CarOrderStatus(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Values are distinct, so the first match in declaration order is the only match.
     */
    public static CarOrderStatus getEnum(String value)
    {
        for (CarOrderStatus v : values())
        {
            if (v.getValue().equalsIgnoreCase(value))
            {
                return v;
            }
        }
        return UNKNOWN;
    }
}
