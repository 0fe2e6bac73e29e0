/*
 * Identity of a feedback sender: user id and user name, each with a getter and a setter.
 */
package com.bean.entity;

public class Feedback {

    private String userId, userName;

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getUserName() { return userName; }

    public void setUserName(String userName) { this.userName = userName; }
}
