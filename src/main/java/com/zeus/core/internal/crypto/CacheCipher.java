package com.zeus.core.internal.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.zeus.core.internal.env.EnvironmentHelper;
import com.zeus.core.utils.LogUtils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * SDK 数据加解密: AES over UTF-8 text, Base64 out. Deterministic (ECB, no random IV), because
 * ZeusCache encrypts its lookup keys too. Each use has its own 128-bit key, the SHA-256 of a label
 * and the game's app key from the settings: types A, B and C for ZeusSDK.encryption/decryption, and
 * one for the local cache.
 */
public final class CacheCipher {
    private static final String TAG = CacheCipher.class.getName();

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CacheCipher() {
    }

    public static String encryptTypeA(String plainText) {
        return encrypt("A", plainText);
    }

    public static String encryptTypeB(String plainText) {
        return encrypt("B", plainText);
    }

    public static String encryptTypeC(String plainText) {
        return encrypt("C", plainText);
    }

    public static String decryptTypeA(String cipherText) {
        return decrypt("A", cipherText);
    }

    public static String decryptTypeB(String cipherText) {
        return decrypt("B", cipherText);
    }

    public static String decryptTypeC(String cipherText) {
        return decrypt("C", cipherText);
    }

    /** For the local cache (ZeusCache's encrypted table). */
    public static String encrypt(String plainText) {
        return encrypt("cache", plainText);
    }

    public static String decrypt(String cipherText) {
        return decrypt("cache", cipherText);
    }

    private static SecretKeySpec key(String label) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((label + ":" + EnvironmentHelper.getAppKey()).getBytes(UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /** Null for null input or a cipher failure. */
    private static String encrypt(String label, String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(label));
            return Base64.encodeToString(cipher.doFinal(plainText.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LogUtils.e(TAG, "[encrypt failed] ", e);
            return null;
        }
    }

    /** Null for empty input, text that isn't this key's cipher text, or a cipher failure. */
    private static String decrypt(String label, String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(label));
            return new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtils.w(TAG, "[decrypt failed] " + e);
            return null;
        }
    }
}
