/*
 * Selects which CacheCipher variant ZeusSDK.encryption and decryption use.
 */
package com.zeus.core;

public enum KeyType {
    TYPE_A,
    TYPE_B,
    TYPE_C,
}
