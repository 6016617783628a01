/*
 * Produces random hex strings and lower-case hex digests: MD5 and SHA-256 share one private digest
 * routine that hashes the UTF-8 bytes.
 */
package com.lv.master.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class EncryptUtil {

    /**
     * n random lower-case hex characters.
     */
    public static String generateUUID(int n) {
        StringBuilder sb = new StringBuilder();
        // Each UUID adds 32 hex characters: n = 40 appends two (64 characters) and keeps the first
        // 40; n = 0 gives an empty string.
        while (sb.length() < n) {
            sb.append(UUID.randomUUID().toString().replace("-", ""));
        }
        return sb.substring(0, n);
    }

    public static String getMd5(String str) {
        return digest("MD5", str);
    }

    public static String getSHA256(String str) {
        return digest("SHA-256", str);
    }

    /**
     * Lower-case hex of the digest of the UTF-8 bytes.
     */
    private static String digest(String algorithm, String str) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0..255, so -1 prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 and SHA-256 are required on every Java platform, so this is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
