/*
 * Holds the success flag and message shared by server replies; ConfigResponse extends it with a
 * data string.
 */
package com.zeus.config.entity;

/**
 * 描述: 基础POJO<br>
 */

public class BaseResponse {

    private boolean success;

    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
