package com.ov.network.biz.entity;

import androidx.annotation.Keep;

/**
 * The server's reply envelope: a result code, its message and the data it carries.
 */
@Keep
public class RespBody<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
