/*
 * Encrypts text: the UTF-8 bytes are AES-encrypted with a key fixed in this class, in ECB mode
 * with PKCS5 padding, and returned as Base64 without line breaks.
 */
package com.bridenia.lib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String KEY = "ppwSqcAanLir3612";

    public static String encryptAES(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key string must be 16, 24 or 32 ASCII characters to form a valid AES key; otherwise
        // init throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
