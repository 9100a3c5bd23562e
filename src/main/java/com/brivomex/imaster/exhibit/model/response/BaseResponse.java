package com.brivomex.imaster.exhibit.model.response;

/**
 * The server's answer: code ("200" on success), message and the command's data.
 */
public class BaseResponse<T> {

    public static final String CODE_SUCCESS = "200";
    /**
     * The subject of the command is in a state that refuses it (deleted, withdrawn).
     */
    public static final String CODE_STATE = "410";

    private String code;

    private String message;

    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return CODE_SUCCESS.equals(code);
    }
}
