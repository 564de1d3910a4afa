/*
 * Declares an empty class with no fields or methods.
 */
package com.syvitix.zxgListView;

public class mobileZsZxgListView {}
