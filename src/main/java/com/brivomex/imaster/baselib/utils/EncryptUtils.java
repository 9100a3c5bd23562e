/*
 * Hashes the text with MD5 and writes each of the 16 digest bytes as two lowercase hex digits, a
 * 32-character string.
 */
package com.brivomex.imaster.baselib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Passwords travel as the lowercase hex MD5 of their UTF-8 bytes. */
public class EncryptUtils {

    public static String encrypt(String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, written as ff.
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
