/*
 * Encrypts and decrypts byte arrays with DES in CBC mode with PKCS5 padding, taking both the DES
 * key and the IV from one key string's bytes. The two static methods build the same key, IV and
 * cipher settings and differ only in cipher mode, so a round trip works only when both get the
 * same key string. Each call builds its own key factory and cipher, sharing no state between
 * calls.
 */
package sso.core;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESCrypto {
    /**
     * 加密
     * 
     * @param value
     *            明文
     * @param CryptographyKey
     *            加密的key值
     * @return 密文
     */
    public static byte[] encrypt(byte[] value, String CryptographyKey)
            throws InvalidKeyException, UnsupportedEncodingException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        // 宣告與初始化
        DESKeySpec objDesKeySpec = new DESKeySpec(CryptographyKey.getBytes());

        SecretKeyFactory objKeyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey objSecretKey = objKeyFactory.generateSecret(objDesKeySpec);

        // The IV is the same key bytes, and a DES CBC IV must be exactly 8 bytes, so a key whose
        // encoding is not 8 bytes makes init throw InvalidAlgorithmParameterException; DESKeySpec
        // has already rejected keys shorter than 8 bytes.
        IvParameterSpec iv = new IvParameterSpec(CryptographyKey.getBytes());

        // 宣告與初始化
        Cipher objCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        objCipher.init(Cipher.ENCRYPT_MODE, objSecretKey, iv);

        // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 output bytes and 8 input
        // bytes give 16.
        return objCipher.doFinal(value);
    }

    public static byte[] decrypt(byte[] value, String CryptographyKey)
            throws InvalidKeyException, InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchPaddingException,
            UnsupportedEncodingException, InvalidKeySpecException,
            IllegalBlockSizeException, BadPaddingException {
        // 宣告與初始化
        DESKeySpec objDesKeySpec = new DESKeySpec(CryptographyKey.getBytes("UTF-8"));

        SecretKeyFactory objKeyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey objSecretKey = objKeyFactory.generateSecret(objDesKeySpec);

        IvParameterSpec iv = new IvParameterSpec(CryptographyKey.getBytes());

        // 宣告與初始化
        Cipher objCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        objCipher.init(Cipher.DECRYPT_MODE, objSecretKey, iv);

        // Input whose length is not a multiple of 8 raises IllegalBlockSizeException, and a wrong
        // key or altered data usually surfaces as BadPaddingException.
        return objCipher.doFinal(value);
    }
}
