/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters. The bytes come from the
 * platform default charset, and the result is an empty string if MD5 is unavailable.
 */
package com.seldalia.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    public static String getMD5String(String msg) {
        String digestStr = "";
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest sd = MessageDigest.getInstance("MD5");
            // 使用指定的字节数组更新摘要
            sd.update(msg.getBytes());
            // 通过执行诸如填充之类的最终操作完成哈希计算
            byte b[] = sd.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < b.length; i++) {
                int c = b[i];
                // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255. For example -1
                // becomes 255, which prints as "ff".
                if (c < 0) c = 256 + c;
                // Values below 16 print as one hex digit, so a zero is prepended (10 gives "0a"),
                // keeping two characters per byte.
                if (c < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(c));
            }
            digestStr = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digestStr;
    }
}
