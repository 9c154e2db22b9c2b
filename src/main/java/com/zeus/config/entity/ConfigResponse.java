/*
 * Adds a raw string payload, data, to the success flag and message of BaseResponse.
 */
package com.zeus.config.entity;

/**
 * 描述: 服务端返回的响应结果<br>
 */

public class ConfigResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
