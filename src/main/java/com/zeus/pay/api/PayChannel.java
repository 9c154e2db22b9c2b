/*
 * This enum declares no constants, so no PayChannel value can exist.
 */
package com.zeus.pay.api;

public enum PayChannel {
    ;
}
