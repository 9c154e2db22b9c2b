/*
 * Hashes signature bytes with MD5 and writes each byte as two lower-case hex digits, giving 32
 * characters; it returns null only when MD5 is unavailable.
 */
package com.zeus.core.internal.digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名散列: the MD5 of an app signature, as lower-case hex.
 */
public final class SignatureDigest {

    private SignatureDigest() {
    }

    public static String digest(byte[] signature) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signature);
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                // The mask turns a negative byte such as -1 into 255, which prints as ff rather
                // than as a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
