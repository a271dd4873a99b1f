package com.alvedex.sales.net.entity;

import java.util.List;

/**
 * 获取客户备注列表响应
 */
public class CustomerNoteListDataEntity extends BaseEntity<List<CustomerNoteListData>> {
}
