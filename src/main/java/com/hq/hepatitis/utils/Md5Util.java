/*
 * Hashes a byte array with MD5 and returns the 16-byte digest as 32 upper-case hexadecimal
 * characters.
 */
package com.hq.hepatitis.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5, 大写十六进制
 */
public class Md5Util {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // The mask turns a signed byte into 0..255, so -1 prints as "FF" and not as a
                // sign-extended value.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
