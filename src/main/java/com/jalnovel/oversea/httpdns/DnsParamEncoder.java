package com.jalnovel.oversea.httpdns;

import java.net.URLEncoder;

/**
 * 生成请求中的域名参数dn。
 */
public final class DnsParamEncoder {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 用key做AES加密后转为小写十六进制；加密失败返回空串。
     */
    public static String encodeAes(String domain, String id, String hdk) {
        byte[] encrypted = AesCrypto.encrypt(domain, hdk);
        StringBuilder builder = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            builder.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return builder.toString();
    }

    /**
     * 不加密，只做URL编码。
     */
    public static String encode(String domain, String hdk) {
        try {
            return URLEncoder.encode(domain, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
