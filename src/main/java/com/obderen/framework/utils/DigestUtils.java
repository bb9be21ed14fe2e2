/*
 * Small hashing, random-code and Base64 helpers with no shared state.
 */
package com.obderen.framework.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;

public class DigestUtils {

    public static String md5(String str) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            md.update(str.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte digest[] = md.digest();

        int i;

        StringBuilder buf = new StringBuilder();
        // Each digest byte is shifted into 0..255 and written as two lowercase hex digits, so -1
        // becomes ff and 10 becomes 0a, giving 32 characters.
        for (int offset = 0; offset < digest.length; offset++) {
            i = digest[offset];
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    public static String generateRandomCode() {
        Random random         = new Random();
        // nextInt(899999) yields 0..899998, so the code is always six digits, from 100000 to
        // 999998.
        int    verifyCode     = random.nextInt(899999) + 100000;
        return "" + verifyCode;
    }

    public static byte[] encodeBytes(byte[] body) {
        // This commons-codec call encodes without inserting line breaks.
        return Base64.encodeBase64(body);
    }
}
