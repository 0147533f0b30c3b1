package com.qx.controller.entitys.response;

/**
 * The server's plain answer: code 1000 is success.
 */
public class CommonResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }
}
