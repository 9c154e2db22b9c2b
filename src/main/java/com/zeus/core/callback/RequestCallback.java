package com.zeus.core.callback;

/**
 * Result of an HTTP request: the body (or the envelope's data) on success.
 */
public interface RequestCallback extends Callback<String> {
}
