/*
 * Fixes BaseEntity's type argument to a List of CustomerListData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class CustomerListDataEntity extends BaseEntity<List<CustomerListData>> {
}
