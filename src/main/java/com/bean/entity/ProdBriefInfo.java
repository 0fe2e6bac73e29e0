package com.bean.entity;

/**
 * One row of the home tab list. The row carries no data; it only makes the list one item long.
 */
public class ProdBriefInfo {
}
