/*
 * Pairs each backend reply code with the text shown for it; there is one value so far.
 */
package com.bean.code;

/** Reply codes of the backend. */
public enum EasycashRspCode {

    /**
     * Code 000401 goes with a message saying the login has expired and asking the user to log in
     * again.
     */
    UNAUTHORIZED_REQUEST("000401", "登录已失效，请重新登录");

    private final String code;
    private final String message;

    EasycashRspCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
