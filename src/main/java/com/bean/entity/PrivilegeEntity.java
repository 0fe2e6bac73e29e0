package com.bean.entity;

/** The privilege page the startup reply names. */
public class PrivilegeEntity {

    public String url;

    public String title;
}
