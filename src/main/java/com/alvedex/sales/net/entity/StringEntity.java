package com.alvedex.sales.net.entity;

/**
 * Type argument String; the class adds no members of its own.
 */
public class StringEntity extends BaseEntity<String> {
}
