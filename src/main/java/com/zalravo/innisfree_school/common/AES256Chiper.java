/*
 * Converts a string to Base64 text of its AES/CBC/PKCS5 cipher bytes and back. The key and IV are
 * both hashed from the SECRET constant and rebuilt on every call. AES_Encode and AES_Decode share
 * key() and iv(), so a string decodes only with the same SECRET that encoded it, and the same
 * input always encodes to the same output.
 */
package com.zalravo.innisfree_school.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 (CBC, PKCS5 padding) for values the app keeps on the device, such as the saved login
 * password. The text is Base64 of the cipher bytes; AES_Decode reverses AES_Encode.
 */
public class AES256Chiper {
    private static final String SECRET = "com.zalravo.innisfree_school.preference";

    /**
     * SHA-256 gives 32 bytes, which makes this an AES-256 key.
     */
    private static SecretKeySpec key() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes("UTF-8")), "AES");
    }

    private static IvParameterSpec iv() throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] iv = new byte[16];
        // MD5 yields exactly 16 bytes, the AES block size a CBC IV needs, so the copy takes the
        // whole digest.
        System.arraycopy(MessageDigest.getInstance("MD5").digest(SECRET.getBytes("UTF-8")), 0, iv, 0, 16);
        return new IvParameterSpec(iv);
    }

    public static String AES_Encode(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), iv());
        // NO_WRAP keeps the Base64 on one line; AES_Decode decodes with the same flag.
        return Base64.encodeToString(cipher.doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String AES_Decode(String str) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), iv());
        // Text that is not Base64 throws IllegalArgumentException from Base64.decode, and cipher
        // bytes whose padding does not check out throw BadPaddingException.
        return new String(cipher.doFinal(Base64.decode(str, Base64.NO_WRAP)), "UTF-8");
    }
}
