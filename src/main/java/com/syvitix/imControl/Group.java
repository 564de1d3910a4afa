package com.syvitix.imControl;

/**
 * 管理群界面的分组项
 */
public class Group {
}
