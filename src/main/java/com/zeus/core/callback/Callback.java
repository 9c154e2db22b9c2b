package com.zeus.core.callback;

/**
 * Result of an asynchronous call.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onFailed(int code, String msg);
}
