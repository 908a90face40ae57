/*
 * Decodes a standard Base64 string into raw bytes.
 */
package sso.core;

import java.util.Base64;

/**
 * <pre>
 * 目的：提供Base64解碼
 * </pre>
 */
public class Base64Converter {
    public static byte[] base64Decode(String value) {
        return Base64.getDecoder().decode(value);
    }
}
