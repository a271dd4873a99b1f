/*
 * Fixes BaseEntity's type argument to a List of ListUserPayeeData items.
 */
package com.alvedex.sales.net.entity;

import java.util.List;

public class ListUserPayeeDataEntity extends BaseEntity<List<ListUserPayeeData>> {
}
