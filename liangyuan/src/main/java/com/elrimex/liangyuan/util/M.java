/*
 * Builds random hyphen-free UUID strings and MD5 hex digests of UTF-8 strings.
 */
package com.elrimex.liangyuan.util;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * 唯一标识与摘要
 */
public class M {

    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String generate(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0..255, and %02x pads each one to
                // two digits. The result is therefore always 32 lowercase hex characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
