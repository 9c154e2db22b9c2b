package com.zeus.ads.api.entity;

/**
 * Base of the server responses {success, message, data}; subclasses add data.
 */
public class BaseData {

    protected String message;
    protected boolean success;
}
